/*
 * ViewPager page transformer that applies one of four effects, chosen by the AnimationType value
 * given to the constructor; any other value leaves pages untouched. Each call gets a page's
 * offset, where 0 is centered and -1 or 1 is one page to the side. The effect sets rotation,
 * alpha, translation and scale from that offset.
 */
package com.google.android.gms.dynamic;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class PageTransformer implements ViewPager.PageTransformer
{
    private final int animationType;

    public PageTransformer(final int animationType) {
        this.animationType = animationType;
    }

    @Override
    public final void transformPage(final View view, final float n) {
        switch (this.animationType) {
            default: {
                return;
            }
            case 1: {
                // Cube: rotation is proportional to the offset, so 0.5 gives -15 degrees around
                // the Y axis; the result is not clamped.
                view.setRotationY(-30.0f * n);
                return;
            }
            case 4: {
                float n2 = 1.0f;
                float translationX = 0.0f;
                float alpha = 1.0f;
                // Fade changes only a page leaving to the left. At offset -0.5, alpha is 0.5 and
                // translationX is half the width, which cancels the normal slide so the page fades
                // in place. The scale term is multiplied by 0, so the scale stays 1.
                if (n < 0.0f && n > -1.0f) {
                    n2 = 1.0f + Math.abs(-1.0f - n) * 0.0f;
                    alpha = Math.max(0.0f, 1.0f - Math.abs(n));
                    final int width = view.getWidth();
                    translationX = -width * n;
                    if (translationX <= -width) {
                        translationX = 0.0f;
                    }
                }
                // Pages outside the range get alpha 1, translation 0 and scale 1, which resets
                // values left on them from earlier frames.
                view.setAlpha(alpha);
                view.setTranslationX(translationX);
                view.setScaleX(n2);
                view.setScaleY(n2);
                return;
            }
            case 3: {
                float n3 = 1.0f;
                float translationX2 = 0.0f;
                float alpha2 = 1.0f;
                if (n >= -1.0f && n <= 1.0f) {
                    // Zoom-out: within one page of center, scale is 1 - |offset| but never below
                    // 0.85, and alpha rises linearly from 0.5 at scale 0.85 to 1 at full scale. At
                    // offset 0.1, scale is 0.9 and alpha is about 0.67.
                    n3 = Math.max(0.85f, 1.0f - Math.abs(n));
                    alpha2 = 0.5f + (n3 - 0.85f) / 0.14999998f * 0.5f;
                    final float n4 = view.getHeight() * (1.0f - n3) / 2.0f;
                    final float n5 = view.getWidth() * (1.0f - n3) / 2.0f;
                    // The shift pulls a shrunken page toward the center: half the width lost minus
                    // a quarter of the height lost, with the sign set by the side the page is on.
                    if (n < 0.0f) {
                        translationX2 = n5 - n4 / 2.0f;
                    }
                    else {
                        translationX2 = -n5 + n4 / 2.0f;
                    }
                }
                view.setAlpha(alpha2);
                view.setTranslationX(translationX2);
                view.setScaleX(n3);
                view.setScaleY(n3);
                return;
            }
            case 2: {
                float n6 = 1.0f;
                float translationX3 = 0.0f;
                float alpha3 = 1.0f;
                // Stack changes only the page coming in from the right. At offset 0.5, scale is
                // 0.875, alpha is 0.5 and translationX is minus half the width, which holds the
                // page in place under the current one as it grows.
                if (n > 0.0f && n < 1.0f) {
                    n6 = 0.75f + (1.0f - Math.abs(n)) * 0.25f;
                    translationX3 = view.getWidth() * -n;
                    alpha3 = 1.0f - n;
                }
                view.setAlpha(alpha3);
                view.setTranslationX(translationX3);
                view.setScaleX(n6);
                view.setScaleY(n6);
            }
        }
    }

    /**
     * Int constants for the constructor. values() returns a copy of the four constants in the
     * order CUBE, STACK, ZOOM_OUT, FADE, so callers cannot change the shared array.
     */
    public static final class AnimationType
    {
        public static final int CUBE = 1;
        public static final int FADE = 4;
        public static final int STACK = 2;
        public static final int ZOOM_OUT = 3;
        private static final int[] VALUES = { CUBE, STACK, ZOOM_OUT, FADE };

        public static int[] values() {
            return (int[])VALUES.clone();
        }

        protected AnimationType() {
        }
    }
}
