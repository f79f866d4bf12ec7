package app.audio2;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.contract.ViewRecorder;
import app.dialog.TestHostActivity;
import ui.contract.ShareSubmitContract;

/** Vocal extraction keeps what sits in both channels alike (the voice) and drops a sound on one side. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AudioProcessPresenterTest {

    /** The mean level in dB of the file around one frequency. */
    private static double level(String path, int hz) {
        FFmpeg.execute(new String[]{"-i", path, "-af", "bandpass=f=" + hz + ":width_type=q:w=20,volumedetect", "-f", "null", "-"});
        Matcher m = Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(Config.getLastCommandOutput());
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    @Test
    public void vocalExtractionKeepsTheCentredVoiceAndDropsTheOneSidedInstrument() throws Exception {
        Config.enableStatisticsCallback(null); // an earlier test's progress callback may still be set
        File in = new File(RuntimeEnvironment.getApplication().getCacheDir(), "合奏.wav");
        // a 440 Hz voice in both channels, a 1500 Hz instrument in the left one only
        FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-f", "lavfi", "-i",
                "sine=frequency=1500:duration=2", "-filter_complex", "[0:a][1:a]amerge=inputs=2,pan=stereo|c0=0.5*c0+0.5*c1|c1=0.5*c0", in.getPath()});
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0)); // the saved row's duration
        TestHostActivity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        ViewRecorder rec = new ViewRecorder();
        AudioProcessPresenter presenter = new AudioProcessPresenter();
        presenter.attachView(rec.view(ShareSubmitContract.View2.class));

        presenter.startVocalExtraction(activity, in.getPath(), "合奏");

        rec.await(() -> rec.called("showShareTarget") || rec.called("showToast"), "the extraction");
        presenter.detachView();
        Config.enableStatisticsCallback(null);
        String out = (String) rec.argsOf("showShareTarget")[1];
        double voice = level(out, 440), instrument = level(out, 1500);
        assertTrue(voice + " dB voice, " + instrument + " dB instrument", voice > level(in.getPath(), 440) - 3 && instrument < voice - 20);
    }
}
