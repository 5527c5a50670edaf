package com.google.android.gms.dynamic;

public interface AudioConfig {
    int getChannelConfig();

    int getAudioSource();

    int getSampleRate();

    int getAudioFormat();

    byte getBitsPerSample();

    /**
     * Fixed settings: source 1, format 2, channel config 16, 44100 Hz. WavHeaderWriter treats
     * channel config 16 as one channel.
     */
    final class DefaultAudioConfig implements AudioConfig {
        private final int audioSource = 1;
        private final int audioFormat = 2;
        private final int channelConfig = 16;
        private final int sampleRate = 44100;

        @Override
        public final int getChannelConfig() {
            return this.channelConfig;
        }

        @Override
        public final int getAudioSource() {
            return this.audioSource;
        }

        @Override
        public final int getSampleRate() {
            return this.sampleRate;
        }

        @Override
        public final int getAudioFormat() {
            return this.audioFormat;
        }

        @Override
        public final byte getBitsPerSample() {
            // Format 2 maps to 16 bits and 3 to 8. Any other format also reports 16.
            if (this.audioFormat == 2) {
                return 16;
            }
            if (this.audioFormat == 3) {
                return 8;
            }
            return 16;
        }
    }
}
