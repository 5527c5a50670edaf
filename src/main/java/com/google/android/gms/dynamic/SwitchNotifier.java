/*
 * Passes its stored Boolean to MyApplication.adManager.setOpen when run, and does nothing if
 * adManager is null at that moment.
 */
package com.google.android.gms.dynamic;

import com.tools.vietbm.peopledge.control.MyApplication;

final class SwitchNotifier implements Runnable {
    private final Boolean value;

    SwitchNotifier(Boolean value) {
        this.value = value;
    }

    public final void run() {
        Boolean open = this.value;
        if (MyApplication.adManager != null) {
            MyApplication.adManager.setOpen(open);
        }
    }
}
