/*
 * Builds the panel, grid and adapter, then loads the saved tool list in the background and swaps
 * it into the adapter on the main thread. Each tap calls ctp.d and then runs the DeviceActions
 * case for the key; a null key or any exception opens ToolsEdgeActivity. The receiver j is
 * registered one main-loop turn after construction. It rebuilds the grid for ctj.ap and ctj.dB,
 * reloads the list for ctj.aA and unregisters itself for ctj.aH. No camera or torch state is kept
 * here.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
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

import selsalor.edgeview.toolsEdge.activity.ToolsEdgeActivity;

/**
 * Edge panel with the same grid, list loading and broadcast handling as ToolsEdgeViewLeft, inflated from
 * shortcut_edge_view. Tags that only ToolsEdgeViewLeft handles, including its torch case, fall to default here
 * and do nothing.
 */
public final class ToolsEdgeViewLegacy extends ConstraintLayout implements View.OnClickListener {
    /**
     * Container from R.id.sellected_app. It uses this view's onClick, but no case there matches
     * its id, so its taps do nothing.
     */
    public ConstraintLayout i;
    /**
     * Edit button; in onClick it opens ToolsEdgeActivity.
     */
    public TextView h;
    RecyclerView k;
    EdgeToolAdapter m;
    /**
     * Current tool list. It starts empty, and each finished load replaces it with a new list.
     */
    ArrayList<ShortcutItem2> l;
    Context g;
    private PrefStore o;
    private GridLayoutManager n;

