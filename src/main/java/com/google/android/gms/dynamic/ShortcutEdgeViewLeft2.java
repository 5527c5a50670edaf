/*
 * Builds an edge panel that inflates shortcut_edge_view_left and shows ShortcutItem entries in a
 * grid through EdgeAppsAdapter2. The constructor registers a broadcast receiver, sizes the grid
 * and starts a background LoadShortcutsTask whose result creates the adapter. Later broadcasts
 * rebuild the grid layout or reload the list into that adapter. Tapping a shortcut, the edit
 * button or either container first calls ctp.d with ctj.actionRemoveEdgeView, then may open the
 * shortcut's URL or LinkEdgeActivity. The receiver stays registered until a
 * ctj.actionUnregisterAllCustomView broadcast arrives.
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
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

import selsalor.edgeview.linkedge.activity.LinkEdgeActivity;

public final class ShortcutEdgeViewLeft2 extends ConstraintLayout implements View.OnClickListener {

    /**
     * Empty until the first load delivers, then replaced by each load's result.
     */
    ArrayList<ShortcutItem> links;
    EdgeAppsAdapter2 adapter;
    private PrefStore prefs;
    EdgeAppsAdapter2.OnAppClickListener itemListener;
    RecyclerView recyclerView;
    public ConstraintLayout i;
    public TextView h;
    private GridLayoutManager layoutManager;
    /**
     * Handles the four actions added to the filter in the constructor; intents that are null or
     * have no action are ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(ctj.configurationChangedAction)) {
                try {
                    // The rebuild is posted to the Handler of the receiving thread, so it runs
                    // after onReceive returns and reads the orientation at that point. Orientation
                    // 2 is Configuration.ORIENTATION_LANDSCAPE, and the third GridLayoutManager
                    // argument, 1, is vertical.
                    new Handler().post(new Runnable() {
                        @Override
                        public final void run() {
                            boolean oneLine = ctk.a(prefs, ctj.linkEdgeOneLine2, 0) == 1;
                            if (!oneLine) {
                                if (getResources().getConfiguration().orientation
                                        == 2) {
                                    layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft2.this.context, 3, 1, false);
                                } else {
                                    layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft2.this.context, 2, 1, false);
                                }
                            } else {
                                layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft2.this.context, 1, 1, false);
                            }
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    });
                } catch (Exception e) {
                }
            } else if (action.equals(ctj.actionUpdateLinkEdgeView2)) {
                // Reloads in the background. If the initial load has not delivered yet, adapter is
                // still null and only links is replaced; the adapter that the initial load builds
                // later then uses that load's own result.
                new LoadShortcutsTask(ShortcutEdgeViewLeft2.this.context) {
                    @Override
                    protected final void deliverApps(ArrayList<ShortcutItem> result) {
                        super.deliverApps(result);
                        links = result;
                        if (adapter != null) {
                            adapter.updateApps(links);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else if (action.equals(ctj.actionUnregisterAllCustomView)) {
                try {
                    // Unregistering throws IllegalArgumentException if the receiver is already
                    // unregistered, e.g. on a second such broadcast, and that exception is
                    // swallowed.
                    ShortcutEdgeViewLeft2.this.context.unregisterReceiver(receiver);
                } catch (IllegalArgumentException e) {
                }
            } else if (action.equals(ctj.actionUpdateOneLineLink2)) {
                // Applied at once here, unlike the posted rebuild used for configuration changes.
                boolean oneLine = ctk.a(prefs, ctj.linkEdgeOneLine2, 0) == 1;
                if (!oneLine) {
                    if (getResources().getConfiguration().orientation
                            == 2) {
                        layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft2.this.context, 3, 1, false);
                    } else {
                        layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft2.this.context, 2, 1, false);
                    }
                } else {
                    layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft2.this.context, 1, 1, false);
                }
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    };
    Context context;

    public ShortcutEdgeViewLeft2(Context context) {
        super(context);

        this.context = context;
        prefs = ctp.b(this.context);

        IntentFilter filter = new IntentFilter();

        filter.addAction(ctj.configurationChangedAction);
        filter.addAction(ctj.actionUpdateLinkEdgeView2);
        filter.addAction(ctj.actionUnregisterAllCustomView);
        filter.addAction(ctj.actionUpdateOneLineLink2);
        // Stays registered for the view's whole life: onDetachedFromWindow does not unregister it,
        // and only the unregister broadcast does.
        this.context.registerReceiver(receiver, filter);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.shortcut_edge_view_left, this, true);

        recyclerView = findViewById(R.id.recyclerView);
        h = findViewById(R.id.btn_edit);
        View root = findViewById(R.id.info_contain);
        i = findViewById(R.id.sellected_app);
        // One column in one-line mode, otherwise three in landscape and two in portrait
        boolean oneLine = ctk.a(prefs, ctj.linkEdgeOneLine2, 0) == 1;
        if (!oneLine) {
            if (getResources().getConfiguration().orientation
                    == 2) {
                layoutManager = new GridLayoutManager(context, 3, 1, false);
            } else {
                layoutManager = new GridLayoutManager(context, 2, 1, false);
            }
        } else {
            layoutManager = new GridLayoutManager(context, 1, 1, false);
        }
        recyclerView.setLayoutManager(layoutManager);
        links = new ArrayList<>();

        itemListener = new EdgeAppsAdapter2.OnAppClickListener() {
            @Override
            public final void onAppClick(ShortcutItem item) {
                ctp.d(ctj.actionRemoveEdgeView, context);
                // A non-empty url is opened with ACTION_VIEW, with FLAG_ACTIVITY_NEW_TASK, which
                // is needed when starting from a non-Activity context. If that fails for any
                // reason, such as no app handling the URL, LinkEdgeActivity is opened instead with
                // LINK_TYPE 2.
                if (!item.url.equals("")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            Intent launch = new Intent(context, LinkEdgeActivity.class);
                            launch.putExtra("LINK_TYPE", 2);
                            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(launch);
                        } catch (ActivityNotFoundException e1) {
                        }
                    }
                } else {
                    // An empty url goes straight to LinkEdgeActivity with LINK_TYPE 2; a missing
                    // activity is ignored.
                    try {
                        Intent launch = new Intent(context, LinkEdgeActivity.class);
                        launch.putExtra("LINK_TYPE", 2);
                        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(launch);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
        };

        // Initial load. The adapter is created only here, and later refreshes call updateApps on
        // it.
        new LoadShortcutsTask(context) {
            @Override
            protected final void deliverApps(ArrayList<ShortcutItem> result) {
                super.deliverApps(result);
                links = result;
                // The adapter gets the shared itemListener, so every shortcut tap goes through the
                // handler set up in the constructor.
                adapter = new EdgeAppsAdapter2(links, ShortcutEdgeViewLeft2.this.context, itemListener, 2);
                recyclerView.setAdapter(adapter);
                du.a(recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        i.setOnClickListener(this);
        h.setOnClickListener(this);
        root.setOnClickListener(this);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onClick(View v) {
        // All three targets call ctp.d with ctj.actionRemoveEdgeView. Only btn_edit also opens
        // LinkEdgeActivity with LINK_TYPE 2, where CLEAR_TOP removes any activities above an
        // existing instance of it in the task.
        switch (v.getId()) {
            case R.id.info_contain:
                ctp.d(ctj.actionRemoveEdgeView, this.context);
                break;
            case R.id.sellected_app:
                ctp.d(ctj.actionRemoveEdgeView, this.context);
                break;
            case R.id.btn_edit:
                ctp.d(ctj.actionRemoveEdgeView, this.context);
                try {
                    Intent launch = new Intent(this.context, LinkEdgeActivity.class);
                    launch.putExtra("LINK_TYPE", 2);
                    launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.context.startActivity(launch);
                } catch (ActivityNotFoundException e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Raw AsyncTask: doInBackground runs loadApps on a pool thread, and onPostExecute, on the main
     * thread, casts the result and hands it to deliverApps. Callers subclass it and override
     * deliverApps to use the list, since the base version only calls super.onPostExecute. It is
     * started with THREAD_POOL_EXECUTOR, so loads can overlap instead of queuing on the serial
     * default executor.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadShortcutsTask extends AsyncTask {

        private Context context;

        private LoadShortcutsTask(Context context) {
            this.context = context;
        }

        /**
         * Returns ctp.l(prefs), or the empty list if that call throws, after passing the exception
         * to ckm.a, so a thrown exception never reaches deliverApps.
         */
        private ArrayList<ShortcutItem> loadApps() {
            ArrayList apss = new ArrayList();
            try {
                apss = ctp.l(prefs);
            } catch (Exception ex) {
                ckm.a(ex);
            }
            return apss;
        }

        protected void deliverApps(ArrayList<ShortcutItem> result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadApps();
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverApps((ArrayList<ShortcutItem>) o);
        }
    }

}
