package com.google.android.gms.dynamic;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the new expression is laid out, scrolls the display to its end so the last key typed is
 * in sight; then removes itself (CalcController adds one on every refresh).
 */
public final class CalcView$3 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final CalcView view;

    public CalcView$3(CalcView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        view.displayContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.displayContainer.fullScroll(View.FOCUS_RIGHT);
    }
}
