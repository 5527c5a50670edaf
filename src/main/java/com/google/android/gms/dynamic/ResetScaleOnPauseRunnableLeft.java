package com.google.android.gms.dynamic;

import selsalor.edgeview.recorder.view.RecordEdgeViewLeft;

/**
 * Posted after pause: sets the pulsing record button back to its normal size.
 */
public final class ResetScaleOnPauseRunnableLeft implements Runnable {
    private final RecordEdgeViewLeft view;

    public ResetScaleOnPauseRunnableLeft(RecordEdgeViewLeft view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.pulseRecordButton(0f);
    }
}
