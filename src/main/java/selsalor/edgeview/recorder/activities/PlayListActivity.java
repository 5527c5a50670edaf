/*
 * Shows saved recordings in a RecyclerView and carries out the list-side work: playing one file
 * through a MediaPlayer, refreshing rows, and opening the option, rename and delete dialogs.
 * onCreate builds the toolbar, player, list and adapter, creates a RecordingListPresenter with
 * this activity, gives the same instance to the adapter, and calls load last. Row updates are
 * posted to handler, and both the seek-bar update in b and the duration update in f depend on a
 * view holder that b caches. i and k expect mediaPlayer to be non-null; j sets it to null.
 */
package selsalor.edgeview.recorder.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PlaybackCompletionListener;
import com.google.android.gms.dynamic.RecordingOptionsListener;
import com.google.android.gms.dynamic.DismissDialogListener;
import com.google.android.gms.dynamic.RenameRecordingListener;
import com.google.android.gms.dynamic.HideDialogListener;
import com.google.android.gms.dynamic.ConfirmDeleteListener;
import com.google.android.gms.dynamic.CloseDialogListener;
import com.google.android.gms.dynamic.SeekBarUpdateRunnable;
import com.google.android.gms.dynamic.DurationUpdateRunnable;
import com.google.android.gms.dynamic.Recording;
import com.google.android.gms.dynamic.RecordingAdapter;
import com.google.android.gms.dynamic.RecordingView;
import com.google.android.gms.dynamic.RecordingListModel;
import com.google.android.gms.dynamic.RecordingListPresenter;
import android.support.v7.widget.DefaultItemAnimator;
import com.tools.vietbm.peopledge.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists recordings in a RecyclerView with play, pause, rename and delete, and receives the
 * callbacks declared by RecordingView.
 */
public class PlayListActivity extends BaseActivity implements RecordingView {

    /**
     * Created in onCreate with this activity and passed to the adapter, so both work on one
     * instance.
     */
    public RecordingListModel fileModel;
    RecordingAdapter adapter;
    RecyclerView recyclerView;
    private TextView emptyLabel;
    private MediaPlayer mediaPlayer;
    private Context appContext;
    /**
     * Adapter position of the holder cached in selectedHolder; -1 means no holder is cached.
     */
    private int currentPosition = -1;
    Handler handler = new Handler();
    /**
     * Cached by b and cleared there when stale; f(int) posts only while this is set.
     */
    public RecordingAdapter.RecordingViewHolder selectedHolder;

    /**
     * Each of these closes the dialog with cancel, which notifies any OnCancelListener before
     * dismissing.
     */
    public static final void cancelOptionsDialog(DialogInterface dialog) {
        dialog.cancel();
    }

    public static final void cancelRenameDialog(DialogInterface dialog) {
        dialog.cancel();
    }

    public static final void cancelDeleteDialog(DialogInterface dialog) {
        dialog.cancel();
    }


    @Override
    public final void a(Recording recording) throws IOException {
        // A new player replaces the field. prepare() runs synchronously on the calling thread and
        // throws IOException for an unusable recording.filePath, which reaches the caller.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(recording.filePath);
        mediaPlayer.prepare();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
    }

    @Override
    public final void a(Integer progress) {
        // The number is used as a zero-based adapter position, so 3 rebinds the fourth row.
        adapter.notifyItemChanged(progress.intValue());
    }

