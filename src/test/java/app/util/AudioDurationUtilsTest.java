/*
 * Converts a tone of about two seconds to Matroska with FFmpeg and registers, for that path, a
 * Vorbis track with the shadow extractor whose format has a sample rate of 8000 and no duration.
 * It then expects getFirstTrackDuration to give about 2000, the file's length, rather than the
 * 8000 sample rate.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.contract.Wav;
import com.arthenica.mobileffmpeg.FFmpeg;

/** An audio file's length as the app reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioDurationUtilsTest {

    @Test
    public void aFirstTrackWithoutItsOwnDurationGivesTheFileLengthNotItsSampleRate() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File mka = new File(dir, "采访.mka"); // Matroska keeps the length on the file, not on its stream
        // FFmpeg.execute returns 0 on success, and the conversion must succeed before the
        // extractor entry for its output is set up.
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-i", Wav.tone(new File(dir, "采访.wav"), 2000).getPath(), mka.getPath()}));
        // The format carries a sample rate of 8000 and no duration key, so a reader that fell back
        // to the wrong field would return 8000.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(mka.getPath()),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_VORBIS, 8000, 1), new byte[0]);
        // The delta of 50 accepts any result from 1950 to 2050.
        assertEquals(2000, AudioDurationUtils.getFirstTrackDuration(mka.getPath()), 50);
    }
}
