package com.google.android.gms.dynamic;

import android.media.AudioRecord;

interface AudioSource {
    AudioRecord getAudioRecord();

    AudioConfig getConfig();

    /**
     * Creates its AudioRecord in the constructor, so each instance owns exactly one. After
     * release, recording again needs a new instance.
     */
    class AudioSourceImpl implements AudioSource {
        private final AudioConfig config;
        final AudioRecord audioRecord;
        final int bufferBytes;

        AudioSourceImpl(final AudioConfig config) {
            this.config = config;
            // The buffer size must be known before constructing the AudioRecord that uses it.
            this.bufferBytes = new BufferSizeHelper(config).minBufferSize;
            this.audioRecord = new AudioRecord(
                config.getAudioSource(),
                config.getSampleRate(),
                config.getChannelConfig(),
                config.getAudioFormat(),
                this.bufferBytes
            );
        }

        @Override
        public final AudioRecord getAudioRecord() {
            return audioRecord;
        }

        @Override
        public final AudioConfig getConfig() {
            return config;
        }
    }
}
