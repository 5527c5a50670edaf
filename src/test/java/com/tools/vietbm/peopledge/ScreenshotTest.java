package com.tools.vietbm.peopledge;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.compat.Compatibility;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.os.Handler;
import android.view.Surface;

import com.tools.vietbm.peopledge.activity.ScreenCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = ScreenshotTest.FrameReader.class)
public class ScreenshotTest {

    /**
     * Robolectric's ImageReader cannot hand out frames; this stand-in returns one red RGBA frame of
     * the reader's size, with 8 pixels of row padding as a device may have.
     */
    @Implements(ImageReader.class)
    public static class FrameReader extends ShadowImageReader {
        @RealObject ImageReader reader;

        @Implementation
        protected Image acquireLatestImage() {
            return new RedFrame(reader.getWidth(), reader.getHeight());
        }
    }

    static final class RedFrame extends Image {
        final int width;
        final int height;
        final Plane plane;

        RedFrame(int width, int height) {
            this.width = width;
            this.height = height;
            final int rowStride = (width + 8) * 4;
            final ByteBuffer buffer = ByteBuffer.allocate(rowStride * height);
            for (int i = 0; i < rowStride * height; i += 4) {
                buffer.put(i, (byte) 0xff).put(i + 3, (byte) 0xff);
            }
            plane = new Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 4; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }

        @Override public int getFormat() { return android.graphics.PixelFormat.RGBA_8888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return new Plane[]{plane}; }
        @Override public void close() { }
    }

    @Test
    public void screenshotWritesTheCapturedFrameAsPngAndPostsTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ScreenCaptureActivity activity = Robolectric.buildActivity(ScreenCaptureActivity.class).create().get();
        Intent systemDialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        Handler handler = null;
        for (int i = 0; i < 100 && handler == null; i++) {
            Thread.sleep(10);
            handler = ReflectionHelpers.getField(activity, "handler");
        }
        // The app targets API 28, where a projection needs no callback; Robolectric applies the
        // API 34 rule (change 269849258) to every app.
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.<Long>emptySet(),
                Collections.singleton(269849258L)));
        try {
            shadowOf(activity).receiveResult(systemDialog, Activity.RESULT_OK, ScreenRecorderTest.consentData());
            shadowOf(handler.getLooper()).idleFor(Duration.ofMillis(200));
        } finally {
            Compatibility.clearOverrides();
        }

        // The virtual display posts a frame to the reader's surface.
        Surface surface = ((ImageReader) ReflectionHelpers.getField(activity, "imageReader")).getSurface();
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawColor(Color.RED);
        surface.unlockCanvasAndPost(canvas);
        shadowOf(handler.getLooper()).idle();
        shadowOf(handler.getLooper()).idle();

        File[] shots = new File(Environment.getExternalStorageDirectory(), "Edge Screen S9/Screenshot").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".png"));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(shots[0])) {
            in.read(head);
        }
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        // The frame's row padding is cropped off: the image is as wide as the display.
        Point display = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(display);
        assertEquals(display.x, BitmapFactory.decodeFile(shots[0].getPath()).getWidth());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(67898));
        // A tap opens the shot through this app's file provider, not through a file URI.
        Intent view = shadowOf(shadowOf(nm).getNotification(67898).contentIntent).getSavedIntent();
        assertEquals("content", view.getData().getScheme());
        assertTrue(activity.isFinishing());
    }
}
