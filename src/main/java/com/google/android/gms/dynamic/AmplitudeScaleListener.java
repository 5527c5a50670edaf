package com.google.android.gms.dynamic;

import selsalor.edgeview.recorder.view.RecordEdgeView;

/**
 * Called on the main thread with each recorded chunk: the record button grows with the loudness.
 */
public final class AmplitudeScaleListener implements AudioStreamWriter.ChunkListener {
    private final RecordEdgeView view;

    public AmplitudeScaleListener(RecordEdgeView view) {
        this.view = view;
    }

    @Override
    public void onChunk(AudioChunk chunk) {
        view.setRecordButtonScale((float) (chunk.getAmplitude() / 200.0));
    }
}
