/*
 * Turns a radio button choice into an edge lighting type code and passes it on. radio_type_2 gives
 * 1, radio_type_3 gives 2, and any other id gives 0. Every branch then makes the same two ctp.d
 * calls, one for the type key and one for the new notification key.
 */
package com.google.android.gms.dynamic;

import android.widget.RadioGroup;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.lightingEdge.EdgeLightingActivity;

public final class LightingTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final EdgeLightingActivity activity;

    public LightingTypeListener(EdgeLightingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        EdgeLightingActivity localEdgeLightingActivity = this.activity;
        switch (id) {
            case R.id.radio_type_2: {
                // These codes match the speedMode cases that LightingView reads under the same
                // key: 0 REPEAT, 1 MIRROR, and 2 CLAMP with a tenfold shorter cycle.
                ctk.b(localEdgeLightingActivity.settings, Constants.edgeLightingType, 1);
                ctp.d(Constants.edgeLightingType, localEdgeLightingActivity.context);
                ctp.d(Constants.edgeLightingNewNotification, localEdgeLightingActivity.context);
            }
            break;
            case R.id.radio_type_3: {
                ctk.b(localEdgeLightingActivity.settings, Constants.edgeLightingType, 2);
                ctp.d(Constants.edgeLightingType, localEdgeLightingActivity.context);
                ctp.d(Constants.edgeLightingNewNotification, localEdgeLightingActivity.context);
            }
            break;
            default: {
                ctk.b(localEdgeLightingActivity.settings, Constants.edgeLightingType, 0);
                ctp.d(Constants.edgeLightingType, localEdgeLightingActivity.context);
                ctp.d(Constants.edgeLightingNewNotification, localEdgeLightingActivity.context);
            }
        }
    }
}
