package com.google.android.gms.dynamic;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

/**
 * writeTo blocks until stop2 clears the recording flag, so stop2 must be called from another
 * thread.
 */
public interface AudioStreamWriter {
    void stop2();

    AudioRecorder getRecorder();

    void writeTo(final OutputStream outputStream) throws IOException;

    final class PcmStreamWriter extends BaseStreamWriter {
        private final ChunkEncoder encoder;

        public PcmStreamWriter(final AudioRecorder audioRecorder, final ChunkListener chunkListener) {
            this(audioRecorder, chunkListener, new ChunkEncoder.RawChunkEncoder());
        }

        private PcmStreamWriter(final AudioRecorder audioRecorder, final ChunkListener chunkListener, final ChunkEncoder encoder) {
            super(audioRecorder, chunkListener);
            this.encoder = encoder;
        }

        @Override
        final void writeChunks(final AudioRecord audioRecord, final int n, final OutputStream outputStream) throws IOException {
            // One chunk and its buffer are reused for every read. n is the recorder's buffer size
            // in bytes.
            final AudioChunk chunk = new AudioChunk.AudioChunkImpl(new byte[n]);
            while (this.recorder.isRecording()) {
                chunk.setReadCount(audioRecord.read(chunk.getBuffer(), 0, n));
                // Skip reads that returned ERROR_INVALID_OPERATION or ERROR_BAD_VALUE
                if (-3 != chunk.getReadCount() && -2 != chunk.getReadCount()) {
                    if (this.listener != null) {
                        // The listener is called through MainThreadDispatcher, not on this reading
                        // thread.
                        MainThreadDispatcher.post(new Runnable() {
                            @Override
                            public final void run() {
                                PcmStreamWriter.this.listener.onChunk(chunk);
                            }
                        });
                    }
                    // Encoding runs on this thread whether or not a listener is set.
                    this.encoder.encode(chunk, outputStream);
                }
            }
        }
    }

    abstract class BaseStreamWriter implements AudioStreamWriter {
        private final MainThreadDispatcher handler;
        final AudioRecorder recorder;
        final ChunkListener listener;

        /**
         * The base version writes nothing; PcmStreamWriter overrides it.
         */
        void writeChunks(final AudioRecord audioRecord, final int bufferSize, final OutputStream outputStream) throws IOException {
        }

        BaseStreamWriter(final AudioRecorder recorder, final ChunkListener listener) {
            this.handler = new MainThreadDispatcher();
            this.recorder = recorder;
            this.listener = listener;
        }

        /**
         * Clears the flag first so the read loop exits after its current read. Then it stops and
         * releases the AudioRecord, which cannot start again, so this recorder cannot record
         * twice.
         */
        @Override
        public final void stop2() {
            this.recorder.setRecording(false);
            this.recorder.getAudioRecord().stop();
            this.recorder.getAudioRecord().release();
        }

        @Override
        public final void writeTo(final OutputStream outputStream) throws IOException {
            // startRecording sets the flag before the loop begins, so the first loop check sees
            // true.
            this.writeChunks(this.recorder.startRecording(), this.recorder.getBufferSize(), outputStream);
        }

        @Override
        public final AudioRecorder getRecorder() {
            return this.recorder;
        }
    }

    interface ChunkListener {
        void onChunk(final AudioChunk chunk);
    }
}
