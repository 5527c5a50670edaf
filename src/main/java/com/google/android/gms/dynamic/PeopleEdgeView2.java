/*
 * Shows a grid of contacts in a panel, loaded off the main thread by ContactLoadTask, with a
 * detail view, an edit button and a prompt shown when contacts permission is missing. The grid has
 * one column when the peopleEdgeOneLine2 setting reads 1, otherwise three in landscape and two in
 * portrait. The constructor, the configuration-changed broadcast and the one-line broadcast each
 * rebuild the grid by that rule. A receiver registered in the constructor also reloads contacts on
 * the update action and unregisters itself on the unregister-all action. Each load disables the
 * edit button until it completes.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

public final class PeopleEdgeView2 extends ConstraintLayout implements View.OnClickListener {
    Context context;
    public ConstraintLayout selectedAppView;
    RecyclerView recyclerView;
    ArrayList<AppItem> apps;
    EdgeAppsAdapter3 adapter;
    PrefStore settings;
    PeopleInfoView infoView;
    public TextView editButton;
    EdgeAppsAdapter3.OnAppClickListener itemClickListener;
    /**
     * Registered from the constructor with no Handler, so onReceive runs on the main thread and
     * may touch views directly.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(EdgeConstants.configurationChangedAction)) {
                        try {
                            // The rebuild is queued on the main looper and runs after onReceive
                            // returns, unlike the one-line action below, which rebuilds at once.
                            new Handler().post(new Runnable() {
                                @Override
                                public final void run() {
                                    // Only a result of exactly 1 selects a single column; any
                                    // other value uses the orientation rule.
                                    boolean isOneLine = ctk.a(settings, EdgeConstants.peopleEdgeOneLine2, 0) == 1;
                                    if (!isOneLine) {
                                        // Orientation 2 is landscape, giving 3 columns; portrait
                                        // or undefined gives 2. In each manager the 1 is vertical
                                        // orientation and false means no reversed layout.
                                        if (getResources().getConfiguration().orientation == 2) {
                                            layoutManager = new GridLayoutManager(PeopleEdgeView2.this.context, 3, 1, false);
                                        } else {
                                            layoutManager = new GridLayoutManager(PeopleEdgeView2.this.context, 2, 1, false);
                                        }
                                    } else {
                                        layoutManager = new GridLayoutManager(PeopleEdgeView2.this.context, 1, 1, false);
                                    }
                                    // Installing a fresh manager makes the RecyclerView lay out
                                    // again with the new span count.
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                            });
                        } catch (Exception e) {
                        }
                    } else if (action.equals(EdgeConstants.actionUpdatePeopleEdgeView2)) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            // On this path the prompt can only be hidden, once the permission is
                            // granted; it is never shown again from here.
                            if (!isContactsPermissionDenied()) {
                                permissionRootView.setVisibility(8);
                            }
                        }
                        // Constructing the task disables and dims the edit button; the super call
                        // in this override re-enables it before the list is stored.
                        new ContactLoadTask(PeopleEdgeView2.this.context) {
                            @Override
                            protected final void onAppsLoaded(ArrayList<AppItem> arrayList) {
                                super.onAppsLoaded(arrayList);
                                apps = arrayList;
                                // Before the constructor's first load finishes there is no
                                // adapter, so only apps is replaced; whichever of the two loads
                                // finishes last decides apps.
                                if (adapter != null) {
                                    adapter.updateItems(apps);
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else if (action.equals(EdgeConstants.actionUnregisterAllCustomView)) {
                        PeopleEdgeView2 peopleView = PeopleEdgeView2.this;
                        try {
                            // Unregistering a receiver that is not registered throws
                            // IllegalArgumentException, so a repeated unregister broadcast is
                            // ignored.
                            peopleView.context.unregisterReceiver(peopleView.receiver);
                        } catch (IllegalArgumentException e2) {
                        }
                    } else if (action.equals(EdgeConstants.actionUpdateOneLinePeople2)) {
                        boolean isOneLine = ctk.a(settings, EdgeConstants.peopleEdgeOneLine2, 0) == 1;
                        if (!isOneLine) {
                            if (getResources().getConfiguration().orientation == 2) {
                                layoutManager = new GridLayoutManager(PeopleEdgeView2.this.context, 3, 1, false);
                            } else {
                                layoutManager = new GridLayoutManager(PeopleEdgeView2.this.context, 2, 1, false);
                            }
                        } else {
                            layoutManager = new GridLayoutManager(PeopleEdgeView2.this.context, 1, 1, false);
                        }
                        recyclerView.setLayoutManager(layoutManager);
                    }
                }
            }
        }
    };
    /**
     * Replaced, not reconfigured, every time the column count is recomputed.
     */
    private GridLayoutManager layoutManager;
    private LinearLayout permissionRootView;

    public PeopleEdgeView2(Context context) {
        super(context);
        this.context = context;
        settings = ctp.b(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EdgeConstants.configurationChangedAction);
        intentFilter.addAction(EdgeConstants.actionUpdatePeopleEdgeView2);
        intentFilter.addAction(EdgeConstants.actionUnregisterAllCustomView);
        intentFilter.addAction(EdgeConstants.actionUpdateOneLinePeople2);
        // Stays registered until the unregister-all broadcast arrives; onDetachedFromWindow does
        // not remove it.
        this.context.registerReceiver(receiver, intentFilter);
        LayoutInflater.from(context).inflate(R.layout.people_edge_view_left, this, true);
        recyclerView = findViewById(R.id.recyclerView);
        editButton = findViewById(R.id.btn_edit);
        infoView = findViewById(R.id.infoView);
        // Tapping this container hides the detail view through onClick.
        View findViewById = findViewById(R.id.info_contain);
        selectedAppView = findViewById(R.id.sellected_app);
        boolean isOneLine = ctk.a(settings, EdgeConstants.peopleEdgeOneLine2, 0) == 1;
        if (!isOneLine) {
            if (getResources().getConfiguration().orientation == 2) {
                layoutManager = new GridLayoutManager(context, 3, 1, false);
            } else {
                layoutManager = new GridLayoutManager(context, 2, 1, false);
            }
        } else {
            layoutManager = new GridLayoutManager(context, 1, 1, false);
        }
        recyclerView.setLayoutManager(layoutManager);
        apps = new ArrayList<>();
        // An empty name opens the editor; otherwise the enableDirectCall setting chooses between
        // the detail view (result 0) and a direct call.
        itemClickListener = new EdgeAppsAdapter3.OnAppClickListener() {
            @Override
            public final void onAppClick(AppItem appItem) {
                PeopleEdgeView2 peopleView = PeopleEdgeView2.this;
                try {
                    // Any exception in the branches below, such as a null name or a call intent no
                    // app can handle, falls to the outer catch, which calls ctp.d with the remove
                    // action and opens the editor the same way.
                    if (appItem.name.equals("")) {
                        ctp.d(EdgeConstants.actionRemoveEdgeView, peopleView.context);
                        try {
                            Intent intent = new Intent(peopleView.context, PeopleEdgeActivity.class);
                            // PEOPLE_TYPE 2 matches the value used by every editor launch in this
                            // class.
                            intent.putExtra("PEOPLE_TYPE", 2);
                            intent.setFlags(335544320);
                            peopleView.context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    } else if (ctk.a(peopleView.settings, EdgeConstants.enableDirectCall, 0) == 0) {
                        // 8 is View.GONE: a hidden detail view is shown with showContact, while a
                        // visible one only has its contact swapped by setContact.
                        if (peopleView.infoView.getVisibility() == 8) {
                            peopleView.infoView.showContact(appItem, peopleView.context);
                        } else {
                            peopleView.infoView.setContact(appItem);
                        }
                    } else {
                        // Direct-call mode closes the panel first. A call starts only when the check
                        // returns 0 for CALL_PHONE; otherwise the editor opens.
                        ctp.d(EdgeConstants.actionRemoveEdgeView, peopleView.context);
                        if (ContextCompat.checkSelfPermission(peopleView.context, "android.permission.CALL_PHONE") == 0) {
                            Intent intent2 = new Intent("android.intent.action.CALL");
                            intent2.setData(Uri.parse("tel:" + appItem.phone));
                            intent2.setFlags(872415232);
                            // The return skips the editor launch; a startActivity failure here is
                            // not caught locally, so it reaches the outer catch.
                            peopleView.context.startActivity(intent2);
                            return;
                        }
                        try {
                            Intent intent3 = new Intent(peopleView.context, PeopleEdgeActivity.class);
                            intent3.putExtra("PEOPLE_TYPE", 2);
                            intent3.setFlags(335544320);
                            peopleView.context.startActivity(intent3);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                } catch (Exception e2) {
                    ctp.d(EdgeConstants.actionRemoveEdgeView, peopleView.context);
                    try {
                        Intent intent4 = new Intent(peopleView.context, PeopleEdgeActivity.class);
                        intent4.putExtra("PEOPLE_TYPE", 2);
                        intent4.setFlags(335544320);
                        peopleView.context.startActivity(intent4);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
        };
        new ContactLoadTask(context) {
            @Override
            protected final void onAppsLoaded(ArrayList<AppItem> arrayList) {
                super.onAppsLoaded(arrayList);
                apps = arrayList;
                // The adapter is created only here, on the first load, and later loads reuse it
                // through updateItems.
                adapter = new EdgeAppsAdapter3(apps, context, itemClickListener, 2);
                recyclerView.setAdapter(adapter);
                editButton.setVisibility(0);
                du.a(recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        selectedAppView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        findViewById.setOnClickListener(this);
        permissionRootView = findViewById(R.id.request_permision_root_view);
        TextView textView = findViewById(R.id.permision_content);
        AppCompatButton appCompatButton = findViewById(R.id.btn_rq_permision);
        textView.setText(this.context.getString(R.string.grant_contact_permission));
        // Runtime permissions exist from API 23; below that READ_CONTACTS is granted at install,
        // so the prompt stays hidden.
        if (Build.VERSION.SDK_INT >= 23) {
            if (isContactsPermissionDenied()) {
                permissionRootView.setVisibility(0);
            } else {
                permissionRootView.setVisibility(8);
            }
        } else {
            permissionRootView.setVisibility(8);
        }
        // This button and the edit button both end up in onClick, which handles them the same way.
        appCompatButton.setOnClickListener(this);
    }

    /**
     * Any result from checkSelfPermission other than 0 counts as denied.
     */
    public final boolean isContactsPermissionDenied() {
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0) {
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(View view) {
        // The edit and permission buttons both call ctp.d with the remove action and open the
        // editor. The info container only hides the detail view, and the selected-app area only
        // calls ctp.d.
        switch (view.getId()) {
            case R.id.btn_edit:
                ctp.d(EdgeConstants.actionRemoveEdgeView, context);
                try {
                    Intent intent = new Intent(context, PeopleEdgeActivity.class);
                    intent.putExtra("PEOPLE_TYPE", 2);
                    intent.setFlags(335544320);
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    return;
                }
            case R.id.btn_rq_permision:
                ctp.d(EdgeConstants.actionRemoveEdgeView, context);
                try {
                    Intent intent = new Intent(context, PeopleEdgeActivity.class);
                    intent.putExtra("PEOPLE_TYPE", 2);
                    intent.setFlags(335544320);
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    return;
                }
            case R.id.info_contain:
                infoView.hideWithAnimation(context);
                return;
            case R.id.sellected_app:
                ctp.d(EdgeConstants.actionRemoveEdgeView, context);
                return;
            default:
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    // Loads the contact list off the main thread; the edit button stays disabled until it finishes.
    @SuppressLint("StaticFieldLeak")
    class ContactLoadTask extends AsyncTask<Void, Void, ArrayList<AppItem>> {

        private Context context;

        /**
         * Runs on the calling thread before execution, so the button is disabled and dimmed to
         * black_20 as soon as a load is created.
         */
        private ContactLoadTask(Context context) {
            this.context = context;
            if (editButton != null) {
                editButton.setEnabled(false);
                editButton.setTextColor(context.getResources().getColor(R.color.black_20));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * A failing read is passed to ckm.a and the empty list created above is returned instead.
         */
        private ArrayList<AppItem> loadApps() {
            ArrayList<AppItem> appItems = new ArrayList<>();
            try {
                appItems = ctp.g(settings);
            } catch (Exception e) {
                ckm.a(e);
            }
            return appItems;
        }

        @Override
        protected ArrayList<AppItem> doInBackground(Void... voids) {
            return loadApps();
        }

        /**
         * Called on the main thread from onPostExecute. Subclasses override it and call super
         * first, so the button state is settled before they use the list.
         */
        protected void onAppsLoaded(ArrayList<AppItem> arrayList) {
            super.onPostExecute(arrayList);
            // On API 23 and up the button is re-enabled and turned white (-1 is opaque white) only
            // if READ_CONTACTS is granted; otherwise it stays disabled and dimmed.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!isContactsPermissionDenied() && editButton != null) {
                    editButton.setEnabled(true);
                    editButton.setTextColor(-1);
                }
            } else if (editButton != null) {
                editButton.setEnabled(true);
                editButton.setTextColor(-1);
            }
        }

        @Override
        protected void onPostExecute(ArrayList<AppItem> result) {
            // Delegating lets the anonymous subclasses above receive the result through
            // onAppsLoaded.
            onAppsLoaded(result);
        }
    }
}
