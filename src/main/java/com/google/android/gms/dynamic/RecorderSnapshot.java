package com.google.android.gms.dynamic;

/**
 * Pairs the recorder with the file length read at one moment, for building the header.
 */
final class RecorderSnapshot {
    final long fileLength;
    final AudioRecorder recorder;

    RecorderSnapshot(final AudioRecorder recorder, final long fileLength) {
        this.recorder = recorder;
        this.fileLength = fileLength;
    }
}
