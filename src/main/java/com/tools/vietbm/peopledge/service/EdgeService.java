/*
 * Runs as a started Service that keeps a small edge handle window on screen and, when the handle
 * is swiped or pressed, puts a fullscreen background window (supportImage) and a panel window
 * (supportView holding EdgeView) over other apps. It also manages file-browser dialog windows, a
 * corner view, a one-pixel window for watching system UI changes, a dim overlay and an edge
 * lighting animation. onCreate reads the settings, builds the views and their
 * WindowManager.LayoutParams, and registers screenReceiver, whose switch on the action's hash code
 * re-reads settings or adds and removes windows. Each window has a "...Shown" flag that its add
 * and remove paths check before calling windowManager. In mode 3 the background comes from a
 * MediaProjection capture at a tenth of screen size: ImageAvailableListener takes one frame on
 * captureHandler and then stops the capture.
 */
package com.tools.vietbm.peopledge.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.widget.AppCompatImageView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ScreenSizeUtil;
import com.google.android.gms.dynamic.LightingView;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.HomeWatcher;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.ScreenCornerView;
import com.google.android.gms.dynamic.SwipeTouchListener;
import com.google.android.gms.dynamic.FileBrowserUtils;
import android.support.v4.app.NotificationCompat;
import com.google.android.gms.dynamic.jl;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.EdgeMainActivity;
import com.tools.vietbm.peopledge.activity.RequestMediaProjectionActivity;
import com.tools.vietbm.peopledge.view.EdgeView;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import selsalor.edgeview.filebrowseredge.view.FileBrowserActionDetailView;
import selsalor.edgeview.filebrowseredge.view.FileBrowserActionView;

public class EdgeService extends Service {
    /**
     * Panel view found inside supportView. It is shown hideDelay ms after supportView is added,
     * and hidden by hideAll and by the receiver's instant-hide case.
     */
    EdgeView edgeView;
    /**
     * Fullscreen background window placed under the panel. Its content depends on mode: 0 paints
     * backgroundColor, 1 gets the ScreenCaptureTask bitmap, 2 loads imagePath through ctp.a, and 3
     * gets a screen capture (or only an animated dim when samsungDevice is set).
     */
    AppCompatImageView supportImage;

    /**
     * Track whether supportView and supportImage are attached to windowManager. Adding a view that
     * is already attached throws, and so does removing one that is not, so every show and hide
     * path checks these first.
     */
    boolean supportViewShown = false;
    boolean supportImageShown = false;
    /**
     * True while waitingLayout, the edge handle, is attached. showWaitingView and
     * removeWaitingView keep it in step with windowManager.
     */
    private boolean waitingShown = false;
    /**
     * Despite its name, the touch listener uses this flag to pick the gesture: true opens the
     * overlay on press, false opens it on swipe. vibrateOnExit then decides whether that gesture
     * also vibrates.
     */
    boolean vibrateOnEnter;
    boolean vibrateOnExit;
    /**
     * When false, the handle's GradientDrawable is painted transparent, so the handle still takes
     * touches but cannot be seen.
     */
    private boolean waitingBackgroundVisible = true;
    /**
     * Chooses which handle layout is inflated, the handle's gravity, and the slide animations used
     * by the handle and the panel.
     */
    private boolean rightSide = true;
    private boolean strokeVisible;
    private RelativeLayout waitingBackground;
    private LinearLayout waitingLayout;
    /**
     * Width, height and vertical offset of the handle window, read from settings by
     * loadLayoutSettings.
     */
    private int panelWidth;
    private int panelHeight;
    private int panelY;

    private int panelColor;
    private int borderSize = 2;
    /**
     * Vibration length passed to ctp.a on open. Zero turns vibration off.
     */
    int vibrateDuration = 0;
    /**
     * Background mode, 0 to 3 as described at supportImage. Any other value makes showEdgeOverlay
     * do nothing.
     */
    int mode = 1;
    public Context appContext;
    public PrefStore settings;
    /**
     * Set from ctp.a(getResources()). When true, the fullscreen windows get immersive
     * systemUiVisibility flags and the handle window keeps only the NOT_TOUCH_MODAL and
     * NOT_FOCUSABLE flags.
     */
    private boolean hasSystemUi = false;
    /**
     * Blur radius for modes 1 and 2. The screen-capture path adds 18 to it, so a setting of 0
     * still gives a radius of 18 there.
     */
    int blurRadius = 0;
    /**
     * Peak dimAmount that animateBlur reaches on the background window in mode 3 when
     * samsungDevice is set.
     */
    private float blurAmount = 0.2f;
    int imageAlpha = 255;
    int backgroundColor = ctj.bS;
    String imagePath = "";
    Vibrator vibrator;
    WindowManager windowManager;
    View supportView;
    WindowManager.LayoutParams supportParams;
    WindowManager.LayoutParams supportParamsNoFocus;
    private HomeWatcher screenStateMonitor;
    /**
     * Static so that other classes can read it without a service reference. It is written only in
     * onCreate, from settings.
     */
    public static boolean lockedMode = false;


    // browser
    private View browserActionView;
    /**
     * Both file-browser windows are added with browserDetailParams. The widgets below are found
     * inside these inflated roots.
     */
    private View browserDetailView;
    private FileBrowserActionView browserActionWidget;
    private FileBrowserActionDetailView browserDetailWidget;
    private WindowManager.LayoutParams browserDetailParams;
    /**
     * Path taken from the last file-browser intent extra and handed to the browser widgets.
     */
    private String browserPath;
    private boolean browserActionShown = false;
    private boolean browserDetailShown = false;

    /**
     * Consent result Intent for screen capture, delivered in the receiver's extras. When both this
     * and mediaProjection are null, requestCapture has to launch RequestMediaProjectionActivity to
     * ask again.
     */
    Intent projectionIntent = null;
    MediaProjectionManager projectionManager;
    MediaProjection mediaProjection;

    private int screenDensity;

    /**
     * Delay in ms between adding the panel window and calling edgeView.show(). onCreate replaces
     * the 700 with a resource value.
     */
    int hideDelay = 700;

    /**
     * Created in onCreate on the main thread, so capture callbacks, ProjectionCallback teardown
     * and stopScreenCapture all run on the main looper, in posting order.
     */
    private Handler captureHandler;
    private Display display;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;
    /**
     * Capture size, set by startScreenCapture to a tenth of the real display size.
     * ImageAvailableListener relies on it when it rebuilds the bitmap.
     */
    private int screenWidth;
    private int screenHeight;
    private ProjectionCallback projectionCallback;
    private OrientationListener orientationListener;
    /**
     * Starts at 0. OrientationListener restarts capture only when the display rotation moves away
     * from this value.
     */
    private int lastRotation;

    /**
     * Corner view window. It is NOT_TOUCHABLE, so touches pass through to whatever is under it.
     */
    private WindowManager.LayoutParams toastParams;
    ScreenCornerView toastView;
    private boolean toastShown = false;

    // Edge lighting
    LightingView edgeLightView;
    /**
     * Width and height default to -1, which is LayoutParams.MATCH_PARENT. The receiver's
     * configuration case swaps the two stored settings in landscape.
     */
    WindowManager.LayoutParams edgeLightParams;
    int edgeLightWidth;
    int edgeLightHeight;
    /**
     * Display time in tenths of a second: addEdgeLightRunnable waits edgeLightDuration * 100 ms,
     * so the default of 30 gives 3000 ms.
     */
    private int edgeLightDuration;
    boolean edgeLightShown = false;

    /**
     * Built when the service object is constructed on the main thread. It carries edgeRunnable,
     * the delayed removal of the edge light.
     */
    private Handler mainHandler = new Handler();
    private boolean useSystemUi = true;
    /**
     * A one-pixel-wide, full-height transparent window. Its only job is to receive system UI
     * visibility changes while immersiveMode is on.
     */
    private RelativeLayout touchOverlay;
    private WindowManager.LayoutParams touchOverlayParams;

