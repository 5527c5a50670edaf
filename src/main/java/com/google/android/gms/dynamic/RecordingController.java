package com.google.android.gms.dynamic;

import java.io.IOException;

/**
 * Lifecycle of one recording. WavHeaderWriter.finish wraps I/O failures in RuntimeException
 * instead.
 */
public interface RecordingController {
    void start();

    void finish() throws IOException;

    void pause();

    void resume();
}
