/*
 * Shows a grid of apps in a ConstraintLayout panel and launches the one that is tapped. The
 * constructor registers actionReceiver, inflates R.layout.recent_edge_view, sizes the grid by
 * orientation and starts a RecentAppsLoader, which fetches the list on a worker thread and binds
 * it in showApps on the main thread. After that, actionReceiver drives the view: it rebuilds the
 * grid on a configuration change, reloads the list and the permission panel on an update, and
 * unregisters itself on request. A successful app launch, a container tap and the permission
 * button all call ctp.d with Constants.actionRemoveEdgeView.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityRequest;
import com.tools.vietbm.peopledge.service.AccessibilityActionService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selsalor.edgeview.appsedge.activity.UnlockActivity;

/**
 * The receiver registered in the constructor stays registered until a
 * Constants.actionUnregisterAllCustomView broadcast arrives, and nothing else in this class
 * removes it.
 */
public final class RecentAppsEdgeView extends ConstraintLayout implements View.OnClickListener {

    public ConstraintLayout selectedAppView;
    RecyclerView recyclerView;
    ArrayList<AppInfo> apps;
    /**
     * Null until the first load's showApps runs. Refreshes only call setItems on it, so each view
     * builds its adapter once.
     */
    AppEdgeAdapter adapter;
    Context context;
    AppEdgeAdapter.OnItemClickListener adapterListener;
    private PrefStore prefs;
    private LinearLayout permissionRootView;
    private AppCompatButton requestPermissionButton;
    private GridLayoutManager layoutManager;

    public RecentAppsEdgeView(Context context) {
        super(context);
        this.context = context;
        // prefs must be set before the loader starts, because loadApps passes it to ctp.j.
        prefs = ctp.b(context);

        // actionReceiver is a field initializer, so it already exists here: Java runs field
        // initializers after super(context) and before the rest of this body.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.configurationChangedAction);
        intentFilter.addAction(Constants.actionUpdateAppsEdgeRcView);
        intentFilter.addAction(Constants.actionUnregisterAllCustomView);
        this.context.registerReceiver(actionReceiver, intentFilter);

        // attachToRoot is true, so the inflated views become children of this layout, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.recent_edge_view, this, true);
        View mainContainer = findViewById(R.id.info_contain);

        selectedAppView = findViewById(R.id.sellected_app);

        recyclerView = findViewById(R.id.recyclerView);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);

