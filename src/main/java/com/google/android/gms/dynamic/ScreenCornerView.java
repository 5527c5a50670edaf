/*
 * Draws filled shapes over the screen's corners in a color read from preferences and, when
 * enabled, a notch-like block on the edge the status bar sits on. The constructor reads the status
 * bar height, loads settings through ctk from the store returned by ctp.b, and registers a
 * receiver. Each matching broadcast reloads the settings and invalidates, so draw repaints with
 * the new values. The receiver stays registered until the view is detached, when
 * onDetachedFromWindow unregisters it.
 */
package com.google.android.gms.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

public final class ScreenCornerView extends View {

    Context context;
    Paint paint;
    int statusBarHeight;

    /**
     * Each corner is drawn only while its flag is 0; any other stored value hides that corner.
     */
    int cornerBottomLeft;
    int cornerBottomRight;

    int cornerTopLeft;
    int cornerTopRight;

    int cornerRadius;
    int sideSize;
    int color;
    /**
     * draw recomputes this as sideSize - 60, so the default sideSize of 60 adds no width and 80
     * widens the block by 20 px on each side.
     */
    int inset;
    int margin;
    /**
     * Only the value 1 turns on the notch block.
     */
    int edgeMode;
    private PrefStore prefs;
    private WindowManager windowManager;
    private BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String s;
                s = intent.getAction();
                if (s.equals(Constants.s9ActionUpdateXNotch)) {
                    ScreenCornerView.this.reloadSettings();
                    ScreenCornerView.this.invalidate();
                }
            }
        }
    };

    public ScreenCornerView(Context context, WindowManager windowManager) {
        super(context);
        this.context = context;
        this.prefs = ctp.b(this.context);
        this.paint = null;
        this.statusBarHeight = 0;
        this.paint = new Paint();
        Resources resources = context.getResources();
        // Looks up the platform's own status bar dimension by name; if it is absent the id is 0
        // and the height stays 0, which leaves the block only margin pixels tall.
        int i = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (i > 0)
            this.statusBarHeight = resources.getDimensionPixelSize(i);
        this.windowManager = windowManager;

        // Settings load here so the first draw has them; later changes arrive only through the
        // broadcast registered next.
        reloadSettings();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.s9ActionUpdateXNotch);
        context.registerReceiver(this.settingsReceiver, filter);
    }


    /**
     * Reads every drawing setting through ctk.a and falls back to the given default when no value
     * is stored: black, 60 px side size and radius, all four corners shown, no margin, notch off.
     * It does not redraw; callers invalidate afterwards, as the receiver does.
     */
    public void reloadSettings() {
        this.color = ctk.a(this.prefs, Constants.s9ColorNotch, 0xff000000);
        this.sideSize = ctk.a(this.prefs, Constants.s9HorizontalBonus, 60);
        this.cornerRadius = ctk.a(this.prefs, Constants.s9RadiusCorner, 60);
        this.cornerBottomLeft = ctk.a(this.prefs, Constants.s9LeftBottomCorner, 0);
        this.cornerTopLeft = ctk.a(this.prefs, Constants.s9LeftTopCorner, 0);
        this.cornerBottomRight = ctk.a(this.prefs, Constants.s9RightBottomCorner, 0);
        this.cornerTopRight = ctk.a(this.prefs, Constants.s9RightTopCorner, 0);

        this.margin = ctk.a(this.prefs, Constants.s9VerticalBonus, 0);
        this.edgeMode = ctk.a(this.prefs, Constants.s9ShowXNotch, 0);
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
        try {
            int w = this.getWidth();
            int h = this.getHeight();

            this.paint.setColor(this.color);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAntiAlias(true);

            Path currentPath = new Path();

            // Rotation picks the edge that gets the block: 0 or 180 uses the top edge, 90 the left
            // edge, and 270 the right edge.
            if (edgeMode == 1) {
                if (windowManager != null && windowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_0
                        || windowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_180) {
                    inset = sideSize - 60;
                    // Worked example with w = 1080 and inset 0: 1080/3 - 1080/16 = 360 - 67 = 293
                    // and 720 + 67 = 787, so the block spans x 293 to 787. Vertically it runs from
                    // -(statusBarHeight + margin) to +(statusBarHeight + margin), so only the
                    // lower half with its rounded bottom corners lies inside the view.
                    canvas.drawRoundRect(new RectF(w / 3 - w / 16 - inset, -statusBarHeight - margin,
                            w * 2 / 3 + w / 16 + inset, statusBarHeight + margin), 50, 50, this.paint);
                    // The two 20 px arcs beside the block fill small concave fillets where its
                    // sides meet the top edge, instead of leaving a square step.
                    currentPath.moveTo(w / 3 - w / 16 - 20 - inset, 0);
                    currentPath.lineTo(w / 3 - w / 16 - inset, 0);
                    currentPath.arcTo(new RectF(w / 3 - w / 16 - 20 - inset, 0.0F, w / 3 - w / 16 - inset, 0 + 20), 0, -90);

                    canvas.drawPath(currentPath, paint);

                    currentPath.moveTo(w * 2 / 3 + w / 16 + inset, 0);
                    currentPath.lineTo(w * 2 / 3 + w / 16 + 20 + inset, 0);
                    currentPath.arcTo(new RectF(w * 2 / 3 + w / 16 + inset, 0.0F, w * 2 / 3 + w / 16 + 20 + inset, 0 + 20), -90, -90);

                    canvas.drawPath(currentPath, paint);
                }

                if (windowManager != null && windowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_90) {
                    inset = sideSize - 60;
                    // Same geometry as the top-edge case with x and y swapped, with the view
                    // height h setting the span along the left edge.
                    canvas.drawRoundRect(new RectF(-statusBarHeight - margin, h / 3 - h / 16 - inset,
                            statusBarHeight + margin, h * 2 / 3 + h / 16 + inset), 50, 50, this.paint);
                    currentPath.moveTo(0, h / 3 - h / 16 - 20 - inset);
                    currentPath.lineTo(0, h / 3 - h / 16 - inset);
                    currentPath.arcTo(new RectF(0.0F, h / 3 - h / 16 - 20 - inset, 20, h / 3 - h / 16 - inset), 90, 90);

                    canvas.drawPath(currentPath, paint);

                    currentPath.moveTo(0, h * 2 / 3 + h / 16 + inset);
                    currentPath.lineTo(0, h * 2 / 3 + h / 16 + 20 + inset);
                    currentPath.arcTo(new RectF(0.0F, h * 2 / 3 + h / 16 + inset, 20, h * 2 / 3 + h / 16 + 20 + inset), 180, 90);

                    canvas.drawPath(currentPath, paint);
                }

                if (windowManager != null && windowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_270) {
                    // d is the canvas width, so the block is centered on the right edge and half
                    // of it lies beyond the canvas.
                    int d = canvas.getWidth();
                    inset = sideSize - 60;
                    canvas.drawRoundRect(new RectF(d - statusBarHeight - margin, h / 3 - h / 16 - inset,
                            d + statusBarHeight + margin, h * 2 / 3 + h / 16 + inset), 50, 50, this.paint);
                    currentPath.moveTo(d, h / 3 - h / 16 - 20 - inset);
                    currentPath.lineTo(d, h / 3 - h / 16 - inset);
                    currentPath.arcTo(new RectF(d - 20, h / 3 - h / 16 - 20 - inset, d, h / 3 - h / 16 - inset), 90, -90);

                    canvas.drawPath(currentPath, paint);

                    currentPath.moveTo(d, h * 2 / 3 + h / 16 + inset);
                    currentPath.lineTo(d, h * 2 / 3 + h / 16 + 20 + inset);
                    currentPath.arcTo(new RectF(d - 20, h * 2 / 3 + h / 16 + inset, d, h * 2 / 3 + h / 16 + 20 + inset)
                            , 0, -90);

                    canvas.drawPath(currentPath, paint);
                }

            }

            // Each corner path runs from the corner along one edge for cornerRadius px, then arcTo
            // joins an arc of the 2r-sized oval back to the other edge. Filling closes the shape
            // to the corner, which covers only the area outside the rounded corner. With r = 60
            // the top-left piece is bounded by (0,0), (60,0) and the arc down to (0,60).
            if (this.cornerTopLeft == 0) {
                currentPath.moveTo(0f, 0f);
                currentPath.lineTo(this.cornerRadius, 0f);
                currentPath.arcTo(new RectF(0.0F, 0.0F, this.cornerRadius * 2, this.cornerRadius * 2), -90, -90);

                canvas.drawPath(currentPath, paint);
            }

            if (this.cornerTopRight == 0) {

                currentPath.moveTo(w - this.cornerRadius, 0f);
                currentPath.lineTo(w, 0f);
                currentPath.arcTo(new RectF(w - this.cornerRadius * 2, 0.0F, w, this.cornerRadius * 2), 0, -90);

                canvas.drawPath(currentPath, paint);
            }

            if (this.cornerBottomLeft == 0) {
                currentPath.moveTo(0, h - this.cornerRadius);
                currentPath.lineTo(0, h);
                currentPath.arcTo(new RectF(0.0F, h - this.cornerRadius * 2, this.cornerRadius * 2, h), 90, 90);

                canvas.drawPath(currentPath, paint);
            }

            if (this.cornerBottomRight == 0) {
                currentPath.moveTo(w - this.cornerRadius, h);
                currentPath.lineTo(w, h);
                currentPath.arcTo(new RectF(w - this.cornerRadius * 2, h - this.cornerRadius * 2, w, h), 0, 90);

                canvas.drawPath(currentPath, paint);
            }

        } catch (Exception e) {
            // An exception while drawing is handed to ckm.a, and the frame ends with whatever was
            // drawn before it.
            ckm.a(e);
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // catching it keeps a repeated detach from crashing.
            this.context.unregisterReceiver(this.settingsReceiver);
        } catch (IllegalArgumentException e) {
            ckm.a(e);
        }
    }
}
