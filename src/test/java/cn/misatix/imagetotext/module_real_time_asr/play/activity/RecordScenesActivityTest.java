/*
 * Drives the recording-scenes screen under Robolectric, checking what each recording path leaves
 * in the audio-file database. Each test grants the microphone permission and builds a
 * RecordScenesService, then registers its binder so the activity's bind request connects to that
 * same instance. Clicks go through the activity's own views and dialogs. Because recording runs on
 * real time, the tests sleep for real and then idle the main looper so posted callbacks run. The
 * noise test also feeds the shadow recorder synthetic samples and measures both output files with
 * an external ffmpeg.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.scenes.RecordScenesService;
import zld.backend.TestBackend;

/** Scene recording (job 8): the record button starts the scene service's recorder and files the recording. */
@RunWith(RobolectricTestRunner.class)
public class RecordScenesActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        // Clears the shared ClickGuard state before each test so the performClick calls below are
        // not affected by clicks from an earlier test.
        ClickGuard.reset();
    }

    /** Opens the scenes screen with the microphone allowed and its recording service bound. */
    private static RecordScenesActivity openWithItsServiceBound() {
        TestBackend.url();
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission up front keeps the activity from stopping at a permission
        // request before the record button works.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordScenesService service = Robolectric.buildService(RecordScenesService.class).create().get();
        // Without this mapping the activity's bindService would reach no service, and the tests
        // could not inspect the instance they built.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RecordScenesService.class), service.onBind(null));
        RecordScenesActivity activity = Robolectric.buildActivity(RecordScenesActivity.class).setup().get();
        // Runs the work posted during setup, such as the service connection, before the caller
        // clicks anything.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void recordButtonStartsSceneRecordingAndFilesIt() {
        // The count is taken first because the database may already hold entries, so the
        // assertions compare against it rather than against zero.
        int before = DBAudioFileUtils.queryAllAudioFile().size();
        RecordScenesActivity activity = openWithItsServiceBound();
        activity.findViewById(R.id.mPlayIv).performClick();
        ShadowLooper.idleMainLooper();

        List<AudioFileBean> files = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(before + 1, files.size());
        // The newest entry is taken as the last one in the query result, and its title must carry
        // the recorder's prefix.
        assertTrue(files.get(files.size() - 1).getTitle().startsWith("录音 "));
    }

    /** Saved through the back button's dialog under three seconds: nothing is filed. */
    @Test
    public void aRecordingTooShortToSaveLeavesNoEntry() throws Exception {
        int before = DBAudioFileUtils.queryAllAudioFile().size();
        RecordScenesActivity activity = openWithItsServiceBound();
        activity.findViewById(R.id.mPlayIv).performClick();
        // One second of wall-clock recording keeps the take under the three seconds the comment
        // above gives as the limit.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.mBackIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // Runs only while there are more entries than before, for up to 200 × 25 ms = 5 s, so an
        // entry that is briefly filed has time to be removed; if nothing was filed it exits at
        // once.
        for (int i = 0; i < 200 && DBAudioFileUtils.queryAllAudioFile().size() > before; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(before, DBAudioFileUtils.queryAllAudioFile().size());
    }

    /** The noise-reduction page: the timer counts seconds, and a noisy recording is saved denoised. */
    @Test
    public void noiseReductionSceneSavesTheRecordingDenoised() throws Exception {
        TestBackend.url();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hears white noise.
        Random random = new Random(7);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes 16-bit little-endian samples: the low byte first, then v >> 8. The i + 1
                // bound stops an odd-sized buffer from getting half a sample. Values span
                // -4000..4000, which is 8001 choices.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    int v = random.nextInt(8001) - 4000;
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                // Claims the whole request was filled, so the recorder never waits for more input.
                return size;
            }
        });
        RecordScenesService service = Robolectric.buildService(RecordScenesService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RecordScenesService.class), service.onBind(null));

        RecordScenesActivity activity = Robolectric.buildActivity(RecordScenesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((ViewPager) activity.findViewById(R.id.vp_guide)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(service.getCurrentRecordScenes().isNr());
        activity.findViewById(R.id.mPlayIv).performClick();
        TextView timer = activity.findViewById(R.id.mDurationTv);
        // The clock moves with the wall clock, as the recorder keeps to it.
        for (int i = 0; i < 200 && !"00:03".contentEquals(timer.getText()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        assertEquals("00:03", timer.getText().toString());
        activity.findViewById(R.id.mSaveRecordIv).performClick();
        // Denoising and saving can take a while, so this allows up to 600 × 25 ms = 15 s before
        // giving up.
        for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // The source is static on ShadowAudioRecord, so it is cleared before the asserts in case
        // one of them fails.
        ShadowAudioRecord.clearSource();

        assertTrue(activity.isFinishing());
        // A created progress dialog shows the save went through the noise-reduction path.
        assertTrue(activity.noiseReductionProgressDialog != null);
        List<AudioFileBean> files = DBAudioFileUtils.queryAllAudioFile();
        File saved = new File(files.get(files.size() - 1).getFileLocalPath());
        // Beside it the recorder's own file, as heard.
        File[] heard = saved.getParentFile().listFiles((dir, name) -> name.endsWith(".mp3") && !name.equals(saved.getName()));
        assertEquals(1, heard.length);
        double savedDb = rmsDb(saved.getPath()), heardDb = rmsDb(heard[0].getPath());
        // The denoised file must be more than 0.3 dB quieter than the raw one. Both levels go into
        // the failure message.
        assertTrue(savedDb + " dB saved against " + heardDb + " dB heard", savedDb < heardDb - 0.3);
    }

    /** ffmpeg's astats RMS level of the file, in dB. */
    private static double rmsDb(String path) throws Exception {
        // Runs the ffmpeg binary from the system PATH and writes to the null muxer, so only the
        // astats overall RMS figure is produced.
        Process p = new ProcessBuilder("ffmpeg", "-hide_banner", "-i", path, "-af",
                "astats=measure_overall=RMS_level:measure_perchannel=none", "-f", "null", "-")
                .redirectErrorStream(true).start();
        // Reads all output before waitFor so a full pipe cannot block the process.
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        Matcher m = Pattern.compile("RMS level dB: (-?[0-9.]+)").matcher(out);
        // On no match, the failure message is the whole ffmpeg output.
        assertTrue(out, m.find());
        return Double.parseDouble(m.group(1));
    }
}