        apps = new ArrayList<>();
        // Treats appInfo.action as a package name. getLaunchIntentForPackage returns null for a
        // package with no launcher entry, and in that case the tap does nothing and the panel
        // stays open.
        adapterListener = new AppEdgeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AppInfo appInfo) {
                try {
                    String packageName = appInfo.action;
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                        // isLocked is false when there is no KeyguardManager or the SDK is below
                        // JELLY_BEAN_MR1, and then the app starts directly with no unlock step.
                        boolean isLocked = (keyguardManager != null
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                && keyguardManager.isKeyguardLocked();
                        if (isLocked) {
                            // While the device is locked, the launch intent, which already carries
                            // NEW_TASK, travels as the "action" extra of an UnlockActivity intent.
                            Intent intent = new Intent(context, UnlockActivity.class);
                            intent.putExtra("action", launchIntent)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            context.startActivity(intent);
                        } else {
                            context.startActivity(launchIntent);
                        }
                        // Reached only after startActivity returns. An exception during the launch
                        // skips this call and is swallowed by the catch below.
                        ctp.d(Constants.actionRemoveEdgeView, context);
                    }
                } catch (Exception ignored) {
                }
            }
        };

        // Only a stored value of 1 hides the plus item, and 0 is the default. The flag is read
        // once here, so later refreshes, which reuse the adapter, keep this value.
        boolean isHidePlusApp = ctk.a(prefs, Constants.hidePlusButton, 0) == 1;

        // Runs on THREAD_POOL_EXECUTOR rather than the serial default executor, so it does not
        // wait behind other AsyncTasks. The override runs on the main thread and is the only place
        // the adapter is created and attached.
        new RecentAppsLoader(this) {
            @Override
            protected void showApps(ArrayList<AppInfo> appList) {
                super.showApps(appList);
                apps = appList;
                adapter = new AppEdgeAdapter(apps, context, adapterListener, isHidePlusApp);
                recyclerView.setAdapter(adapter);
                // run animator
                du.a(recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        mainContainer.setOnClickListener(this);


        // Permission
        permissionRootView = findViewById(R.id.request_permision_root_view);
        TextView tvPermissionContent = findViewById(R.id.permision_content);
        requestPermissionButton = findViewById(R.id.btn_rq_permision);

        tvPermissionContent.setText(this.context.getString(R.string.enable_accessibility_instructions));
        // The panel is shown when ctp.a returns false for AccessibilityActionService. The update
        // broadcast repeats this check later.
        if (!ctp.a(this.context, AccessibilityActionService.class))
            permissionRootView.setVisibility(VISIBLE);
        else permissionRootView.setVisibility(GONE);
        requestPermissionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two cases do nothing. The permission case calls ctp.d first, then
        // opens DialogActivityRequest with dialog id 1, the button string as the title and the
        // instructions as the content; SINGLE_TOP reuses an instance already on top.
        switch (view.getId()) {
            case R.id.btn_rq_permision:
                ctp.d(Constants.actionRemoveEdgeView, context);
                String buttonText = context.getResources().getString(R.string.enable_accessibility_button);
                String instructions = context.getResources().getString(R.string.enable_accessibility_instructions);
                Intent intent = new Intent(context, DialogActivityRequest.class);
                Bundle data = new Bundle();
                data.putInt(Constants.bundleIdDialog, 1);
                data.putString(Constants.bundleTitleDialog, buttonText);
                data.putString(Constants.bundleContainDialog, instructions);
                intent.putExtras(data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                break;
            case R.id.info_contain:
                ctp.d(Constants.actionRemoveEdgeView, context);
                break;
        }
    }

    /**
     * Runs on the main thread, because it was registered without a Handler. Broadcasts with a null
     * intent or a null action are ignored, and unknown actions fall through.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals(Constants.configurationChangedAction)) {
                try {
                    // new Handler() binds to the calling thread's looper, so the grid is rebuilt
                    // on a later pass of the main thread, outside onReceive. The same column rule
                    // applies as in the constructor: three in landscape, two otherwise.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                layoutManager = new GridLayoutManager(RecentAppsEdgeView.this.context, 3, RecyclerView.VERTICAL, false);
                            } else {
                                layoutManager = new GridLayoutManager(RecentAppsEdgeView.this.context, 2, RecyclerView.VERTICAL, false);
                            }
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    });
                } catch (Exception ignored) {
                }
            } else if (action.equals(Constants.actionUpdateAppsEdgeRcView)) {

                if (!ctp.a(RecentAppsEdgeView.this.context, AccessibilityActionService.class))
                    permissionRootView.setVisibility(VISIBLE);
                else permissionRootView.setVisibility(GONE);


                // Each update broadcast starts its own loader, so several loads can run at once,
                // and the last one to finish decides the list that is shown.
                new RecentAppsLoader(RecentAppsEdgeView.this) {
                    @Override
                    protected void showApps(ArrayList<AppInfo> appList) {
                        super.showApps(appList);
                        apps = appList;
                        // A refresh reuses the adapter built by the first load. Until that load
                        // finishes there is no adapter, and the first load binds its own list.
                        if (adapter != null) adapter.setItems(apps);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                try {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered, and catching it makes a repeated request harmless.
                    RecentAppsEdgeView.this.context.unregisterReceiver(RecentAppsEdgeView.this.actionReceiver);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
    };

    /**
     * Fetches the app list with ctp.j on a worker thread and hands it to showApps on the main
     * thread. Subclasses override showApps to bind the result, calling super first.
     */
    @SuppressLint("StaticFieldLeak")
    class RecentAppsLoader extends AsyncTask {
        private WeakReference<RecentAppsEdgeView> activityRef;

        private RecentAppsLoader(RecentAppsEdgeView context) {
            activityRef = new WeakReference<>(context);
        }

        /**
         * Starts from an empty list, so any exception, including a NullPointerException when the
         * weak reference has been cleared, goes to ckm.a and yields an empty list instead of a
         * failure.
         */
        private ArrayList<AppInfo> loadApps() {
            ArrayList<AppInfo> list = new ArrayList<>();
            try {
                list = ctp.j(activityRef.get().getContext(), prefs);
            } catch (Exception appendErrLog) {
                ckm.a(appendErrLog);
            }
            return list;
        }

        protected void showApps(ArrayList<AppInfo> appList) {
            super.onPostExecute(appList);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadApps();
        }

        @Override
        protected void onPostExecute(Object o) {
            // The unchecked cast holds because doInBackground always returns the ArrayList built
            // by loadApps.
            showApps((ArrayList<AppInfo>) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
