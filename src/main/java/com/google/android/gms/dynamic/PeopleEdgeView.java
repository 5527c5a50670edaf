/*
 * Builds a contact panel that shows a grid of AppItem entries returned by ctp.g and reacts to taps
 * and broadcasts. The constructor registers a receiver and inflates people_edge_view. It then
 * chooses the column count and starts an InitialContactLoadTask, whose result creates the adapter.
 * Later refresh broadcasts run an anonymous ContactLoadTask that only updates an existing adapter.
 * Each ContactLoadTask disables editButton when built and re-enables it after loading unless
 * READ_CONTACTS is missing on API 23+. Tapping a contact shows it in infoView, places a call, or
 * opens PeopleEdgeActivity with PEOPLE_TYPE 2.
 */
package com.google.android.gms.dynamic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

import selsalor.edgeview.peopleedge.activity.PeopleEdgeActivity;
import selsalor.edgeview.peopleedge.view.PeopleInfoView;

/**
 * Acts as the click listener for the four views wired at the end of its constructor.
 */
public final class PeopleEdgeView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Gets a newly built layout manager every time the column count is worked out again.
     */
    RecyclerView recyclerView;

    /**
     * Null until InitialContactLoadTask finishes; a refresh that arrives earlier stores its list
     * but cannot call updateItems.
     */
    EdgeAppsAdapter3 adapter;

    Context context;

    public TextView editButton;

    /**
     * Empty in the constructor, then replaced by each finished load rather than merged with it.
     */
    ArrayList<AppItem> contacts;

    /**
     * Visible on API 23+ only while READ_CONTACTS is missing, since hasContactPermission returns
     * true exactly then.
     */
    private LinearLayout permissionRootView;

    /**
     * Displays the tapped contact when the enableDirectCall value is 0; tapping info_contain hides
     * it.
     */
    PeopleInfoView infoView;

    /**
     * Set before the initial load is started, because InitialContactLoadTask hands it to the
     * adapter it creates.
     */
    EdgeAppsAdapter3.OnAppClickListener clickListener;

    private GridLayoutManager layoutManager;

    /**
     * Comes from ctp.b; it is passed to ctk.a for the one-line and direct-call values and to ctp.g
     * for loading.
     */
    PrefStore preferences;

    public ConstraintLayout selectedAppView;

    /**
     * Reacts to the four actions in the constructor's filter and returns early on a null intent or
     * null action.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (action == null) return;

            if (action.equals(Constants.configurationChangedAction)) {
                try {
                    // Defers the relayout through a Handler on the current looper, so the
                    // configuration is read after onReceive returns; a failure to post, such as no
                    // looper, is swallowed.
                    new Handler().post(new Runnable() {
                        @Override
                        public final void run() {
                            // Column rule keyed on peopleEdgeOneLine2: value 1 gives 1 column;
                            // otherwise landscape gives 3 and portrait gives 2.
                            if (ctk.a(preferences, Constants.peopleEdgeOneLine2, 0) == 1) {
                                layoutManager = new GridLayoutManager(PeopleEdgeView.this.context, 1, GridLayoutManager.VERTICAL, false);
                            } else {
                                if (getResources().getConfiguration().orientation
                                        == Configuration.ORIENTATION_LANDSCAPE) {
                                    layoutManager = new GridLayoutManager(PeopleEdgeView.this.context, 3, GridLayoutManager.VERTICAL, false);
                                } else {
                                    layoutManager = new GridLayoutManager(PeopleEdgeView.this.context, 2, GridLayoutManager.VERTICAL, false);
                                }
                            }
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    });
                } catch (Exception ex) {
                }

            } else if (action.equals(Constants.actionUpdatePeopleEdgeView2)) {
                // On API 23+ a refresh hides the permission prompt once READ_CONTACTS is granted;
                // nothing in this branch makes it visible again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasContactPermission()) {
                        permissionRootView.setVisibility(View.GONE);
                    }
                }

                // The new ContactLoadTask greys editButton when constructed; its override keeps
                // the result and refreshes the adapter only if it exists.
                new ContactLoadTask(PeopleEdgeView.this.context) {
                    @Override
                    protected void onContactsLoaded(ArrayList<AppItem> contacts) {
                        super.onContactsLoaded(contacts);
                        PeopleEdgeView.this.contacts = contacts;
                        if (adapter != null) {
                            adapter.updateItems(PeopleEdgeView.this.contacts);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                try {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered, so repeats of this broadcast are ignored; after the first
                    // one, no further broadcasts reach this view.
                    PeopleEdgeView.this.context.unregisterReceiver(receiver);
                } catch (IllegalArgumentException ignored) {
                }
            } else if (action.equals(Constants.actionUpdateOneLinePeople2)) {
                // Recomputes the columns immediately rather than posting, with the same 1, 3 or 2
                // rule as above.
                if (ctk.a(preferences, Constants.peopleEdgeOneLine2, 0) == 1) {
                    layoutManager = new GridLayoutManager(PeopleEdgeView.this.context, 1, GridLayoutManager.VERTICAL, false);
                } else {
                    if (getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        layoutManager = new GridLayoutManager(PeopleEdgeView.this.context, 3, GridLayoutManager.VERTICAL, false);
                    } else {
                        layoutManager = new GridLayoutManager(PeopleEdgeView.this.context, 2, GridLayoutManager.VERTICAL, false);
                    }
                }
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    };

    /**
     * Order matters here: editButton must be found before InitialContactLoadTask is built so it
     * can be disabled, and clickListener must be set before that task creates the adapter.
     */
    public PeopleEdgeView(Context context) {
        super(context);
        this.context = context;
        // Needed before the column choice below, which reads a value through it.
        preferences = ctp.b(context);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.configurationChangedAction);
        intentFilter.addAction(Constants.actionUpdatePeopleEdgeView2);
        intentFilter.addAction(Constants.actionUnregisterAllCustomView);
        intentFilter.addAction(Constants.actionUpdateOneLinePeople2);
        // Only the actionUnregisterAllCustomView branch of the receiver removes this registration.
        this.context.registerReceiver(receiver, intentFilter);

        // attachToRoot true places the inflated children inside this view, so the lookups below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.people_edge_view, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        editButton = (TextView) findViewById(R.id.btn_edit);

        infoView = (PeopleInfoView) findViewById(R.id.infoView);
        View infoContain = findViewById(R.id.info_contain);
        selectedAppView = (ConstraintLayout) findViewById(R.id.sellected_app);

        // One column in one-line mode, otherwise three in landscape and two in portrait
        if (ctk.a(preferences, Constants.peopleEdgeOneLine2, 0) == 1) {
            layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        } else {
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
            } else {
                layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            }
        }

        recyclerView.setLayoutManager(layoutManager);
        // Keeps contacts non-null until the first load replaces it.
        contacts = new ArrayList<>();

        // An empty name removes the edge and opens PeopleEdgeActivity. A non-empty name shows
        // infoView when the enableDirectCall value is 0; otherwise the edge is removed and a call
        // or the activity follows.
        clickListener = new EdgeAppsAdapter3.OnAppClickListener() {
            @Override
            public void onAppClick(AppItem item) {
                try {

                    // A null name throws here and is handled by the outer catch, the same way as
                    // an empty name.
                    if (!item.name.equals("")) {
                        if (ctk.a(preferences, Constants.enableDirectCall, 0) == 0) {
                            // The first tap brings infoView in with showContact; while it stays
                            // visible, further taps only change the contact.
                            if (infoView.getVisibility() == View.GONE) {
                                infoView.showContact(item, context);
                            } else infoView.setContact(item);
                        } else {

                            // Every branch that leaves the panel first passes actionRemoveEdgeView
                            // to ctp.d.
                            ctp.d(Constants.actionRemoveEdgeView, context);
                            // ACTION_CALL requires the CALL_PHONE runtime grant; if it is missing,
                            // PeopleEdgeActivity opens instead.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + item.phone));
                                // FLAG_ACTIVITY_NEW_TASK is what lets startActivity run from a
                                // context that is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(intent);

                            } else {

                                try {
                                    Intent intent = new Intent(context, PeopleEdgeActivity.class);
                                    // PEOPLE_TYPE 2 pairs with adapter mode 2 from
                                    // InitialContactLoadTask; PeopleEdgeLeftView uses 1 for both.
                                    intent.putExtra("PEOPLE_TYPE", 2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException ignored) {
                                }
                            }
                        }
                    } else {

                        ctp.d(Constants.actionRemoveEdgeView, context);

                        try {
                            Intent intent = new Intent(context, PeopleEdgeActivity.class);
                            intent.putExtra("PEOPLE_TYPE", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                } catch (Exception e) {

                    // Any exception above, for example a null name or no handler for ACTION_CALL,
                    // ends here and opens PeopleEdgeActivity after removing the edge.
                    ctp.d(Constants.actionRemoveEdgeView, context);

                    try {
                        Intent intent = new Intent(context, PeopleEdgeActivity.class);
                        intent.putExtra("PEOPLE_TYPE", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
        };

        // The first context is given to ContactLoadTask, the second is held for the adapter. The
        // thread-pool executor keeps this load from waiting behind other AsyncTasks on the serial
        // default.
        new InitialContactLoadTask(this, context, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        selectedAppView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        infoContain.setOnClickListener(this);

        permissionRootView = (LinearLayout) findViewById(R.id.request_permision_root_view);
        TextView permissinContent = (TextView) findViewById(R.id.permision_content);
        AppCompatButton permisionButton = (AppCompatButton) findViewById(R.id.btn_rq_permision);
        permissinContent.setText(context.getString(R.string.grant_contact_permission));

        // Before API 23 the prompt stays hidden; from 23 on it appears only while READ_CONTACTS
        // has not been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasContactPermission()) {
                permissionRootView.setVisibility(View.VISIBLE);
            } else {
                permissionRootView.setVisibility(View.GONE);
            }
        } else {
            permissionRootView.setVisibility(View.GONE);
        }

        permisionButton.setOnClickListener(this);
    }

    // Returns true while READ_CONTACTS has not been granted
    public boolean hasContactPermission() {
        int hasContactsPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS);
        return (hasContactsPermission == PackageManager.PERMISSION_GRANTED) ? false : true;
    }

    /**
     * Only the four wired ids are handled. sellected_app sends actionRemoveEdgeView alone, while
     * btn_edit and btn_rq_permision also open PeopleEdgeActivity with PEOPLE_TYPE 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sellected_app:

                ctp.d(Constants.actionRemoveEdgeView, context);

                break;
            case R.id.btn_edit:

                ctp.d(Constants.actionRemoveEdgeView, context);

                try {
                    Intent intent = new Intent(context, PeopleEdgeActivity.class);
                    intent.putExtra("PEOPLE_TYPE", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                break;
            case R.id.info_contain:
                // A tap on the area around infoView hides it with its animation.
                infoView.hideWithAnimation(context);
                break;
            case R.id.btn_rq_permision:

                ctp.d(Constants.actionRemoveEdgeView, context);

                try {
                    Intent intent = new Intent(context, PeopleEdgeActivity.class);
                    intent.putExtra("PEOPLE_TYPE", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                break;
        }
    }

    /**
     * Only calls the superclass; unregistering the receiver happens in its broadcast branch
     * instead.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Non-static, so it can use editButton, preferences and hasContactPermission of the enclosing
     * view; subclasses override onContactsLoaded to receive the list on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class ContactLoadTask extends AsyncTask<Object, Object, ArrayList<AppItem>> {
        private Context context;

        /**
         * Executes on the creating thread, so editButton is disabled and tinted black_20 as soon
         * as the task exists, before execution begins.
         */
        ContactLoadTask(Context applicationContext) {
            this.context = applicationContext;
            if (editButton != null) {
                editButton.setEnabled(false);
                editButton.setTextColor(applicationContext.getResources().getColor(R.color.black_20));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * If ctp.g throws, the exception goes to ckm.a and the empty list made here is returned
         * instead.
         */
        private ArrayList<AppItem> loadContacts() {
            ArrayList<AppItem> arr = new ArrayList<>();
            try {
                arr = ctp.g(preferences);
            } catch (Exception e) {
                ckm.a(e);
            }
            return arr;
        }

        @Override
        protected ArrayList<AppItem> doInBackground(Object[] params) {
            // Runs off the main thread, so no views are touched here.
            return loadContacts();
        }

        @Override
        protected void onPostExecute(ArrayList<AppItem> contacts) {
            // Routes the result through onContactsLoaded so overrides can add handling while
            // keeping the button logic below.
            onContactsLoaded(contacts);
        }

        protected void onContactsLoaded(ArrayList<AppItem> contacts) {
            // This super call reaches AsyncTask.onPostExecute directly, not the override above, so
            // it cannot recurse.
            super.onPostExecute(contacts);
            // editButton returns to white and enabled on API 23+ only when READ_CONTACTS is
            // granted, and always below 23; otherwise it stays grey and disabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!hasContactPermission()) {
                    if (editButton != null) {
                        editButton.setEnabled(true);
                        editButton.setTextColor(Color.WHITE);
                    }
                }
            } else {
                if (editButton != null) {
                    editButton.setEnabled(true);
                    editButton.setTextColor(Color.WHITE);
                }
            }
        }
    }
}
