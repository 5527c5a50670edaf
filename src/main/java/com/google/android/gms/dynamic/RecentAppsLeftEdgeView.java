/*
 * Shows a grid of apps in a ConstraintLayout panel inflated from R.layout.recent_edge_view_left
 * and launches the one that is tapped. The constructor registers actionReceiver, sizes the grid by
 * orientation and starts a RecentAppsLeftLoader, which loads on a worker thread and binds the
 * result in showApps on the main thread. Later broadcasts rebuild the grid on a configuration
 * change, reload the list and the permission panel on an update, or unregister the receiver. A
 * successful launch, a container tap and the permission button all call ctp.d with
 * Constants.actionRemoveEdgeView.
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
 * actionReceiver is removed only when a Constants.actionUnregisterAllCustomView broadcast arrives;
 * no other code in this class unregisters it.
 */
public final class RecentAppsLeftEdgeView extends ConstraintLayout implements View.OnClickListener {

    public ConstraintLayout selectedAppView;
    Context context;
    RecyclerView recyclerView;
    ArrayList<AppInfo> apps;
    /**
     * Stays null until the first load's showApps creates it. Update loads only pass new items to
     * it, so the adapter is built once per view.
     */
    AppEdgeAdapter adapter;
    AppEdgeAdapter.OnItemClickListener adapterListener;
    private PrefStore prefs;
    private AppCompatButton requestPermissionButton;
    private LinearLayout permissionRootView;
    private GridLayoutManager layoutManager;

    public RecentAppsLeftEdgeView(Context context) {
        super(context);
        this.context = context;
        // prefs has to exist before the loader starts, since loadApps reads it on the worker
        // thread.
        prefs = ctp.b(context);

        // actionReceiver is already set here, because field initializers run after super(context)
        // and before the rest of the constructor body.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.configurationChangedAction);
        intentFilter.addAction(Constants.actionUpdateAppsEdgeRcView);
        intentFilter.addAction(Constants.actionUnregisterAllCustomView);
        this.context.registerReceiver(actionReceiver, intentFilter);

        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.recent_edge_view_left, this, true);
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
        // appInfo.action is used as a package name. A package without a launcher entry gives a
        // null launch intent, so nothing happens and the panel stays up.
        adapterListener = new AppEdgeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AppInfo appInfo) {
                try {
                    String packageName = appInfo.action;
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                        // With no KeyguardManager, or on an SDK below JELLY_BEAN_MR1, isLocked is
                        // false and the app is started directly.
                        boolean isLocked = (keyguardManager != null
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                && keyguardManager.isKeyguardLocked();
                        if (isLocked) {
                            // On a locked device, UnlockActivity receives the launch intent,
                            // already flagged NEW_TASK, under the "action" extra instead of the
                            // app being started here.
                            Intent intent = new Intent(context, UnlockActivity.class);
                            intent.putExtra("action", launchIntent)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            context.startActivity(intent);
                        } else {
                            context.startActivity(launchIntent);
                        }
                        // Runs only once startActivity has returned. A failed launch throws past
                        // it into the empty catch.
                        ctp.d(Constants.actionRemoveEdgeView, context);
                    }
                } catch (Exception ignored) {
                }
            }
        };

        // The plus item is hidden only when the stored value is 1, with 0 as the default. The
        // value is captured once, so refreshes that reuse the adapter keep it.
        boolean isHidePlusApp = ctk.a(prefs, Constants.hidePlusButton, 0) == 1;

        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queueing
        // behind them. This override, on the main thread, is the only code that creates the
        // adapter and attaches it.
        new RecentAppsLeftLoader(this) {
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
        // The permission panel is visible whenever ctp.a returns false for
        // AccessibilityActionService, and the update broadcast re-evaluates this.
        if (!ctp.a(this.context, AccessibilityActionService.class))
            permissionRootView.setVisibility(VISIBLE);
        else permissionRootView.setVisibility(GONE);
        requestPermissionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other id is ignored. The permission case calls ctp.d first, then starts
        // DialogActivityRequest with dialog id 1, the button string as the title and the
        // instructions as the content; SINGLE_TOP avoids stacking a second copy on top.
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
     * Delivered on the main thread, since no Handler was given at registration. A null intent or
     * null action returns early, and unmatched actions do nothing.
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
                    // The Handler is bound to the main looper, so the layout manager is swapped
                    // after onReceive returns. Landscape gets three columns and every other
                    // orientation gets two.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                layoutManager = new GridLayoutManager(RecentAppsLeftEdgeView.this.context, 3, RecyclerView.VERTICAL, false);
                            } else {
                                layoutManager = new GridLayoutManager(RecentAppsLeftEdgeView.this.context, 2, RecyclerView.VERTICAL, false);
                            }
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    });
                } catch (Exception ignored) {
                }
            } else if (action.equals(Constants.actionUpdateAppsEdgeRcView)) {
                if (!ctp.a(RecentAppsLeftEdgeView.this.context, AccessibilityActionService.class))
                    permissionRootView.setVisibility(VISIBLE);
                else permissionRootView.setVisibility(GONE);


                // Every update broadcast launches a separate loader, and with the pool executor
                // they may overlap, so the last one to complete sets the items.
                new RecentAppsLeftLoader(RecentAppsLeftEdgeView.this) {
                    @Override
                    protected void showApps(ArrayList<AppInfo> appList) {
                        super.showApps(appList);
                        apps = appList;
                        // Updates the existing adapter in place. Before the first load has created
                        // it, that load binds its own results.
                        if (adapter != null) adapter.setItems(apps);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                // A second unregister attempt would throw IllegalArgumentException, and the catch
                // turns it into a no-op.
                try {
                    RecentAppsLeftEdgeView.this.context.unregisterReceiver(RecentAppsLeftEdgeView.this.actionReceiver);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
    };

    /**
     * Loads the app list through ctp.j off the main thread and passes it to showApps on the main
     * thread, where the anonymous subclasses bind it after calling super.
     */
    @SuppressLint("StaticFieldLeak")
    class RecentAppsLeftLoader extends AsyncTask {
        private WeakReference<RecentAppsLeftEdgeView> activityRef;

        private RecentAppsLeftLoader(RecentAppsLeftEdgeView context) {
            activityRef = new WeakReference<>(context);
        }

        /**
         * If the reference has been cleared or ctp.j throws, the exception goes to ckm.a and the
         * initial empty list is returned.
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
            // The cast is sound because doInBackground only ever returns the ArrayList from
            // loadApps.
            showApps((ArrayList<AppInfo>) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
