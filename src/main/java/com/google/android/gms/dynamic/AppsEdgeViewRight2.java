/*
 * Builds a second edge panel: a grid of saved app entries, loaded through ctp.b and started on
 * tap, with folders shown in the folder view q. The constructor registers the receiver j, inflates
 * the layout, chooses the column count from option ctj.dh and the orientation, and starts the
 * first load. Both the first load and a ctj.ar reload can create the adapter m on the main thread;
 * whichever finishes second either returns early or calls setItems. Broadcasts on j also rebuild
 * the grid or unregister j. The list l and the layout manager n are shared by all of these paths.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selsalor.edgeview.appsedge.activity.AppsEdgeActivity;
import selsalor.edgeview.appsedge.activity.UnlockActivity;
import selsalor.edgeview.appsedge.view.FolderAppView;

/**
 * Second edge panel. It matches AppsEdgeViewRight except it uses action ctj.ar, ctj.dj, option key ctj.dh, the
 * loader ctp.b and type 2.
 */
public final class AppsEdgeViewRight2 extends ConstraintLayout implements View.OnClickListener {

    /**
     * Context from the constructor. It is used to register j, to build grid managers and adapters,
     * and to start activities.
     */
    Context g;
    RecyclerView k;
    public TextView h;
    public ConstraintLayout i;
    /**
     * Grid manager on k. Only the constructor and the ctj.ap and ctj.dj broadcasts create it.
     */
    private GridLayoutManager n;
    /**
     * Adapter over l. It stays null until the first load or a ctj.ar reload creates it, and both
     * paths test for null before using it.
     */
    EdgeAppsAdapter m;
    /**
     * Starts as an empty list. The first load, reloads and opened folders each replace it.
     */
    ArrayList<AppInfo> l;
    /**
     * Folder view. It shows a folder's entries on tap and closes on clicks on info_contain.
     */
    FolderAppView q;
    EdgeAppsAdapter.AppClickListener o;
    /**
     * Preference store. The column choice reads it and both loaders receive it.
     */
    private PrefStore p;


