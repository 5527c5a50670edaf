/*
 * Builds the link-shortcut edge panel: a RecyclerView of EdgeAppsAdapter2 rows plus edit and info
 * areas. The constructor registers a broadcast receiver, inflates the layout and picks a grid
 * column count from a saved preference and the orientation. It then loads the shortcut list on the
 * thread pool and attaches the adapter when the list arrives. Later broadcasts recompute the
 * columns, reload the list into the same adapter, or unregister the receiver. Row clicks, the edit
 * button and the other tappable areas each call ctp.d with actionRemoveEdgeView before any
 * activity is started.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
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

public final class EdgeShortcutView
        extends ConstraintLayout implements View.OnClickListener {
    EdgeAppsAdapter2 adapter;
    /**
     * Registered in the constructor with the view's context and unregistered only on
     * actionUnregisterAllCustomView, so it keeps receiving until that broadcast arrives.
     */
    BroadcastReceiver appReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("StaticFieldLeak")
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(Constants.configurationChangedAction)) {
                        try {
                            // Posted to a Handler on the current thread, so the layout manager is
                            // rebuilt after onReceive returns and the orientation is read at that
                            // later point; any exception from posting is swallowed.
                            new Handler().post(new Runnable() {
                                @Override
                                public final void run() {

                                    // Column rule shared with the constructor and
                                    // actionUpdateOneLineLink1: preference linkEdgeOneLine1 equal
                                    // to 1 gives one column; otherwise landscape gives 3 and
                                    // portrait 2. E.g. value 0 in portrait yields a 2-column grid.
                                    if (!(ctk.a(
                                            prefs,
                                            Constants.linkEdgeOneLine1,
                                            0) == 1)) {
                                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                            layoutManager = new GridLayoutManager(EdgeShortcutView.this.context, 3, GridLayoutManager.VERTICAL, false);
                                        } else {
                                            layoutManager = new GridLayoutManager(EdgeShortcutView.this.context, 2, GridLayoutManager.VERTICAL, false);
                                        }
                                    } else {
                                        layoutManager = new GridLayoutManager(EdgeShortcutView.this.context, 1, GridLayoutManager.VERTICAL, false);
                                    }
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                            });

                        } catch (Exception ignored) {
                        }
                    } else if (action.equals(Constants.actionUpdateLinkEdgeView)) {
                        // Reloads off the main thread. If the constructor's load has not
                        // delivered yet, the adapter is created here.
                        new LoadAppsTask(EdgeShortcutView.this.context) {
                            @Override
                            protected final void deliverResult(ArrayList < ShortcutItem > data) {
                                // The base deliverResult forwards to AsyncTask.onPostExecute.
                                super.deliverResult(data);
                                apps = data;
                                if (adapter == null) {
                                    adapter = new EdgeAppsAdapter2(apps, EdgeShortcutView.this.context, adapterListener, 1);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.updateApps(apps);
                                }
                            }

                            @Override
                            protected final void onPostExecute(Object data) {
                                deliverResult((ArrayList < ShortcutItem >) data);
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                        try {
                            // The IllegalArgumentException thrown when the receiver is no longer
                            // registered is ignored, so a repeated broadcast does nothing.
                            EdgeShortcutView.this.context.unregisterReceiver(appReceiver);
                        } catch (IllegalArgumentException ignored) {
                        }
                    } else if (action.equals(Constants.actionUpdateOneLineLink1)) {
                        // Same column rule as on configuration change, applied at once without
                        // posting.
                        if (!(ctk.a(
                                prefs,
                                Constants.linkEdgeOneLine1,
                                0) == 1)) {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                layoutManager = new GridLayoutManager(EdgeShortcutView.this.context, 3, GridLayoutManager.VERTICAL, false);
                            } else {
                                layoutManager = new GridLayoutManager(EdgeShortcutView.this.context, 2, GridLayoutManager.VERTICAL, false);
                            }
                        } else {
                            layoutManager = new GridLayoutManager(EdgeShortcutView.this.context, 1, GridLayoutManager.VERTICAL, false);
                        }
                        recyclerView.setLayoutManager(layoutManager);
                    }
                }
            }
        }
    };
    Context context;
    private PrefStore prefs;
    RecyclerView recyclerView;
    public TextView h;
    public ConstraintLayout i;
    /**
     * Replaced by a new instance on every column recomputation, then reattached to recyclerView.
     */
    private GridLayoutManager layoutManager;
    ArrayList < ShortcutItem > apps;
    /**
     * Shared by every adapter this view creates, from the constructor's load and from reloads.
     */
    EdgeAppsAdapter2.OnAppClickListener adapterListener;

    public EdgeShortcutView(Context context) {
        super(context);
        this.context = context;
        // Preference store read for linkEdgeOneLine1 and passed to ctp.k when loading shortcuts.
        this.prefs = ctp.b(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.configurationChangedAction);
        filter.addAction(Constants.actionUpdateLinkEdgeView);
        filter.addAction(Constants.actionUnregisterAllCustomView);
        filter.addAction(Constants.actionUpdateOneLineLink1);
        // Listens for the four actions handled in appReceiver.
        this.context.registerReceiver(appReceiver, filter);

        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view, this, true);

        recyclerView = findViewById(R.id.recyclerView);
        h = findViewById(R.id.btn_edit);
        View infoContain = findViewById(R.id.info_contain);
        i = findViewById(R.id.sellected_app);

        if (!(ctk.a(
                prefs,
                Constants.linkEdgeOneLine1,
                0) == 1)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
            } else {
                layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            }
        } else {
            layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        }

        recyclerView.setLayoutManager(layoutManager);

        // Stays empty until the background load delivers; the adapter is only created at that
        // point.
        apps = new ArrayList<>();
        adapterListener = new EdgeAppsAdapter2.OnAppClickListener() {
            @Override
            public final void onAppClick(ShortcutItem app) {
                // ctp.d is called first on every row click, whichever activity follows.
                ctp.d(Constants.actionRemoveEdgeView,
                        context);
                // A non-empty url opens in whatever handles ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK is
                // needed for startActivity when the context is not an Activity.
                if (!app.url.equals("")) {
                    try {
                        Intent gotoLink = new Intent(Intent.ACTION_VIEW, Uri.parse(app.url));
                        gotoLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(gotoLink);
                    } catch (Exception e) {
                        // LinkEdgeActivity
                        try {
                            // Any exception while starting the url falls back to LinkEdgeActivity
                            // with LINK_TYPE 1; CLEAR_TOP removes activities above an existing
                            // LinkEdgeActivity in its task.
                            Intent intent = new Intent(context, LinkEdgeActivity.class);
                            intent.putExtra("LINK_TYPE", 1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ignore) {
                        }
                    }
                } else {
                    // LinkEdgeActivity
                    try {
                        // An empty url goes straight to LinkEdgeActivity with the same extra and
                        // flags as the fallback.
                        Intent intent = new Intent(context, LinkEdgeActivity.class);
                        intent.putExtra("LINK_TYPE", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignore) {
                    }
                }
            }
        };

        // Runs on THREAD_POOL_EXECUTOR, so it can overlap reloads; this delivery always builds a
        // fresh adapter, replacing any one a reload already attached.
        new LoadAppsTask(context) {
            @Override
            protected final void deliverResult(ArrayList < ShortcutItem > data) {
                super.deliverResult(data);
                apps = data;
                adapter = new EdgeAppsAdapter2(apps, context, adapterListener, 1);

                recyclerView.setAdapter(adapter);
                du.a(recyclerView);
            }

            @Override
            protected final void onPostExecute(Object data) {
                deliverResult((ArrayList < ShortcutItem >) data);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        i.setOnClickListener(this);
        h.setOnClickListener(this);
        infoContain.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // All three targets call ctp.d with actionRemoveEdgeView; only btn_edit also opens
        // LinkEdgeActivity.
        switch (view.getId()) {
            case R.id.btn_edit:
                ctp.d(
                        Constants.actionRemoveEdgeView,
                        context);
                try {
                    Intent intent = new Intent(context, LinkEdgeActivity.class);
                    intent.putExtra("LINK_TYPE", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);

                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case R.id.info_contain:
                ctp.d(
                        Constants.actionRemoveEdgeView,
                        context);
                break;
            case R.id.sellected_app:
                ctp.d(
                        Constants.actionRemoveEdgeView,
                        context);
                break;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Loads the shortcut list in doInBackground and hands it to deliverResult on the main thread
     * through onPostExecute. The subclasses in this view override deliverResult to use the list
     * and call super first.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadAppsTask
            extends AsyncTask {
        private Context context;

        private LoadAppsTask(Context context) {
            super();
            this.context = context;
        }

        /**
         * If ctp.k throws, the exception goes to ckm.a and the empty list created above is
         * returned instead.
         */
        private ArrayList < ShortcutItem > loadApps() {
            ArrayList < ShortcutItem > installedApps = new ArrayList<>();
            try {
                installedApps = ctp.k(prefs);
            } catch (Exception e) {
                ckm.a(e);
            }
            return installedApps;
        }

        protected void deliverResult(ArrayList < ShortcutItem > data) {
            // Calls AsyncTask.onPostExecute directly, not this class's override, so there is no
            // loop back into deliverResult.
            super.onPostExecute(data);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadApps();
        }

        @Override
        protected void onPostExecute(Object data) {
            deliverResult((ArrayList < ShortcutItem >) data);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
