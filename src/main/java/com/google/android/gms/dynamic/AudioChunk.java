package com.google.android.gms.dynamic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One buffer of raw PCM bytes plus the byte count the last read reported.
 */
public interface AudioChunk {
    double getAmplitude();

    void setReadCount(final int readCount);

    byte[] getBuffer();

    int getReadCount();

    final class AudioChunkImpl implements AudioChunk {
        private final byte[] buffer;
        private int readCount;

        AudioChunkImpl(final byte[] buffer) {
            this.buffer = buffer;
        }

        // Peak level of the little-endian 16-bit samples, in decibels
        @Override
        public final double getAmplitude() {
            // Integer division drops an odd trailing byte.
            final short[] array = new short[this.buffer.length / 2];
            ByteBuffer.wrap(this.buffer)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(array);
            // The peak starts at 0, so negative samples never raise it. An all-zero buffer leaves
            // 0; log10(0) is negative infinity, and the int cast yields Integer.MIN_VALUE.
            short n = 0;
            for (final short n2 : array) {
                if (n2 >= n) {
                    n = n2;
                }
            }
            return (int) (20.0 * Math.log10(n / 0.6));
        }

        @Override
        public final void setReadCount(final int readCount) {
            this.readCount = readCount;
        }

        @Override
        public final byte[] getBuffer() {
            return this.buffer;
        }

        @Override
        public final int getReadCount() {
            return this.readCount;
        }
    }
}
