/*
 * Provides the edge panel for the second shortcut set, laid out as a vertical grid that follows
 * broadcasts. Construction registers receiver, inflates shortcut_edge_view, sizes the grid from
 * whatsappEdgeOneLine2 and the orientation, then runs a SecondaryAppListLoader whose result
 * becomes an AppListAdapter4 of type 2. Later broadcasts can resize the grid, push a fresh list
 * into the existing adapter, or unregister the receiver. Every tap path first passes
 * actionRemoveEdgeView to ctp.d; shortcut and edit taps then launch an activity as a new task.
 */
package com.google.android.gms.dynamic;

import android.support.v4.app.ActivityCompat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityRequestPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selsalor.edgeview.whatsappedge.activity.WhatsAppEdgeActivity;

public final class SecondaryShortcutEdgeView extends ConstraintLayout implements View.OnClickListener {

    public ConstraintLayout selectedAppLayout;
    public TextView editButton;
    /**
     * Replaced as a whole by every load and never edited here.
     */
    ArrayList<ShortcutInfo> items;
    Context context;
    /**
     * Rebuilt as a new object on each column change and then handed to recyclerView.
     */
    private GridLayoutManager layoutManager;
    /**
     * Null until the first load finishes; only that load assigns it.
     */
    AppListAdapter4 adapter;
    RecyclerView recyclerView;
    AppListAdapter4.AppSelectListener shortcutListener;

    /**
     * Shared by the main-thread column checks and the background read in ctp.e.
     */
    private PrefStore prefs;

