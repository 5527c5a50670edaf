/*
 * Shows the saved shortcut tools as a vertical grid in a RecyclerView and runs a tool's action
 * when it is tapped. The constructor inflates the layout, picks the column count, attaches an
 * EdgeToolAdapter over an empty list and starts an InitialShortcutsLoader. Each LoadShortcutsTask
 * reads the list off the main thread and installs it through the adapter's setTools. A
 * BroadcastReceiver, registered from a posted Runnable, reacts to configuration changes, reload
 * requests, the one-line setting and a request to unregister itself; the constructor, the receiver
 * and the tasks share the shortcuts, adapter, layoutManager and settings fields.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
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

import selsalor.edgeview.toolsEdge.activity.ToolsEdgeActivity;

public final class ShortcutEdgeView5 extends ConstraintLayout implements View.OnClickListener {
    /**
     * Each action is compared with equals against one of four EdgeConstants values; a null intent,
     * a null action or any other action does nothing.
     */
    BroadcastReceiver shortcutReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("StaticFieldLeak")
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(EdgeConstants.configurationChangedAction)) {
                        try {
                            // The grid is rebuilt from a Runnable posted to a Handler on the
                            // thread running onReceive, so it runs on a later pass of that looper.
                            // The catch covers only creating the Handler and posting; it does not
                            // cover exceptions thrown later inside run.
                            new Handler().post(new Runnable() {
                                @Override
                                public final void run() {
                                    // Column rule shared with the constructor and the one-line
                                    // branch: one column when ctk.a on the settings under
                                    // oneLineToolsKey (default 0) gives 1, three when the
                                    // orientation is 2 (Configuration.ORIENTATION_LANDSCAPE),
                                    // otherwise two. The arguments 1 and false ask for a vertical,
                                    // non-reversed grid.
                                    if (ctk.a(ShortcutEdgeView5.this.settings, EdgeConstants.oneLineToolsKey, 0) == 1) {
                                        ShortcutEdgeView5.this.layoutManager = new GridLayoutManager(ShortcutEdgeView5.this.context, 1, 1, false);
                                    } else if (ShortcutEdgeView5.this.getResources().getConfiguration().orientation == 2) {
                                        ShortcutEdgeView5.this.layoutManager = new GridLayoutManager(ShortcutEdgeView5.this.context, 3, 1, false);
                                    } else {
                                        ShortcutEdgeView5.this.layoutManager = new GridLayoutManager(ShortcutEdgeView5.this.context, 2, 1, false);
                                    }
                                    ShortcutEdgeView5.this.shortcutList.setLayoutManager(ShortcutEdgeView5.this.layoutManager);
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    } else if (action.equals(EdgeConstants.actionUpdateToolsEdgeView)) {
                        // Reload request: a fresh anonymous task reads the list again and installs
                        // it through setTools, but unlike InitialShortcutsLoader it does not call
                        // du.a afterwards. Each broadcast starts its own task on the thread pool,
                        // so two close reloads may finish in either order, and the one that
                        // finishes last sets the list.
                        new LoadShortcutsTask(ShortcutEdgeView5.this, (byte) 0) {
                            @Override
                            protected final void onShortcutsLoaded(ArrayList<ShortcutItem2> loaded) {
                                super.onShortcutsLoaded(loaded);
                                ShortcutEdgeView5.this.shortcuts = loaded;
                                ShortcutEdgeView5.this.adapter.setTools(ShortcutEdgeView5.this.shortcuts);
                            }

                            @Override
                            protected final void onPostExecute(Object result) {
                                onShortcutsLoaded((ArrayList<ShortcutItem2>) result);
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else if (action.equals(EdgeConstants.actionUnregisterAllCustomView)) {
                        // Unregistering a receiver that is not registered throws
                        // IllegalArgumentException, which is dropped here, so a repeated broadcast
                        // of this action does nothing more. Afterwards the view ignores all four
                        // actions, because registration happens only once, from the constructor.
                        ShortcutEdgeView5 owner = ShortcutEdgeView5.this;
                        try {
                            owner.context.unregisterReceiver(owner.shortcutReceiver);
                        } catch (IllegalArgumentException ignored) {
                        }
                    } else if (action.equals(EdgeConstants.actionUpdateOneLineTools1)) {
                        // Same column rule as the configuration branch, but applied at once rather
                        // than posted, so a change to the one-line setting reaches the grid as
                        // soon as the broadcast arrives.
                        if (ctk.a(ShortcutEdgeView5.this.settings, EdgeConstants.oneLineToolsKey, 0) == 1) {
                            ShortcutEdgeView5.this.layoutManager = new GridLayoutManager(ShortcutEdgeView5.this.context, 1, 1, false);
                        } else if (ShortcutEdgeView5.this.getResources().getConfiguration().orientation == 2) {
                            ShortcutEdgeView5.this.layoutManager = new GridLayoutManager(ShortcutEdgeView5.this.context, 3, 1, false);
                        } else {
                            ShortcutEdgeView5.this.layoutManager = new GridLayoutManager(ShortcutEdgeView5.this.context, 2, 1, false);
                        }

                        ShortcutEdgeView5.this.shortcutList.setLayoutManager(ShortcutEdgeView5.this.layoutManager);
                    }
                }
            }
        }
    };
    /**
     * The constructor's context, used to register and unregister the receiver, to build layout
     * managers and to start ToolsEdgeActivity.
     */
    Context context;
    RecyclerView shortcutList;
    public ConstraintLayout selectedApp;
    public TextView editButton;
    /**
     * Starts as an empty list and is replaced by each load result; the adapter receives every new
     * list through setTools.
     */
    ArrayList<ShortcutItem2> shortcuts;
    EdgeToolAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Read by the column rule and by loadShortcuts, so the constructor fills it before either can
     * run.
     */
    private PrefStore settings;

    public ShortcutEdgeView5(Context context) {
        super(context);
        this.context = context;
        this.settings = ctp.b(context);
        (new Handler()).post(new Runnable() {
            @Override
            public final void run() {
                // Runs from a Runnable posted in the constructor, so registration happens after
                // construction finishes; a broadcast sent before then is not received by this
                // view.
                ShortcutEdgeView5 owner = ShortcutEdgeView5.this;
                IntentFilter filter = new IntentFilter();
                filter.addAction(EdgeConstants.configurationChangedAction);
                filter.addAction(EdgeConstants.actionUpdateToolsEdgeView);
                filter.addAction(EdgeConstants.actionUnregisterAllCustomView);
                filter.addAction(EdgeConstants.actionUpdateOneLineTools1);
                owner.context.registerReceiver(ShortcutEdgeView5.this.shortcutReceiver, filter);
            }
        });
        //inflate view
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view_left, this, true);
        // These lookups depend on the inflate call above having added the layout's children to
        // this view.
        this.shortcutList = findViewById(R.id.recyclerView);
        this.editButton = findViewById(R.id.btn_edit);
        View infoContain = findViewById(R.id.info_contain);
        this.selectedApp = findViewById(R.id.sellected_app);
        if (ctk.a(this.settings, EdgeConstants.oneLineToolsKey, 0) == 1) {
            this.layoutManager = new GridLayoutManager(context, 1, 1, false);
        } else if (this.getResources().getConfiguration().orientation == 2) {
            this.layoutManager = new GridLayoutManager(context, 3, 1, false);
        } else {
            this.layoutManager = new GridLayoutManager(context, 2, 1, false);
        }

        this.shortcutList.setLayoutManager(this.layoutManager);
        // The adapter is built over this empty list, so the grid shows no tools until a load
        // finishes.
        this.shortcuts = new ArrayList<>();
        // ctp.d with actionRemoveEdgeView runs first on every tap. A non-null key is then
        // dispatched through toolCase, and a null key opens ToolsEdgeActivity; a key for which
        // toolCase gives 0 matches no case, so only the ctp.d call happens. Inside this lambda,
        // this is the view itself, so this.getContext() and ShortcutEdgeView5.this.context give
        // the same constructor context.
        EdgeToolAdapter.OnToolClickListener toolClickListener = item -> {
            ctp.d(EdgeConstants.actionRemoveEdgeView, ShortcutEdgeView5.this.context);

            try {
                if (item.key != null) {
                    // dispatch to the branch that does the tool key's job
                    switch (toolCase(item.key)) {
                        case -1678476202:
                            DeviceActions.openPowerDialog(ShortcutEdgeView5.this.context);
                            break;
                        case -1658479233:
                            DeviceActions.toggleBluetooth();
                            break;
                        case -1318135652:
                            DeviceActions.performBack(this.getContext());
                            break;
                        case -915341856:
                            DeviceActions.goHome(this.getContext());
                            break;
                        case -538140568:
                            DeviceActions.lockScreen(this.getContext());
                            break;
                        case -451167885:
                            DeviceActions.openNotifications(this.getContext());
                            break;
                        case -445727478:
                            DeviceActions.openQuickSettings(ShortcutEdgeView5.this.context);
                            break;
                        case -413136124:
                            DeviceActions.toggleRecentApps(this.getContext());
                            break;
                        case -122942931:
                            DeviceActions.openVoiceCommand(this.getContext());
                            break;
                        case 222519126:
                            DeviceActions.toggleWifi(this.getContext());
                            break;
                        case 222711630:
                            DeviceActions.openLocationSettings(ShortcutEdgeView5.this.context);
                            break;
                        case 222830490:
                            DeviceActions.toggleRingerMode(ShortcutEdgeView5.this.context);
                            break;
                        case 223152516:
                            DeviceActions.openDataUsageSettings(this.getContext());
                            break;
                        case 1098622144:
                            DeviceActions.toggleAutoRotate(this.getContext());
                            break;
                        case 1265744144:
                            DeviceActions.toggleAutoBrightness(this.getContext());
                            break;
                        case 1525715136:
                            DeviceActions.toggleWifiTether(this.getContext());
                            break;
                        case 1648727826:
                            DeviceActions.openAirplaneSettings(this.getContext());
                            break;
                    }
                } else {
                    // A tool without a key opens ToolsEdgeActivity; any Throwable from starting it
                    // is dropped.
                    try {
                        Intent intent = new Intent(ShortcutEdgeView5.this.context, ToolsEdgeActivity.class);
                        intent.setFlags(872415232);
                        ShortcutEdgeView5.this.context.startActivity(intent);
                    } catch (Throwable ignored) {
                    }
                }

            } catch (Exception e) {
                // Any Exception from a tool action also falls back to opening ToolsEdgeActivity;
                // for example, a toggle that throws opens that activity instead of doing nothing.
                try {
                    Intent intent = new Intent(ShortcutEdgeView5.this.context, ToolsEdgeActivity.class);
                    intent.setFlags(872415232);
                    ShortcutEdgeView5.this.context.startActivity(intent);
                } catch (Throwable ignored) {
                }
            }

        };
        // The adapter must exist before the loader below starts, because the loader's result goes
        // through adapter.setTools. The loader runs on THREAD_POOL_EXECUTOR, so it does not queue
        // behind other AsyncTasks on the serial executor.
        this.adapter = new EdgeToolAdapter(this.shortcuts, context, toolClickListener);
        this.shortcutList.setAdapter(this.adapter);
        (new InitialShortcutsLoader(this, this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // All three views share onClick, which has cases only for btn_edit and info_contain, so a
        // tap on selectedApp reaches no case.
        this.editButton.setOnClickListener(this);
        infoContain.setOnClickListener(this);
        this.selectedApp.setOnClickListener(this);
    }

    /**
     * The switch above labels its branches with fixed numbers that no saved key has, and pairs
     * them with actions differently from ToolsEdgeView. This gives, for a saved key (a ctj value),
     * the label of the branch here that does that key's job: the power key goes to
     * openNotifications (it sends 5, the power dialog), the last-app key to openPowerDialog (7,
     * the previous app), the split-screen key to openQuickSettings (6). Flash and screenshot have
     * no branch here; they and unknown keys get 0, which no branch has.
     */
    private static int toolCase(String key) {
        // Each key is compared with equals in order, so the caller must pass a non-null key; the
        // listener checks for null first.
        if (key.equals(ctj.actionLastApp)) return -1678476202;
        if (key.equals(ctj.actionButtonBluetooth)) return -1658479233;
        if (key.equals(ctj.actionButtonBack)) return -1318135652;
        if (key.equals(ctj.actionButtonHome)) return -915341856;
        if (key.equals(ctj.actionButtonLock)) return -538140568;
        if (key.equals(ctj.actionButtonPower)) return -451167885;
        if (key.equals(ctj.actionButtonSplitScreen)) return -445727478;
        if (key.equals(ctj.actionButtonRecent)) return -413136124;
        if (key.equals(ctj.actionAssistant)) return -122942931;
        if (key.equals(ctj.actionButtonWifi)) return 222519126;
        if (key.equals(ctj.actionLocation)) return 222711630;
        if (key.equals(ctj.actionButtonSilent)) return 222830490;
        if (key.equals(ctj.actionData)) return 223152516;
        if (key.equals(ctj.actionButtonAutoRotate)) return 1098622144;
        if (key.equals(ctj.actionButtonAutoBrightness)) return 1265744144;
        if (key.equals(ctj.actionButtonHotspot)) return 1525715136;
        if (key.equals(ctj.actionAirplane)) return 1648727826;
        return 0;
    }

    @Override
    public final void onClick(View view) {
        // btn_edit runs ctp.d with actionRemoveEdgeView and then opens ToolsEdgeActivity, dropping
        // only ActivityNotFoundException. info_contain runs ctp.d alone, and any other id has no
        // effect.
        switch (view.getId()) {
            case R.id.btn_edit:
                ctp.d(EdgeConstants.actionRemoveEdgeView, this.context);
                try {
                    Intent intent = new Intent(this.context, ToolsEdgeActivity.class);
                    intent.setFlags(872415232);
                    this.context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case R.id.info_contain:
                ctp.d(EdgeConstants.actionRemoveEdgeView, this.context);
        }

    }

    @Override
    protected final void onDetachedFromWindow() {
        // Only calls super; the receiver stays registered after the view leaves the window, until
        // actionUnregisterAllCustomView arrives.
        super.onDetachedFromWindow();
    }

    /**
     * A raw AsyncTask: doInBackground runs loadShortcuts on a worker thread, and onPostExecute, on
     * the main thread, casts the result and hands it to onShortcutsLoaded, which subclasses
     * override to install the list. Because it is an inner class, it reads settings through its
     * enclosing ShortcutEdgeView5.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadShortcutsTask extends AsyncTask {
        WeakReference<ShortcutEdgeView5> ownerRef;

        private LoadShortcutsTask(ShortcutEdgeView5 owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        /**
         * Package-visible so that InitialShortcutsLoader, in another file, can reach it; the byte
         * is ignored and only selects this overload.
         */
        LoadShortcutsTask(ShortcutEdgeView5 owner, byte unused) {
            this(owner);
        }

        /**
         * Reads the list through ctp.i on the worker thread. If that throws, the exception goes to
         * ckm.a and the empty list made first is returned instead.
         */
        private ArrayList<ShortcutItem2> loadShortcuts() {
            ArrayList<ShortcutItem2> shortcuts = new ArrayList<>();

            try {
                shortcuts = ctp.i(ShortcutEdgeView5.this.settings);
            } catch (Exception e) {
                ckm.a(e);
            }

            return shortcuts;
        }

        /**
         * The base version only forwards to AsyncTask's onPostExecute, which does nothing, so the
         * real work lies in the overrides, which call super first.
         */
        protected void onShortcutsLoaded(ArrayList<ShortcutItem2> loaded) {
            super.onPostExecute(loaded);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadShortcuts();
        }

        @Override
        protected void onPostExecute(Object result) {
            onShortcutsLoaded((ArrayList<ShortcutItem2>) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
