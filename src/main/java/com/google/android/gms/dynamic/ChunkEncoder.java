package com.google.android.gms.dynamic;

import java.io.IOException;
import java.io.OutputStream;

public interface ChunkEncoder {
    void encode(final AudioChunk chunk, final OutputStream stream) throws IOException;

    final class RawChunkEncoder implements ChunkEncoder {
        @Override
        public final void encode(final AudioChunk audioChunk, final OutputStream outputStream) throws IOException {
            outputStream.write(audioChunk.getBuffer());
        }
    }
}