    public ToolsEdgeViewLegacy(Context context) {
        super(context);
        g = context;
        o = ctp.b(context);
        // Registration is posted, so it happens after the constructor returns; broadcasts sent
        // before that turn of the Looper are not received.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ctj.ap);
                intentFilter.addAction(ctj.aA);
                intentFilter.addAction(ctj.aH);
                intentFilter.addAction(ctj.dB);
                // This is the only registration of j. It is undone only when j itself receives
                // ctj.aH.
                context.registerReceiver(j, intentFilter);
            }
        });

        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view, this, true);

        k = (RecyclerView) findViewById(R.id.recyclerView);
        h = (TextView) findViewById(R.id.btn_edit);

        View infoContain = findViewById(R.id.info_contain);

        i = (ConstraintLayout) findViewById(R.id.sellected_app);
        // One column when the stored ctj.dA value is 1; otherwise 3 in landscape and 2 in
        // portrait. For example, a stored 2 on a landscape screen gives 3 columns. The receiver
        // repeats this rule.
        if (ctk.a(o, ctj.dA, 0) == 1) {
            n = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                n = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
            } else {
                n = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
            }
        }
        k.setLayoutManager(n);

        l = new ArrayList<>();
        EdgeToolAdapter.OnToolClickListener onToolClickListener = new EdgeToolAdapter.OnToolClickListener() {
            @Override
            public void onToolClick(ShortcutItem2 item) {
                // Runs on every tap, before the key is checked.
                ctp.d(ctj.cc, g);
                try {
                    // A non-null key is dispatched on the int from DeviceActions.toolCase, and a
                    // value with no case does nothing; a null key opens ToolsEdgeActivity.
                    if (item.key != null) {
                        // Logs each tag with its hash.
                        Log.d("getToolTag", item.key.hashCode() + "--" + item.key);
                        // Tools go to the branch that does their key's job (DeviceActions.toolCase)
                        switch (DeviceActions.toolCase(item.key)) {
                            case -1678476202:
                                DeviceActions.openNotifications(g);
                                break;
                            case -1658479233:
                                // The getContext() result is discarded; toggleBluetooth takes no
                                // argument.
                                getContext();
                                DeviceActions.toggleBluetooth();
                                break;
                            case -1318135652:
                                DeviceActions.toggleAutoRotate(getContext());
                                break;
                            case -915341856:
                                DeviceActions.toggleWifiTether(getContext());
                                break;
                            case -538140568:
                                DeviceActions.openDataUsageSettings(getContext());
                                break;
                            case -451167885:
                                DeviceActions.openLocationSettings(getContext());
                                break;
                            case -445727478:
                                DeviceActions.toggleRecentApps(g);
                                break;
                            case -413136124:
                                DeviceActions.toggleRingerMode(getContext());
                                break;
                            case -122942931:
                                DeviceActions.openPowerDialog(getContext());
                                break;
                            case 222519126:
                                DeviceActions.performBack(getContext());
                                break;
                            case 222711630:
                                DeviceActions.goHome(g);
                                break;
                            case 222830490:
                                DeviceActions.lockScreen(g);
                                break;
                            case 223152516:
                                DeviceActions.toggleWifi(getContext());
                                break;
                            case 1098622144:
                                DeviceActions.openQuickSettings(getContext());
                                break;
                            case 1265744144:
                                DeviceActions.openAirplaneSettings(getContext());
                                break;
                            case 1525715136:
                                DeviceActions.openVoiceCommand(getContext());
                                break;
                            case 1648727826:
                                DeviceActions.toggleAutoBrightness(getContext());
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A null key opens ToolsEdgeActivity, and any Throwable from starting it
                        // is swallowed.
                        try {
                            Intent intent = new Intent(g, ToolsEdgeActivity.class);
                            // NEW_TASK allows the start from a non-activity context. CLEAR_TOP
                            // with SINGLE_TOP reuses an existing instance instead of stacking a
                            // new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            g.startActivity(intent);
                        } catch (Throwable e) {
                        }
                    }
                } catch (Exception e) {
                    // Any exception from a tool action also falls back to opening
                    // ToolsEdgeActivity, with its errors swallowed.
                    try {
                        Intent intent = new Intent(g, ToolsEdgeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        g.startActivity(intent);
                    } catch (Throwable e2) {
                    }
                }
            }
        };
        m = new EdgeToolAdapter(l, context, onToolClickListener);
        k.setAdapter(m);
        // Loads the list on the thread pool. On the main thread it then replaces l, gives the new
        // list to the adapter and calls du.a(k).
        new LoadShortcutsTask(this) {
            @Override
            protected void a(ArrayList<ShortcutItem2> list) {
                super.a(list);
                l = list;
                m.setTools(l);
                du.a(k);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        h.setOnClickListener(this);
        infoContain.setOnClickListener(this);
        i.setOnClickListener(this);
    }

    /**
     * Does nothing beyond the superclass. The receiver j stays registered until a ctj.aH broadcast
     * reaches it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * btn_edit calls ctp.d and then opens ToolsEdgeActivity, ignoring ActivityNotFoundException.
     * info_contain only calls ctp.d.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit: {
                ctp.d(ctj.cc, g);
                try {
                    Intent intent = new Intent(g, ToolsEdgeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    g.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                break;
            }

            case R.id.info_contain: {
                ctp.d(ctj.cc, g);
                break;
            }
        }
    }

    /**
     * Loads the tool list in doInBackground and delivers it through the overridable a(ArrayList)
     * on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadShortcutsTask extends AsyncTask {
        WeakReference<ToolsEdgeViewLegacy> b;

        LoadShortcutsTask(ToolsEdgeViewLegacy view) {
            b = new WeakReference<>(view);
        }

        /**
         * Base hook only forwards to AsyncTask.onPostExecute; subclasses override it to store the
         * list.
         */
        protected void a(ArrayList<ShortcutItem2> loadedTools) {
            super.onPostExecute(loadedTools);
        }

        /**
         * Result of ctp.i(o). If that throws, the error goes to ckm.a and an empty list is
         * returned instead.
         */
        private ArrayList<ShortcutItem2> a() {
            ArrayList<ShortcutItem2> loadedTools = new ArrayList<>();
            try {
                loadedTools = ctp.i(o);
            } catch (Exception e) {
                ckm.a(e);
            }
            return loadedTools;
        }

        @Override
        protected Object doInBackground(Object[] voids) {
            return a();
        }

        @Override
        protected void onPostExecute(Object result) {
            // Casts the result to a list and hands it to the hook.
            a((ArrayList) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Returns early on a null intent or action; any action other than the four registered is
     * ignored.
     */
    BroadcastReceiver j = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();

            if (action == null) {
                return;
            }

            // Grid rebuild, posted to the Looper; only exceptions from posting are swallowed.
            if (action.equals(ctj.ap)) {
                try {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            final boolean isSingleLineTool = (ctk.a(o, ctj.dA, 0) == 1);
                            if (isSingleLineTool) {
                                n = new GridLayoutManager(g, 1, GridLayoutManager.VERTICAL, false);
                            } else {
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    n = new GridLayoutManager(g, 3, GridLayoutManager.VERTICAL, false);
                                } else {
                                    n = new GridLayoutManager(g, 2, GridLayoutManager.VERTICAL, false);
                                }
                            }
                            k.setLayoutManager(n);
                        }
                    });
                } catch (Exception e) {
                }
            } else if (action.equals(ctj.aA)) {
                // Reloads the list after a change. Unlike the constructor's load, it does not call
                // du.a afterwards.
                new LoadShortcutsTask(ToolsEdgeViewLegacy.this) {
                    @Override
                    protected void a(ArrayList<ShortcutItem2> loadedTools) {
                        super.a(loadedTools);
                        l = loadedTools;
                        m.setTools(l);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (action.equals(ctj.aH)) {
                try {
                    // A second unregister throws IllegalArgumentException, which is ignored, so a
                    // repeated ctj.aH does no harm.
                    g.unregisterReceiver(j);
                } catch (IllegalArgumentException ex) {
                }
            } else if (action.equals(ctj.dB)) {
                // Same column rule as ctj.ap, applied at once on the receiving thread instead of
                // posted.
                final boolean isSingleLineTool = (ctk.a(o, ctj.dA, 0) == 1);
                if (isSingleLineTool) {
                    n = new GridLayoutManager(g, 1, GridLayoutManager.VERTICAL, false);
                } else {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        n = new GridLayoutManager(g, 3, GridLayoutManager.VERTICAL, false);
                    } else {
                        n = new GridLayoutManager(g, 2, GridLayoutManager.VERTICAL, false);
                    }
                }
                k.setLayoutManager(n);
            }
        }
    };
}
