package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.tools.vietbm.peopledge.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selsalor.edgeview.recorder.db.AppDataBase;

/**
 * Presenter of the recordings list: holds the rows read from the database, plays one recording
 * at a time and renames or deletes a recording's file together with its row. Database work runs
 * off the main thread; the screen is updated on it.
 */
public final class RecordingListPresenter implements RecordingListModel {
    private static final int TICK_MS = 100;

    private final RecordingView view;
    private final Context context;
    private final List<Recording> recordings = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Position of the row whose player exists, or -1. */
    private int playingPosition = -1;

    /** Counts the played time of the playing row and shows it. */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (playingPosition < 0) {
                return;
            }
            recordings.get(playingPosition).progress += TICK_MS;
            view.b(playingPosition);
            view.f(playingPosition);
            mainHandler.postDelayed(this, TICK_MS);
        }
    };

    public RecordingListPresenter(RecordingView view, Context context) {
        this.view = view;
        this.context = context;
    }

    private RecordingRepository dao() {
        return AppDataBase.getInstance(context).recordingDao();
    }

    @Override
    public void load() {
        AsyncTask.execute(() -> {
            final List<Recording> items = dao().getItems();
            mainHandler.post(() -> {
                recordings.clear();
                recordings.addAll(items);
                view.f();
                if (recordings.isEmpty()) {
                    view.g();
                    view.h();
                }
            });
        });
    }

    @Override
    public int size() {
        return recordings.size();
    }

    @Override
    public Recording getRecording(int position) {
        return recordings.get(position);
    }

    @Override
    public void play(int pos) {
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        Recording recording = recordings.get(pos);
        if (pos == playingPosition) {
            mainHandler.removeCallbacks(progressTick);
            if (recording.playing) {
                view.i();
            } else {
                view.k();
                mainHandler.postDelayed(progressTick, TICK_MS);
            }
            recording.playing = !recording.playing;
            view.a(pos);
            return;
        }
        stopPlayback();
        try {
            view.a(recording);
        } catch (IOException e) {
            ckm.a(e);
            view.j();
            view.a(context.getString(R.string.voicerecorder_cannot_play));
            return;
        }
        playingPosition = pos;
        recording.playing = true;
        recording.progress = 0;
        mainHandler.postDelayed(progressTick, TICK_MS);
        view.a(pos);
    }

    /** Releases the player and puts its row back to the start. */
    private void stopPlayback() {
        mainHandler.removeCallbacks(progressTick);
        view.j();
        if (playingPosition >= 0) {
            int position = playingPosition;
            playingPosition = -1;
            Recording recording = recordings.get(position);
            recording.playing = false;
            recording.progress = 0;
            view.a(position);
        }
    }

    @Override
    public void onPlaybackComplete() {
        stopPlayback();
    }

    @Override
    public void showOptions(int position) {
        if (position != RecyclerView.NO_POSITION) {
            view.c(position);
        }
    }

    @Override
    public void showRenameDialog(int position) {
        view.d(position);
    }

    @Override
    public void showDeleteDialog(int position) {
        view.e(position);
    }

    @Override
    public void renameRecording(int position, String name) {
        final Recording recording = recordings.get(position);
        File file = new File(recording.filePath);
        File renamed = new File(file.getParentFile(), name);
        if (renamed.exists() || !file.renameTo(renamed)) {
            view.a(context.getString(R.string.voicerecorder_file_exists));
            return;
        }
        recording.name = name;
        recording.filePath = renamed.getPath();
        AsyncTask.execute(() -> dao().getPosition(recording));
        view.a(position);
    }

    @Override
    public void deleteRecording(int position) {
        if (position == playingPosition) {
            stopPlayback();
        } else if (position < playingPosition) {
            playingPosition--;
        }
        final Recording recording = recordings.remove(position);
        new File(recording.filePath).delete();
        AsyncTask.execute(() -> dao().getIndex(recording));
        view.f();
        if (recordings.isEmpty()) {
            view.g();
            view.h();
        }
    }
}
