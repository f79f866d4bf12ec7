/*
 * Runs the audio-editing ffmpeg arguments from FFmpegCommands through the FFmpeg wrapper on a
 * generated WAV file. It then checks the results with getMediaInformation and the statistics
 * callback. A second test covers a failing command: its return code, its output log, and null
 * information for a file that does not exist. All files live in a temporary folder that JUnit
 * removes after each test.
 */
package com.arthenica.mobileffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.util.FFmpegCommands;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The audio edit jobs build ffmpeg arguments (FFmpegCommands) and read progress and durations back. */
public class FFmpegHandOnTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cutAndSpeedWorkOnARealWavAndReportItsDuration() throws IOException {
        // 16 kHz for 3 s gives a 3000 ms input, and both edits below should shorten it to 1500 ms.
        File wav = writeSineWav(tmp.newFile("in.wav"), 16000, 3);
        MediaInformation in = FFmpeg.getMediaInformation(wav.getPath());
        assertEquals(3000L, in.getDuration().longValue());
        assertEquals("wav", in.getFormat());
        assertEquals(16000L, in.getStreams().get(0).getSampleRate().longValue());

        List<Integer> times = new ArrayList<>();
        // Statistics are reset before the callback is registered, so times holds only this cut's
        // progress.
        Config.resetStatistics();
        Config.enableStatisticsCallback(s -> times.add(s.getTime()));
        File cut = new File(tmp.getRoot(), "cut.wav");
        int rc = FFmpeg.execute(FFmpegCommands.trimSegment(wav.getPath(), cut.getPath(), "0.5", "2.0"));
        assertEquals(Config.RETURN_CODE_SUCCESS, rc);
        // Cutting from 0.5 to 2.0 leaves 1.5 s, or 1500 ms within 30 ms.
        assertEquals(1500L, FFmpeg.getMediaInformation(cut.getPath()).getDuration(), 30);
        // The last progress report must reach at least 1400 ms, close to the cut's 1500 ms length.
        assertTrue(!times.isEmpty() && times.get(times.size() - 1) >= 1400);

        File fast = new File(tmp.getRoot(), "fast.wav");
        // A tempo of 2.0 halves the 3 s input to 1.5 s.
        rc = FFmpeg.execute(FFmpegCommands.changeTempo("2.0", wav.getPath(), fast.getPath()));
        assertEquals(Config.RETURN_CODE_SUCCESS, rc);
        assertEquals(1500L, FFmpeg.getMediaInformation(fast.getPath()).getDuration(), 30);
    }

    @Test
    public void aFailingCommandGivesItsExitCodeAndAnUnreadableFileNoInformation() throws IOException {
        File missing = new File(tmp.getRoot(), "missing.wav");
        int rc = FFmpeg.execute("-i " + missing.getPath() + " " + new File(tmp.getRoot(), "out.mp3").getPath());
        // A missing input must give a real error code, not success and not the cancel code.
        assertTrue(rc != Config.RETURN_CODE_SUCCESS && rc != Config.RETURN_CODE_CANCEL);
        // The log of the last command names the missing file.
        assertTrue(Config.getLastCommandOutput().contains(missing.getName()));
        assertNull(FFmpeg.getMediaInformation(missing.getPath()));
    }

    /**
     * Writes a mono 16-bit PCM WAV with a 440 Hz tone. DataOutputStream is big-endian, so each
     * header field is byte-reversed to get WAV's little-endian order.
     */
    private static File writeSineWav(File f, int rate, int seconds) throws IOException {
        int samples = rate * seconds;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.writeBytes("RIFF");
            // The RIFF size is 36 header bytes plus the data. At 16000 Hz for 3 s that is 48000
            // samples, 96000 data bytes, and 96036 in total.
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            // Format 1 is PCM, followed by 1 channel.
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            // The byte rate is rate × 2 bytes per mono 16-bit sample, followed by block align 2
            // and 16 bits per sample.
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                // An amplitude of 8000 stays well inside the 16-bit range.
                short v = (short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000);
                out.writeShort(Short.reverseBytes(v));
            }
        }
        return f;
    }
}
