package selsalor.edgeview.screenrecorder.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.ScreenRecorderSettingsFragment;
import com.tools.vietbm.peopledge.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the screen into an MP4 file in the recorder folder while it runs in the foreground.
 * The screen-recorder panels drive it with the start, pause, resume and stop actions; start
 * carries the consent result of the screen-capture request.
 */
public class RecorderService extends Service {
    public static final String ACTION_START = "example.services.action.startrecording";
    public static final String ACTION_PAUSE = "example.services.action.pauserecording";
    public static final String ACTION_RESUME = "example.services.action.resumerecording";
    public static final String ACTION_STOP = "example.services.action.stoprecording";
    public static final String EXTRA_DATA = "recorder_intent_data";
    public static final String EXTRA_RESULT = "recorder_intent_result";
    public static final String CHANNEL_ID = "edge_screen_recorder";
    public static final int NOTIFICATION_ID = 67899;

    MediaProjection projection;
    MediaRecorder recorder;
    VirtualDisplay virtualDisplay;
    RandomAccessFile output;
    File outputFile;

    /** Folder the recordings go to; RecordScreenActivity creates the same one. */
    public static File recorderFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Edge Screen S9/screen recorder");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_START.equals(action)) {
            if (recorder == null) {
                startRecording(intent.getIntExtra(EXTRA_RESULT, 0),
                        (Intent) intent.getParcelableExtra(EXTRA_DATA));
            }
        } else if (ACTION_PAUSE.equals(action)) {
            if (recorder != null && Build.VERSION.SDK_INT >= 24) {
                recorder.pause();
            }
        } else if (ACTION_RESUME.equals(action)) {
            if (recorder != null && Build.VERSION.SDK_INT >= 24) {
                recorder.resume();
            }
        } else if (ACTION_STOP.equals(action)) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void startRecording(int resultCode, Intent data) {
        startForeground(NOTIFICATION_ID, buildNotification());
        MediaProjectionManager manager =
                (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        projection = data == null ? null : manager.getMediaProjection(resultCode, data);
        if (projection == null) {
            stopSelf();
            return;
        }
        // The projection can be revoked from the system UI; the recording ends with it.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                stopSelf();
            }
        }, null);
        try {
            File folder = recorderFolder();
            folder.mkdirs();
            outputFile = new File(folder, "Screen_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.US).format(new Date()) + ".mp4");
            output = new RandomAccessFile(outputFile, "rw");

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels / 2 * 2;
            int height = metrics.heightPixels / 2 * 2;
            boolean audio = prefs.getBoolean(ScreenRecorderSettingsFragment.KEY_AUDIO, false);

            recorder = new MediaRecorder();
            if (audio) {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(output.getFD());
            recorder.setVideoSize(width, height);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (audio) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setVideoEncodingBitRate(
                    Integer.parseInt(prefs.getString(ScreenRecorderSettingsFragment.KEY_BIT_RATE, ScreenRecorderSettingsFragment.DEFAULT_BIT_RATE)));
            recorder.setVideoFrameRate(30);
            recorder.prepare();

            virtualDisplay = projection.createVirtualDisplay("EdgeScreenRecorder", width, height,
                    metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    recorder.getSurface(), null, null);
            recorder.start();
        } catch (IOException | RuntimeException e) {
            ckm.a(e);
            stopSelf();
        }
    }

    private android.app.Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.screenrecorder_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_main_edge_notificarion)
                .setContentTitle(getString(R.string.screenrecorder_recording))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when no frame was recorded; the file stays as it is.
                ckm.a(e);
            }
            recorder.release();
            recorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                ckm.a(e);
            }
            output = null;
            // Lets gallery apps index the new recording.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));
        }
        stopForeground(true);
        super.onDestroy();
    }
}
