/*
 * Static helpers behind the edge panel's tool and soft-key buttons. Each one carries out a single
 * device action for a given Context, and toolCase maps a saved tool key to the switch label its
 * callers use to pick the helper. Actions that run through the accessibility service (back,
 * recents and home on newer releases, and the ones sending EXTRA_ACTION 5, 6 and 7) go to
 * AccessibilityActionService as an int extra. They do so only after ctp.a reports that service as
 * usable; otherwise requestAccessibilityPermission opens DialogActivityRequest. Setting toggles
 * read the current state and write the opposite. Most helpers catch their own exceptions and pass
 * them to ckm.a, so a failed action leaves the caller running.
 */
package com.google.android.gms.dynamic;

import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityRequest;
import com.tools.vietbm.peopledge.activity.ScreenCaptureActivity;
import com.tools.vietbm.peopledge.service.AccessibilityActionService;

import java.lang.reflect.Method;

public class DeviceActions {
    private static final String TAG = DeviceActions.class.getSimpleName();

    private static boolean sFlag = false;

    /**
     * The tool switches of ToolsEdgeView, ToolsEdgeViewLeft, ToolsEdgeViewLegacy and EdgeToolAdapter, and the soft-key switches
     * of ShortcutEdgeView3 and ShortcutEdgeLeftView2, label their branches with fixed numbers that
     * no saved key has. This gives, for a saved key (a ctj value), the label of the branch that
     * does that key's job; any other key gets 0, which no branch has.
     * The power key goes to openNotifications (it sends 5, the power dialog), the last-app key to
     * openPowerDialog (7, the previous app) and the split-screen key to openQuickSettings (6).
     */
    public static int toolCase(String key) {
        // Each key is compared by calling equals on the key itself, so a null key throws
        // NullPointerException; ToolsEdgeView checks for null before calling. The checks run in
        // order and the first match wins, so if two ctj keys held the same string only the earlier
        // label could be returned.
        if (key.equals(ctj.actionButtonBluetooth)) return -1658479233;
        if (key.equals(ctj.actionButtonHome)) return 222711630;
        if (key.equals(ctj.actionButtonRecent)) return -445727478;
        if (key.equals(ctj.actionButtonBack)) return 222519126;
        if (key.equals(ctj.actionButtonPower)) return -1678476202;
        if (key.equals(ctj.actionLastApp)) return -122942931;
        if (key.equals(ctj.actionButtonSplitScreen)) return 1098622144;
        if (key.equals(ctj.actionButtonLock)) return 222830490;
        if (key.equals(ctj.actionScreenshot)) return -1738923100;
        if (key.equals(ctj.actionButtonFlash)) return -1687821503;
        if (key.equals(ctj.actionButtonHotspot)) return -915341856;
        if (key.equals(ctj.actionButtonSilent)) return -413136124;
        if (key.equals(ctj.actionButtonWifi)) return 223152516;
        if (key.equals(ctj.actionButtonAutoBrightness)) return 1648727826;
        if (key.equals(ctj.actionButtonAutoRotate)) return -1318135652;
        if (key.equals(ctj.actionAirplane)) return 1265744144;
        if (key.equals(ctj.actionData)) return -538140568;
        if (key.equals(ctj.actionLocation)) return -451167885;
        if (key.equals(ctj.actionAssistant)) return 1525715136;
        return 0;
    }

    /**
     * Flips the default adapter between enabled and disabled, based on its current state. On a
     * device without Bluetooth getDefaultAdapter returns null; the NullPointerException from
     * isEnabled is then caught and passed to ckm.a, so the call does nothing.
     */
    public static void toggleBluetooth() {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
            } else {
                bluetoothAdapter.enable();
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Below API 24 the home screen is started directly with a MAIN/HOME intent, using NEW_TASK
     * because the context need not be an Activity. From API 24 on, the service is asked with
     * EXTRA_ACTION 4, or the permission dialog is shown when ctp.a returns false. Only
     * ActivityNotFoundException is caught, which logs and shows a short toast; other exceptions
     * reach the caller.
     */
    public static void goHome(Context context) {
        try {
            if (Build.VERSION.SDK_INT < 24) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                if (ctp.a(context, AccessibilityActionService.class)) {
                    Intent action = new Intent(context, AccessibilityActionService.class);
                    action.putExtra("EXTRA_ACTION", 4);
                    context.startService(action);
                } else {
                    requestAccessibilityPermission(context);
                }
            }

        } catch (ActivityNotFoundException e) {
            Log.w(TAG, e);
            Toast.makeText(context, "Home not found...", Toast.LENGTH_SHORT).show();
        }
    }

