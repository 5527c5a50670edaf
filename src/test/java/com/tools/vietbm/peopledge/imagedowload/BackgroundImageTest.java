package com.tools.vietbm.peopledge.imagedowload;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.cqi;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.tools.vietbm.peopledge.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backgroundserver.BackgroundPackServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background images: the gallery pick and the pack from the replacement server (stubs/backgroundserver). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundImageTest {
    private static final String PICKED = "/storage/emulated/0/DCIM/beach.jpg";
    private Application app;
    private PrefStore prefs;

    /** The media store, answering the data column of any image. */
    public static class FakeMediaProvider extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{PICKED});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String lastAction() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    @Test
    public void galleryPickIsSavedAsTheBackground() {
        Robolectric.buildContentProvider(FakeMediaProvider.class).create("media");
        SellectImageSDActivity screen = Robolectric.buildActivity(SellectImageSDActivity.class).setup().get();
        screen.findViewById(R.id.btn_sellect_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(12457, pick.requestCode);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        screen.findViewById(R.id.btn_welcome_start).performClick();
        assertEquals(PICKED, ctk.b(prefs, ctj.G, ""));
        assertEquals(ctj.K, lastAction());
    }

    @Test
    public void startWithoutAPickKeepsTheSavedBackground() {
        ctk.a(prefs, ctj.G, PICKED);
        SellectImageSDActivity screen = Robolectric.buildActivity(SellectImageSDActivity.class).setup().get();
        screen.findViewById(R.id.btn_welcome_start).performClick();
        assertEquals(PICKED, ctk.b(prefs, ctj.G, ""));
        assertEquals(ctj.K, lastAction());

        SellectImageActivity picker = Robolectric.buildActivity(SellectImageActivity.class).setup().get();
        picker.findViewById(R.id.btn_welcome_start).performClick();
        assertEquals(PICKED, ctk.b(prefs, ctj.G, ""));
        assertEquals(ctj.K, lastAction());
    }

    @Test
    public void packDownloadsUnzipsAndThePickedImageIsSaved() throws Exception {
        BackgroundPackServer server = new BackgroundPackServer(0);
        server.start();
        try {
            ctk.a(prefs, DownloadImage.packUrlKey, "http://127.0.0.1:" + server.getPort() + BackgroundPackServer.PATH);
            DownloadImage download = Robolectric.buildActivity(DownloadImage.class).setup().get();
            assertTrue(download.isBackgroundIncomplete());
            View button = download.findViewById(R.id.button1);
            // The connection check runs Android's /system/bin/ping, absent here: the click reports no connection.
            button.performClick();
            assertEquals(app.getString(R.string.dialog_internet_connect_title), ShadowToast.getTextOfLatestToast());
            assertEquals(64, download.downloadManager.a.a(download.downloadId));

            // Past the check the click queues the request it was built with.
            View.OnClickListener click = shadowOf(button).getOnClickListener();
            Field captured = click.getClass().getDeclaredField("val$downloadRequest");
            captured.setAccessible(true);
            download.downloadId = download.downloadManager.a.a((cqi) captured.get(click));
            await(() -> shadowOf(download).peekNextStartedActivity() != null);
            assertEquals("Completed", ((TextView) button).getText().toString());
            assertTrue(((TextView) download.findViewById(R.id.progressTxt1)).getText().toString().startsWith("Download progress"));
            assertFalse(download.isBackgroundIncomplete());
            Intent select = shadowOf(download).getNextStartedActivity();
            assertEquals(SellectImageActivity.class.getName(), select.getComponent().getClassName());

            SellectImageActivity picker = Robolectric.buildActivity(SellectImageActivity.class, select).setup().get();
            assertFalse(picker.isFinishing());
            ViewGroup thumbs = picker.findViewById(R.id.linner_image_thumb);
            assertEquals(39, thumbs.getChildCount());
            thumbs.getChildAt(2).performClick();
            picker.findViewById(R.id.btn_welcome_start).performClick();
            assertTrue(ctk.b(prefs, ctj.G, "").endsWith("/Edge Screen S9/background/c3.jpg"));
            assertEquals(ctj.K, lastAction());
        } finally {
            server.stop();
        }
    }
}
