package com.google.android.gms.dynamic;

import android.media.AudioRecord;

public interface AudioRecorder extends AudioSource {
    int getBufferSize();

    void setRecording(final boolean recording);

    boolean isRecording();

    AudioRecord startRecording();

    final class AudioRecorderImpl extends AudioSourceImpl implements AudioRecorder {
        /**
         * volatile so a false written by stop2 on another thread is seen by the writeChunks loop.
         */
        private volatile boolean recording;
        private final int bufferSize;

        public AudioRecorderImpl(final AudioConfig audioConfig) {
            super(audioConfig);
            // The same byte count that sized the AudioRecord buffer.
            this.bufferSize = this.bufferBytes;
        }

        @Override
        public final int getBufferSize() {
            return this.bufferSize;
        }

        @Override
        public final void setRecording(final boolean recording) {
            this.recording = recording;
        }

        @Override
        public final boolean isRecording() {
            return this.recording;
        }

        /**
         * The flag is set only after AudioRecord.startRecording returns. If that call throws, the
         * flag stays unchanged.
         */
        @Override
        public final AudioRecord startRecording() {
            final AudioRecord record = this.audioRecord;
            record.startRecording();
            this.recording = true;
            return record;
        }
    }
}
