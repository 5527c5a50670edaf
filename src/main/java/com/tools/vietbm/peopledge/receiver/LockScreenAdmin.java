package com.tools.vietbm.peopledge.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device administrator that lets the lock soft key lock the screen. It reacts to nothing itself.
 */
public class LockScreenAdmin extends DeviceAdminReceiver {
}
