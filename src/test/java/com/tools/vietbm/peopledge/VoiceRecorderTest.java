package com.tools.vietbm.peopledge;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;

import com.google.android.gms.dynamic.Recording;
import com.google.android.gms.dynamic.ctj;
import com.tools.vietbm.peopledge.activity.DialogActivityRequestPermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;

import selsalor.edgeview.recorder.activities.PlayListActivity;
import selsalor.edgeview.recorder.db.AppDataBase;
import selsalor.edgeview.recorder.view.RecordEdgeView;
import selsalor.edgeview.recorder.view.RecordEdgeViewLeft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS};
    private Application app;
    private File folder;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        folder = new File(Environment.getExternalStorageDirectory(), "Edge Screen S9/AudioRecorder");
        // Database work runs on the calling thread in these tests.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return false;
            }
        });
        // A microphone that hears a loud square wave, 10 ms per read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i + 1] = (byte) ((i / 100) % 2 == 0 ? 0x40 : 0xC0);
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        Field instance = AppDataBase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        ArchTaskExecutor.getInstance().setDelegate(null);
        ShadowAudioRecord.clearSource();
    }

    private List<Recording> rows() {
        return AppDataBase.getInstance(app).recordingDao().getItems();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void letRecorderRun(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int le32(byte[] b, int at) {
        return ByteBuffer.wrap(b, at, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    @Test
    public void recordPauseResumeStopLeavesOneWavFileAndOneRow() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        RecordEdgeView panel = new RecordEdgeView(app);
        assertEquals(View.GONE, panel.findViewById(R.id.request_permision_root_view).getVisibility());
        TextView timer = panel.findViewById(R.id.timerView);
        assertEquals("00:00:00", timer.getText().toString());

        panel.findViewById(R.id.recordButton).performClick();
        View pause = panel.findViewById(R.id.pauseResumeButton);
        assertEquals(View.VISIBLE, pause.getVisibility());
        letRecorderRun(150);
        idle(1200);
        assertEquals("00:00:01", timer.getText().toString());
        // The button pulses with the loudness of the last chunk.
        assertTrue(panel.findViewById(R.id.recordButton).getScaleX() > 1f);

        pause.performClick();
        assertEquals(app.getString(R.string.resume_recording), ((TextView) pause).getText().toString());
        letRecorderRun(100);
        idle(1000);
        assertEquals("00:00:01", timer.getText().toString());
        pause.performClick();
        letRecorderRun(150);
        idle(1000);
        assertEquals("00:00:02", timer.getText().toString());

        panel.findViewById(R.id.stopButton).performClick();
        idle(200);
        assertEquals("00:00:00", timer.getText().toString());
        assertEquals(View.GONE, pause.getVisibility());

        File wav = new File(folder, "AudioRecord_1.wav");
        assertArrayEquals(new String[]{"AudioRecord_1.wav"}, folder.list());
        byte[] header = new byte[44];
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            in.readFully(header);
        }
        long length = wav.length();
        assertTrue(length > 44 + 4 * 1024);
        assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
        assertEquals(length - 8, le32(header, 4));
        assertEquals("WAVEfmt ", new String(header, 8, 8, "US-ASCII"));
        assertEquals(1, header[22]);
        assertEquals(44100, le32(header, 24));
        assertEquals(88200, le32(header, 28));
        assertEquals(16, header[34]);
        assertEquals("data", new String(header, 36, 4, "US-ASCII"));
        assertEquals(length - 44, le32(header, 40));

        await(() -> rows().size() == 1);
        List<Recording> rows = rows();
        assertEquals("AudioRecord_1.wav", rows.get(0).name);
        assertEquals(wav.getPath(), rows.get(0).filePath);
        // The stored length is the counted time: the timer had shown 2 s.
        assertEquals(2, rows.get(0).length / 1000);
    }

    @Test
    public void nextRecordingSkipsTakenNames() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        folder.mkdirs();
        new FileOutputStream(new File(folder, "AudioRecord_1.wav")).close();
        RecordEdgeViewLeft panel = new RecordEdgeViewLeft(app);
        panel.findViewById(R.id.recordButton).performClick();
        letRecorderRun(50);
        panel.findViewById(R.id.stopButton).performClick();
        assertTrue(new File(folder, "AudioRecord_2.wav").length() >= 44);
        await(() -> rows().size() == 1);
        assertEquals("AudioRecord_2.wav", rows().get(0).name);
    }

    @Test
    public void missingPermissionShowsRequestThatOpensThePermissionDialog() {
        RecordEdgeViewLeft panel = new RecordEdgeViewLeft(app);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.request_permision_root_view).getVisibility());
        panel.findViewById(R.id.btn_rq_permision).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivityRequestPermission.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra(ctj.cl, 0));

        shadowOf(app).grantPermissions(PERMISSIONS);
        app.sendBroadcast(new Intent(ctj.be));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.findViewById(R.id.request_permision_root_view).getVisibility());

        panel.findViewById(R.id.btn_edit_recorder).performClick();
        assertEquals(PlayListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private File storedRecording(String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        new FileOutputStream(file).close();
        Recording recording = new Recording();
        recording.name = name;
        recording.filePath = file.getPath();
        recording.length = 3000;
        recording.time = System.currentTimeMillis();
        AppDataBase.getInstance(app).daoWrapper.insert(recording);
        return file;
    }

    /** The row shown for the first recording, once the list has loaded. */
    private static View firstRow(PlayListActivity activity) throws InterruptedException {
        await(() -> activity.fileModel.size() > 0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static AlertDialog chooseOption(View row, int option) {
        row.performLongClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void playListTapPlaysAndPausesWithProgress() throws Exception {
        File file = storedRecording("AudioRecord_1.wav");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        View row = firstRow(activity);
        assertEquals("AudioRecord_1.wav", ((TextView) row.findViewById(R.id.file_name_text)).getText().toString());

        row.performClick();
        Recording shown = activity.fileModel.getRecording(0);
        assertTrue(shown.playing);
        idle(1100);
        assertTrue(shown.progress >= 1000);
        assertEquals("00:01", ((TextView) firstRow(activity).findViewById(R.id.play_progress_text)).getText().toString());

        firstRow(activity).performClick();
        assertFalse(shown.playing);
        long stopped = shown.progress;
        idle(1000);
        assertEquals(stopped, shown.progress);
    }

    @Test
    public void renameChangesTheFileAndTheRow() throws Exception {
        File file = storedRecording("AudioRecord_1.wav");
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        AlertDialog rename = chooseOption(firstRow(activity), 0);
        ((EditText) rename.findViewById(R.id.new_name)).setText(" memo ");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File renamed = new File(folder, "memo.wav");
        assertFalse(file.exists());
        assertTrue(renamed.exists());
        await(() -> rows().get(0).name.equals("memo.wav"));
        Recording row = rows().get(0);
        assertEquals("memo.wav", row.name);
        assertEquals(renamed.getPath(), row.filePath);
    }

    @Test
    public void renameOntoAnExistingFileKeepsBoth() throws Exception {
        File file = storedRecording("AudioRecord_1.wav");
        File other = new File(folder, "memo.wav");
        new FileOutputStream(other).close();
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        AlertDialog rename = chooseOption(firstRow(activity), 0);
        ((EditText) rename.findViewById(R.id.new_name)).setText("memo");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.voicerecorder_file_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(file.exists());
        assertTrue(other.exists());
        assertEquals("AudioRecord_1.wav", rows().get(0).name);
    }

    @Test
    public void deleteRemovesTheFileAndTheRow() throws Exception {
        File file = storedRecording("AudioRecord_1.wav");
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        AlertDialog confirm = chooseOption(firstRow(activity), 1);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(file.exists());
        await(() -> rows().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_list_label).getVisibility());
    }
}
