package com.google.android.gms.dynamic;

import selsalor.edgeview.recorder.view.RecordEdgeViewLeft;

/**
 * Posted after stop: sets the pulsing record button back to its normal size.
 */
public final class ResetScaleOnStopRunnableLeft implements Runnable {
    private final RecordEdgeViewLeft view;

    public ResetScaleOnStopRunnableLeft(RecordEdgeViewLeft view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.pulseRecordButton(0f);
    }
}