    private boolean immersiveMode = false;
    private boolean ignoreOrientation = false;
    /**
     * When set, and altWindowType is not, the handle window uses TYPE_PRIORITY_PHONE and keeps its
     * full flag set even when hasSystemUi is true.
     */
    private boolean legacyOverlay = false;
    private boolean touchOverlayShown = false;
    private boolean dimEnabled = false;
    private WindowManager.LayoutParams dimOverlayParams;
    private RelativeLayout dimOverlay;
    private boolean dimOverlayShown = false;
    /**
     * When set, the support, dim and handle windows use TYPE_PRIORITY_PHONE below API 26 instead
     * of the toast or system-error types.
     */
    private boolean altWindowType = false;

    /**
     * The dim animation that is running, if any. animateBlur ends it before starting a new one.
     */
    private ValueAnimator blurAnimator;
    private int[] colorRange;
    /**
     * Static because the static flag helpers read it. Set from ctp.a() in onCreate.
     */
    static boolean samsungDevice;

    /**
     * Returns null because the service is only started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Saves the service as its own context; settings and every helper below read from it.
        appContext = this;
        settings = ctp.b(appContext);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        hasSystemUi = ctp.a(getResources());
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        borderSize = appContext.getResources().getDimensionPixelSize(R.dimen.borderSize);
        // Each setting is read through ctk.a with a key from ctj and a fallback value. Boolean
        // settings are stored as ints, and 1 means on.
        vibrateDuration = ctk.a(settings, ctj.aI, 4);
        mode = ctk.a(settings, ctj.y, 1);
        blurRadius = ctk.a(settings, ctj.z, 0);
        imageAlpha = ctk.a(settings, ctj.A, 255);
        blurAmount = ctk.a(settings, ctj.B);
        imagePath = ctk.b(settings, ctj.G, "");
        backgroundColor = ctk.a(settings, ctj.C, ctj.bS);
        useSystemUi = ctk.a(settings, ctj.cX, 1) == 1;
        samsungDevice = ctp.a();
        hideDelay = appContext.getResources().getInteger(R.integer.time_hide_support_view);
        immersiveMode = ctk.a(settings, ctj.bb, 0) == 1;
        ignoreOrientation = ctk.a(settings, ctj.cY, 0) == 1;
        legacyOverlay = ctk.a(settings, ctj.db, 0) == 1;
        altWindowType = ctk.a(settings, ctj.aN, 0) == 1;
        dimEnabled = ctk.a(settings, ctj.D, 0) == 1;
        lockedMode = ctk.a(settings, ctj.E, 0) == 1;

        // A fallback of -1 gives MATCH_PARENT once these values are copied into edgeLightParams.
        edgeLightWidth = ctk.a(settings, ctj.bG, -1);
        edgeLightHeight = ctk.a(settings, ctj.bH, -1);
        edgeLightDuration = ctk.a(settings, ctj.dR, 30);

        // Must run before the handle is inflated, since rightSide picks the layout, and before
        // createSupportParams, which uses rightSide to pick its animation.
        loadLayoutSettings();
        loadTouchSettings();
        if (rightSide) {
            waitingLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.waiting_right_view, null);
            waitingBackground = (RelativeLayout) waitingLayout.findViewById(R.id.virtual_waiting);
            waitingBackground.setBackgroundResource(R.drawable.waiting_right_bg);
        } else {
            waitingLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.waiting_left_view, null);
            waitingBackground = (RelativeLayout) waitingLayout.findViewById(R.id.virtual_waiting);
            waitingBackground.setBackgroundResource(R.drawable.waiting_left_bg);
        }

        // Swipe and press both open the overlay, but only one of them acts, depending on
        // vibrateOnEnter. Vibration also needs vibrateOnExit set and a non-zero vibrateDuration.
        waitingLayout.setOnTouchListener(new SwipeTouchListener(appContext) {

            @Override
            public final void onSwipe() {
                super.onSwipe();
                if (!vibrateOnEnter) {
                    if (vibrateOnExit) {
                        if (vibrateDuration != 0) {
                            ctp.a(vibrator, vibrateDuration);
                        }
                    }
                    showEdgeOverlay();
                }
            }

            @Override
            public final void onPress() {
                super.onPress();
                if (vibrateOnEnter) {
                    if (vibrateOnExit) {
                        if (vibrateDuration != 0) {
                            ctp.a(vibrator, vibrateDuration);
                        }
                    }
                    showEdgeOverlay();
                }
            }


        });

        // Adds the handle window at once, using the panel size and offset just loaded.
        showWaitingView();

        // An exception here is passed to ckm.a and leaves supportView, edgeView or the params
        // unset; the later null checks on supportView cover part of that.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            supportView = inflater.inflate(R.layout.content_edge_view, null);
            edgeView = (EdgeView) supportView.findViewById(R.id.edge_view);
            supportImage = new AppCompatImageView(appContext);
            supportImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Params for the panel window (focusable, slide animation) and for the background
            // window (not focused, mode-dependent format and dim).
            supportParams = createSupportParams();
            supportParamsNoFocus = createSupportParamsNoFocus();


        } catch (Exception e) {
            ckm.a(e);
        }

        // browser views
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            browserActionView = inflater.inflate(R.layout.content_browser_action_view, null);
            browserDetailView = inflater.inflate(R.layout.file_content_browser_action_detail_view, null);

            browserActionWidget = (FileBrowserActionView) browserActionView.findViewById(R.id.browser_action_view);
            browserDetailWidget = (FileBrowserActionDetailView) browserDetailView.findViewById(R.id.browser_action_detail_view);

            // Picks the window type: TYPE_TOAST by default, TYPE_SYSTEM_ERROR on API 25 exactly or
            // when the manufacturer name contains "oppo", and TYPE_APPLICATION_OVERLAY from API
            // 26, where apps may not use the older overlay types.
            int type = WindowManager.LayoutParams.TYPE_TOAST;
            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || isOppoDevice()) {
                type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }

            browserDetailParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    type,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSPARENT);

            // Replaces the constructor's flags with the same set plus hardware acceleration.
            browserDetailParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            // Hides the status and navigation bars with sticky immersive mode, but only on API 19+
            // and when hasSystemUi is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasSystemUi) {
                browserDetailParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }

            browserDetailParams.windowAnimations = R.style.custom_animation_btt;
        } catch (Exception e) {
            ckm.a(e);
        }

        // An action missing from this filter never reaches screenReceiver's switch, so any new
        // case there needs its action added here too.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ctj.cb);
        intentFilter.addAction(ctj.ch);
        intentFilter.addAction(ctj.ci);
        intentFilter.addAction(ctj.cc);
        intentFilter.addAction(ctj.aJ);
        intentFilter.addAction(ctj.ax);
        intentFilter.addAction(ctj.ay);
        intentFilter.addAction(ctj.H);
        intentFilter.addAction(ctj.I);
        intentFilter.addAction(ctj.J);
        intentFilter.addAction(ctj.K);
        intentFilter.addAction(ctj.L);
        intentFilter.addAction(ctj.aK);
        intentFilter.addAction(ctj.aU);
        intentFilter.addAction(ctj.ap);
        intentFilter.addAction(ctj.aP);
        intentFilter.addAction(ctj.aT);
        intentFilter.addAction(ctj.aS);
        intentFilter.addAction(ctj.aQ);
        intentFilter.addAction(ctj.aR);
        intentFilter.addAction(ctj.cU);
        intentFilter.addAction(ctj.cZ);
        intentFilter.addAction(ctj.bc);
        intentFilter.addAction(ctj.da);
        intentFilter.addAction(ctj.bk);
        intentFilter.addAction(ctj.dR);
        intentFilter.addAction(ctj.dV);
        intentFilter.addAction(ctj.dW);
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED
            registerReceiver(screenReceiver, intentFilter, 4);
        } else {
            registerReceiver(screenReceiver, intentFilter);
        }
        // Both HomeWatcher callbacks close the overlay, so leaving through home or recent-apps
        // does not leave the panel floating.
        screenStateMonitor = new HomeWatcher(this);
        screenStateMonitor.c = new HomeWatcher.OnHomePressedListener() {

            @Override
            public final void a() {
                EdgeService.this.hideAll();
            }

            @Override
            public final void b() {
                EdgeService.this.hideAll();
            }

        };
        // The receiver is registered on HomeWatcher's own context a with its filter b. onDestroy
        // unregisters it through the same a.
        screenStateMonitor.d = screenStateMonitor.new CloseDialogsReceiver();
        if (screenStateMonitor.d != null) {
            screenStateMonitor.a.registerReceiver(screenStateMonitor.d, screenStateMonitor.b);
        }
        // Screen capture needs MediaProjection, which starts at API 21. Below that,
        // captureHandler, display and orientationListener stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            captureHandler = new Handler();
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            screenDensity = getResources().getDisplayMetrics().densityDpi;
            display = windowManager.getDefaultDisplay();

            // Enabled only when the device can report orientation. It restarts capture after a
            // rotation so the captured size follows the screen.
            orientationListener = new OrientationListener(this);
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }


        // TYPE_SYSTEM_OVERLAY is swapped for TYPE_APPLICATION_OVERLAY on API 26+, the only overlay
        // type allowed there.
        toastParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            toastParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        toastParams.gravity = Gravity.LEFT | Gravity.TOP;
        toastParams.x = 0;
        toastParams.y = 100;
        toastParams.windowAnimations = android.R.style.Animation_Toast;
        // Adds the corner view only if its setting is on; otherwise showToastView returns at once.
        showToastView();
        int type = WindowManager.LayoutParams.TYPE_TOAST;
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || isOppoDevice()) {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        // One pixel wide and full height, so the window covers almost nothing but still gets
        // system UI visibility callbacks.
        touchOverlayParams = new WindowManager.LayoutParams(
                1,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        touchOverlayParams.flags = WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With hasSystemUi the split-touch, IME and layout-in-screen flags are dropped, leaving
        // only NOT_TOUCH_MODAL and NOT_FOCUSABLE.
        if (hasSystemUi) {
            touchOverlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        touchOverlayParams.windowAnimations = android.R.style.Animation_Toast;

        // Attaches the one-pixel window only if immersiveMode was on in settings.
        showImmersiveOverlay();

        // The dim overlay uses the same type choice as createSupportParams, so it stacks with the
        // panel and background windows.
        if (!altWindowType) {
            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || isOppoDevice()) {
                type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
            }
        }

        dimOverlayParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        dimOverlayParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // Uses non-sticky immersive flags, like createSupportParamsNoFocus, and only when
        // useSystemUi is also on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasSystemUi && useSystemUi) {
            dimOverlayParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // Builds the edge light params and view but does not add them; addEdgeLightRunnable and
        // onCallRinging do that.
        initEdgeLight();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Without overlay permission on API 23+, returns the superclass result and never
            // starts foreground or adds the notification.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(EdgeService.this))
                    return super.onStartCommand(intent, flags, startId);
            }
            // Stop action sent by the notification button. stopSelf does not return, so the code
            // below may still call startForeground before the service is destroyed.
            if (ctj.cd.equals(intent.getAction())) {
                stopSelf();
            }

            // The foreground notification is shown unless its setting is 0. The fallback of 1
            // means it is on by default.
            if (ctk.a(settings, ctj.aM, 1) == 1)
                showForegroundNotification();
            return START_STICKY;
        } catch (Exception e) {
            if (ctk.a(settings, ctj.aM, 1) == 1)
                showForegroundNotification();
            return START_STICKY;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            ctp.d(ctj.aH, appContext);

            // Detaches every window before the receivers are unregistered. Each remove helper
            // checks its own shown flag, so windows that were never added are skipped.
            removeWaitingView();
            hideSupportView();
            removeBrowserAction();
            removeBrowserDetail();

            if (screenStateMonitor.d != null) {
                screenStateMonitor.a.unregisterReceiver(screenStateMonitor.d);
            }

            // Wrapped on its own so that a failure to unregister does not skip the window and
            // capture cleanup below.
            try {
                if (screenReceiver != null) {
                    unregisterReceiver(screenReceiver);
                }

            } catch (Exception e) {
                ckm.a(e);
            }


            removeToastView();
            hideImmersiveOverlay();
            removeDimOverlay();

            // Removes the edge light directly and drops the view, unlike removeEdgeLight, which
            // keeps it. The pending removal runnable is cancelled as well.
            try {
                if (edgeLightShown) {
                    if (edgeLightView != null && windowManager != null) {
                        edgeLightView.stopAnimating();
                        windowManager.removeView(edgeLightView);
                        edgeLightView = null;
                        edgeLightShown = false;
                    }
                }
                mainHandler.removeCallbacks(edgeRunnable);
            } catch (Exception e) {
                ckm.a(e);
            }

            // Releases the virtual display and projection through captureHandler, then stops
            // orientation callbacks.
            stopScreenCapture();
            if (orientationListener != null) orientationListener.disable();
        } catch (Exception e) {

        }
    }

    /**
     * Tears down capture state when the projection stops. registered records whether this callback
     * was registered with mediaProjection; when it was not (API 21), stopScreenCapture calls
     * onStop itself.
     */
    final class ProjectionCallback extends MediaProjection.Callback {
        private final boolean registered;

