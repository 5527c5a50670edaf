package com.google.android.gms.dynamic;

/**
 * Positions are adapter positions, as passed by the row click listeners.
 */
public interface RecordingListModel {
    void onPlaybackComplete();

    void deleteRecording(final int position);

    void renameRecording(final int position, final String name);

    int size();

    Recording getRecording(final int position);

    void load();

    void play(final int pos);

    void showOptions(final int position);

    void showRenameDialog(final int position);

    void showDeleteDialog(final int position);
}
