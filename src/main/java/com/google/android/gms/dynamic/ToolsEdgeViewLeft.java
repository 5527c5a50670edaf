/*
 * Side edge panel that inflates shortcut_edge_view_left, shows the saved tool shortcuts in a
 * vertical grid and runs a device action when a tool cell is tapped. The constructor builds the
 * grid and creates EdgeToolAdapter over an empty list. It then starts LoadShortcutsTask, whose
 * main-thread result replaces the adapter's list. A BroadcastReceiver, registered one main-loop
 * turn after construction, rebuilds the grid, reloads the list or unregisters itself depending on
 * the action. The torch tool keeps its on/off state in n across taps, and below API 23 it also
 * keeps its open Camera in m, so repeated taps toggle the same session.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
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

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selsalor.edgeview.toolsEdge.activity.ToolsEdgeActivity;

public final class ToolsEdgeViewLeft extends ConstraintLayout implements View.OnClickListener {
    /**
     * Clickable container from R.id.sellected_app. Its taps reach onClick, but no case there
     * matches its id, so they do nothing.
     */
    public ConstraintLayout j;
    /**
     * Edit button; in onClick it opens ToolsEdgeActivity.
     */
    public TextView i;
    RecyclerView p;
    EdgeToolAdapter g;
    /**
     * Current tool list. It starts empty, and each finished load replaces it with a new list
     * rather than changing it in place.
     */
    ArrayList<ShortcutItem2> q;
    Context h;
    private PrefStore s;
    private GridLayoutManager r;
    /**
     * True only when, on API 21 or later, the device reports FEATURE_CAMERA_FLASH. The torch case
     * does nothing while this is false, including for taps that come before the posted constructor
     * runnable has run.
     */
    boolean l = false;
    /**
     * Camera held open between taps below API 23 while the torch is on; null when it is off or
     * after a torch failure.
     */
    Camera m = null;
    /**
     * Torch on/off state. Each successful toggle flips it, and the torch catch block resets it to
     * false.
     */
    boolean n = false;
    /**
     * Set only on API 21 and later, inside the posted runnable; the torch branch reads it only on
     * API 23 and later.
     */
    CameraManager k;

    public ToolsEdgeViewLeft(Context context) {
        super(context);
        h = context;
        s = ctp.b(context);
        // Registration and the flash check are posted to this thread's Looper, so they run after
        // the constructor returns; until then l is false and k is null.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ctj.ap);
                intentFilter.addAction(ctj.aA);
                intentFilter.addAction(ctj.aH);
                intentFilter.addAction(ctj.dB);
                // The receiver is registered on the context passed in. The only unregister call in
                // this class runs inside o itself, when the ctj.aH action arrives.
                context.registerReceiver(o, intentFilter);
                if (Build.VERSION.SDK_INT >= 21) {
                    l = context.getApplicationContext().getPackageManager()
                            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
                    k = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
                }
            }
        });

        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view_left, this, true);

        p = (RecyclerView) findViewById(R.id.recyclerView);
        i = (TextView) findViewById(R.id.btn_edit);

        View infoContain = findViewById(R.id.info_contain);

        j = (ConstraintLayout) findViewById(R.id.sellected_app);
        // Column count is 1 when the stored ctj.dA value is 1; otherwise it is 3 in landscape and
        // 2 in portrait. For example, a missing value defaults to 0, so a portrait screen gets 2
        // columns. The receiver repeats this rule for ctj.ap and ctj.dB.
        if (ctk.a(s, ctj.dA, 0) == 1) {
            r = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                r = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
            } else {
                r = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
            }
        }
        p.setLayoutManager(r);

        q = new ArrayList<>();
        EdgeToolAdapter.OnToolClickListener onToolClickListener = new EdgeToolAdapter.OnToolClickListener() {
            @Override
            public void onToolClick(ShortcutItem2 item) {
                // Runs on every tap before dispatch, including taps that end up opening
                // ToolsEdgeActivity.
                ctp.d(ctj.cc, h);
                try {
                    // A non-null key is dispatched on the int that DeviceActions.toolCase returns
                    // for it; a null key opens ToolsEdgeActivity instead.
                    if (item.key != null) {
                        // Tools go to the branch that does their key's job (DeviceActions.toolCase)
                        switch (DeviceActions.toolCase(item.key)) {
                            // A key that matches no case falls to default and does nothing.
                            case -1738923100:
                                DeviceActions.startScreenCapture(getContext());
                                break;
                            case -1687821503:
                                // Catches any torch failure other than the CameraAccessException
                                // handled below. It releases the camera and resets the state to
                                // off, so the next tap starts again from Camera.open.
                                try {
                                    if (l) {
                                        // Camera API below Marshmallow, CameraManager torch mode from it on
                                        if (Build.VERSION.SDK_INT < 23) {
                                            // The camera is opened and set up only when none is
                                            // held, that is, on the first tap of a torch session.
                                            if (m == null) {
                                                m = Camera.open();
                                                final Camera.Parameters params = m.getParameters();
                                                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                                m.setParameters(params);
                                                try {
                                                    // Gives the preview a SurfaceTexture so that
                                                    // startPreview below has a target; an IOException
                                                    // here is only passed to ckm.a.
                                                    m.setPreviewTexture(new SurfaceTexture(0));
                                                } catch (IOException e) {
                                                    ckm.a(e);
                                                }
                                            }

                                            // Turning off sets the flash mode to off, stops the
                                            // preview, then releases and nulls m so the next tap
                                            // reopens the camera. setEditing passes the new torch
                                            // state to the adapter.
                                            if (n) {
                                                final Camera.Parameters params = m.getParameters();
                                                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                                                m.setParameters(params);
                                                m.stopPreview();
                                                m.release();
                                                m = null;
                                                n = false;
                                                g.setEditing(false);
                                            } else {
                                                // Turning on sets torch mode on the held camera and
                                                // starts the preview; m stays open until the next
                                                // tap turns it off.
                                                final Camera.Parameters params = m.getParameters();
                                                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                                m.setParameters(params);
                                                m.startPreview();
                                                n = true;
                                                g.setEditing(true);
                                            }
                                        } else if (Build.VERSION.SDK_INT >= 23) {
                                            try {
                                                // Uses only the first id from getCameraIdList. The
                                                // direction of the toggle comes from n, not from the
                                                // torch state reported by the system.
                                                String cameraId = k.getCameraIdList()[0];
                                                if (n) {
                                                    k.setTorchMode(cameraId, false);
                                                    n = false;
                                                    g.setEditing(false);
                                                } else {
                                                    k.setTorchMode(cameraId, true);
                                                    n = true;
                                                    g.setEditing(true);
                                                }
                                            } catch (CameraAccessException e) {
                                                ckm.a(e);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // The camera is released only if one was opened, but m and n
                                    // are reset in every case.
                                    if (m != null) {
                                        m.release();
                                    }
                                    m = null;
                                    n = false;
                                }
                                break;
                            case -1678476202:
                                DeviceActions.openNotifications(h);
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
                                DeviceActions.toggleRecentApps(h);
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
                                DeviceActions.goHome(h);
                                break;
                            case 222830490:
                                DeviceActions.lockScreen(h);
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
                        // Any Throwable from starting the activity is swallowed, so a tap never
                        // propagates an error.
                        try {
                            Intent intent = new Intent(h, ToolsEdgeActivity.class);
                            // NEW_TASK lets a non-activity context start the activity. CLEAR_TOP
                            // with SINGLE_TOP brings an existing instance forward instead of
                            // stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            h.startActivity(intent);
                        } catch (Throwable e) {
                        }
                    }
                } catch (Exception e) {
                    // Any exception from a tool action falls back to opening ToolsEdgeActivity;
                    // errors from that start are swallowed too.
                    try {
                        Intent intent = new Intent(h, ToolsEdgeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        h.startActivity(intent);
                    } catch (Throwable e2) {
                    }
                }
            }
        };
        // The adapter starts with the empty q. The loaded list replaces it through g.setTools.
        g = new EdgeToolAdapter(q, context, onToolClickListener);
        p.setAdapter(g);
        // The list loads on the thread pool. This override runs on the main thread: it swaps q for
        // the loaded list, gives it to the adapter and then calls du.a(p).
        new LoadShortcutsTask(this) {
            @Override
            protected void a(ArrayList<ShortcutItem2> list) {
                super.a(list);
                q = list;
                g.setTools(q);
                du.a(p);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        i.setOnClickListener(this);
        infoContain.setOnClickListener(this);
        j.setOnClickListener(this);
    }

    /**
     * Does nothing beyond the superclass. The receiver o stays registered after detach until a
     * ctj.aH broadcast arrives.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * btn_edit calls ctp.d and then opens ToolsEdgeActivity; info_contain only calls ctp.d. Any
     * other id falls through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit: {
                ctp.d(ctj.cc, h);
                try {
                    Intent intent = new Intent(h, ToolsEdgeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Only ActivityNotFoundException is swallowed here, whereas the tool-tap
                    // fallback swallows any Throwable.
                    h.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                break;
            }

            case R.id.info_contain: {
                ctp.d(ctj.cc, h);
                break;
            }
        }
    }

    /**
     * Reads the tool list off the main thread and passes it to a(ArrayList) on the main thread.
     * Callers override that hook to store and show the result.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadShortcutsTask extends AsyncTask {
        WeakReference<ToolsEdgeViewLeft> b;

        LoadShortcutsTask(ToolsEdgeViewLeft view) {
            b = new WeakReference<>(view);
        }

        /**
         * Hook for subclasses. The base version only forwards to AsyncTask.onPostExecute, which
         * does nothing by default.
         */
        protected void a(ArrayList<ShortcutItem2> loadedTools) {
            super.onPostExecute(loadedTools);
        }

        /**
         * Returns the list from ctp.i(s). If that call throws, the error goes to ckm.a and an
         * empty list is returned, so a failed load clears the grid instead of crashing.
         */
        private ArrayList<ShortcutItem2> a() {
            ArrayList<ShortcutItem2> loadedTools = new ArrayList<>();
            try {
                loadedTools = ctp.i(s);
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
            // Casts the background result back to a list before handing it to the hook.
            a((ArrayList) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Ignores a null intent or a null action. Actions are compared with equals against the four
     * registered in the constructor, and any other action is ignored.
     */
    BroadcastReceiver o = new BroadcastReceiver() {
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

            // Rebuilds the grid in a posted runnable, using the same column rule as the
            // constructor; only exceptions from posting are caught here.
            if (action.equals(ctj.ap)) {
                try {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            final boolean isSingleLineTool = (ctk.a(s, ctj.dA, 0) == 1);
                            if (isSingleLineTool) {
                                r = new GridLayoutManager(h, 1, GridLayoutManager.VERTICAL, false);
                            } else {
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    r = new GridLayoutManager(h, 3, GridLayoutManager.VERTICAL, false);
                                } else {
                                    r = new GridLayoutManager(h, 2, GridLayoutManager.VERTICAL, false);
                                }
                            }
                            p.setLayoutManager(r);
                        }
                    });
                } catch (Exception e) {
                }
            } else if (action.equals(ctj.aA)) {
                // Reloads the list after a change. Unlike the constructor's load, this path does
                // not call du.a.
                new LoadShortcutsTask(ToolsEdgeViewLeft.this) {
                    @Override
                    protected void a(ArrayList<ShortcutItem2> loadedTools) {
                        super.a(loadedTools);
                        q = loadedTools;
                        g.setTools(q);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (action.equals(ctj.aH)) {
                try {
                    // unregisterReceiver throws IllegalArgumentException if the receiver is
                    // already unregistered; that is ignored here, so a repeated ctj.aH is
                    // harmless.
                    h.unregisterReceiver(o);
                } catch (IllegalArgumentException ex) {
                }
            } else if (action.equals(ctj.dB)) {
                // Same column rule as ctj.ap, but applied at once instead of through a posted
                // runnable.
                final boolean isSingleLineTool = (ctk.a(s, ctj.dA, 0) == 1);
                if (isSingleLineTool) {
                    r = new GridLayoutManager(h, 1, GridLayoutManager.VERTICAL, false);
                } else {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        r = new GridLayoutManager(h, 3, GridLayoutManager.VERTICAL, false);
                    } else {
                        r = new GridLayoutManager(h, 2, GridLayoutManager.VERTICAL, false);
                    }
                }
                p.setLayoutManager(r);
            }
        }
    };
}
