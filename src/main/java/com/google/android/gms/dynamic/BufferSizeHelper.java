package com.google.android.gms.dynamic;

import android.media.AudioRecord;

/**
 * Computed once. It sets both the AudioRecord buffer size and the byte length of each read.
 */
final class BufferSizeHelper {
    final int minBufferSize;

    BufferSizeHelper(final AudioConfig audioConfig) {
        this.minBufferSize = AudioRecord.getMinBufferSize(
            audioConfig.getSampleRate(),
            audioConfig.getChannelConfig(),
            audioConfig.getAudioFormat());
    }
}
