package com.google.android.gms.dynamic;

/**
 * Receives the permission results that RecordScreenActivity forwards.
 */
public interface PermissionResultHandler {
    void a(int requestCode, int[] grantResults);
}
