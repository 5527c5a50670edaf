/*
 * Restarts EdgeService on request: an intent whose action equals ctj.az stops it, then 100 ms
 * later on the main thread starts it again and stops this service. Any other intent, or a null
 * one, gets only the default handling.
 */
package com.tools.vietbm.peopledge.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.dynamic.ctj;

public class RestartService extends Service {

    Intent serviceIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null && intent.getAction().equals(ctj.az)) {
            // Kept in a field so the delayed Runnable starts the same intent that was stopped.
            serviceIntent =  new Intent(this,EdgeService.class);
            try {
                stopService(serviceIntent);
            } catch (Exception e) {
                Log.w("RestartService", e);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("RestartService","startService");
                    startService(serviceIntent);
                    stopSelf();
                }
            }, 100);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