    public AppsEdgeViewRight2(Context context) {

        super(context);
        this.g = context;
        p = ctp.b(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ctj.ap);
        intentFilter.addAction(ctj.ar);
        intentFilter.addAction(ctj.aH);
        intentFilter.addAction(ctj.dj);
        // Registered on the given context and kept until a ctj.aH broadcast reaches j. Nothing
        // else in this class unregisters it.
        this.g.registerReceiver(j, intentFilter);
        LayoutInflater.from(context).inflate(R.layout.apps_edge_view, this, true);
        k = findViewById(R.id.recyclerView);
        h = findViewById(R.id.btn_edit);
        i = findViewById(R.id.sellected_app);
        q = findViewById(R.id.folderView);
        View rootLayout = findViewById(R.id.info_contain);
        // One column when the one-line option is set, otherwise by orientation
        if (ctk.a(p, ctj.dh, 0) == 1) {
            n = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                n = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
            } else {
                n = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
            }
        }
        // For example, with ctj.dh at 1 the grid has 1 column in either orientation. With any
        // other value it has 3 columns in landscape and 2 in portrait.
        k.setLayoutManager(n);
        l = new ArrayList<>();
        o = new EdgeAppsAdapter.AppClickListener() {
            @Override
            public void onAppClick(final AppInfo appInfo) {
                try {
                    // action is a package name or a key containing "edgeapp_folder". A non-blank
                    // tag is treated as the activity class name.
                    String packageName = appInfo.action;
                    String getName = appInfo.tag;
                    // Folder entries open their apps in the folder view
                    if (packageName.contains("edgeapp_folder")) {
                        // Folder loads run on the thread pool, so taps on several folders can
                        // overlap. The last callback to run decides what q shows.
                        new AppsEdgeViewRight2.LoadFolderAppsTask(AppsEdgeViewRight2.this, packageName) {
                            @Override
                            protected void onPostExecute(ArrayList<AppInfo> appInfos) {
                                a(appInfos);
                            }

                            @Override
                            protected void a(ArrayList<AppInfo> appInfos) {
                                super.a(appInfos);
                                // l is replaced by the folder's entries. The next ctj.ar reload
                                // puts the panel's list back into l.
                                l = appInfos;
                                q.showFolder(appInfo.label, l, g);
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {

                        ctp.d(ctj.cc, context);
                        Intent intentMain;
                        // A null or blank tag falls back to the package's launch intent. That call
                        // returns null when nothing launchable exists, which sends the flow to the
                        // editor branch.
                        if (getName == null || getName.trim().equals("")) {
                            intentMain = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        } else {
                            intentMain = new Intent(Intent.ACTION_MAIN);
                            // An explicit component is only resolved when the activity is started.
                            // A missing one throws ActivityNotFoundException, which is handled by
                            // the outer catch.
                            intentMain.setComponent(new ComponentName(appInfo.action, appInfo.tag));
                        }
                        if (intentMain != null) {
                            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                            // Below API 17, phoneLocked stays false and the app starts directly.
                            boolean phoneLocked = myKM != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && myKM.isKeyguardLocked();
                            if (phoneLocked) {
                                // While the keyguard is locked, the target intent travels as the
                                // "action" extra of UnlockActivity. Unlike AppsEdgeViewRight, only NEW_TASK is
                                // set on this start.
                                context.startActivity(new Intent(context, UnlockActivity.class).putExtra("action", intentMain).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                context.startActivity(intentMain);
                            }
                        } else {
                            try {
                                // Opens the editor for panel type 2 when no launch intent exists.
                                // Its own failure is caught and ignored.
                                context.startActivity(new Intent(context, AppsEdgeActivity.class).putExtra("APP_TYPE", 2).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (ActivityNotFoundException e1) {
                            }
                        }
                    }
                } catch (Exception e) {
                    // Reached by any exception in the try, such as a null action failing at
                    // contains or an explicit component that cannot be found.
                    ctp.d(ctj.cc, context);
                    ctp.b(context, appInfo.action);
                    ctp.a("Download app first", context);
                }


            }
        };

        // The first load runs on the thread pool. The adapter is created in the result callback,
        // unless a reload has already created it, so m stays null until one of them finishes.
        new AppsEdgeViewRight2.LoadAppsTask(this) {
            @Override
            protected void onPostExecute(ArrayList<AppInfo> appInfos) {
                a(appInfos);
            }

            @Override
            protected void a(ArrayList<AppInfo> appInfos) {
                super.a(appInfos);
                // Returning here discards this result and leaves l as the reload's list, so the
                // reload's data is the one shown.
                if (m != null) {
                    return;
                }
                l = appInfos;
                // Type 2 matches the APP_TYPE that the edit button and the editor fallback send.
                m = new EdgeAppsAdapter(l, context, o, 2);
                k.setAdapter(m);
                h.setVisibility(VISIBLE);
                du.a(k);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        h.setOnClickListener(this);
        i.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    /**
     * Loads this panel's entry list on a worker thread and delivers it to a(ArrayList) on the main
     * thread. The anonymous subclasses override that method. The view is reached through a
     * WeakReference, but p is read from the enclosing instance.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadAppsTask extends AsyncTask<Object, Object, ArrayList<AppInfo>> {
        private WeakReference<AppsEdgeViewRight2> a;

        private LoadAppsTask(AppsEdgeViewRight2 overlay) {
            a = new WeakReference<>(overlay);
        }

        @Override
        protected void onPostExecute(ArrayList<AppInfo> appInfos) {
            a(appInfos);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<AppInfo> doInBackground(Object... voids) {
            return a();
        }

        protected void a(ArrayList<AppInfo> appInfos) {
            // Calls AsyncTask's own onPostExecute rather than this class's override, so there is
            // no loop between the two.
            super.onPostExecute(appInfos);
        }

        private ArrayList<AppInfo> a() {
            ArrayList<AppInfo> appInfos = new ArrayList<>();
            try {
                Log.d("hjkdhasjk", "getListAppSellected2 2");
                // Uses ctp.b with no folder key. The folder task below still goes through the
                // three-argument ctp.a.
                appInfos = ctp.b(a.get().getContext(), p);
            } catch (Exception ex) {
                // If the view was collected, a.get() returns null and the resulting
                // NullPointerException lands here too. The empty list made above is then returned.
                ckm.a(ex);
            }
            return appInfos;
        }
    }

    /**
     * Works like LoadAppsTask, but loads the entries of the folder key b.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadFolderAppsTask extends AsyncTask<Object, Object, ArrayList<AppInfo>> {
        private WeakReference<AppsEdgeViewRight2> a;
        private String b;

        private LoadFolderAppsTask(AppsEdgeViewRight2 overlay, String folder) {
            a = new WeakReference<>(overlay);
            b = folder;
        }

        @Override
        protected void onPostExecute(ArrayList<AppInfo> appInfos) {
            a(appInfos);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<AppInfo> doInBackground(Object... voids) {
            return a();
        }

        protected void a(ArrayList<AppInfo> appInfos) {
            super.onPostExecute(appInfos);
        }

        private ArrayList<AppInfo> a() {
            ArrayList<AppInfo> appInfos = new ArrayList<>();
            try {
                appInfos = ctp.a(a.get().getContext(), p, b);
            } catch (Exception ex) {
                ckm.a(ex);
            }
            return appInfos;
        }
    }

    /**
     * Receives the four actions added in the constructor and updates the views directly from
     * onReceive.
     */
    BroadcastReceiver j = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(ctj.ap)) {
                        try {
                            // The Handler uses the receiving thread's looper. The post runs the
                            // rebuild after onReceive returns, while the ctj.dj branch rebuilds
                            // immediately.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (ctk.a(p, ctj.dh, 0) == 1) {
                                        n = new GridLayoutManager(g, 1, LinearLayoutManager.VERTICAL, false);
                                    } else {
                                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                            n = new GridLayoutManager(g, 3, LinearLayoutManager.VERTICAL, false);
                                        } else {
                                            n = new GridLayoutManager(g, 2, LinearLayoutManager.VERTICAL, false);
                                        }

                                    }
                                    k.setLayoutManager(n);

                                }
                            });
                        } catch (Exception ignored) {
                        }
                    } else if (action.equals(ctj.ar)) {
                        // One reload at a time, so the last edit's list is the one that stays.
                        Log.d("hjkdhasjk", "update 2");
                        new AppsEdgeViewRight2.LoadAppsTask(AppsEdgeViewRight2.this) {
                            @Override
                            protected void onPostExecute(ArrayList<AppInfo> appInfos) {
                                a(appInfos);
                            }

                            @Override
                            protected void a(ArrayList<AppInfo> appInfos) {
                                super.a(appInfos);
                                l.clear();
                                l = appInfos;
                                // If the first load has not finished yet, this reload creates the
                                // adapter, shows the edit button and calls du.a. The first load's
                                // callback then sees m set and returns.
                                if (m == null) {
                                    m = new EdgeAppsAdapter(l, g, o, 2);
                                    k.setAdapter(m);
                                    h.setVisibility(VISIBLE);
                                    du.a(k);
                                } else {
                                    m.setItems(l);
                                }
                            }

                        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    } else if (action.equals(ctj.aH)) {
                        try {
                            // Unregistering from inside onReceive is allowed. A repeated ctj.aH
                            // throws IllegalArgumentException, which is ignored, and after this no
                            // action reaches the panel.
                            g.unregisterReceiver(j);
                        } catch (IllegalArgumentException ignored) {
                        }
                    } else if (action.equals(ctj.dj)) {
                        // Same choice as in the constructor, recomputed from ctj.dh and the
                        // current orientation.
                        if (ctk.a(p, ctj.dh, 0) == 1) {
                            n = new GridLayoutManager(g, 1, LinearLayoutManager.VERTICAL, false);
                        } else {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                n = new GridLayoutManager(g, 3, LinearLayoutManager.VERTICAL, false);
                            } else {
                                n = new GridLayoutManager(g, 2, LinearLayoutManager.VERTICAL, false);
                            }
                        }
                        k.setLayoutManager(n);
                    }
                }
            }
        }
    };


    @Override
    public void onClick(View view) {
        // Clicks on i also arrive here, but no case matches them.
        switch (view.getId()) {
            case R.id.btn_edit:
                ctp.d(ctj.cc, g);
                try {
                    // On a new Intent, addFlags yields the same CLEAR_TOP and NEW_TASK flags that
                    // setFlags sets in the other panel.
                    g.startActivity(new Intent(g, AppsEdgeActivity.class).putExtra("APP_TYPE", 2).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                }
                break;
            case R.id.info_contain:
                // Closes the folder view, using the panel's context.
                q.closeFolder(g);
                break;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