    @Override
    public final void a(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the holder again only when the position changes or none is cached. The SeekBarUpdateRunnable update is
     * posted only when the holder's getAdapterPosition() equals progress. Otherwise both fields are reset, so the
     * next call fetches afresh.
     */
    @Override
    public final void b(Integer progress) {
        if (progress.intValue() != currentPosition || selectedHolder == null) {
            currentPosition = progress;
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, such
            // as one scrolled off screen, which sends the call to the reset branch below.
            selectedHolder = (RecordingAdapter.RecordingViewHolder) recyclerView.findViewHolderForAdapterPosition(progress.intValue());
        }
        if (selectedHolder != null && selectedHolder.getAdapterPosition() == progress.intValue()) {
            // The handler is created during construction, on the main thread, so SeekBarUpdateRunnable runs there.
            handler.post((Runnable) (new SeekBarUpdateRunnable(this, progress)));
        } else {
            currentPosition = -1;
            selectedHolder = null;
        }
    }

    @Override
    public final void c(int position) {
        // This order fixes the index the dialog reports to RecordingOptionsListener: 0 for rename,
        // 1 for delete.
        ArrayList items = new ArrayList();
        items.add(this.getString(R.string.action_rename));
        items.add(this.getString(R.string.action_delete));
        CharSequence[] mOptions = (CharSequence[]) items.toArray(new CharSequence[items.size()]);
        AlertDialog.Builder builder = (new AlertDialog.Builder(this));
        builder.setTitle(this.getString(R.string.edit_setting));
        RecordingOptionsListener listener = new RecordingOptionsListener(this, position);
        builder.setItems(mOptions, listener);
        builder.setCancelable(true);
        builder.setNegativeButton(android.R.string.cancel, DismissDialogListener.instance);
        AlertDialog mOptionsDialog = builder.create();
        mOptionsDialog.show();
    }

    @Override
    public final void d(int position) {
        AlertDialog.Builder builder = (new AlertDialog.Builder((Context) (this)));
        View layout = LayoutInflater.from(this).inflate(R.layout.record_dialog_rename_file, null);
        EditText mFileNameText = (EditText) layout.findViewById(R.id.new_name);
        builder.setTitle(this.getString(R.string.action_rename));
        builder.setCancelable(true);
        // The listener gets the EditText itself, not its current text, so it can read what was
        // typed when OK is pressed, along with the row position.
        builder.setPositiveButton(android.R.string.ok, new RenameRecordingListener(this, mFileNameText, position));
        builder.setNegativeButton(android.R.string.cancel, HideDialogListener.instance);
        builder.setView(layout);
        AlertDialog mRenameFileDialog = builder.create();
        mRenameFileDialog.show();
    }

    @Override
    public final void e(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(this.getString(R.string.delete_this_file));
        builder.setCancelable(true);
        // Only the OK listener receives the row position; the dialog is cancelable, so back also
        // closes it.
        builder.setPositiveButton(android.R.string.ok, new ConfirmDeleteListener(this, position));
        builder.setNegativeButton(android.R.string.cancel, CloseDialogListener.instance);
        AlertDialog mFileDeleteDialog = builder.create();
        mFileDeleteDialog.show();
    }

    @Override
    public final void f() {
        // adapter can still be null here, because fileModel is constructed with this activity in
        // onCreate before adapter is assigned.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void f(int position) {
        // Posts only while b has a holder cached; otherwise the duration update is dropped.
        if (this.selectedHolder != null) {
            handler.post((Runnable) (new DurationUpdateRunnable(this, position)));
        }

    }


    @Override
    public final void g() {
        // Hides the list; h shows the empty label, and neither call undoes the other.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void h() {
        emptyLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void i() {
        // i and k both assume mediaPlayer is non-null; after j they throw NullPointerException
        // until a(Recording) creates a new player.
        mediaPlayer.pause();
    }

    @Override
    public final void j() {
        // Stops, resets and releases the player, then sets it to null, so a second call does
        // nothing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public final void k() {
        mediaPlayer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_fragment_file_viewer);
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.a_title_audio_record));
            this.setSupportActionBar(toolbar);
            // A missing toolbar or action bar throws inside this try and goes to ckm.a, while the
            // rest of onCreate still runs.
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }
        mediaPlayer = new MediaPlayer();
        appContext = getApplicationContext();
        emptyLabel = findViewById(R.id.empty_list_label);
        recyclerView = findViewById(R.id.recyclerView);
        fileModel = new RecordingListPresenter(this, appContext);
        // The RecyclerView's own size does not depend on its contents, so item changes do not
        // trigger a relayout of the list view itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager recyclerlayoutManager = new LinearLayoutManager(this);
        recyclerlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // reverseLayout fills from the bottom, so adapter position 0 sits lowest and later
        // positions stack above it.
        recyclerlayoutManager.setReverseLayout(true);
        recyclerlayoutManager.setStackFromEnd(true);
        adapter = new RecordingAdapter(getApplicationContext(), fileModel);
        recyclerView.setLayoutManager(recyclerlayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Called last, once the adapter is attached, so updates it causes reach a list that is
        // ready.
        fileModel.load();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and closes the
            // activity.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
