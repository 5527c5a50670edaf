/*
 * Starts EdgeService when a broadcast reaches this receiver, but only when the stored integer that
 * ctk.a reads under key ctj.F, defaulting to 0, equals 1. The preference store comes from ctp.b. A
 * null context or intent skips the start, and any other flag value, including the default 0,
 * leaves the service unstarted.
 */
package com.tools.vietbm.peopledge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import android.support.v4.content.ContextCompat;
import com.tools.vietbm.peopledge.service.EdgeService;

public class StartUpBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("BootReceiver", "" + intent.getAction());

        if (intent != null && context != null) {
            PrefStore preferences = ctp.b(context);
            int enableEs = ctk.a(preferences, ctj.F, 0);
            if (enableEs == 1) {
                Intent ix = new Intent(context, EdgeService.class);
                // Before Android O a plain startService is used; from O on the start goes through
                // startForegroundService, and the started service must then call startForeground
                // promptly or the system treats it as an error.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    context.startService(ix);
                } else {
                    ContextCompat.startForegroundService(context, ix);
                }
            }

        }

    }
}
