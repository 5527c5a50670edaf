package com.tools.vietbm.peopledge;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.FileBrowserEdgeView;
import com.google.android.gms.dynamic.FileBrowserEdgeViewLeft;
import com.tools.vietbm.peopledge.activity.DialogActivityCustom;
import com.tools.vietbm.peopledge.activity.SellectLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import selsalor.edgeview.filebrowseredge.view.BrowserActionViewInfo;
import selsalor.edgeview.filebrowseredge.view.FileBrowserActionDetailView;
import selsalor.edgeview.filebrowseredge.view.FileBrowserActionView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private Application app;
    private File root;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps its roots in a static cache, but each test has its own storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        new File(root, "Docs/Old").mkdirs();
        new File(root, "Music").mkdirs();
        write(new File(root, "Docs/notes.txt"), 1536);
        write(new File(root, "song.mp3"), 10);
    }

    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /** Lets the loads finish, lays the view out and returns the list's row views. */
    private static List<View> rows(View view, int listId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2400);
        RecyclerView list = view.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> names(View view, int listId) {
        List<String> names = new ArrayList<>();
        for (View row : rows(view, listId)) {
            names.add(((TextView) row.findViewById(R.id.listViewTitleText)).getText().toString());
        }
        return names;
    }

    private static View row(View view, int listId, String name) {
        for (View row : rows(view, listId)) {
            if (((TextView) row.findViewById(R.id.listViewTitleText)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void panelsBrowseIntoFoldersUpAgainAndOpenFiles() {
        FileBrowserEdgeView right = new FileBrowserEdgeView(app);
        assertEquals(Arrays.asList("Docs", "Music", "song.mp3"), names(right, R.id.recyclerView));
        row(right, R.id.recyclerView, "Docs").performClick();
        assertEquals(Arrays.asList("Old", "notes.txt"), names(right, R.id.recyclerView));
        right.findViewById(R.id.btn_back).performClick();
        assertEquals(Arrays.asList("Docs", "Music", "song.mp3"), names(right, R.id.recyclerView));
        // Up stops at the storage root.
        right.findViewById(R.id.btn_back).performClick();
        assertEquals(Arrays.asList("Docs", "Music", "song.mp3"), names(right, R.id.recyclerView));

        row(right, R.id.recyclerView, "song.mp3").performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());

        FileBrowserEdgeViewLeft left = new FileBrowserEdgeViewLeft(app);
        row(left, R.id.recyclerView, "Music").performClick();
        assertEquals(View.VISIBLE, left.findViewById(R.id.view_no_file).getVisibility());
    }

    @Test
    public void longPressCopyAndMoveLeaveTheFileWhereTheyShould() {
        FileBrowserEdgeView panel = new FileBrowserEdgeView(app);
        row(panel, R.id.recyclerView, "song.mp3").performLongClick();
        BrowserActionViewInfo menu = panel.findViewById(R.id.browser_action_view);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The icon takes the click as its label does.
        menu.findViewById(R.id.im_action_coppy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String path = lastBroadcast(ctj.aP).getStringExtra(ctj.aP);
        assertEquals(new File(root, "song.mp3").getAbsolutePath(), path);

        // EdgeService shows the picker with the path from the broadcast.
        FileBrowserActionView picker = new FileBrowserActionView(app);
        picker.setAction(path, 1);
        assertEquals(Arrays.asList("Docs", "Music"), names(picker, R.id.recyclerView));
        row(picker, R.id.recyclerView, "Music").performClick();
        rows(picker, R.id.recyclerView);
        picker.findViewById(R.id.action_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(root, "Music/song.mp3").isFile());
        assertTrue(new File(root, "song.mp3").isFile());
        assertNotNull(lastBroadcast(ctj.aS));

        FileBrowserActionView movePicker = new FileBrowserActionView(app);
        movePicker.setAction(new File(root, "Docs/notes.txt").getAbsolutePath(), 2);
        rows(movePicker, R.id.recyclerView);
        movePicker.findViewById(R.id.action_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(root, "notes.txt").isFile());
        assertFalse(new File(root, "Docs/notes.txt").exists());
        assertNotNull(lastBroadcast(ctj.bf));
    }

    @Test
    public void shareSendsTheFileThroughTheChooser() {
        FileBrowserEdgeView panel = new FileBrowserEdgeView(app);
        row(panel, R.id.recyclerView, "song.mp3").performLongClick();
        panel.findViewById(R.id.tv_action_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/song.mp3"));
    }

    private FileBrowserActionDetailView detailWindow(File file, int type) {
        // As EdgeService shows it for ctj.aQ (type 1) and ctj.aR (type 2).
        FileBrowserActionDetailView view = new FileBrowserActionDetailView(app);
        view.filePathText.setText(file.getAbsolutePath());
        view.filePath = file.getAbsolutePath();
        view.actionType = type;
        view.getDetail();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void deleteRemovesTheFileOnlyAfterTheConfirm() {
        File notes = new File(root, "Docs/notes.txt");
        FileBrowserActionDetailView confirm = detailWindow(notes, 2);
        confirm.findViewById(R.id.detail_action_cancel).performClick();
        assertTrue(notes.exists());
        confirm.findViewById(R.id.detail_action_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notes.exists());
        assertNotNull(lastBroadcast(ctj.bf));
    }

    @Test
    public void detailShowsSizeAndDate() {
        File notes = new File(root, "Docs/notes.txt");
        notes.setLastModified(1700000000000L);
        FileBrowserActionDetailView detail = detailWindow(notes, 1);
        String text = ((TextView) detail.findViewById(R.id.detail_text)).getText().toString();
        assertTrue(text, text.contains("notes.txt"));
        assertTrue(text, text.contains("1.5 KB"));
        assertTrue(text, text.contains("2023"));
    }

    private void enterName(Intent started, String name) {
        assertEquals(DialogActivityCustom.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(DialogActivityCustom.class, started).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_input)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameAndNewFolderChangeTheDiskAndThePanel() {
        FileBrowserEdgeView panel = new FileBrowserEdgeView(app);
        panel.findViewById(R.id.btn_new_folder).performClick();
        enterName(shadowOf(app).getNextStartedActivity(), "Photos");
        assertTrue(new File(root, "Photos").isDirectory());
        assertEquals(Arrays.asList("Docs", "Music", "Photos", "song.mp3"), names(panel, R.id.recyclerView));

        row(panel, R.id.recyclerView, "song.mp3").performLongClick();
        panel.findViewById(R.id.tv_action_rename).performClick();
        enterName(shadowOf(app).getNextStartedActivity(), "tune.mp3");
        assertTrue(new File(root, "tune.mp3").isFile());
        assertFalse(new File(root, "song.mp3").exists());
        assertEquals(Arrays.asList("Docs", "Music", "Photos", "tune.mp3"), names(panel, R.id.recyclerView));
    }

    @Test
    public void newFolderInAnEmptyFolderHidesTheNoFileView() {
        FileBrowserEdgeView panel = new FileBrowserEdgeView(app);
        row(panel, R.id.recyclerView, "Music").performClick();
        View noFile = panel.findViewById(R.id.view_no_file);
        assertEquals(View.VISIBLE, noFile.getVisibility());

        panel.findViewById(R.id.btn_new_folder).performClick();
        enterName(shadowOf(app).getNextStartedActivity(), "Live");
        assertTrue(new File(root, "Music/Live").isDirectory());
        assertEquals(Arrays.asList("Live"), names(panel, R.id.recyclerView));
        assertEquals(View.GONE, noFile.getVisibility());
    }

    @Test
    public void withoutStorageAccessTheGrantButtonAsksAndThePanelOpens() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileBrowserEdgeView panel = new FileBrowserEdgeView(app);
        View request = panel.findViewById(R.id.request_permision_root_view);
        assertEquals(View.VISIBLE, request.getVisibility());
        panel.findViewById(R.id.btn_rq_permision).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        DialogActivityCustom activity = Robolectric.buildActivity(DialogActivityCustom.class, started).setup().get();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(2021, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, request.getVisibility());
    }

    @Test
    public void linkPickerBrowsesFoldersOnly() {
        SellectLinkActivity activity = Robolectric.buildActivity(SellectLinkActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("Docs", "Music"), names(content, R.id.recyclerView));
        row(content, R.id.recyclerView, "Docs").performClick();
        assertEquals(Arrays.asList("Old"), names(content, R.id.recyclerView));
        assertEquals(new File(root, "Docs").getAbsolutePath(),
                ((TextView) activity.findViewById(R.id.file_path)).getText().toString());
        activity.onBackPressed();
        assertEquals(Arrays.asList("Docs", "Music"), names(content, R.id.recyclerView));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkPickerDoneReturnsTheShownFolder() {
        SellectLinkActivity activity = Robolectric.buildActivity(SellectLinkActivity.class).setup().get();
        row(activity.findViewById(android.R.id.content), R.id.recyclerView, "Docs").performClick();
        activity.findViewById(R.id.action_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new File(root, "Docs").getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("FOLDER_PATH"));
        assertTrue(activity.isFinishing());
    }
}
