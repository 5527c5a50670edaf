package com.google.android.gms.dynamic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the recorded PCM to the file on a background thread, after 44 bytes kept for the WAV
 * header that WavHeaderWriter.finish fills in. Pause ends the reading loop; resume starts it
 * again on the same stream, so one recording stays one file.
 */
abstract class BaseWavWriter implements RecordingController {
    final AudioStreamWriter writer;
    final File file;
    private final OutputStream outputStream;
    private Thread thread;

    BaseWavWriter(final AudioStreamWriter writer, final File file) {
        this.writer = writer;
        this.file = file;
        try {
            this.outputStream = new FileOutputStream(file);
            this.outputStream.write(new byte[44]);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void start() {
        thread = new Thread(() -> {
            try {
                writer.writeTo(outputStream);
            } catch (IOException e) {
                ckm.a(e);
            }
        });
        thread.start();
    }

    @Override
    public void pause() {
        writer.getRecorder().setRecording(false);
    }

    @Override
    public void resume() {
        awaitLoop();
        start();
    }

    @Override
    public void finish() throws IOException {
        writer.stop2();
        awaitLoop();
        outputStream.flush();
        outputStream.close();
    }

    /** Waits for the reading loop to end, so no two loops write to the stream at once. */
    private void awaitLoop() {
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