    public static void toggleRecentApps(Context context) {
        // Uses the same API 24 boundary as goHome: older releases go through reflection, newer
        // ones through the service with EXTRA_ACTION 1.
        if (Build.VERSION.SDK_INT < 24) {
            // Older releases: toggle recents through the status bar service via reflection
            try {
                // Looks up the status bar binder through the hidden ServiceManager and loads the
                // interface class named by the binder's descriptor. It then turns the binder into
                // a proxy with asInterface from that class's first nested class. A failure at any
                // step, such as a missing class or method, a null binder or no nested class,
                // throws and is caught below, so the toggle simply does not happen.
                Class mServiceManager = Class.forName("android.os.ServiceManager");
                Method service = mServiceManager.getMethod("getService", String.class);
                IBinder iBinder = (IBinder) service.invoke(mServiceManager, "statusbar");

                Class className = Class.forName(iBinder.getInterfaceDescriptor());
                Object statInstance = className.getClasses()[0].getMethod("asInterface", IBinder.class).invoke(null, iBinder);

                Method toggleInvoker = className.getMethod("toggleRecentApps");
                toggleInvoker.setAccessible(true);
                toggleInvoker.invoke(statInstance);
            } catch (Exception e) {
                ckm.a(e);
            }
        } else {
            if (ctp.a(context, AccessibilityActionService.class)) {
                Intent action = new Intent(context, AccessibilityActionService.class);
                action.putExtra("EXTRA_ACTION", 1);
                context.startService(action);
            } else {
                requestAccessibilityPermission(context);
            }
        }
    }

    /**
     * Has no direct fallback on any release: without the service, only the permission dialog is
     * shown. The service receives EXTRA_ACTION 0.
     */
    public static void performBack(Context context) {
        if (ctp.a(context, AccessibilityActionService.class)) {
            Intent action = new Intent(context, AccessibilityActionService.class);
            action.putExtra("EXTRA_ACTION", 0);
            context.startService(action);
        } else {
            requestAccessibilityPermission(context);
        }
    }

    /**
     * Same pattern as performBack, with EXTRA_ACTION 5.
     */
    public static void openNotifications(Context context) {
        if (ctp.a(context, AccessibilityActionService.class)) {
            Intent action = new Intent(context, AccessibilityActionService.class);
            action.putExtra("EXTRA_ACTION", 5);
            context.startService(action);
        } else {
            requestAccessibilityPermission(context);
        }
    }

