package com.google.android.gms.dynamic;

import selsalor.edgeview.recorder.view.RecordEdgeViewLeft;

/**
 * Called on the main thread with each recorded chunk: the record button grows with the loudness.
 */
public final class AmplitudeScaleListenerLeft implements AudioStreamWriter.ChunkListener {
    private final RecordEdgeViewLeft view;

    public AmplitudeScaleListenerLeft(RecordEdgeViewLeft view) {
        this.view = view;
    }

    @Override
    public void onChunk(AudioChunk chunk) {
        view.pulseRecordButton((float) (chunk.getAmplitude() / 200.0));
    }
}
