package com.google.android.gms.dynamic;

import java.io.IOException;

/**
 * Callbacks a recording screen implements. addRecording may throw IOException.
 */
public interface RecordingView {
    void addRecording(final Recording recording) throws IOException;

    void setMaxProgress(final Integer max);

    void setStatusText(final String text);

    void setCurrentProgress(final Integer progress);

    void setButtonState(final int state);

    void setTimerState(final int state);

    void setVisibility(final int visibility);

    void onStop();

    void setDisplayMode(final int mode);

    void onStart();

    void onPause();

    void onResume();

    void onDelete();

    void onReset();
}
