package com.google.android.gms.dynamic;

import selsalor.edgeview.recorder.view.RecordEdgeView;

/**
 * Posted after stop: sets the pulsing record button back to its normal size.
 */
public final class ResetScaleOnStopRunnable implements Runnable {
    private final RecordEdgeView view;

    public ResetScaleOnStopRunnable(RecordEdgeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setRecordButtonScale(0f);
    }
}
