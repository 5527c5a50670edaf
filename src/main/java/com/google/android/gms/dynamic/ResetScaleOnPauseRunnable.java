package com.google.android.gms.dynamic;

import selsalor.edgeview.recorder.view.RecordEdgeView;

/**
 * Posted after pause: sets the pulsing record button back to its normal size.
 */
public final class ResetScaleOnPauseRunnable implements Runnable {
    private final RecordEdgeView view;

    public ResetScaleOnPauseRunnable(RecordEdgeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setRecordButtonScale(0f);
    }
}
