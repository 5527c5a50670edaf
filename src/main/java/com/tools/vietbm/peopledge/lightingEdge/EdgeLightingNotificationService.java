/*
 * Notification listener that turns posted notifications into edge-lighting broadcasts. When the
 * posting package is a key of MyApplication.iconColors, it sends an intent with action ctj.dU that
 * carries that package's entry under the extra COLOR_RANGE, then calls ctp.d for ctj.dV.
 * Notifications from other packages, and removals, cause no action.
 */
package com.tools.vietbm.peopledge.lightingEdge;

import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.tools.vietbm.peopledge.control.MyApplication;

public class EdgeLightingNotificationService extends NotificationListenerService {

    private static final String TAG = EdgeLightingNotificationService.class.getSimpleName();

    private Context context;
    private PrefStore settings;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is kept here, and the broadcasts in onNotificationPosted are
        // sent through it.
        context = getApplicationContext();
        settings = ctp.b(context);
    }

    @Override
    public void onDestroy() {
        // Only logs; nothing held by the service is released here.
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        // A posted record without a Notification is logged and skipped before its package is
        // looked up.
        if (notification.getNotification() == null) {
            Log.d(TAG, "onNotificationPosted: null");
            return;
        }
        String pkg = notification.getPackageName();

        // Only packages present in the static iconColors map trigger lighting, matched by exact
        // package name.
        if (MyApplication.iconColors.containsKey(pkg)) {
            // Any failure while building or sending the broadcast, or in ctp.d, is passed to
            // ckm.a, and that notification is dropped.
            try {
                Intent intent = new Intent();
                intent.setAction(ctj.dU);
                intent.putExtra("COLOR_RANGE", MyApplication.iconColors.get(pkg));
                context.sendBroadcast(intent);
                ctp.d(ctj.dV, context);
            } catch (Exception ee) {
                ckm.a(ee);
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
