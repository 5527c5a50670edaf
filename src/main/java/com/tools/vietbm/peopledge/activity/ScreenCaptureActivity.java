/*
 * Takes one screenshot through the MediaProjection API and saves it as a PNG. onCreate starts a
 * background looper thread for handler, asks for storage permission if needed, and then
 * requestCapture shows the system capture prompt. When the user accepts, onActivityResult waits
 * 200 ms and, on the handler thread, creates the save folder, an ImageReader and a virtual display
 * that draws the screen into it. ImageListener writes the first frame as a cropped PNG, stops the
 * projection, has the file scanned, posts NotificationTask and finishes. OrientationListener
 * rebuilds the display and reader when the rotation changes.
 */
package com.tools.vietbm.peopledge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.ctp;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ScreenCaptureActivity extends Activity
{
    private static final String TAG = ScreenCaptureActivity.class.getName();
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private ImageReader imageReader;
    /**
     * Assigned on the looper thread started in onCreate, so it stays null until that thread has
     * run.
     */
    private Handler handler;
    private Display display;
    private VirtualDisplay virtualDisplay;
    private int densityDpi;
    private int width;
    private int height;
    /**
     * Last rotation seen by OrientationListener. It starts at 0, so the first callback on a
     * rotated device rebuilds the display.
     */
    private int rotation;
    private OrientationListener orientationListener;
    /**
     * Static, so the folder set in onActivityResult is shared by every instance; ImageListener
     * prefixes file names with it.
     */
    private static String savePath = null;
    /**
     * Set when a frame is first processed and never cleared, so any later frame delivered before
     * the activity finishes is only closed.
     */
    private boolean capturing = false;
    /**
     * Set to this in onCreate; NotificationTask reads it for system services and for FileProvider.
     */
    Context context;

    @TargetApi(21)
    private void requestCapture()
    {
        // Request code 100 is the one onActivityResult checks, and the user's answer to the prompt
        // arrives there.
        Intent intent = projectionManager.createScreenCaptureIntent();
        startActivityForResult(intent, 100);
    }

    @TargetApi(21)
    private void stopProjection()
    {
        // Both release helpers null their field after releasing, so a second call does nothing.
        if (mediaProjection != null)
        {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    @TargetApi(19)
    private void releaseVirtualDisplay()
    {
        if (virtualDisplay != null)
        {
            virtualDisplay.release();
            virtualDisplay = null;

            if (imageReader != null)
            {
                imageReader.setOnImageAvailableListener(null, null);
            }
        }
    }

    @TargetApi(21)
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        if (requestCode == 100)
        {
            if (resultCode == RESULT_OK)
            {
                // The result data from the consent screen is required to obtain the projection.
                // The work below runs 200 ms later on the handler's thread.
                mediaProjection = projectionManager.getMediaProjection(resultCode, data);

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Log.d(TAG, "Error postDelayed ");
                        if (mediaProjection != null)
                        {
                            Log.d(TAG, "Error sMediaProjection ");
                            savePath = Environment.getExternalStorageDirectory() + "/Edge Screen S9/Screenshot/";
                            File file = new File(savePath);

                            // If the folder is missing and cannot be created, there is nowhere to
                            // write, so the projection is stopped and the activity ends without a
                            // capture.
                            if (!file.exists() && !file.mkdirs())
                            {
                                stopProjection();
                                finish();
                            }
                            else
                            {
                                Log.d(TAG, "Error densityDpi " + savePath);

                                densityDpi = getResources().getDisplayMetrics().densityDpi;
                                display = getWindowManager().getDefaultDisplay();

                                Point size = new Point();
                                display.getSize(size);
                                width = size.x;
                                height = size.y;

                                imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);

                                // The virtual display renders at the screen's size and density
                                // into the reader's surface, with callbacks on the handler thread.
                                virtualDisplay = mediaProjection.createVirtualDisplay("Screenshot_", width, height,
                                    densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
                                            | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                                    imageReader.getSurface(), null, handler);
                                imageReader.setOnImageAvailableListener(new ImageListener(), handler);

                                if (orientationListener.canDetectOrientation())
                                {
                                    orientationListener.enable();
                                }
                            }
                        }
                    }
                }, 200);
            }
            else
            {
                // On denial nothing has been created yet, so both release calls find null fields
                // and return before the activity finishes.
                releaseVirtualDisplay();
                stopProjection();
                finish();
            }
        }
    }

    /**
     * Rebuilds the capture pipeline when the display's rotation changes, so that the frame matches
     * the new width and height.
     */
    final class OrientationListener extends OrientationEventListener
    {
        OrientationListener(Context context)
        {
            super(context);
        }

        @TargetApi(19)
        @Override
        public void onOrientationChanged(int orientation)
        {
            int rotate = display.getRotation();
            // Comparing against the stored rotation limits rebuilds to actual rotation changes,
            // and only while a projection is active.
            if (rotation != rotate && mediaProjection != null)
            {
                rotation = rotate;

                try
                {
                    // clean up
                    if (virtualDisplay != null)
                        virtualDisplay.release();
                    // The old reader's listener is cleared before it is closed, so it cannot call
                    // ImageListener again.
                    if (imageReader != null)
                    {
                        imageReader.setOnImageAvailableListener(null, null);
                        imageReader.close();
                    }

                    // re-create virtual display depending on device width / height
                    Point size = new Point();
                    display.getSize(size);
                    width = size.x;
                    height = size.y;

                    imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);

                    virtualDisplay = mediaProjection.createVirtualDisplay
                            (
                                    "Screenshot_", width, height, densityDpi,
                                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
                                            | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                                    imageReader.getSurface(), null, handler
                            );

                    imageReader.setOnImageAvailableListener(new ImageListener(), handler);
                }
                catch (Exception e)
                {
                    // A failure here is handed to ckm.a. Because rotation was already updated,
                    // only the next rotation change tries again.
                    ckm.a(e);
                }
            }
        }
    }

    /**
     * Converts one frame from the ImageReader into a PNG file and ends the capture. It runs on the
     * handler thread, so its sleeps block only that thread.
     */
    @TargetApi(19)
    private final class ImageListener implements ImageReader.OnImageAvailableListener
    {
        @Override
        public void onImageAvailable(ImageReader reader)
        {
            Bitmap bitmap = null;
            Image image = null;
            FileOutputStream fos = null;

            try
            {
                // acquireLatestImage returns the newest frame and drops older ones, with
                // acquireNextImage as a second try. If both are empty, the thread waits 68 ms and
                // then 36 ms and tries again; if there is still no frame, it returns without
                // writing anything.
                image = imageReader.acquireLatestImage();
                if (image == null)
                {
                    image = imageReader.acquireNextImage();
                }

                if (image == null)
                {
                    Thread.sleep(68);
                    image = imageReader.acquireLatestImage();
                    if (image == null)
                    {
                        image = imageReader.acquireNextImage();
                    }

                    if (image == null)
                    {
                        Thread.sleep(36);

                        image = imageReader.acquireLatestImage();
                        if (image == null)
                        {
                            image = imageReader.acquireNextImage();
                        }
                    }
                }

                if (image != null && capturing == false)
                {
                    capturing = true;

                    // Only the first plane is read, because RGBA_8888 images hold their
                    // interleaved pixels in a single plane.
                    Image.Plane[] planes = image.getPlanes();
                    ByteBuffer buffer = planes[0].getBuffer();

                    int pixelStride = planes[0].getPixelStride();
                    int rowStride = planes[0].getRowStride();
                    // Rows can be wider in memory than the image. Example: width 1080, pixelStride
                    // 4 and rowStride 4352 give rowPadding 4352 - 4320 = 32 bytes, so the bitmap
                    // below is 1080 + 32 / 4 = 1088 pixels wide and matches the buffer row for
                    // row.
                    int rowPadding = rowStride - pixelStride * width;

                    bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);
                    // Cropping back to width by height drops the padding columns. createBitmap
                    // returns the same object when nothing is cut, so recycle runs only on a
                    // distinct source.
                    Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                    if (cropped != bitmap)
                    {
                        bitmap.recycle();
                        bitmap = cropped;
                    }

                    // write bitmap to a file
                    String filePath = savePath + new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance()
                            .getTime()) + ".png";
                    // The name is savePath followed by the local time to the second and .png;
                    // savePath already ends with a slash.
                    fos = new FileOutputStream(filePath);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    // Releasing the display and detaching the listener here ends frame delivery
                    // before the activity finishes.
                    releaseVirtualDisplay();
                    stopProjection();

                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));

                    try
                    {
                        // new Handler() binds to the current thread's looper, which is the handler
                        // thread, so the notification is built after this callback returns.
                        new Handler().post(new NotificationTask(ScreenCaptureActivity.this, filePath));
                    }
                    catch (Exception e)
                    {
                        ckm.a(e);
                    }

                    ctp.b("Path: " + filePath, getApplicationContext());

                    finish();
                }
            }
            catch (Exception e)
            {
                Log.d(TAG, "Error" + e.toString());

                // On any failure the activity ends.
                finish();
            }
            finally
            {
                // Whatever was opened is released, whether or not the frame was written.
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    }
                    catch (IOException ioe)
                    {
                    }
                }

                if (bitmap != null)
                {
                    bitmap.recycle();
                }

                if (image != null)
                {
                    image.close();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;

        // Replaces the process's VM policy with one that has no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The handler thread gets its own looper. Image callbacks and the delayed setup in
        // onActivityResult run there, which keeps that work off the main thread.
        new Thread()
        {
            @Override
            public void run()
            {
                Looper.prepare();
                handler = new Handler();
                Looper.loop();
            }
        }.start();

        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        orientationListener = new OrientationListener(this);

        // Writing to external storage needs this permission first. Without it, on Android M and
        // later, request code 1 is used and onRequestPermissionsResult continues the flow.
        if (ContextCompat.checkSelfPermission(ScreenCaptureActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED)
        {
            requestCapture();
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Sensor callbacks stop here. quitSafely lets the handler looper deliver the messages
        // already due and drops later ones.
        orientationListener.disable();
        if (handler != null)
        {
            handler.getLooper().quitSafely();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1)
        {
            // The permission is checked again instead of reading grantResults; if it is still
            // missing, the activity ends.
            if (ContextCompat.checkSelfPermission(ScreenCaptureActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED)
            {
                requestCapture();
            }
            else
            {
                finish();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
