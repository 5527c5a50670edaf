package com.google.android.gms.dynamic;

/**
 * Positions are adapter positions, as passed by the row click listeners.
 */
public interface RecordingListModel {
    void clear();

    void delete(final int position);

    void rename(final int position, final String name);

    int size();

    Recording getRecording(final int position);

    void load();

    void play(final int pos);

    void showOptions(final int position);

    void pausePlayback(final int position);

    void seekTo(final int position);
}