    /**
     * Has no handler at registration, so callbacks arrive on the main thread.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                // Posting defers the resize to a later main-looper message, so the orientation is
                // read after this broadcast has been handled.
                if (action.equals(Constants.configurationChangedAction)) {
                    try {
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            public void run() {
                                // Preference value 1 means a single column; anything else, such as
                                // the default 0, means 3 spans in landscape or 2 otherwise. In
                                // landscape with 0 the grid gets 3 spans. The second argument, 1,
                                // selects vertical scrolling.
                                boolean enlargeItems = ctk.a(prefs, Constants.whatsappEdgeOneLine2, 0) == 1;
                                if (!enlargeItems) {
                                    if (SecondaryShortcutEdgeView.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        layoutManager = new GridLayoutManager(SecondaryShortcutEdgeView.this.context, 3, 1, false);
                                    } else {
                                        layoutManager = new GridLayoutManager(SecondaryShortcutEdgeView.this.context, 2, 1, false);
                                    }
                                } else {
                                    layoutManager = new GridLayoutManager(SecondaryShortcutEdgeView.this.context, 1, 1, false);
                                }
                                SecondaryShortcutEdgeView.this.recyclerView.setLayoutManager(layoutManager);
                            }
                        });
                    } catch (Exception ignored) {

                    }
                } else if (action.equals(Constants.actionUpdateWhatsappEdgeView2)) {
                    // Reloads the slots and passes them to the existing adapter. adapter is set
                    // only by the constructor's load, so until that load has completed the
                    // adapter is left for it to create.
                    new SecondaryAppListLoader(SecondaryShortcutEdgeView.this) {
                        @Override
                        protected void onLoaded(ArrayList<ShortcutInfo> shortcutItems) {
                            super.onLoaded(shortcutItems);
                            items = shortcutItems;
                            if (adapter != null) {
                                adapter.updateApps(items);
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                    try {
                        // This action is also in the filter of PrimaryShortcutEdgeView, so one
                        // broadcast unregisters both panels. A repeat throws
                        // IllegalArgumentException, which is caught.
                        SecondaryShortcutEdgeView.this.context.unregisterReceiver(receiver);
                    } catch (IllegalArgumentException ignored) {
                    }
                } else if (action.equals(Constants.actionUpdateOneLineWhatsapp2)) {
                    // Applies the same rule as the configuration branch, but immediately instead
                    // of posted.
                    boolean enlargeItem = ctk.a(prefs, Constants.whatsappEdgeOneLine2, 0) == 1;
                    if (!enlargeItem) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            layoutManager = new GridLayoutManager(SecondaryShortcutEdgeView.this.context, 3, 1, false);
                        } else {
                            layoutManager = new GridLayoutManager(SecondaryShortcutEdgeView.this.context, 2, 1, false);
                        }
                    } else {
                        layoutManager = new GridLayoutManager(SecondaryShortcutEdgeView.this.context, 1, 1, false);
                    }
                    SecondaryShortcutEdgeView.this.recyclerView.setLayoutManager(layoutManager);
                }
            }
        }
    };

    /**
     * Inflation must come before the findViewById calls, and the layout manager is set before the
     * loader supplies an adapter. Registering first means broadcasts may arrive while adapter is
     * still null.
     */
    public SecondaryShortcutEdgeView(Context context) {
        super(context);
        this.context = context;
        prefs = ctp.b(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.configurationChangedAction);
        filter.addAction(Constants.actionUpdateWhatsappEdgeView2);
        filter.addAction(Constants.actionUnregisterAllCustomView);
        filter.addAction(Constants.actionUpdateOneLineWhatsapp2);
        this.context.registerReceiver(this.receiver, filter);
        boolean enlargeItem;
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        editButton = (TextView) findViewById(R.id.btn_edit);
        View infoView = findViewById(R.id.info_contain);
        selectedAppLayout = (ConstraintLayout) findViewById(R.id.sellected_app);

        // Column count: 1 when the preference is 1, otherwise 3 in landscape and 2 in portrait.
        enlargeItem = ctk.a(prefs, Constants.whatsappEdgeOneLine2, 0) == 1;
        if (!enlargeItem) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(context, 3, 1, false);
            } else {
                layoutManager = new GridLayoutManager(context, 2, 1, false);
            }
        } else {
            layoutManager = new GridLayoutManager(context, 1, 1, false);
        }


        recyclerView.setLayoutManager(layoutManager);

        // Placeholder list until the loader delivers the stored slots.
        items = new ArrayList<>();

        shortcutListener = new AppListAdapter4.AppSelectListener() {
            @Override
            public void onAppSelected(ShortcutInfo shortCut) {
                // Runs first on every tap, whether or not the following launch succeeds.
                ctp.d(Constants.actionRemoveEdgeView, context);
                try {
                    // A filled slot (non-empty label) launches its own stored intent, whose flags
                    // setFlags replaces in place. A vacant slot opens the editor with
                    // WHATSAPP_TYPE 2.
                    if (!shortCut.label.equals("")) {
                        Intent intent = shortCut.intent;
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WhatsAppEdgeActivity.class);
                        intent.putExtra("WHATSAPP_TYPE", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Only a failed CALL intent without CALL_PHONE granted leads to the permission
                    // dialog with id 5; all other failures end silently.
                    try {
                        if ("android.intent.action.CALL".equals(shortCut.intent.getAction())
                                && ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(context, DialogActivityRequestPermission.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(Constants.bundleIdDialog, 5);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                        }
                    } catch (Exception e1) {
                    }
                }

            }
        };


        // First load: it creates the adapter with type 2 on the main thread, reveals the edit
        // button and passes recyclerView to du.a.
        new SecondaryAppListLoader(this) {
            @Override
            protected void onLoaded(ArrayList<ShortcutInfo> shortcutItems) {
                super.onLoaded(shortcutItems);
                items = shortcutItems;
                adapter = new AppListAdapter4(items, context, shortcutListener, 2);
                recyclerView.setAdapter(adapter);
                editButton.setVisibility(View.VISIBLE);
                du.a(recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);


        // selectedAppLayout has no case in onClick, so taps on it are consumed without effect.
        editButton.setOnClickListener(this);
        infoView.setOnClickListener(this);
        selectedAppLayout.setOnClickListener(this);
    }

    /**
     * The edit button calls ctp.d and then opens the editor for type 2, ignoring
     * ActivityNotFoundException. The info area only calls ctp.d.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                ctp.d(Constants.actionRemoveEdgeView, context);
                try {
                    Intent intent = new Intent(context, WhatsAppEdgeActivity.class);
                    intent.putExtra("WHATSAPP_TYPE", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case R.id.info_contain:
                ctp.d(Constants.actionRemoveEdgeView, context);
                break;
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Reads the enclosing view's prefs directly as an inner class; the weak reference is only
     * probed for null. Callers override onLoaded to receive the list on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class SecondaryAppListLoader extends AsyncTask<Object, Void, ArrayList<ShortcutInfo>> {
        private WeakReference<SecondaryShortcutEdgeView> ownerRef;

        private SecondaryAppListLoader(SecondaryShortcutEdgeView owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        private ArrayList<ShortcutInfo> loadApps() {
            ArrayList<ShortcutInfo> apps = new ArrayList<>();
            try {
                // A collected owner makes get() return null, so this line throws. ckm.a receives
                // the exception, and the empty list is returned, as with any ctp.e failure.
                ownerRef.get().getContext();
                apps = ctp.e(prefs);
            } catch (Exception e) {
                ckm.a(e);
            }
            return apps;
        }

        /**
         * Subclasses call this first and then apply the list; by itself it only runs AsyncTask's
         * onPostExecute.
         */
        protected void onLoaded(ArrayList<ShortcutInfo> apps) {
            super.onPostExecute(apps);
        }

        @Override
        protected ArrayList<ShortcutInfo> doInBackground(Object[] objArr) {
            return loadApps();
        }

        @Override
        protected void onPostExecute(ArrayList<ShortcutInfo> objects) {
            onLoaded(objects);
        }
    }

}
