package com.google.android.gms.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the system's close-dialogs broadcast and tells its callback when the user pressed Home
 * or opened the recent apps. The owner creates the receiver d (owner.new a()) and registers it
 * with a.registerReceiver(d, b).
 */
public final class HomeWatcher {
    static final String REASON = "reason";
    static final String REASON_HOME = "homekey";
    static final String REASON_RECENTS = "recentapps";

    public Context a;
    public IntentFilter b = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    public OnHomePressedListener c;
    public CloseDialogsReceiver d;

    public HomeWatcher(Context context) {
        a = context;
    }

    public interface OnHomePressedListener {
        /** Home was pressed. */
        void a();

        /** The recent apps were opened. */
        void b();
    }

    public final class CloseDialogsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) || c == null) {
                return;
            }
            String reason = intent.getStringExtra(REASON);
            if (REASON_HOME.equals(reason)) {
                c.a();
            } else if (REASON_RECENTS.equals(reason)) {
                c.b();
            }
        }
    }
}