    /**
     * lockNow runs only when ctp.d(context) returns true. Otherwise DialogActivityRequest opens
     * with dialog id 2 and the device-admin strings; the screen is not locked on that call, so the
     * user has to tap again after the dialog.
     */
    public static void lockScreen(Context context) {
        if (ctp.d(context)) {
            DevicePolicyManager localDevicePolicyManager = (DevicePolicyManager) context
                    .getSystemService("device_policy");
            localDevicePolicyManager.lockNow();
        } else {
            String btnText = context.getResources().getString(R.string.enable_admin_button);
            String etxtPrompt = context.getResources().getString(R.string.enable_admin_instructions);
            Intent intent = new Intent(context, DialogActivityRequest.class);
            Bundle data = new Bundle();
            data.putInt(Constants.bundleIdDialog, 2);
            data.putString(Constants.bundleTitleDialog, btnText);
            data.putString(Constants.bundleContainDialog, etxtPrompt);
            intent.putExtras(data);
            // NEW_TASK lets the dialog start from a non-Activity context. SINGLE_TOP avoids
            // stacking a second copy when the same dialog activity is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the access point state through WifiHelper and writes the opposite, reusing the current
     * AP configuration either way. A null helper means nothing is done.
     */
    public static void toggleWifiTether(Context context) {
        try {
            WifiHelper mWifiHelper = WifiHelper.from((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            if (mWifiHelper != null) {
                boolean apEnabled = mWifiHelper.isWifiApEnabled();
                if (apEnabled) {
                    mWifiHelper.setWifiApEnabled(mWifiHelper.getWifiApConfiguration(), false);
                } else {
                    // When the hotspot is being turned on, client Wi-Fi is switched off first.
                    // This inner try keeps a failure there from skipping setWifiApEnabled; an
                    // exception from the helper itself lands in the outer catch.
                    try {
                        ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
                    } catch (Exception e) {
                        ckm.a(e);
                    }
                    mWifiHelper.setWifiApEnabled(mWifiHelper.getWifiApConfiguration(), true);
                }
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Cycles between two modes only: any mode other than vibrate, including silent, becomes
     * vibrate, and vibrate becomes normal. So from silent, two taps give vibrate and then normal.
     */
    public static void toggleRingerMode(Context context) {
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                if (mAudioManager.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE) {
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                } else {
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
            }
        } catch (Exception e) {

            ckm.a(e);
        }
    }

    /**
     * Flips client Wi-Fi from its current state. A null manager skips the call, and any exception
     * goes to ckm.a.
     */
    public static void toggleWifi(Context context) {
        try {
            WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager != null) mWifiManager.setWifiEnabled(!mWifiManager.isWifiEnabled());
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * On API 23 and up, without permission to write system settings, the system page to grant it
     * for this package opens and the mode is left unchanged. A second tap is needed after
     * granting.
     */
    public static void toggleAutoBrightness(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + context.getPackageName())));
            } else {
                // getInt without a default throws SettingNotFoundException when the setting is
                // absent, and the catch passes it to ckm.a. Any value other than automatic, manual
                // included, is switched to automatic, and automatic goes to manual.
                int brightnessMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
                if (brightnessMode != Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                } else {
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                }
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Uses the same write-settings permission gate as toggleAutoBrightness.
     */
    public static void toggleAutoRotate(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + context.getPackageName())));
            } else {
                // The default of 0 treats a missing setting as rotation off, so the first tap
                // writes 1. Only an exact 1 is turned off; any other stored value becomes 1.
                int rotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                if (rotation == 1) {
                    Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                } else {
                    Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                }
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Sends EXTRA_ACTION 7, with the same permission fallback as performBack.
     */
    public static void openPowerDialog(Context context) {
        if (ctp.a(context, AccessibilityActionService.class)) {
            Intent action = new Intent(context, AccessibilityActionService.class);
            action.putExtra("EXTRA_ACTION", 7);
            context.startService(action);
        } else {
            requestAccessibilityPermission(context);
        }
    }

    /**
     * Sends EXTRA_ACTION 6, with the same permission fallback as performBack.
     */
    public static void openQuickSettings(Context context) {
        if (ctp.a(context, AccessibilityActionService.class)) {
            Intent action = new Intent(context, AccessibilityActionService.class);
            action.putExtra("EXTRA_ACTION", 6);
            context.startService(action);
        } else {
            requestAccessibilityPermission(context);
        }
    }

    /**
     * NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP clears activities above
     * an existing instance in its task. Any failure, including no activity handling the action,
     * goes to ckm.a.
     */
    public static void openVoiceCommand(Context context) {
        try {
            Intent i = new Intent(Intent.ACTION_VOICE_COMMAND).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Targets a fixed component inside the system Settings package rather than a public action.
     * Where Settings lacks that activity, ActivityNotFoundException is logged and passed to ckm.a;
     * other exceptions are not caught here.
     */
    public static void openDataUsageSettings(Context context) {
        try {
            Intent dataIntent = new Intent(Intent.ACTION_MAIN, null);
            dataIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            dataIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dataIntent);
        } catch (ActivityNotFoundException e) {
            Log.v("Notify", "Data settings usage Activity is not present");
            ckm.a(e);
        }
    }

    /**
     * Only opens the airplane-mode settings screen; the mode itself is not changed here.
     */
    public static void openAirplaneSettings(Context context) {
        try {
            Intent airplaneIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            airplaneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(airplaneIntent);
        } catch (ActivityNotFoundException e) {
            Log.v("Notify", "Air settings usage Activity is not present");
            ckm.a(e);

        }
    }

    /**
     * Only opens the location settings screen; location itself is not switched here.
     */
    public static void openLocationSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.v("Notify", "Air settings usage Activity is not present");
            ckm.a(e);
        }
    }

    /**
     * Starting ScreenCaptureActivity is the whole action here, and any exception from starting it
     * is dropped without logging.
     */
    public static void startScreenCapture(Context context) {
        try {
            Intent in = new Intent(context, ScreenCaptureActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(in);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows DialogActivityRequest with dialog id 1 and the accessibility strings. Every
     * service-based helper above calls this when ctp.a returns false, so the requested action is
     * not carried out on that call.
     */
    private static void requestAccessibilityPermission(Context context) {
        String btnText = context.getResources().getString(R.string.enable_accessibility_button);
        String etxtPrompt = context.getResources().getString(R.string.enable_accessibility_instructions);

        Intent intent = new Intent(context, DialogActivityRequest.class);
        Bundle data = new Bundle();
        data.putInt(Constants.bundleIdDialog, 1);
        data.putString(Constants.bundleTitleDialog, btnText);
        data.putString(Constants.bundleContainDialog, etxtPrompt);
        intent.putExtras(data);
        // Uses the same flags as the device-admin dialog in lockScreen, for the same reasons.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
