/*
 * Follows which app's activity comes to the foreground using window-state accessibility events,
 * keeps up to ten recently seen package names in numbered slots, and saves them as a JSON list of
 * EdgeItemData under preference key ctj.j. onCreate restores the slots from ctp.j,
 * onAccessibilityEvent updates them along with the current and previous component, and a task
 * posted to a Handler writes the list back with labels. onStartCommand turns an integer
 * EXTRA_ACTION into a global system action, and action 7 relaunches the previous component
 * recorded by the event handler, so it depends on events having been seen first.
 */
package com.tools.vietbm.peopledge.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.gms.dynamic.ckm;
import com.google.gson.Gson;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.EdgeItemData;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AccessibilityActionService extends AccessibilityService {
    /**
     * previous* hold the foreground component before the latest app switch and current* the latest
     * one; all start empty and action 7 in onStartCommand reads them.
     */
    private String previousClassName = "";
    private String previousPackageName = "";
    private String currentPackageName = "";
    private String currentClassName = "";
    /**
     * Set from every window-state event with non-null names, before the activity and package
     * filters, so they can name a component that never became current.
     */
    private String eventPackageName = "";
    private String eventClassName = "";
    private PackageManager packageManager;
    Context context;
    PrefStore preferences;
    /**
     * Maps a slot index to a package name; a key missing below maxRecentPackages is a free slot.
     */
    HashMap<Integer, String> recentPackages;
    /**
     * Static, so it is shared by every instance of the service; it stops the same package being
     * recorded twice in a row.
     */
    private static String lastPackageName = "";
    /**
     * Slot overwritten last once all slots are full; -1 means the next overwrite starts at slot 0.
     */
    private int lastReplacedIndex = -1;
    int maxRecentPackages = 10;


    /**
     * Returns null when the component is not a known activity, and callers read null as "not an
     * activity".
     */
    private ActivityInfo getActivityInfo2(ComponentName componentName) {
        ActivityInfo activityInfo = null;
        try {
            activityInfo = getPackageManager().getActivityInfo(componentName, 0);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {/**/}
        return activityInfo;
    }

    /**
     * Returns an empty string when the package is not installed; needs packageManager, which
     * onCreate sets.
     */
    public final String getAppLabel(String packageName) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {/**/}
        String label = (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "").toString();
        return label;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {


        // Only window state changes count as a possible app switch; every other event is ignored.
        if (event == null || event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return;

        if (event.getPackageName() == null || event.getClassName() == null) {
            return;
        }

        eventPackageName = event.getPackageName().toString();
        eventClassName = event.getClassName().toString();


        ComponentName componentName = new ComponentName(eventPackageName, eventClassName);

        // Events whose class is not a declared activity of the package resolve to null and are
        // dropped here.
        ActivityInfo activityInfo = getActivityInfo2(componentName);
        boolean isActivity = activityInfo != null;
        if (!isActivity) return;
        // Moving between activities of the same package is not a switch, so previous* keeps
        // pointing at the other app.
        if (currentPackageName.equals(eventPackageName)) return;
        // Packages for which ctp.a(this, ...) returns true, and the system UI, never become
        // current.
        if (ctp.a(this, eventPackageName)) return;
        if (eventPackageName.equals("com.android.systemui")) return;

        // The old current component moves into previous* before it is overwritten; action 7
        // relaunches that previous one.
        previousPackageName = currentPackageName;
        previousClassName = currentClassName;
        currentPackageName = eventPackageName;
        currentClassName = eventClassName;

        try {
            // The text before "/" of the short flattened name is the package, e.g.
            // "com.example.app/.Main" gives "com.example.app".
            String flat = componentName.flattenToShortString().split("/")[0];
            // A repeat of the last recorded package and the listed system packages are skipped,
            // leaving the slots and the saved list unchanged.
            if (!flat.equals(lastPackageName) && !flat.equalsIgnoreCase("com.google.android.packageinstaller") && !flat.equalsIgnoreCase("android") && !flat.equalsIgnoreCase("com.samsung.android.incallui") && !flat.equalsIgnoreCase("com.google.android.googlequicksearchbox")) {

                lastPackageName = flat;

                // Fill free slots first, then overwrite slots in rotating order
                if (!recentPackages.containsValue(lastPackageName)) {
                    // With slots 0..2 filled, the new package goes into slot 3. With all 10 filled
                    // and lastReplacedIndex 4, the package is not present, so slots 0..4 fail the
                    // index test and slot 5 is overwritten; after slot 9 the index wraps to -1 and
                    // slot 0 is next.
                    for (int i = 0; i < maxRecentPackages; i++) {
                        if (recentPackages.size() < maxRecentPackages && recentPackages.get(i) == null) {
                            recentPackages.put(i, lastPackageName);
                            break;
                        } else if (recentPackages.size() == maxRecentPackages && !recentPackages.get(i).equals(lastPackageName) && i > lastReplacedIndex) {
                            recentPackages.put(i, lastPackageName);
                            lastReplacedIndex = i;
                            if (lastReplacedIndex == maxRecentPackages - 1)
                                lastReplacedIndex = -1;
                            break;
                        }
                        Log.d("err", "//!xx)//");
                    }
                }

                if (recentPackages != null) {
                    // The save is posted to the current thread's looper, so it runs after this
                    // event returns, and the list is built from the map as it is at that time.
                    final Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<EdgeItemData> arrayList = new ArrayList<>();
                            // Builds entries in slot order for keys 0 up to size-1; each label
                            // comes from getAppLabel and is empty for an uninstalled package.
                            for (int i = 0;
                                 i < recentPackages.size();
                                 i++) {
                                if (recentPackages.containsKey(i)) {
                                    EdgeItemData appEntry = new EdgeItemData();
                                    appEntry.packageName = recentPackages.get(i);
                                    appEntry.label = getAppLabel(appEntry.packageName);
                                    arrayList.add(appEntry);
                                }
                            }
                            // Pads to ten entries with empty names, e.g. 3 stored apps give 3 real
                            // and 7 empty entries; onCreate treats the empty ones as free slots.
                            if (recentPackages.size() < maxRecentPackages) {
                                int diff = maxRecentPackages - recentPackages.size();
                                for (int i = 0; i < diff; i++) {
                                    EdgeItemData appEntry = new EdgeItemData();
                                    appEntry.packageName = "";
                                    appEntry.label = "";
                                    arrayList.add(appEntry);
                                }
                            }

                            Log.d("jdkjsakljas", "save xx");
                            Context applicationContext = context;
                            PrefStore pref = preferences;
                            try {
                                Gson converter = new Gson();

                                // Stored as JSON under ctj.j, then ctp.d is called with ctj.as; on
                                // any exception R.string.save_error is passed to ctp.a and the
                                // exception to ckm.a.
                                String string = converter.toJson(arrayList);

                                ctk.a(pref, ctj.j, string);
                                ctp.d(ctj.as, applicationContext);
                            } catch (Exception e) {
                                ctp.a(R.string.save_error, applicationContext);
                                ckm.a(e);
                            }


                        }
                    });
                }

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onCreate() {
        context = this;
        // Set before super.onCreate and before any event, because getAppLabel and the posted save
        // read these fields.
        packageManager = getApplicationContext().getPackageManager();
        preferences = ctp.b(context);
        recentPackages = new HashMap<>();
        // Slots are restored by position, so key i holds entry i. The padded empty entries stay
        // free slots, so after 3 apps the next new package fills slot 3.
        ArrayList<EdgeItemData> arrayList = ctp.j(preferences);
        for (int i = 0; i < arrayList.size(); i++) {
            if (!arrayList.get(i).packageName.equals(""))
            recentPackages.put(i, arrayList.get(i).packageName);

        }
        super.onCreate();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        // Replaces the service configuration at connect time: only window-state events, with
        // generic feedback.
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;

        // Flags by API level: 19 and 20 request touch exploration, 22 and above retrieve
        // interactive windows, and 21 or anything below 19 sets no flag.
        if (Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT < 21)
            info.flags = AccessibilityServiceInfo.FLAG_REQUEST_TOUCH_EXPLORATION_MODE;
        else if (Build.VERSION.SDK_INT > 21)
            info.flags = AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;
        setServiceInfo(info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent goes straight to the superclass. Without EXTRA_ACTION the value is 0, so a
        // plain start intent performs Back.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        Log.d("jdkjsakljas", "onStartCommand:" + intent.getIntExtra("EXTRA_ACTION", 0));
        // 0 back, 1 recents, 2 notifications, 3 quick settings, 4 home, 5 power dialog, 6 split
        // screen, 7 previous app; below each action's API level, and for unknown values, nothing
        // is performed.
        switch (intent.getIntExtra("EXTRA_ACTION", 0)) {
            case 0:
                performGlobalAction(GLOBAL_ACTION_BACK);
                break;
            case 1:
                performGlobalAction(GLOBAL_ACTION_RECENTS);
                break;
            case 2:
                performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS);
                }
                break;
            case 4:
                performGlobalAction(GLOBAL_ACTION_HOME);
                break;
            case 5:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    boolean performed = performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
                    Log.d("jdkjsakljas", "action 6" + performed);
                }
                break;
            case 6:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    performGlobalAction(GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
                }
                break;
            case 7:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (previousPackageName == null || previousClassName == null)
                        break;
                    // The check uses eventPackageName, the last window event seen even if it was
                    // filtered out; when ctp.a is true for it, Recents opens instead of the
                    // previous app.
                    if (ctp.a(this, eventPackageName)) {
                        performGlobalAction(GLOBAL_ACTION_RECENTS);
                    } else {
                        try {
                            // Relaunches the exact previous activity; FLAG_ACTIVITY_NEW_TASK is
                            // required because a service is not an activity context.
                            ComponentName componentName = new ComponentName(previousPackageName, previousClassName);
                            Intent intent1 = new Intent();
                            intent1.setComponent(componentName);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent1);
                        } catch (Exception e) {
                            // If the component cannot be started, for example because it is not
                            // exported, the package's launch intent is used instead; for a package
                            // with no launcher activity this is null and nothing starts.
                            Intent nextInt = getPackageManager().getLaunchIntentForPackage(previousPackageName);
                            if (nextInt != null) {
                                nextInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(nextInt);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