        private ProjectionCallback(boolean registered) {
            this.registered = registered;
        }

        @Override
        public void onStop() {
            // Posted to captureHandler so teardown runs on the same thread as image callbacks and
            // stopScreenCapture's posted work, and cannot overlap a frame in progress.
            captureHandler.post(new Runnable() {
                public void run() {
                    synchronized (this) {
                        // Detaches the listener before closing the reader, so no frame callback
                        // arrives for a closed reader.
                        if (imageReader != null) imageReader.setOnImageAvailableListener(null, null);
                        if (orientationListener != null) orientationListener.disable();
                        if (mediaProjection != null && registered)
                            mediaProjection.unregisterCallback(ProjectionCallback.this);
                        if (imageReader != null) imageReader.close();
                        imageReader = null;
                        // After this, rotation no longer restarts capture, and the next capture
                        // needs a new projection from projectionIntent in requestCapture.
                        orientationListener = null;
                        mediaProjection = null;
                    }
                }
            });
        }
    }

    /**
     * Reacts to sensor angle changes, but acts only when the display rotation differs from
     * lastRotation and a projection is alive. It then releases the virtual display and starts
     * capture again at the new size, because getRealSize gives swapped width and height after a
     * rotation.
     */
    final class OrientationListener extends OrientationEventListener {

        OrientationListener(Context context) {
            super(context);
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onOrientationChanged(int orientation) {
            final int rotation = display.getRotation();
            if (rotation != lastRotation && mediaProjection != null) {
                lastRotation = rotation;
                try {
                    if (virtualDisplay != null) virtualDisplay.release();
                    if (imageReader != null) imageReader.setOnImageAvailableListener(null, null);
                    startScreenCapture();
                } catch (Exception e) {
                    ckm.a(e);
                }
            }
        }

    }

