/*
 * Gives icons press feedback by scaling them to 1.2 on ACTION_DOWN and back to 1.0 on ACTION_UP or
 * ACTION_CANCEL, over the adapter's animDuration.
 */
package com.google.android.gms.dynamic;

import android.view.MotionEvent;
import android.view.View;

final class ScaleTouchListener implements View.OnTouchListener {

    final AppListAdapter4 adapter;

    ScaleTouchListener(AppListAdapter4 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Scale up animation
                v.animate()
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .setDuration(this.adapter.animDuration);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Scale back to normal
                v.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(this.adapter.animDuration);
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's click listener still gets the
        // tap; other actions such as moves are ignored.
        return false;
    }
}
