package com.google.android.gms.dynamic;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs with ctp's stack blur. Like ctp.a(Context, AppCompatImageView,
 * int, Bitmap), it blurs a copy scaled to 200 px wide; the view scales it back up.
 */
public final class RadiusBlurTransform extends BitmapTransformation {
    private final int radius;

    public RadiusBlurTransform(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return ctp.a(Bitmap.createScaledBitmap(toTransform, 200,
                toTransform.getHeight() * 200 / toTransform.getWidth(), false), radius);
    }

    @Override
    public String getId() {
        return "RadiusBlurTransform" + radius;
    }
}
