/*
 * Writes a short 8 kHz mono 16-bit PCM WAV file, creating the parent directory if needed: a
 * 44-byte RIFF header followed by a sine whose frequency rises with the sample index.
 */
package app.contract;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** A real input for the audio jobs: a mono 16-bit PCM WAV holding a rising tone. */
public final class Wav {
    private Wav() {
    }

    public static File tone(File file, int millis) throws IOException {
        int rate = 8000;
        // For 500 ms this gives 4000 samples and an 8000-byte data chunk; rate * millis overflows
        // int once millis passes about 268,000.
        int samples = rate * millis / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the sample data.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // The fmt chunk holds, in order: PCM format code 1, one channel, the sample rate, a byte
        // rate of rate * 2, a block align of 2 and 16 bits per sample.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // Amplitude 8000 stays well inside the 16-bit range, and the frequency 200 + i / 20 Hz
            // climbs by 1 Hz every 20 samples.
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * (200 + i / 20.0) * i / rate)));
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), b.array());
        return file;
    }
}
