/*
 * Builds a side panel of app shortcuts. The constructor registers a broadcast receiver, inflates
 * the layout, picks a grid span from a stored setting, then loads the app list on a background
 * task and binds it to a RecyclerView through EdgeAppsAdapter. A tap on an entry goes through
 * appClickListener, which either opens a folder in folderView or launches the app, going through
 * UnlockActivity when the keyguard is locked. Depending on the action it gets, the receiver later
 * rebuilds the grid, reloads the list or unregisters itself. The constructor, the load callbacks
 * and the receiver all write the shared fields recyclerView, adapter, apps and layoutManager.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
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

public final class AppsEdgeView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Read by ctk.a and passed to ctp.a. It is set in the constructor before either load task or
     * span choice can read it.
     */
    private PrefStore settings;
    RecyclerView recyclerView;
    EdgeAppsAdapter adapter;
    /**
     * Replaced by each load callback, main or folder, so it holds whichever list arrived last.
     */
    ArrayList<AppInfo> apps;
    Context context;
    EdgeAppsAdapter.AppClickListener appClickListener;
     public TextView editButton;
    /**
     * Replaced, not reconfigured, whenever the span changes; each new instance is set on
     * recyclerView.
     */
    private GridLayoutManager layoutManager;
    FolderAppView folderView;
    public ConstraintLayout selectedAppLayout;

    @SuppressLint("StaticFieldLeak")
    class AppsLoadTask extends AsyncTask {

        private WeakReference<AppsEdgeView> owner;

        private AppsLoadTask(AppsEdgeView view) {
            this.owner = new WeakReference<>(view);
        }

        /**
         * Never returns null. If ctp.a throws, or owner has been cleared so get() yields null, the
         * exception goes to ckm.a and the starting empty list is returned.
         */
        private ArrayList<AppInfo> loadApps() {
            ArrayList<AppInfo> apps = new ArrayList<>();
            try {
                Context context = this.owner.get().getContext();

                apps = ctp.a(context,settings);

            } catch (Exception e) {
                ckm.a(e);
            }
            return apps;
        }

        /**
         * The base version only forwards to AsyncTask's onPostExecute; overrides call super first
         * and then bind the list.
         */
        protected void onAppsLoaded(ArrayList<AppInfo> apps) {
            super.onPostExecute(apps);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadApps();
        }

        @Override
        protected void onPostExecute(Object o) {
            // With raw AsyncTask types the result arrives as Object, so it is cast back to the
            // list built by doInBackground.
            onAppsLoaded((ArrayList) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }


    @SuppressLint("StaticFieldLeak")
    class FolderAppsLoadTask extends AsyncTask {

        private WeakReference<AppsEdgeView> owner;
        private String packageName;

        private FolderAppsLoadTask(AppsEdgeView view,String packageName) {
            this.owner = new WeakReference<>(view);
            this.packageName=packageName;
        }

        private ArrayList<AppInfo> loadApps() {
            ArrayList<AppInfo> apps = new ArrayList<>();
            try {
                Context context = owner.get().getContext();

                apps = ctp.a(context,settings,packageName);

            } catch (Exception e) {
                ckm.a(e);
            }
            return apps;
        }

        protected void onAppsLoaded(ArrayList<AppInfo> apps) {
            super.onPostExecute(apps);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadApps();
        }

        @Override
        protected void onPostExecute(Object o) {
            onAppsLoaded((ArrayList) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
    /**
     * Order matters here: settings is read before the span choice and the load, and the views are
     * looked up only after inflating into this layout. The receiver is registered before any
     * adapter exists, a case the update handler allows for.
     */
    public AppsEdgeView(Context context) {
        super(context);
        this.context = context;
        this.settings = ctp.b(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.configurationChangedAction);
        filter.addAction(Constants.actionUpdateAppsEdgeView);
        filter.addAction(Constants.actionUnregisterAllCustomView);
        filter.addAction(Constants.actionUpdateOneLineApps1);
        this.context.registerReceiver(this.receiver, filter);
        LayoutInflater.from(context).inflate(R.layout.apps_edge_view_left, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        editButton = (TextView) findViewById(R.id.btn_edit);
        View info_contain=  findViewById(R.id.info_contain);
        selectedAppLayout = (ConstraintLayout) findViewById(R.id.sellected_app);
       folderView = (FolderAppView) findViewById(R.id.folderView);
        // A stored value of 1 forces one column. Any other value gives 3 spans when orientation
        // equals 2 and 2 spans otherwise; for example, value 0 with orientation 1 gives two
        // columns.
        boolean enforceStacking = ctk.a(settings, Constants.appsEdgeOneLine1,0) == 1;
        if (!enforceStacking) {
            if (getResources().getConfiguration().orientation == 2) {
                layoutManager = new GridLayoutManager(context, 3, 1, false);
            } else {
                layoutManager = new GridLayoutManager(context, 2, 1, false);
            }
        } else {
            layoutManager = new GridLayoutManager(context, 1, 1, false);
        }
        recyclerView.setLayoutManager(layoutManager);
        // Stays empty until the load callback replaces it.
        apps = new ArrayList();
        this.appClickListener = new EdgeAppsAdapter.AppClickListener() {
            @Override
            public void onAppClick(final AppInfo appInf) {
                try {
                    AppInfo appInfo = appInf;
                    // action holds either a package name or a folder marker, and tag holds an
                    // activity class name, possibly blank.
                    String packageName = appInfo.action;
                    String activityName = appInfo.tag;
                    // Folder entries open the folder view instead of launching an app
                    if (packageName.contains("edgeapp_folder")){
                        // Runs on the thread pool, so it can overlap other loads; its list is
                        // shown only through folderView, not the adapter.
                        new FolderAppsLoadTask(AppsEdgeView.this,packageName) {
                            @Override
                            protected void onAppsLoaded(ArrayList<AppInfo> apps) {
                                super.onAppsLoaded(apps);
                                AppsEdgeView.this.apps=apps;
                                folderView.showFolder(appInf.label,AppsEdgeView.this.apps,context);

                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        // Returning here skips the panel removal and the launch below, so the
                        // panel stays open to show the folder.
                        return;
                    }
                    // The removal is sent before the launch is tried, so the panel closes even if
                    // the launch then fails.
                    ctp.d(Constants.actionRemoveEdgeView, context);
                    Intent intent;
                    // A non-blank tag names the exact activity inside package action. A null or
                    // blank tag falls back to the package's launch intent, which is null when the
                    // package offers none.
                    if (activityName != null && !activityName.trim().equals("")) {
                        intent = new Intent("android.intent.action.MAIN");
                        intent.setComponent(new ComponentName(appInfo.action, appInfo.tag));
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    }
                    if (intent != null) {
                        intent.addFlags(335544320);
                        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                        boolean isPhoneLocked;
                        // The lock state is read only when the manager exists and the SDK level is
                        // at least 17; otherwise the phone counts as unlocked and the intent
                        // starts directly.
                        if (myKM == null || Build.VERSION.SDK_INT < 17) {
                            isPhoneLocked = false;
                        } else {
                            isPhoneLocked = myKM.isKeyguardLocked();
                        }
                        if (isPhoneLocked) {
                            // When the phone is locked, the real intent is passed as the extra
                            // "action" to UnlockActivity, which starts in its place.
                            context.startActivity(new Intent(context, UnlockActivity.class).putExtra("action", intent).addFlags(268435456));
                        } else {
                            context.startActivity(intent);
                        }
                    } else {
                        // With no intent to launch, the tap opens AppsEdgeActivity with APP_TYPE 1
                        // instead; if that activity cannot be found, nothing more happens.
                        try {
                            Intent intent2 = new Intent(context, AppsEdgeActivity.class);
                            intent2.putExtra("APP_TYPE", 1);
                            intent2.setFlags(335544320);
                            context.startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                } catch (Exception e) {
                    // Any exception on the launch path ends here, such as startActivity finding no
                    // matching activity. The removal is sent again, the package name goes to
                    // ctp.b, and the text "Download app first" goes to ctp.a.
                    ctp.d(Constants.actionRemoveEdgeView, context);
                    ctp.b(context,appInf.action);
                    ctp.a("Download app first",context);
                }
            }
        };
        // Uses the thread pool, so this first load can run alongside a reload started by the
        // receiver.
        new AppsLoadTask(AppsEdgeView.this) {
            @Override
            protected void onAppsLoaded(ArrayList<AppInfo> apps) {
                super.onAppsLoaded(apps);
                AppsEdgeView.this.apps = apps;
                // Creates the adapter that later reloads update through setItems. The edit button
                // is made visible only once the list is bound.
                AppsEdgeView.this.adapter = new EdgeAppsAdapter(AppsEdgeView.this.apps,  context, appClickListener, 1);
                recyclerView.setAdapter(AppsEdgeView.this.adapter);
                editButton.setVisibility(View.VISIBLE);
                du.a(recyclerView);

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // Clicks on all three views are routed to onClick.
        editButton.setOnClickListener(this);
        info_contain.setOnClickListener(this);
        selectedAppLayout.setOnClickListener(this);
    }


    /**
     * Handles four actions. Null intents, null actions and any other action are ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("StaticFieldLeak")
        public final void onReceive(Context receiverContext, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(Constants.configurationChangedAction)) {
                try {
                    // Applies the same span rule as the constructor, but deferred to a later
                    // message on this thread's looper; an exception while posting is swallowed.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            boolean enforceStacking = ctk.a(settings, Constants.appsEdgeOneLine1,0) == 1;
                            if (!enforceStacking) {
                                if (getResources().getConfiguration().orientation == 2) {
                                    layoutManager = new GridLayoutManager(context, 3, 1, false);
                                } else {
                                    layoutManager = new GridLayoutManager(context, 2, 1, false);
                                }
                            } else {
                                layoutManager = new GridLayoutManager(context, 1, 1, false);
                            }
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    });
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            if (action.equals(Constants.actionUpdateAppsEdgeView)) {
                // One reload at a time, so the last edit's list is the one that stays.
                new AppsLoadTask( AppsEdgeView.this) {
                    @Override
                    protected void onAppsLoaded(ArrayList<AppInfo> apps) {
                        super.onAppsLoaded(apps);
                        AppsEdgeView.this.apps = apps;
                        // Reuses the adapter created by the initial load, creating one only if that
                        // load has not finished yet.
                        if (AppsEdgeView.this.adapter == null) {
                            AppsEdgeView.this.adapter = new EdgeAppsAdapter(AppsEdgeView.this.apps, context, appClickListener, 1);
                            recyclerView.setAdapter(AppsEdgeView.this.adapter);
                        } else {
                            AppsEdgeView.this.adapter.setItems(AppsEdgeView.this.apps);
                        }
                    }
                }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                try {
                    // Unregistering a receiver that is no longer registered throws
                    // IllegalArgumentException; ignoring it makes a repeated broadcast harmless.
                    context.unregisterReceiver(AppsEdgeView.this.receiver);
                } catch (IllegalArgumentException e) {
                }
            } else if (action.equals(Constants.actionUpdateOneLineApps1)) {
                // Applies the one-line setting at once, without the handler deferral used for
                // configuration changes.
                boolean enforceStacking = ctk.a(settings, Constants.appsEdgeOneLine1,0) == 1;
                if (!enforceStacking) {
                    if (getResources().getConfiguration().orientation == 2) {
                        layoutManager = new GridLayoutManager(context, 3, 1, false);
                    } else {
                        layoutManager = new GridLayoutManager(context, 2, 1, false);
                    }
                } else {
                    layoutManager = new GridLayoutManager(context, 1, 1, false);
                }
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    };

    @Override
    public final void onClick(View v) {
        // The edit button opens AppsEdgeActivity with APP_TYPE 1 and sends the removal whether or
        // not the start succeeds. A tap on info_contain closes any open folder. The selected-app
        // layout is registered but falls to default and does nothing.
        switch (v.getId()) {
            case R.id.btn_edit:
                try {
                    Intent i = new Intent(context, AppsEdgeActivity.class);
                    i.putExtra("APP_TYPE", 1);
                    i.setFlags(335544320);
                    context.startActivity(i);
                    ctp.d(Constants.actionRemoveEdgeView, context);
                } catch (ActivityNotFoundException e) {
                    ctp.d(Constants.actionRemoveEdgeView, context);
                }
                break;
            case R.id.info_contain:
                folderView.closeFolder(context);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Only forwards to the superclass. The receiver stays registered until a
        // actionUnregisterAllCustomView broadcast arrives.
        super.onDetachedFromWindow();
    }
}
