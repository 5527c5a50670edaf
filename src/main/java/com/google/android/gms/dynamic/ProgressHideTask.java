/*
 * Hides the weather view's loading bar when it exists and is visible; WeatherEdgeView2 posts it
 * one second after each forecast result.
 */
package com.google.android.gms.dynamic;

import android.view.View;

final class ProgressHideTask implements Runnable {

    final WeatherEdgeView2 weatherView;

    ProgressHideTask(WeatherEdgeView2 weatherView) {
        super();
        this.weatherView = weatherView;
    }

    @Override
    public final void run() {
        if (this.weatherView.loadingBar != null && this.weatherView.loadingBar.getVisibility() == View.VISIBLE) {
            this.weatherView.loadingBar.setVisibility(View.GONE);
        }
    }
}
