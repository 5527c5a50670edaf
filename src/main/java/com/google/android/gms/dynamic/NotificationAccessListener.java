/*
 * Opens the system notification listener settings screen whenever the switch changes, in either
 * direction. The checked state is neither read nor stored, so access is granted or revoked on that
 * screen.
 */
package com.google.android.gms.dynamic;

import android.content.Intent;
import android.widget.CompoundButton;

import com.tools.vietbm.peopledge.lightingEdge.EdgeLightingActivity;

public final class NotificationAccessListener implements CompoundButton.OnCheckedChangeListener {
    private final EdgeLightingActivity activity;

    public NotificationAccessListener(EdgeLightingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EdgeLightingActivity localEdgeLightingActivity = this.activity;
        // Any failure to start the screen is swallowed, leaving the switch flipped with nothing
        // opened.
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            localEdgeLightingActivity.context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
