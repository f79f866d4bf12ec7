/*
 * Builds a test WAV in a temporary folder, runs the commands that FFmpegCommands builds, and
 * checks that each exit code is 0. Output lengths are read from FFmpeg's media information and
 * must match to within 50 ms.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The audio editor's cut and delete-a-section jobs (AudioProcessPresenter2): a section cut with
 * trimSegment at formatTime's clock times lasts end - start, and the pieces on either side of a
 * removed section joined by concatFilter last the rest.
 */
public class FFmpegCutTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 5 s, 8 kHz mono 16-bit WAV with a 440 Hz tone. */
    private File writeWav() throws IOException {
        // 8000 samples per second for 5 seconds gives 40000 samples.
        int rate = 8000, samples = rate * 5;
        // A 44-byte header plus 2 bytes per sample: 44 + 40000 × 2 = 80044 bytes.
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data length. The format chunk is 16 bytes with PCM format 1
        // and one channel, the byte rate is 8000 × 2 = 16000, block align is 2, and samples are
        // 16-bit.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // An amplitude of 8000 stays well inside the 16-bit range of ±32767.
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        File f = tmp.newFile("in.wav");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        return f;
    }

    private static long durationMs(File f) {
        return FFmpeg.getMediaInformation(f.getPath()).getDuration();
    }

    @Test
    public void cutKeepsTheSectionAndDeleteKeepsTheRest() throws IOException {
        File in = writeWav();
        File cut = new File(tmp.getRoot(), "cut.wav");
        assertEquals(0, FFmpeg.execute(FFmpegCommands.trimSegment(in.getPath(), cut.getPath(),
                TimeFormatUtils.formatTime(1000), TimeFormatUtils.formatTime(3000))));
        // 3000 − 1000 = 2000 ms, allowing 50 ms either way.
        assertEquals(2000, durationMs(cut), 50);

        File front = new File(tmp.getRoot(), "front.wav");
        File behind = new File(tmp.getRoot(), "behind.wav");
        File joined = new File(tmp.getRoot(), "joined.wav");
        // Deleting 1000–3000 ms keeps 0–1000 in front and 3000–5000 behind.
        assertEquals(0, FFmpeg.execute(FFmpegCommands.trimSegment(in.getPath(), front.getPath(),
                TimeFormatUtils.formatTime(0), TimeFormatUtils.formatTime(1000))));
        assertEquals(0, FFmpeg.execute(FFmpegCommands.trimSegment(in.getPath(), behind.getPath(),
                TimeFormatUtils.formatTime(3000), TimeFormatUtils.formatTime(5000))));
        assertEquals(0, FFmpeg.execute(FFmpegCommands.concatFilter(front.getPath(), behind.getPath(), joined.getPath())));
        // 1000 + 2000 = 3000 ms remain once the 2000 ms section is gone.
        assertEquals(3000, durationMs(joined), 50);
    }
}
