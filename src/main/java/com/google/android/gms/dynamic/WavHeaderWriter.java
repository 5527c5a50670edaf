package com.google.android.gms.dynamic;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

final class WavHeaderWriter extends BaseWavWriter {
    public WavHeaderWriter(final AudioStreamWriter audioStreamWriter, final File file) {
        super(audioStreamWriter, file);
    }

    private static RandomAccessFile openRandomAccess(final File file) {
        try {
            return new RandomAccessFile(file, "rw");
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void finish() {
        try {
            // The file length is read after super.finish(), so it covers all written audio.
            super.finish();
            final RandomAccessFile randomAccess = openRandomAccess(this.file);
            try {
            // Writes start at offset 0. Header fields are little-endian, and sizes above 4 GiB
            // keep only their low 32 bits.
            randomAccess.seek(0L);
            final RecorderSnapshot recorderSnapshot = new RecorderSnapshot(this.writer.getRecorder(), this.file.length());
            final long sampleRate = recorderSnapshot.recorder.getConfig().getSampleRate();
            // Channel config 16 counts as one channel; any other value is written as two.
            final int n = recorderSnapshot.recorder.getConfig().getChannelConfig() == 16 ? 1 : 2;
            final byte bitsPerSample = recorderSnapshot.recorder.getConfig().getBitsPerSample();
            // Data size treats the first 44 bytes as header. Example: an 88,244-byte file gives
            // 88,200 data bytes, one second at 44,100 Hz, mono, 16-bit.
            final long n2 = recorderSnapshot.fileLength - 44L;
            // Equals the file length minus 8: 88,236 for the example above.
            final long n3 = recorderSnapshot.fileLength - 44L + 36L;
            // Byte rate: 16 × 44,100 × 1 / 8 = 88,200 bytes per second.
            final long n4 = bitsPerSample * sampleRate * n / 8L;
            // Overwrite the 44-byte RIFF/WAVE header at the start of the file
            randomAccess.write(new byte[]{
                82, 73, 70, 70,
                (byte) (0xFFL & n3),
                (byte) (n3 >> 8 & 0xFFL),
                (byte) (n3 >> 16 & 0xFFL),
                (byte) (n3 >> 24 & 0xFFL),
                87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0,
                (byte) n, 0,
                (byte) (0xFF & sampleRate),
                (byte) (sampleRate >> 8 & 0xFFL),
                (byte) (sampleRate >> 16 & 0xFFL),
                (byte) (sampleRate >> 24 & 0xFFL),
                (byte) (0xFFL & n4),
                (byte) (n4 >> 8 & 0xFFL),
                (byte) (n4 >> 16 & 0xFFL),
                (byte) (n4 >> 24 & 0xFFL),
                (byte) (n * (bitsPerSample / 8)),
                0,
                bitsPerSample,
                0, 100, 97, 116, 97,
                (byte) (0xFFL & n2),
                (byte) (n2 >> 8 & 0xFFL),
                (byte) (n2 >> 16 & 0xFFL),
                (byte) (n2 >> 24 & 0xFFL)});
            } finally {
                randomAccess.close();
            }
        } catch (IOException e) {
            // Wrapped because this override declares no IOException.
            throw new RuntimeException("Error in applying wav header", e);
        }
    }
}
