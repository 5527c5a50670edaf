/*
 * Posts a notification for a saved screenshot. On Android O and later it first makes sure the
 * notification channel exists. It then decodes the image file into a bitmap that serves as both
 * the large icon and the expanded picture. Tapping the notification opens the image in a viewer
 * through a FileProvider content URI. ScreenCaptureActivity posts this to a Handler after writing
 * the PNG and passes its own instance for the context, strings and resources.
 */
package com.tools.vietbm.peopledge.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import com.tools.vietbm.peopledge.R;

import java.io.File;

final class NotificationTask implements Runnable
{
    final ScreenCaptureActivity activity;
    final String filePath;

    NotificationTask(ScreenCaptureActivity activity,String filePath)
    {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run()
    {
        NotificationManager manager = (NotificationManager) activity.context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel is registered on every run, and registering an existing id again does
            // not add a second channel. The builder below must use the same id string.
            NotificationChannel mChannel = new NotificationChannel("67898", "EDGE_S9_SCREENSHOT", importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            if (manager != null)
            {
                manager.createNotificationChannel(mChannel);
            }
        }

        Bitmap capture = BitmapFactory.decodeFile(filePath);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        File imagePath = new File(filePath);
        // The authority is the package name plus .provider, and FileProvider throws if no provider
        // with that authority covers this file's directory.
        Uri uri = FileProvider.getUriForFile(activity.context, activity.context.getPackageName() + ".provider", imagePath);
        intent.setDataAndType(uri, "image/*");
        // Gives the viewer read access to the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity.context, 0, intent, 0);

        NotificationCompat.Builder notBuilder =
                new NotificationCompat.Builder(activity.context, "67898");
        notBuilder.setSmallIcon(R.drawable.ic_main_edge_notificarion);
        notBuilder.setContentTitle(activity.getString(R.string.capture_title));

        notBuilder.setContentText(activity.getString(R.string.capture_content));
        notBuilder.setLargeIcon(capture);

        notBuilder.setContentIntent(pendingIntent);
        notBuilder.setColor(activity.getResources().getColor(R.color.classic_colorPrimary));
        notBuilder.setAutoCancel(true);
        // Priority applies below Android O; from O on, the channel's high importance governs
        // instead.
        notBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle(notBuilder);
        style.bigLargeIcon(capture);
        style.bigPicture(capture);
        style.setBigContentTitle(activity.getString(R.string.capture_title_big));

        if (manager != null)
        {
            // Because the notification id is fixed, each new screenshot replaces the previous
            // notification rather than stacking.
            manager.notify(67898, style.build());
        }
    }
}
