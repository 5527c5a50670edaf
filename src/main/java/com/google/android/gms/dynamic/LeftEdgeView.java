/*
 * Shows a side panel that lists apps in a RecyclerView grid and launches the tapped one. The
 * constructor registers a broadcast receiver, inflates the layout, picks the column count and
 * starts an AsyncTask whose onAppsLoaded creates the adapter. Later broadcasts reload the list,
 * recompute the columns or unregister the receiver. A tapped entry either loads a folder's apps
 * into folderView or builds a launch intent. That intent goes through UnlockActivity while the
 * keyguard is locked, and AppsEdgeActivity opens when no intent can be built. Loads write apps and
 * adapter from their onPostExecute, on the main thread.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selsalor.edgeview.appsedge.activity.AppsEdgeActivity;
import selsalor.edgeview.appsedge.activity.UnlockActivity;
import selsalor.edgeview.appsedge.view.FolderAppView;

public final class LeftEdgeView extends ConstraintLayout implements View.OnClickListener {

    RecyclerView recyclerView;
    EdgeAppsAdapter adapter;
    Context context;
    FolderAppView folderView;
    EdgeAppsAdapter.AppClickListener appClickListener;
    /**
     * Reassigned by every completed load, folder loads included. The folder load does not pass its
     * list to the adapter; the constructor's load and the update reload do.
     */
    ArrayList<AppInfo> apps;
    public TextView editButton;
    public ConstraintLayout selectedAppView;
    private PrefStore prefs;
    /**
     * Replaced by a new GridLayoutManager whenever the column count is recomputed: 1 column when
     * ctk.a returns 1 for appsEdgeOneLine2, otherwise 3 in landscape and 2 in portrait.
     */
    private GridLayoutManager layoutManager;
    /**
     * Registered in the constructor for four actions and handled on the main thread, so it touches
     * views directly.
     */
    BroadcastReceiver appsReceiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(EdgeConstants.configurationChangedAction)) {
                        try {
                            // new Handler() binds to the receiving thread's looper. The column
                            // rebuild therefore runs after the current message, reading the
                            // orientation from getResources() at that later point.
                            Handler handler = new Handler();
                            Runnable r = new Runnable() {
                                public void run() {
                                    boolean singleRow = ctk.a(prefs, EdgeConstants.appsEdgeOneLine2, 0) == 1;
                                    if (!singleRow) {
                                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                            layoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
                                        } else {
                                            layoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
                                        }
                                    } else {
                                        layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
                                    }
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                            };
                            // Exceptions from building or posting the handler are swallowed, and
                            // the old column count stays.
                            handler.post(r);
                        } catch (Exception e1) {

                        }

                    } else if (action.equals(EdgeConstants.actionUpdateAppsEdgeView2)) {
                        // One reload at a time, so the last edit's list is the one that stays.
                        // Uses the adapter that the constructor's first load creates. This reload
                        // only swaps its items, and skips that while the adapter does not exist yet.
                        new LoadAppsTask() {
                            @Override
                            protected void onAppsLoaded(ArrayList<AppInfo> items) {
                                super.onAppsLoaded(items);
                                apps = items;
                                if (adapter != null) {
                                    adapter.setItems(apps);
                                }
                            }
                        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    } else if (action.equals(EdgeConstants.actionUnregisterAllCustomView)) {
                        // unregisterReceiver throws IllegalArgumentException when the receiver is
                        // no longer registered, so a repeated broadcast is ignored here.
                        try {
                            context.unregisterReceiver(appsReceiver);
                        } catch (IllegalArgumentException e) {

                        }
                    } else if (action.equals(EdgeConstants.actionUpdateOneLineApps2)) {
                        // Same column rule as the constructor, applied at once instead of posted.
                        boolean singleRow = ctk.a(prefs, EdgeConstants.appsEdgeOneLine2, 0) == 1;
                        if (!singleRow) {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                layoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
                            } else {
                                layoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
                            }
                        } else {
                            layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
                        }

                        recyclerView.setLayoutManager(layoutManager);
                    }
                }
            }
        }
    };

    public LeftEdgeView(Context context) {
        super(context);
        this.context = context;

        // prefs is assigned before the receiver is registered, because its handlers read it.
        prefs = ctp.b(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(EdgeConstants.configurationChangedAction);
        filter.addAction(EdgeConstants.actionUpdateAppsEdgeView2);
        filter.addAction(EdgeConstants.actionUnregisterAllCustomView);
        filter.addAction(EdgeConstants.actionUpdateOneLineApps2);
        this.context.registerReceiver(appsReceiver, filter);

        LayoutInflater.from(context).inflate(R.layout.apps_edge_view_left, this, true);
        recyclerView = findViewById(R.id.recyclerView);

        editButton = findViewById(R.id.btn_edit);


        View infoView = findViewById(R.id.info_contain);

        selectedAppView = findViewById(R.id.sellected_app);
        folderView = findViewById(R.id.folderView);
        // Column count: 1 when ctk.a returns 1, otherwise 3 in landscape and 2 in portrait.
        boolean singleRow = ctk.a(prefs, EdgeConstants.appsEdgeOneLine2, 0) == 1;
        if (!singleRow) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
            } else {
                layoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
            }
        } else {
            layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);
        // Empty placeholder until the first load replaces it.
        apps = new ArrayList<>();
        appClickListener = new EdgeAppsAdapter.AppClickListener() {

            @Override
            public void onAppClick(final AppInfo appInfo) {
                try {
                    String action = appInfo.action;
                    String tag = appInfo.tag;

                    // folder entries open in the folder view instead of launching an app
                    if (action.contains("edgeapp_folder")) {
                        // Folder contents are looked up by the entry's full action string. The
                        // result replaces apps and is shown in folderView under the entry's label;
                        // the main adapter keeps its items.
                        new LoadFolderAppsTask(action) {
                            @Override
                            protected void onAppsLoaded(ArrayList<AppInfo> items) {
                                super.onAppsLoaded(items);
                                apps = items;
                                folderView.showFolder(appInfo.label, apps, context);

                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // Returning here skips the ctp.d call and the launch logic below.
                        return;
                    }

                    ctp.d(EdgeConstants.actionRemoveEdgeView, context);

                    Intent intent;

                    // An entry without a tag is treated as a package name for
                    // getLaunchIntentForPackage, which returns null when the package has no
                    // launcher activity or is not installed. With a tag, action and tag form an
                    // explicit package and class component.
                    if (tag == null || tag.trim().equals("")) {
                        intent = context.getPackageManager().getLaunchIntentForPackage(action);
                    } else {
                        intent = new Intent(Intent.ACTION_MAIN);
                        intent.setComponent(new ComponentName(appInfo.action, appInfo.tag));
                    }

                    // No launch intent: AppsEdgeActivity opens with APP_TYPE 2 instead.
                    // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an Activity.
                    if (intent == null) {
                        try {
                            Intent editIntent = new Intent(context, AppsEdgeActivity.class);
                            editIntent.putExtra("APP_TYPE", 2);
                            editIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(editIntent);
                        } catch (ActivityNotFoundException anf) {
                        }
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

                        boolean isLocked = false;
                        // isKeyguardLocked exists only from API 17 (JELLY_BEAN_MR1); older
                        // versions use inKeyguardRestrictedInputMode. With a null KeyguardManager
                        // the launch proceeds as if unlocked.
                        if (myKM != null)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                isLocked = myKM.isKeyguardLocked();
                            else
                                isLocked = myKM.inKeyguardRestrictedInputMode();

                        // While locked, the real intent travels as the "action" extra of
                        // UnlockActivity and is not started directly.
                        if (isLocked) {
                            context.startActivity(new Intent(context, UnlockActivity.class).putExtra("action", intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else
                            context.startActivity(intent);
                    }
                }
                catch (Exception e1){
                    // Any failure above ends here, such as ActivityNotFoundException for an
                    // explicit component or a null action throwing at contains. The entry's action
                    // is then passed to ctp.b, and "Download app first" to ctp.a.
                    ckm.a(e1);
                    ctp.d(EdgeConstants.actionRemoveEdgeView, context);
                        ctp.b(context,appInfo.action);
                        ctp.a("Download app first",context);
                }
            }
        };
        // The first load runs on THREAD_POOL_EXECUTOR. On completion it creates the adapter that
        // the update reload depends on and makes the edit button visible.
        new LoadAppsTask() {
            @Override
            protected void onAppsLoaded(ArrayList<AppInfo> items) {
                super.onAppsLoaded(items);
                apps = items;
                adapter = new EdgeAppsAdapter(apps, context, appClickListener, 2);
                recyclerView.setAdapter(adapter);
                editButton.setVisibility(VISIBLE);


                du.a(recyclerView);

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The panel is the listener for these three views. onClick has cases for only two ids, so
        // a click on selectedAppView does nothing there.
        editButton.setOnClickListener(this);
        infoView.setOnClickListener(this);
        selectedAppView.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.info_contain:
                // Tapping the info area closes an open folder.
                folderView.closeFolder(context);
                break;
            case R.id.btn_edit:
                try {
                    Intent intent = new Intent(context, AppsEdgeActivity.class);
                    intent.putExtra("APP_TYPE", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // ctp.d with actionRemoveEdgeView is called whether or not the activity
                    // starts.
                    ctp.d(EdgeConstants.actionRemoveEdgeView, context);
                } catch (android.content.ActivityNotFoundException ex) {
                    ctp.d(EdgeConstants.actionRemoveEdgeView, context);
                }
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    class LoadAppsTask extends AsyncTask {

        private WeakReference<LeftEdgeView> viewRef;

        private LoadAppsTask() {
            viewRef = new WeakReference<>(LeftEdgeView.this);
        }

        /**
         * An exception from the lookup, including a NullPointerException from a cleared weak
         * reference, goes to ckm.a and leaves the list empty instead of propagating.
         */
        private ArrayList<AppInfo> loadApps() {

            ArrayList<AppInfo> items = new ArrayList<>();

            try{
            items = ctp.b(viewRef.get().getContext(), prefs);}
            catch (Exception e){ckm.a(e);}
            return items;
        }

        /**
         * The base version only calls AsyncTask.onPostExecute, whose default does nothing.
         * Overrides call it first and then use the list.
         */
        protected void onAppsLoaded(ArrayList<AppInfo> items) {

            super.onPostExecute(items);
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
            // Raw AsyncTask, so the result arrives as Object and is cast back to the list built in
            // doInBackground.
            onAppsLoaded((ArrayList<AppInfo>) o);
        }
    }

    @SuppressLint("StaticFieldLeak")
    class LoadFolderAppsTask extends AsyncTask {

        private WeakReference<LeftEdgeView> viewRef;
        /**
         * Holds the folder entry's full action string, passed from onAppClick.
         */
        private String folderName;

        private LoadFolderAppsTask(String key) {
            viewRef = new WeakReference<>(LeftEdgeView.this);
            this.folderName = key;
        }

        private ArrayList<AppInfo> loadApps() {

            ArrayList<AppInfo> items = new ArrayList<>();

            try{
            // As in LoadAppsTask, any exception is passed to ckm.a and the task returns an empty
            // list.
            items = ctp.a(viewRef.get().getContext(), prefs, folderName);}
            catch (Exception e){ckm.a(e);}
            return items;
        }

        protected void onAppsLoaded(ArrayList<AppInfo> items) {

            super.onPostExecute(items);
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
            // Same cast as LoadAppsTask; the overriding onAppsLoaded shows the folder.
            onAppsLoaded((ArrayList<AppInfo>) o);
        }
    }

}
