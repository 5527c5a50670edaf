package com.google.android.gms.dynamic;

import selsalor.edgeview.recorder.view.RecordEdgeViewLeft;

/**
 * Posted after stop: sets the pulsing record button back to its normal size.
 */
public final class cyp implements Runnable {
    private final RecordEdgeViewLeft view;

    public cyp(RecordEdgeViewLeft view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.pulseRecordButton(0f);
    }
}