    /**
     * Turns one captured frame into the background image. Frames come on captureHandler, and only
     * the first frame after each open is used.
     */
    final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = null;
            Bitmap bitmap = null;
            int blurR = blurRadius + 18;
            try {
                // Tries the reader up to three times, sleeping 68 ms and then 36 ms between tries.
                // The sleeps run on captureHandler's thread, which is the main looper.
                image = imageReader.acquireLatestImage();
                if (image == null) imageReader.acquireNextImage();
                if (image == null) {
                    Thread.sleep(68);
                    image = imageReader.acquireLatestImage();
                    if (image == null) imageReader.acquireNextImage();
                    if (image == null) {
                        Thread.sleep(36);
                        image = imageReader.acquireLatestImage();
                        if (image == null) imageReader.acquireNextImage();
                    }
                }
                // captureInProgress lets only one frame through per open. hideAll and the
                // receiver's instant-hide case clear it. Later frames are only closed, so the
                // reader's two buffers are freed.
                if (image != null && !captureInProgress) {
                    captureInProgress = true;
                    // Stops capture right away: a single frame is enough, and the virtual display
                    // is released through captureHandler.
                    stopScreenCapture();
                    final Image.Plane[] planes = image.getPlanes();
                    final ByteBuffer buffer = planes[0].getBuffer();
                    final int pixelStride = planes[0].getPixelStride();
                    final int rowStride = planes[0].getRowStride();
                    // Rows can be wider than the image. For example, screenWidth 108, pixelStride
                    // 4 and rowStride 448 give rowPadding 448 - 432 = 16, so the bitmap is 108 +
                    // 16/4 = 112 pixels wide; it is then cropped back to 108.
                    final int rowPadding = rowStride - pixelStride * screenWidth;
                    bitmap = Bitmap.createBitmap(screenWidth + rowPadding / pixelStride, screenHeight, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, screenWidth, screenHeight);

                    // Hands the frame, with radius blurR, to ctp.a together with supportImage. The
                    // Image is closed afterwards because its buffer has already been copied into
                    // the bitmap.
                    ctp.a(appContext, supportImage, blurR, bitmap);
                    image.close();
                } else if (image != null) {
                    image.close();
                }
            } catch (Exception e) {
                // On any failure the bitmap is recycled and null is handed to ctp.a, capture is
                // stopped, and the Image is closed if it was taken.
                ckm.a(e);
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
                if (image != null) image.close();
                ctp.a(appContext, supportImage, blurR, bitmap);
                stopScreenCapture();
            }
        }

    }

    /**
     * Set by the first frame used after an open and cleared when the overlay closes. It keeps
     * frames from being applied more than once.
     */
    boolean captureInProgress;

    /**
     * Animates the background window's dimAmount: up from 0 to blurAmount on enter, back to 0 on
     * exit, with durations from resources and interpolators built by jl.a. Calling end() on a
     * running animator jumps it to its final value and fires its end listener, so an interrupted
     * exit animation still removes supportImage.
     */
    private void animateBlur(final boolean enter) {
        if (blurAnimator != null) {
            blurAnimator.end();
            blurAnimator = null;
        }
        if (enter) {
            blurAnimator = ValueAnimator.ofFloat(0f, blurAmount);
            blurAnimator.setDuration(appContext.getResources().getInteger(R.integer.enter_blur_time));
            blurAnimator.setInterpolator(jl.a(0.1f));
        } else {
            blurAnimator = ValueAnimator.ofFloat(blurAmount, 0f);
            blurAnimator.setDuration(appContext.getResources().getInteger(R.integer.exit_blur_time));
            blurAnimator.setInterpolator(jl.a(0.67f));
        }
        blurAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // Updates the window only while supportImage is attached; a value that arrives
                // after removal is dropped instead of throwing.
                if (!(!supportImageShown || supportImage == null || windowManager == null)) {
                    supportParamsNoFocus.dimAmount = value;
                    windowManager.updateViewLayout(supportImage, supportParamsNoFocus);
                }
            }
        });
        blurAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                blurAnimator = null;
                // Only the exit animation detaches supportImage. In this mode hideSupportView
                // leaves that removal to the animation.
                if (!enter && supportImageShown && supportImage != null && windowManager != null) {
                    windowManager.removeViewImmediate(supportImage);
                    supportImageShown = false;
                }
            }
        });
        blurAnimator.start();
    }

    // Samsung-specific window flags, reached by reflection
    private static boolean clearSamsungFlags(WindowManager.LayoutParams layoutParams) {
        // Returns false unless samsungDevice is set. Otherwise it clears bit 64 through the
        // reflected semClearExtensionFlags when ctp.b() is true, or clears bits 64 and 131072 in
        // the samsungFlags field (-65 and -131073 are their complements). Any reflection failure
        // returns false, and the caller then leaves dim settings alone.
        try {
            if (!samsungDevice) {
                return false;
            }
            if (ctp.b()) {
                WindowManager.LayoutParams.class.getDeclaredMethod("semClearExtensionFlags", new Class[]{Integer.TYPE}).invoke(layoutParams, new Object[]{Integer.valueOf(64)});
            } else {
                Field samsungFlags = WindowManager.LayoutParams.class.getDeclaredField("samsungFlags");
                samsungFlags.setInt(layoutParams, samsungFlags.getInt(layoutParams) & -65);
                samsungFlags.setInt(layoutParams, samsungFlags.getInt(layoutParams) & -131073);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean addSamsungFlags(WindowManager.LayoutParams layoutParams) {
        // Sets the same bits that clearSamsungFlags clears, either through the reflected semAdd...
        // methods or directly in samsungFlags. Returns true only when every call succeeds, and
        // only then does the caller add FLAG_DIM_BEHIND.
        try {
            if (!samsungDevice) {
                return false;
            }
            if (ctp.b()) {
                WindowManager.LayoutParams.class.getDeclaredMethod("semAddExtensionFlags", new Class[]{Integer.TYPE}).invoke(layoutParams, new Object[]{Integer.valueOf(64)});
                WindowManager.LayoutParams.class.getDeclaredMethod("semAddPrivateFlags", new Class[]{Integer.TYPE}).invoke(layoutParams, new Object[]{Integer.valueOf(131072)});
            } else {
                Field samsungFlags = WindowManager.LayoutParams.class.getDeclaredField("samsungFlags");
                samsungFlags.setInt(layoutParams, samsungFlags.getInt(layoutParams) | 64);
                samsungFlags.setInt(layoutParams, samsungFlags.getInt(layoutParams) | 131072);
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Dispatches on the action string's hashCode, so a changed action string needs its case
     * constant recomputed. Every case returns, except one that breaks out of the switch and opens
     * the overlay through showEdgeOverlay at the end.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null && intent.getAction() != null) {
                // dispatch on the hash code of the action string
                int hashCode = intent.getAction().hashCode();
                Bundle extras = intent.getExtras();
                Log.d("dasdasdasdr4e", intent.getAction() + "---=" + hashCode);
                switch (hashCode) {
                    case -2064081849:
                        // Only the stored alpha changes; it is applied the next time the
                        // background is shown.
                        imageAlpha = ctk.a(settings, ctj.A, 255);
                        return;
                    case -1881185429:
                        // Touch settings change stroke visibility, so the handle's drawable is
                        // refreshed after the reload.
                        loadTouchSettings();
                        updateWaitingView();
                        return;
                    case -1664055083:
                        hideAll();
                        return;
                    case -1570116899:
                        // Reloads size, offset, colour and side, then reapplies them to the handle
                        // if it is attached.
                        loadLayoutSettings();
                        updateWaitingView();
                        return;
                    case -1338487333:
                        vibrateDuration = ctk.a(settings, ctj.aI, 4);
                        return;
                    case -1332830479:
                        ignoreOrientation = ctk.a(settings, ctj.cY, 0) == 1;
                        return;
                    case -1326089125:
                        // Phone state change. Ringing sends the colour range and starts the edge
                        // light for the call; any other state ends it. Missing extras throw and
                        // end up in the silent return.
                        try {
                            String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                            if (state != null) {
                                if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                                    sendColorRange();
                                    onCallRinging();
                                } else {
                                    onCallIdle();
                                }
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    case -1318275425:
                        backgroundColor = ctk.a(settings, ctj.C, ctj.bS);
                        return;
                    case -1277467296:
                        // A missing extra counts as 1, so the corner view is shown unless the
                        // sender passes another value.
                        if (intent.getIntExtra(ctj.cU, 1) == 1) {
                            showToastView();
                            return;
                        } else {
                            removeToastView();
                            return;
                        }
                    case -1258115694:
                        // Rebuilds the edge light view when it is null, then starts it. The start
                        // cancels any earlier timed removal first.
                        if (edgeLightView == null) {
                            initEdgeLight();
                            addEdgeLightRunnable();
                            return;
                        }
                        addEdgeLightRunnable();
                        return;
                    case -920254329:
                        // hide the edge views at once, without animation
                        try {
                            edgeView.hide();
                            if (supportImageShown && supportImage != null && windowManager != null) {
                                windowManager.removeViewImmediate(supportImage);
                                supportImageShown = false;
                            }
                            if (supportViewShown && supportView != null && windowManager != null) {
                                windowManager.removeViewImmediate(supportView);
                                showWaitingView();
                                supportViewShown = false;
                            }
                            removeDimOverlay();
                            captureInProgress = false;
                            return;
                        } catch (Throwable e) {
                            return;
                        }
                    case -900783589:
                        addEdgeLightRunnable();
                        return;
                    case -735294069:
                        // After a blur change, mode 1 takes a new wallpaper bitmap and mode 2
                        // reloads the image from imagePath; modes 0 and 3 have nothing to rebuild
                        // until the next open.
                        blurRadius = ctk.a(settings, ctj.z, 0);
                        blurAmount = ctk.a(settings, ctj.B);
                        switch (mode) {
                            case 1:
                                loadWallpaperBlur();
                                return;
                            case 2:
                                ctp.a(appContext, supportImage, imagePath, blurRadius);
                                return;
                            default:
                                return;
                        }
                    case -734887607:
                        imagePath = ctk.b(settings, ctj.G, "");
                        ctp.a(appContext, supportImage, imagePath, blurRadius);
                        return;
                    case -734745506:
                        // Rebuilds the background params, because format, dim and animation depend
                        // on mode, and makes a fresh supportImage so no colour or bitmap carries
                        // over from the old mode. Only mode 2 loads content ahead of time.
                        mode = ctk.a(settings, ctj.y, 1);
                        supportParamsNoFocus = createSupportParamsNoFocus();
                        supportImage = new AppCompatImageView(appContext);
                        supportImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        switch (mode) {
                            case 2:
                                ctp.a(appContext, supportImage, imagePath, blurRadius);
                                return;
                            default:
                                return;
                        }
                    case -690996654:
                        dimEnabled = ctk.a(settings, ctj.D, 0) == 1;
                        return;
                    case -464207586:
                        edgeLightDuration = ctk.a(settings, ctj.dR, 30);
                        return;
                    case -405020233:
                        browserPath = intent.getStringExtra(ctj.aP);
                        showFileBrowserAction(ctj.aP);
                        return;
                    case -350890975:
                        browserPath = intent.getStringExtra(ctj.aQ);
                        showFileBrowserDetail(EdgeService.this.browserPath, 1);
                        return;
                    case -134880344:
                        // Both param sets read useSystemUi, so they are rebuilt. Windows already
                        // attached keep their old params until they are added again.
                        useSystemUi = ctk.a(settings, ctj.cX, 1) == 1;
                        supportParamsNoFocus = createSupportParamsNoFocus();
                        supportParams = createSupportParams();
                        return;
                    case -121105842:
                        // The only case that falls through to showEdgeOverlay below the switch.
                        break;
                    case 158859398:
                        // Configuration change. A value of 2 is
                        // Configuration.ORIENTATION_LANDSCAPE, and there the stored edge-light
                        // width and height settings are swapped, so the light keeps covering the
                        // rotated screen.
                        int orientation = getResources().getConfiguration().orientation;
                        if (orientation == 2) {
                            edgeLightWidth = ctk.a(settings, ctj.bH, -1);
                            edgeLightHeight = ctk.a(settings, ctj.bG, -1);
                        } else {
                            edgeLightWidth = ctk.a(settings, ctj.bG, -1);
                            edgeLightHeight = ctk.a(settings, ctj.bH, -1);
                        }
                        // Unless orientation is ignored, the background is refreshed for the new
                        // shape. When it is ignored, landscape closes the overlay and hides the
                        // handle, and portrait shows the handle again.
                        if (!ignoreOrientation) {
                            try {
                                switch (mode) {
                                    case 0:
                                        new Handler().post(new Runnable() {
                                            public void run() {
                                                supportImage.setBackgroundColor(backgroundColor);
                                            }
                                        });
                                        break;
                                    case 1:
                                        loadWallpaperBlur();
                                        supportImage.setImageAlpha(imageAlpha);
                                        break;
                                    case 2:
                                        ctp.a(EdgeService.this, supportImage, imagePath, blurRadius);
                                        supportImage.setImageAlpha(imageAlpha);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {

                            }
                        } else if (orientation == 2) {
                            hideAll();
                            waitingLayout.setVisibility(View.GONE);
                        } else {
                            waitingLayout.setVisibility(View.VISIBLE);
                        }

                        // The new edge light size always goes into the params, but the window is
                        // updated only if it is attached; a detached view picks up the size the
                        // next time it is added.
                        edgeLightParams.width = edgeLightWidth;
                        edgeLightParams.height = edgeLightHeight;
                        if (edgeLightShown) {
                            if (edgeLightView != null && windowManager != null) {
                                windowManager.updateViewLayout(edgeLightView, edgeLightParams);
                            }
                        }
                        return;
                    case 577351431:
                        browserPath = intent.getStringExtra(ctj.aR);
                        showFileBrowserDetail(browserPath, 2);
                        return;
                    case 738004135:
                        // Consent result for screen capture. getMediaProjection is called with -1,
                        // the value of Activity.RESULT_OK. requestCapture runs even when this
                        // fails; with no stored intent or projection it asks for consent again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            try {
                                projectionIntent = (Intent) extras.get(ctj.aO);
                                if (projectionIntent != null) {
                                    mediaProjection = projectionManager.getMediaProjection(-1, projectionIntent);
                                }
                            } catch (Exception e) {
                                projectionIntent = null;
                            }
                            requestCapture();
                        }
                        return;
                    case 746067512:
                        // Re-reads immersiveMode and adds or removes the one-pixel window to
                        // match.
                        immersiveMode = ctk.a(settings, ctj.bb, 0) == 1;
                        if (immersiveMode) {
                            showImmersiveOverlay();
                            return;
                        } else {
                            hideImmersiveOverlay();
                            return;
                        }
                    case 920571489:
                        browserPath = intent.getStringExtra(ctj.aT);
                        showFileBrowserAction(ctj.aT);
                        return;
                    case 982924068:
                        edgeView.reload();
                        return;
                    case 1408098340:
                        loadTouchSettings();
                        return;
                    case 2071610623:
                        // Closes both file-browser windows. removeBrowserAction also clears
                        // FileBrowserUtils.b.
                        removeBrowserAction();
                        removeBrowserDetail();
                        return;
                    default:
                        return;
                }
                showEdgeOverlay();
            }
        }
    };

    /**
     * Only reads handle settings into fields. Callers must then call updateWaitingView, or re-add
     * the handle, for the change to show.
     */
    private void loadLayoutSettings() {
        rightSide = ctk.a(settings, ctj.bU, 1) == 1;
        waitingBackgroundVisible = ctk.a(settings, ctj.bV, 1) == 1;
        panelWidth = ctk.a(settings, ctj.bW, ctj.bN);
        panelHeight = ctk.a(settings, ctj.bX, ctj.bP);
        panelY = ctk.a(settings, ctj.bY, ctj.bQ);
        panelColor = ctk.a(settings, ctj.ca, ctj.bS);
    }

    /**
     * Reads stroke visibility and the two gesture flags used by the handle's touch listener.
     */
    public final void loadTouchSettings(){
        strokeVisible = ctk.a(settings, ctj.ce, 1) == 1;
        vibrateOnEnter = ctk.a(settings, ctj.cg, 1) == 1;
        vibrateOnExit = ctk.a(settings, ctj.cf, 0) == 1;
    }

    /**
     * Detaches the handle only when it is shown, so calling this twice does nothing the second
     * time.
     */
    final void removeWaitingView() {
        if (waitingShown) {
            if (waitingLayout != null && windowManager != null) {
                windowManager.removeView(waitingLayout);
                waitingShown = false;
            }
        }
    }

    /**
     * Builds new params for the focusable panel window. The window type follows the same rules as
     * the dim overlay, and the slide direction follows rightSide. A new object is returned on
     * every call, so callers must store it again.
     */
    private WindowManager.LayoutParams createSupportParams() {
        int type = WindowManager.LayoutParams.TYPE_TOAST;

        if (!altWindowType) {
            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || isOppoDevice()) {
                type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
            }
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSPARENT);


        // Replaces the constructor flags with the same set plus hardware acceleration.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // The panel uses sticky immersive flags, while the background params below use plain
        // IMMERSIVE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasSystemUi && useSystemUi) {
            layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (rightSide) {
            layoutParams.windowAnimations = R.style.custom_animation_ltr;
        } else {
            layoutParams.windowAnimations = R.style.custom_animation_rtl;
        }

        return layoutParams;
    }

    /**
     * Builds params for the unfocused background window. Mode 3 with samsungDevice uses a
     * transparent format with the flag helper and a starting dimAmount of 0.02, which animateBlur
     * then drives. Mode 3 on other devices uses FLAG_DIM_BEHIND with no dim. Every other mode
     * clears the flags and the dim again.
     */
    private WindowManager.LayoutParams createSupportParamsNoFocus() {
        int type = WindowManager.LayoutParams.TYPE_TOAST;

        if (!altWindowType) {
            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || isOppoDevice()) {
                type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
            }
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);

        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasSystemUi && useSystemUi) {
            layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        switch (mode) {
            case 3:
                if (samsungDevice) {
                    layoutParams.format = PixelFormat.TRANSPARENT;
                    // FLAG_DIM_BEHIND is added only when the reflected flags were applied;
                    // otherwise the window has no dim for animateBlur to change.
                    if (addSamsungFlags(layoutParams)) {
                        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        layoutParams.dimAmount = 0.02f;
                    }
                    layoutParams.windowAnimations = R.style.custom_background_animation;
                } else {
                    layoutParams.format = PixelFormat.TRANSLUCENT;
                    layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    layoutParams.dimAmount = 0.0f;
                    layoutParams.windowAnimations = R.style.custom_toast_animation;
                }
                break;
            default:
                layoutParams.format = PixelFormat.TRANSLUCENT;
                if (clearSamsungFlags(layoutParams)) {
                    layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    layoutParams.dimAmount = 0.0f;
                }
                layoutParams.windowAnimations = R.style.custom_toast_animation;
                break;
        }

        return layoutParams;
    }

    /**
     * Detaches the panel at once. The background window goes after 250 ms, or at the end of the
     * exit animation in mode 3 with samsungDevice. The dim overlay is removed and the handle is
     * shown again, and the shown flag is reset last.
     */
    private void hideSupportView() {
        if (supportViewShown) {
            if (supportView == null || windowManager == null) {
                return;
            }
            windowManager.removeView(supportView);
            switch (mode) {
                case 3:
                    if (samsungDevice) {
                        animateBlur(false);
                    } else {
                        // A Handler built here binds to the calling thread's looper, which on the
                        // receiver and HomeWatcher paths is the main thread that owns the windows.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (supportImageShown && supportImage != null && windowManager != null) {
                                    windowManager.removeView(supportImage);
                                    supportImageShown = false;
                                }
                            }
                        }, 250);
                    }
                    break;
                default:
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (supportImageShown && supportImage != null && windowManager != null) {
                                windowManager.removeView(supportImage);
                                supportImageShown = false;
                            }
                        }
                    }, 250);
                    break;
            }
            removeDimOverlay();
            showWaitingView();
            supportViewShown = false;
        }
    }

    /**
     * FileBrowserUtils.b is cleared even when the action window was not shown.
     */
    private void removeBrowserAction() {
        if (browserActionShown) {
            if (browserActionView != null && windowManager != null) {
                windowManager.removeView(browserActionView);
                browserActionShown = false;
            }
        }
        FileBrowserUtils.b = null;
    }

    private void removeBrowserDetail() {
        if (browserDetailShown) {
            if (browserDetailView != null && windowManager != null) {
                windowManager.removeView(browserDetailView);
                browserDetailShown = false;
            }
        }
    }

    /**
     * The action window reuses browserDetailParams, so it opens fullscreen with the bottom-to-top
     * animation. An action equal to ctj.aP passes type 1 to the widget; any other passes 2.
     */
    private void showFileBrowserAction(String action) {
        if (!browserActionShown) {
            if (browserActionView != null && windowManager != null) {
                windowManager.addView(browserActionView, browserDetailParams);
                if (action.equals(ctj.aP)) {
                    browserActionWidget.setAction(browserPath, 1);
                } else {
                    browserActionWidget.setAction(browserPath, 2);
                }
                browserActionShown = true;
            }
        }
    }

    /**
     * Fills the detail widget's fields directly before getDetail runs, so the path and type are
     * set first. Type 1 shows the detail title with no cancel; type 2 shows the delete title with
     * cancel; any other type keeps the previous title.
     */
    private void showFileBrowserDetail(String path, int type) {
        if (!browserDetailShown) {
            if (browserDetailView != null && windowManager != null) {
                windowManager.addView(browserDetailView, browserDetailParams);
                FileBrowserActionDetailView detailView = browserDetailWidget;
                detailView.filePathText.setText(path);
                detailView.filePath = path;
                detailView.actionType = type;
                switch (type) {
                    case 1:
                        detailView.titleText.setText(detailView.context.getString(R.string.detail_of_file));
                        detailView.cancelText.setVisibility(View.GONE);
                        break;
                    case 2:
                        detailView.titleText.setText(detailView.context.getString(R.string.delete_this_file));
                        detailView.cancelText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                detailView.getDetail();
                browserDetailShown = true;
            }
        }
    }

    /**
     * Starts foreground with a minimum-priority notification. Tapping it opens EdgeMainActivity,
     * and its stop action sends ctj.cd back to this service, which onStartCommand turns into
     * stopSelf.
     */
    private void showForegroundNotification() {
        Intent intent = new Intent(this, EdgeMainActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Intent iDeactive = new Intent(this, EdgeService.class);
        iDeactive.setAction(ctj.cd);
        PendingIntent pDeactive = PendingIntent.getService(this, 0,
                iDeactive, 0);
        String CHANNEL_ID = "96969";

        // Notification channels exist only from API 26. Below that the channel id passed to the
        // builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "EDGE_S9_CHANNEL", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_main_edge_notificarion);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.foreground_content));
        builder.setContentIntent(pIntent);
        builder.setColor(getResources().getColor(R.color.classic_colorPrimary));
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.addAction(new NotificationCompat.Action(R.drawable.ic_main_edge_notificarion, getString(R.string.stop_notification), pDeactive));

        startForeground(69696, builder.build());
    }

    /**
     * Needs mediaProjection to be non-null and display to be set. Size example: a 1080x2220 screen
     * is captured at 108x222. The reader holds 2 images. supportImage is cleared so an older
     * capture does not show, and the listener is attached last, on captureHandler.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startScreenCapture() {
        Point size = new Point();
        display.getRealSize(size);
        screenWidth = size.x / 10;
        screenHeight = size.y / 10;
        if (imageReader != null) imageReader.close();
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);
        supportImage.setImageBitmap(null);
        virtualDisplay = mediaProjection.createVirtualDisplay(
                "screencap",
                screenWidth,
                screenHeight,
                screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
                        | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                imageReader.getSurface(),
                null,
                captureHandler);
        imageReader.setOnImageAvailableListener(new ImageAvailableListener(), captureHandler);
    }

    /**
     * Posts the teardown to captureHandler so it runs after any pending frame work.
     * mediaProjection.stop() triggers a registered ProjectionCallback; on API 21 the callback is
     * not registered, so onStop is called here by hand.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopScreenCapture() {
        if (captureHandler != null) {
            captureHandler.post(new Runnable() {
                public void run() {
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                        virtualDisplay = null;
                    }
                    if (mediaProjection != null) {
                        mediaProjection.stop();
                        ctp.d(ctj.aL, appContext);
                        if (projectionCallback != null && !projectionCallback.registered) {
                            projectionCallback.onStop();
                            projectionCallback = null;
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds the handle only when it is not already attached and windowManager exists. The type
     * choice adds the legacyOverlay case, and with hasSystemUi the flags are cut down as in
     * onCreate. The drawable's stroke and colour are set after addView; a failed cast there is
     * passed to ckm.a.
     */
    final void showWaitingView() {
        if (!waitingShown) {
            if (waitingLayout != null) {
                if (windowManager != null) {
                    int type;
                    if (!altWindowType) {
                        if (!legacyOverlay) {
                            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || isOppoDevice()) {
                                type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                            } else {
                                type = WindowManager.LayoutParams.TYPE_TOAST;
                            }
                        } else {
                            type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
                        }
                    }

                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                            panelWidth,
                            panelHeight,
                            type,
                            WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT);

                    layoutParams.flags = WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                    if (hasSystemUi && !legacyOverlay) {
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    }
                    // gravity END or START is combined with panelY as the vertical offset, pinning
                    // the handle to the chosen edge.
                    if (rightSide) {
                        layoutParams.windowAnimations = R.style.custom_animation_ltr_no_interpolator;
                        layoutParams.gravity = Gravity.END;
                        layoutParams.y = panelY;
                    } else {
                        layoutParams.windowAnimations = R.style.custom_animation_rtl_no_interpolator;
                        layoutParams.gravity = Gravity.START;
                        layoutParams.y = panelY;
                    }
                    windowManager.addView(waitingLayout, layoutParams);
                    waitingShown = true;
                    try {
                        if (waitingBackgroundVisible) {
                            GradientDrawable drawable = (GradientDrawable) waitingBackground.getBackground();
                            if (strokeVisible) {
                                drawable.setStroke(borderSize, ctj.bT);
                            } else {
                                drawable.setStroke(0, ctj.bT);
                            }
                            drawable.setColor(panelColor);
                        } else {
                            GradientDrawable drawable = (GradientDrawable) waitingBackground.getBackground();
                            drawable.setColor(Color.TRANSPARENT);
                        }
                    } catch (Exception e) {
                        ckm.a(e);
                    }
                }
            }
        }
    }

    /**
     * Builds the same params as showWaitingView but with RIGHT or LEFT gravity, and applies them,
     * along with the drawable colours, only when the handle is attached. A hidden handle picks up
     * the new settings when showWaitingView next adds it.
     */
    public final void updateWaitingView() {
        int type;
        if (!altWindowType) {
            if (!legacyOverlay) {
                if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || isOppoDevice()) {
                    type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else {
                type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
            }
        }

        WindowManager.LayoutParams parms = new WindowManager.LayoutParams(
                panelWidth,
                panelHeight,
                type,
                WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        parms.flags = WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        if (hasSystemUi && !legacyOverlay) {
            parms.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        if (rightSide) {
            parms.windowAnimations = R.style.custom_animation_ltr_no_interpolator;
            parms.gravity = Gravity.RIGHT;
            parms.y = panelY;
        } else {
            parms.windowAnimations = R.style.custom_animation_rtl_no_interpolator;
            parms.gravity = Gravity.LEFT;
            parms.y = panelY;
        }
        if (waitingShown) {
            if (waitingLayout != null && windowManager != null) {
                try {
                    if (waitingBackgroundVisible) {
                        GradientDrawable drawable = (GradientDrawable) waitingBackground.getBackground();
                        if (strokeVisible) {
                            drawable.setStroke(borderSize, ctj.bT);
                        } else {
                            drawable.setStroke(0, ctj.bT);
                        }
                        drawable.setColor(panelColor);
                    } else {
                        GradientDrawable drawable = (GradientDrawable) waitingBackground.getBackground();
                        drawable.setColor(Color.TRANSPARENT);
                    }
                } catch (Exception e) {
                    ckm.a(e);
                }
                windowManager.updateViewLayout(waitingLayout, parms);
            }
        }
    }

    /**
     * A setting of 0 disables the corner view. toastShown is set before addView, and the view is
     * created once and reused until removeToastView drops it.
     */
    private void showToastView() {
        if (ctk.a(settings, ctj.cQ, 0) == 0) return;
        try {
            if (!toastShown) {
                if (toastView == null) {
                    if (windowManager != null) {
                        toastView = new ScreenCornerView(appContext, windowManager);
                        toastShown = true;
                        windowManager.addView(toastView, toastParams);
                    }
                }
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Drops the view after removing it, so the next showToastView builds a new ScreenCornerView.
     */
    private void removeToastView() {
        try {
            if (toastShown) {
                if (toastView != null && windowManager != null) {
                    windowManager.removeViewImmediate(toastView);
                    toastView = null;
                    toastShown = false;
                }
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Creates the one-pixel window and its listener lazily, and only while immersiveMode is on.
     * The listener re-reads the setting on every change: when the reported flags equal 7 it closes
     * the overlay and hides the handle, and when they are 0 it shows the handle again.
     */
    public final void showImmersiveOverlay() {
        if (immersiveMode) {
            if (touchOverlay == null) {
                touchOverlay = new RelativeLayout(appContext);
                touchOverlay.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        try {
                            immersiveMode = ctk.a(settings, ctj.bb, 0) == 1;
                            if (immersiveMode) {
                                if (visibility == 7) {
                                    hideAll();
                                }
                            }
                            if (visibility == 7 && immersiveMode && waitingShown) {
                                waitingLayout.setVisibility(View.GONE);
                            } else if (visibility == 0 && immersiveMode) {
                                waitingLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            ckm.a(e);
                        }
                    }
                });
            }
            if (!touchOverlayShown) {
                if (windowManager != null) {
                    touchOverlayShown = true;
                    touchOverlay.setBackgroundColor(Color.TRANSPARENT);
                    windowManager.addView(touchOverlay, touchOverlayParams);
                }
            }
        }
    }

    /**
     * Resets the flag before removing and then drops the view, so the next show builds a fresh
     * window and listener.
     */
    public final void hideImmersiveOverlay() {
        try {
            if (touchOverlayShown) {
                if (touchOverlay != null && windowManager != null) {
                    touchOverlayShown = false;
                    windowManager.removeViewImmediate(touchOverlay);
                    touchOverlay = null;
                }
            }
        } catch (Exception e) {

        }

    }


    /**
     * Does nothing unless dimEnabled. The dim view is created once and reused across opens.
     */
    final void showDimOverlay() {
        if (dimEnabled) {
            if (dimOverlay == null) {
                dimOverlay = new RelativeLayout(appContext);
                dimOverlay.setBackgroundColor(getResources().getColor(R.color.colorDimBackground));
            }
            if (!dimOverlayShown) {
                if (windowManager != null && dimOverlay != null) {
                    dimOverlayShown = true;
                    windowManager.addView(dimOverlay, dimOverlayParams);
                }
            }
        }
    }

    /**
     * Detaches the dim view but keeps it for reuse. Exceptions are ignored.
     */
    private void removeDimOverlay() {
        try {
            if (dimOverlayShown) {
                if (dimOverlay != null && windowManager != null) {
                    dimOverlayShown = false;
                    windowManager.removeView(dimOverlay);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Compares the manufacturer name in lower case. Any error counts as false.
     */
    private static boolean isOppoDevice() {
        boolean status = false;
        try {
            status = Build.MANUFACTURER.toLowerCase().contains("oppo");
        } catch (Throwable e) {

        }

        return status;
    }

    /**
     * Posted on mainHandler to end the edge light once its time is up.
     */
    private Runnable edgeRunnable = new Runnable() {
        @Override
        public void run() {
            removeEdgeLight();
        }
    };

    /**
     * The edge light window type is TYPE_APPLICATION_OVERLAY on API 26+, TYPE_TOAST on API 19 to
     * 24, and TYPE_PHONE otherwise. The window is NOT_TOUCHABLE and NO_LIMITS so it can draw past
     * the screen edges without taking touches. The view is created only if missing.
     */
    private void initEdgeLight() {
        ScreenSizeUtil.getScreenWidth(this);
        ScreenSizeUtil.getScreenHeight(this);

        edgeLightParams = new WindowManager.LayoutParams();
        final int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
                type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        edgeLightParams.type = type;
        edgeLightParams.format = PixelFormat.RGBA_8888;
        edgeLightParams.width = edgeLightWidth;
        edgeLightParams.height = edgeLightHeight;
        edgeLightParams.gravity = Gravity.LEFT | Gravity.TOP;
        edgeLightParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        edgeLightParams.windowAnimations = android.R.style.Animation_Toast;
        if (edgeLightView == null) {
            edgeLightView = new LightingView(appContext);
        }
    }

    /**
     * Stops the animation and detaches the view, but keeps it so it can be added again.
     */
    public final void removeEdgeLight() {
        try {
            if (edgeLightShown) {
                if (edgeLightView != null && windowManager != null) {
                    edgeLightView.stopAnimating();
                    windowManager.removeView(edgeLightView);
                    edgeLightShown = false;
                }
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Runs only when ctp.h(appContext) is true. Any pending removal is cancelled and the current
     * light removed first, so a repeat trigger restarts the effect. The light is removed after
     * edgeLightDuration * 100 ms: 30 gives 3000 ms.
     */
    private void addEdgeLightRunnable() {
        Log.d("EdgeServiceTest", "addEdgeLightingRunable");
        if (!ctp.h(appContext)) {
            Log.d("EdgeServiceTest", "Grant notification failed");
        } else {
            try {
                mainHandler.removeCallbacks(edgeRunnable);
                removeEdgeLight();
                if (!edgeLightShown) {
                    if (windowManager != null) {
                        edgeLightShown = true;
                        edgeLightView.startAnimating();
                        windowManager.addView(edgeLightView, edgeLightParams);
                        mainHandler.postDelayed(edgeRunnable, edgeLightDuration * 100);
                    }
                }
            } catch (Exception e) {
                Log.d("EdgeServiceTest", "exception!!");
                ckm.a(e);
            }
        }
    }

    /**
     * Same start as addEdgeLightRunnable, but the removal waits 6666666 ms (about 111 minutes), so
     * in practice the light stays until onCallIdle removes it.
     */
    private void onCallRinging() {
        if (ctp.h(appContext)) {
            try {
                mainHandler.removeCallbacks(edgeRunnable);
                removeEdgeLight();
                if (!edgeLightShown) {
                    if (windowManager != null) {
                        edgeLightShown = true;
                        edgeLightView.startAnimating();
                        windowManager.addView(edgeLightView, edgeLightParams);
                        mainHandler.postDelayed(edgeRunnable, 6666666L);
                    }
                }
            } catch (Exception e) {
                Log.d("EdgeServiceTest", "exception!!");
                ckm.a(e);
            }
        }
    }

    /**
     * Not gated by ctp.h, so a light that is showing is always removed when the call state leaves
     * ringing.
     */
    private void onCallIdle() {
        try {
            mainHandler.removeCallbacks(edgeRunnable);
            if (edgeLightShown) {
                if (edgeLightView != null && windowManager != null) {
                    edgeLightView.stopAnimating();
                    windowManager.removeView(edgeLightView);
                    edgeLightShown = false;
                }
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Hides the panel content and the windows, and resets the capture guard so the next open uses
     * a new frame. Any Throwable is swallowed, so a null edgeView leaves the windows up.
     */
    public final void hideAll() {
        try {
            edgeView.hide();
            hideSupportView();
            captureInProgress = false;
        } catch (Throwable e) {

        }
    }

    /**
     * Reads the colour range from settings through ctp.a and sends it in an implicit broadcast
     * under the "COLOR_RANGE" extra. A send failure is passed to ckm.a.
     */
    public final void sendColorRange(){
        colorRange = ctp.a(settings);

        try {
            Intent intent = new Intent();
            intent.setAction(ctj.dU);
            intent.putExtra("COLOR_RANGE", colorRange);
            appContext.sendBroadcast(intent);
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Builds the mode-1 background off the main thread. When blurRadius is non-zero, the bitmap
     * from ctp.a is scaled to width 200 with the aspect kept before blurring: 1080x1920 becomes
     * 200x355 (1920*200/1080, rounded down by integer division).
     */
    @SuppressLint("StaticFieldLeak")
    final class ScreenCaptureTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objArr) {
            Bitmap bitmap = null;
            if (appContext != null) {
                bitmap = ctp.a(appContext);
                if (blurRadius != 0) {
                    bitmap = ctp.a(Bitmap.createScaledBitmap(bitmap, 200, bitmap.getHeight() * 200 / bitmap.getWidth(), false), blurRadius);
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            super.onPostExecute(bitmap);
            AppCompatImageView appCompatImageView = supportImage;
            if (appCompatImageView != null) {
                try {
                    appCompatImageView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    appCompatImageView.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * Uses the thread-pool executor so it does not queue behind other AsyncTasks on the default
     * serial executor.
     */
    public final void loadWallpaperBlur(){
        new ScreenCaptureTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Opens the overlay unless the background is already attached. Modes 0 to 2 prepare content,
     * attach the background, hide the handle, add the dim, then attach the panel and show edgeView
     * after hideDelay. Mode 3 uses the dim animation when samsungDevice is set, or otherwise hands
     * off to requestCapture on API 21+.
     */
    private void showEdgeOverlay(){
        if (!supportImageShown && supportImage != null && windowManager != null) {
            switch (mode) {
                case 0:
                    // The colour is posted to the next loop turn, so it is applied after addView
                    // below has attached the window.
                    new Handler().post(new Runnable() {
                        public void run() {
                            supportImage.setBackgroundColor(backgroundColor);
                        }
                    });
                    supportImage.setImageAlpha(imageAlpha);
                    windowManager.addView(supportImage, supportParamsNoFocus);
                    supportImageShown = true;
                    removeWaitingView();
                    showDimOverlay();
                    // The panel is added only if it is not shown yet and exists. ctp.d(ctj.bj,
                    // appContext) runs only when the panel was actually added.
                    if (!(supportViewShown || supportView == null || windowManager == null)) {
                        windowManager.addView(supportView, supportParams);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                edgeView.show();
                            }
                        }, (long) hideDelay);
                        supportViewShown = true;
                        ctp.d(ctj.bj, appContext);
                        return;
                    }
                    return;
                case 1:
                    // The bitmap arrives asynchronously, so the window is attached first and shows
                    // its old or empty image until onPostExecute runs.
                    loadWallpaperBlur();
                    supportImage.setImageAlpha(imageAlpha);
                    windowManager.addView(supportImage, supportParamsNoFocus);
                    supportImageShown = true;
                    removeWaitingView();
                    showDimOverlay();
                    if (!(supportViewShown || supportView == null || windowManager == null)) {
                        windowManager.addView(supportView, supportParams);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                edgeView.show();
                            }
                        }, (long) hideDelay);
                        supportViewShown = true;
                        ctp.d(ctj.bj, appContext);
                        return;
                    }
                    return;
                case 2:
                    ctp.a(this, supportImage, imagePath, blurRadius);
                    supportImage.setImageAlpha(imageAlpha);
                    windowManager.addView(supportImage, supportParamsNoFocus);
                    supportImageShown = true;
                    removeWaitingView();
                    showDimOverlay();
                    if (!(supportViewShown || supportView == null || windowManager == null)) {
                        windowManager.addView(supportView, supportParams);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                edgeView.show();
                            }
                        }, (long) hideDelay);
                        supportViewShown = true;
                        ctp.d(ctj.bj, appContext);
                        return;
                    }
                    return;
                case 3:
                    if (samsungDevice) {
                        // No capture in this mode: the window is attached transparent and
                        // animateBlur raises its dimAmount.
                        windowManager.addView(supportImage, supportParamsNoFocus);
                        animateBlur(true);
                        supportImageShown = true;
                        removeWaitingView();
                        showDimOverlay();
                        if (!(supportViewShown || supportView == null || windowManager == null)) {
                            windowManager.addView(supportView, supportParams);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    edgeView.show();
                                }
                            }, (long) hideDelay);
                            supportViewShown = true;
                            ctp.d(ctj.bj, appContext);
                            return;
                        }
                        return;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestCapture();
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Synchronized so overlapping calls from the show path and the receiver do not build two
     * projections. With no projection and no stored consent it launches the consent activity and
     * returns. The receiver's projection case calls back here once it has a result.
     */
    public final synchronized void requestCapture() {
        boolean registerCallback = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mediaProjection == null && projectionIntent == null) {
                Intent i = new Intent(this, RequestMediaProjectionActivity.class);
                i.setFlags(872415232);
                startActivity(i);
            } else {
                try {
                    // Rebuilds the projection from the stored consent intent when an earlier stop
                    // cleared it, then starts capture before the window is attached.
                    if (mediaProjection == null && projectionManager != null)
                        mediaProjection = projectionManager.getMediaProjection(-1, projectionIntent);
                    startScreenCapture();
                    // The callback is registered only above API 21. On API 21 stopScreenCapture
                    // calls onStop itself, based on registered being false.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        registerCallback = true;
                    }
                    if (registerCallback) {
                        projectionCallback = new ProjectionCallback(registerCallback);
                        mediaProjection.registerCallback(projectionCallback, captureHandler);
                    } else {
                        projectionCallback = new ProjectionCallback(registerCallback);
                    }
                    // Attaches the background with a cleared bitmap; the captured frame fills it
                    // when ImageAvailableListener runs.
                    windowManager.addView(supportImage, supportParamsNoFocus);
                    supportImageShown = true;
                    removeWaitingView();
                    showDimOverlay();
                    if (!(supportViewShown || supportView == null || windowManager == null)) {
                        windowManager.addView(supportView, supportParams);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                edgeView.show();
                            }
                        }, (long) hideDelay);
                        supportViewShown = true;
                        ctp.d(ctj.bj, appContext);
                    }
                } catch (Exception e2) {
                    // Any failure, such as a consent intent that can no longer be used, sends the
                    // user back to the consent activity.
                    Intent i = new Intent(this, RequestMediaProjectionActivity.class);
                    i.setFlags(872415232);
                    startActivity(i);
                }
            }
        }
    }

}
