package com.google.android.gms.dynamic;

import java.io.File;

public final class WavWriterFactory {
    /**
     * The returned writer's finish() also overwrites the first 44 bytes of the file with a WAV
     * header.
     */
    public static RecordingController create(final AudioStreamWriter audioStreamWriter, final File file) {
        return new WavHeaderWriter(audioStreamWriter, file);
    }
}
