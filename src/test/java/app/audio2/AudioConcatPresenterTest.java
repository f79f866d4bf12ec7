/*
 * Robolectric test that writes two WAV tones of 1 s and 2 s into the cache dir. It runs
 * AudioConcatPresenter.startConcat on them through a view recorded by ViewRecorder. It then checks
 * the toast, that exactly one row was added, the new row's fileSource, and that the output file is
 * non-empty and about 3 s long.
 */
package app.audio2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.contract.ViewRecorder;
import app.contract.Wav;
import app.util.AudioDurationUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import ui.contract.SubmitContract;

/** Joining recordings: FFmpeg writes one file as long as both, and it is listed as a new recording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioConcatPresenterTest {

    /**
     * Only the local path is set on the bean, and it points at a tone of the given length.
     */
    private static AudioFileBean recording(String name, int millis) throws Exception {
        AudioFileBean bean = new AudioFileBean();
        bean.setFileLocalPath(Wav.tone(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), millis).getPath());
        return bean;
    }

    @Test
    public void twoRecordingsAreJoinedIntoOneNewRecording() throws Exception {
        List<AudioFileBean> chosen = Arrays.asList(recording("a.wav", 1000), recording("b.wav", 2000));
        // The row count is taken first, so the check measures the increase rather than an absolute
        // count.
        int before = DBAudioFileUtils.queryAllAudioFile().size();

        ViewRecorder rec = new ViewRecorder();
        AudioConcatPresenter presenter = new AudioConcatPresenter();
        presenter.attachView(rec.view(SubmitContract.View2.class));
        presenter.startConcat(chosen);

        // Blocks until showSubmitResult is recorded, so none of the assertions below run before
        // the concat reports.
        rec.await("showSubmitResult");
        assertEquals("拼接成功，已保存至文件列表", rec.argsOf("showToast")[0]);
        List<AudioFileBean> all = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(before + 1, all.size());
        // Relies on the newest row coming last in queryAllAudioFile's order.
        AudioFileBean joined = all.get(all.size() - 1);
        assertEquals(8, joined.getFileSource());
        assertTrue(new File(joined.getFileLocalPath()).length() > 0);
        long ms = AudioDurationUtils.getDurationMs(joined.getFileLocalPath());
        // 1000 + 2000 ms gives 3000 ms, and the 2800–3300 window leaves slack for the encoder and
        // the duration reading.
        assertTrue("joined length " + ms, ms > 2800 && ms < 3300);
    }
}
