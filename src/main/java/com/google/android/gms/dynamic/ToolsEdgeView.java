/*
 * A panel view that shows the saved tools in a RecyclerView grid and runs the matching
 * DeviceActions helper when one is tapped. LoadShortcutsTask reads the tools from settings through
 * ctp.i on a background thread, then hands them to EdgeToolAdapter on the main thread. A broadcast
 * receiver, registered in a Runnable posted from the constructor, reacts to four actions. It
 * reloads the list, rebuilds the grid's column count, or unregisters itself and releases the
 * camera. The flashlight is handled inside this view, with camera and torchOn kept between taps
 * and the torch state passed to the adapter through setEditing.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selsalor.edgeview.toolsEdge.activity.ToolsEdgeActivity;

public final class ToolsEdgeView extends ConstraintLayout implements View.OnClickListener {
    Context context;
    public ConstraintLayout selectedApp;
    public TextView editButton;
    RecyclerView recyclerView;
    ArrayList<ShortcutItem2> shortcuts;
    EdgeToolAdapter adapter;
    private GridLayoutManager layoutManager;
    private PrefStore settings;

    /**
     * hasFlash and cameraManager are filled in only by the Runnable posted from the constructor,
     * and only on API 21 and up. Until then, or on older releases, hasFlash stays false and the
     * flash tool does nothing.
     */
    boolean hasFlash = false;
    CameraManager cameraManager;
    /**
     * camera is used only on releases before API 23 and stays open while the torch is on. torchOn
     * records what the last successful flash tap set, on either path.
     */
    Camera camera = null;
    boolean torchOn = false;

    /**
     * Handles the four actions the constructor adds to the filter; a null intent or null action is
     * ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(Constants.configurationChangedAction)) {
                        try {
                            // A new Handler on the receiving thread's Looper runs the rebuild in a
                            // later message instead of inside onReceive.
                            new Handler().post(new Runnable() {
                                @Override
                                public final void run() {
                                    // Column rule: 1 column when toolsEdgeOneLine1 is stored as 1;
                                    // otherwise 3 in landscape and 2 in portrait. For example, a
                                    // stored 0 on a landscape screen gives a 3-column grid. The
                                    // same rule is repeated in the one-line branch below and in
                                    // the constructor, so a change has to be made in all three
                                    // places.
                                    final boolean arrangeHorizontal = ctk.a(settings, Constants.toolsEdgeOneLine1, 0) == 1;
                                    if (!arrangeHorizontal) {
                                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                            layoutManager = new GridLayoutManager(ToolsEdgeView.this.context, 3, GridLayoutManager.VERTICAL, false);
                                        } else {
                                            layoutManager = new GridLayoutManager(ToolsEdgeView.this.context, 2, GridLayoutManager.VERTICAL, false);
                                        }
                                    } else {
                                        layoutManager = new GridLayoutManager(ToolsEdgeView.this.context, 1, GridLayoutManager.VERTICAL, false);
                                    }

                                    recyclerView.setLayoutManager(layoutManager);
                                }
                            });
                        } catch (Exception ignored) {

                        }
                    } else if (action.equals(Constants.actionUpdateToolsEdgeView)) {
                        // Reloads from settings; shortcuts and the adapter are replaced only when
                        // the task finishes on the main thread.
                        new LoadShortcutsTask() {
                            @Override
                            protected final void onShortcutsLoaded(ArrayList<ShortcutItem2> list) {
                                super.onShortcutsLoaded(list);
                                shortcuts = list;
                                adapter.setTools(shortcuts);
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                        // unregisterReceiver throws IllegalArgumentException when the receiver is
                        // not registered, for example on a second unregister broadcast, and that
                        // is swallowed. The legacy camera is released and cleared so the next
                        // flash tap would reopen it.
                        try {
                            ToolsEdgeView.this.context.unregisterReceiver(receiver);
                            if (camera != null) {
                                camera.release();
                                camera = null;
                            }
                        } catch (IllegalArgumentException ignored) {
                        }
                    } else if (action.equals(Constants.actionUpdateOneLineTools1)) {
                        // Applies the same column rule as the configuration branch, but
                        // immediately rather than in a posted message.
                        final boolean arrangeHorizontal = ctk.a(settings, Constants.toolsEdgeOneLine1, 0) == 1;
                        if (!arrangeHorizontal) {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                layoutManager = new GridLayoutManager(ToolsEdgeView.this.context, 3, GridLayoutManager.VERTICAL, false);
                            } else {
                                layoutManager = new GridLayoutManager(ToolsEdgeView.this.context, 2, GridLayoutManager.VERTICAL, false);
                            }
                        } else {
                            layoutManager = new GridLayoutManager(ToolsEdgeView.this.context, 1, GridLayoutManager.VERTICAL, false);
                        }

                        recyclerView.setLayoutManager(layoutManager);
                    }
                }
            }
        }
    };

    /**
     * Builds the view synchronously: it inflates the layout, sets the grid, creates the adapter
     * over an empty list and starts the first load. Receiver registration and flash detection are
     * posted instead and run after the constructor returns, so the constructing thread must have a
     * Looper for new Handler() to work.
     */
    public ToolsEdgeView(final Context context) {
        super(context);
        this.context = context;
        // settings must be set here, before the column rule below reads toolsEdgeOneLine1 from it.
        settings = ctp.b(context);
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Constants.configurationChangedAction);
                intentFilter.addAction(Constants.actionUpdateToolsEdgeView);
                intentFilter.addAction(Constants.actionUnregisterAllCustomView);
                intentFilter.addAction(Constants.actionUpdateOneLineTools1);

                context.registerReceiver(receiver, intentFilter);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        hasFlash = context.getApplicationContext().getPackageManager()
                                .hasSystemFeature("android.hardware.camera.flash");
                        cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
                    }
                } catch (Exception ignored) {}
            }
        });
        // Inflates with attachToRoot true, so the findViewById calls below search this view's new
        // children.
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        editButton = (TextView) findViewById(R.id.btn_edit);
        View infoContainer = findViewById(R.id.info_contain);
        selectedApp = (ConstraintLayout) findViewById(R.id.sellected_app);

        final boolean arrangeHorizontal = ctk.a(settings, Constants.toolsEdgeOneLine1, 0) == 1;
        if (!arrangeHorizontal) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
            } else {
                layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            }
        } else {
            layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        }

        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with this empty list; the real tools arrive later through setTools.
        shortcuts = new ArrayList<>();

        EdgeToolAdapter.OnToolClickListener onToolClickListener = new EdgeToolAdapter.OnToolClickListener() {
            @Override
            public final void onToolClick(ShortcutItem2 tool) {
                // ctp.d is called with actionRemoveEdgeView before the tool runs, on every tap,
                // including the ones that fall back to the edit screen.
                ctp.d(Constants.actionRemoveEdgeView, getContext());
                try {
                    if (tool.key != null) {
                        // The key is compared with the ctj keys, so an unknown key falls to
                        // default and does nothing. A null
                        // tag opens the edit screen instead.
                        Log.d("getToolTag", tool.key.hashCode() + "--" + tool.key);
                        // Tools are dispatched to the branch that does their key's job
                        switch (DeviceActions.toolCase(tool.key)) {
                            case -1658479233: {
                                DeviceActions.toggleBluetooth();
                                break;
                            }
                            case 222711630: {
                                DeviceActions.goHome(context);
                                break;
                            }
                            case -445727478: {
                                DeviceActions.toggleRecentApps(context);
                                break;
                            }
                            case 222519126: {
                                DeviceActions.performBack(getContext());
                                break;
                            }
                            case -1678476202: {
                                DeviceActions.openNotifications(context);
                                break;
                            }
                            case -122942931: {
                                DeviceActions.openPowerDialog(getContext());
                                break;
                            }
                            case 1098622144: {
                                DeviceActions.openQuickSettings(getContext());
                                break;
                            }
                            case 222830490: {
                                DeviceActions.lockScreen(context);
                                break;
                            }
                            case -1738923100: {
                                DeviceActions.startScreenCapture(getContext());
                                break;
                            }
                            case -1687821503: {
                                try {
                                    // Without a flash feature, the tap does nothing and torchOn
                                    // keeps its value.
                                    if (hasFlash) {
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                            // The legacy Camera is opened once and then kept. A
                                            // SurfaceTexture with texture name 0 is attached as
                                            // its preview target before startPreview is called
                                            // below; an IOException there is logged and the
                                            // remaining steps still run.
                                            if (camera == null) {
                                                camera = Camera.open();
                                                Camera.Parameters p = camera.getParameters();
                                                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                                camera.setParameters(p);

                                                try {
                                                    camera.setPreviewTexture(new SurfaceTexture(0));
                                                } catch (IOException e) {
                                                    ckm.a(e);
                                                }
                                            }
                                            // Turning off also stops the preview and releases the
                                            // camera, so the next tap reopens it from scratch.
                                            // setEditing is given the new torch state on every
                                            // successful toggle.
                                            if (torchOn) {
                                                Camera.Parameters p = camera.getParameters();
                                                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                                                camera.setParameters(p);

                                                camera.stopPreview();
                                                camera.release();
                                                camera = null;
                                                torchOn = false;
                                                adapter.setEditing(false);
                                            } else {
                                                Camera.Parameters p = camera.getParameters();
                                                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                                camera.setParameters(p);

                                                camera.startPreview();

                                                torchOn = true;
                                                adapter.setEditing(true);
                                            }
                                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            try {
                                                // The first id in the list is used. An empty list
                                                // throws ArrayIndexOutOfBoundsException, which the
                                                // catch below handles.
                                                String cameraId = cameraManager.getCameraIdList()[0];

                                                if (torchOn) {
                                                    cameraManager.setTorchMode(cameraId, false);
                                                    torchOn = false;
                                                    adapter.setEditing(false);
                                                } else {
                                                    cameraManager.setTorchMode(cameraId, true);
                                                    torchOn = true;
                                                    adapter.setEditing(true);
                                                }
                                            } catch (CameraAccessException e) {
                                                ckm.a(e);
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {
                                    // Any failure resets the fields, so the next tap starts from
                                    // torch off. An open camera is released first.
                                    if (camera != null) {
                                        camera.release();
                                    }
                                    camera = null;
                                    torchOn = false;
                                }
                                break;
                            }
                            case -915341856: {
                                DeviceActions.toggleWifiTether(getContext());
                                break;
                            }
                            case -413136124: {
                                DeviceActions.toggleRingerMode(getContext());
                                break;
                            }
                            case 223152516: {
                                DeviceActions.toggleWifi(getContext());
                                break;
                            }
                            case 1648727826: {
                                DeviceActions.toggleAutoBrightness(getContext());
                                break;
                            }
                            case -1318135652: {
                                DeviceActions.toggleAutoRotate(getContext());
                                break;
                            }
                            case 1265744144: {
                                DeviceActions.openAirplaneSettings(getContext());
                                break;
                            }
                            case -538140568: {
                                DeviceActions.openDataUsageSettings(getContext());
                                break;
                            }
                            case -451167885: {
                                DeviceActions.openLocationSettings(getContext());
                                break;
                            }
                            case 1525715136: {
                                DeviceActions.openVoiceCommand(getContext());
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    } else {
                        try {
                            Intent launchEdit = new Intent(context, ToolsEdgeActivity.class);
                            // NEW_TASK, SINGLE_TOP and CLEAR_TOP bring an existing
                            // ToolsEdgeActivity forward in its task instead of stacking copies;
                            // any Throwable from starting it is dropped.
                            launchEdit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(launchEdit);
                        } catch (Throwable ignored) {

                        }
                    }
                } catch (Exception ignored) {
                    // Any exception escaping the dispatch falls back to opening the edit screen.
                    // This covers, for example, an exception from a helper that does not catch
                    // everything itself, such as lockScreen.
                    try {
                        Intent launchEdit = new Intent(context, ToolsEdgeActivity.class);
                        launchEdit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(launchEdit);
                    } catch (Throwable ignored1) {

                    }
                }
            }
        };
        // Tapping a tool reaches onToolClickListener only through this adapter.
        adapter = new EdgeToolAdapter(shortcuts, context, onToolClickListener);
        recyclerView.setAdapter(adapter);

        // The first load; unlike the receiver's reload, it also passes the RecyclerView to du.a
        // once the list is set.
        new LoadShortcutsTask() {
            @Override
            protected final void onShortcutsLoaded(ArrayList<ShortcutItem2> list) {
                super.onShortcutsLoaded(list);
                shortcuts = list;
                adapter.setTools(shortcuts);
                du.a(recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // selectedApp gets this listener too, but its id matches neither case in onClick, so its
        // taps reach the default branch and do nothing.
        editButton.setOnClickListener(this);
        infoContainer.setOnClickListener(this);
        selectedApp.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit: {
                ctp.d(Constants.actionRemoveEdgeView, context);
                try {
                    Intent launchEdit = new Intent(context, ToolsEdgeActivity.class);
                    launchEdit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(launchEdit);
                } catch (ActivityNotFoundException ignored) {

                }
                break;
            }
            case R.id.info_contain: {
                ctp.d(Constants.actionRemoveEdgeView, context);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("StaticFieldLeak")
    class LoadShortcutsTask extends AsyncTask {
        WeakReference<ToolsEdgeView> owner;
        private LoadShortcutsTask() {
            owner = new WeakReference<>(ToolsEdgeView.this);
        }

        /**
         * If ctp.i throws, the exception goes to ckm.a and the empty list is returned, so the
         * adapter is then given no tools.
         */
        private ArrayList<ShortcutItem2> loadShortcuts() {
            ArrayList<ShortcutItem2> list = new ArrayList<>();
            try {
                list = ctp.i(settings);
            } catch (Exception e) {
                ckm.a(e);
            }
            return list;
        }

        /**
         * The base version only forwards to AsyncTask.onPostExecute; the overrides call it through
         * super before doing their own work.
         */
        protected void onShortcutsLoaded(ArrayList<ShortcutItem2> list) {
            super.onPostExecute(list);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadShortcuts();
        }

        @Override
        protected void onPostExecute(Object o) {
            // The unchecked cast holds because doInBackground only returns the list built by
            // loadShortcuts.
            onShortcutsLoaded((ArrayList<ShortcutItem2>) o);
        }
    }
}
