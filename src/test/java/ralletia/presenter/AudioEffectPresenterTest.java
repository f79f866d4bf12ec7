package ralletia.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;

import app.contract.AudioEffectContract;
import app.contract.ViewRecorder;
import app.contract.Wav;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

/** The effects with no screen: reversing a recording writes its samples back to front and lists the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioEffectPresenterTest {

    private static short[] samples(File wav) throws Exception {
        byte[] b = Files.readAllBytes(wav.toPath());
        int at = 12;
        while (!new String(b, at, 4).equals("data")) {
            at += 8 + ByteBuffer.wrap(b, at + 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
        int len = ByteBuffer.wrap(b, at + 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        short[] s = new short[len / 2];
        ByteBuffer.wrap(b, at + 8, len).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
        return s;
    }

    @Test
    public void reversingWritesTheSamplesBackToFrontAndListsTheResult() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File in = Wav.tone(new File(dir, "in.wav"), 500);
        File out = new File(dir, "reversed.wav");

        ViewRecorder rec = new ViewRecorder();
        AudioEffectPresenter presenter = new AudioEffectPresenter();
        presenter.attachView(rec.view(AudioEffectContract.View.class));
        presenter.reverseAudio("倒放-in", in.getPath(), out.getPath());

        rec.await("onReverseSuccess");
        short[] a = samples(in);
        short[] r = samples(out);
        assertEquals(a.length, r.length);
        for (int i = 0; i < a.length; i += 97) {
            assertEquals(a[a.length - 1 - i], r[i]);
        }
        List<AudioFileBean> all = DBAudioFileUtils.queryAllAudioFile();
        AudioFileBean saved = all.get(all.size() - 1);
        assertEquals("倒放-in", saved.getTitle());
        assertEquals(out.getPath(), saved.getFileLocalPath());
    }

    @Test
    public void aFailingEffectIsReportedAndNothingIsListed() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        int before = DBAudioFileUtils.queryAllAudioFile().size();

        ViewRecorder rec = new ViewRecorder();
        AudioEffectPresenter presenter = new AudioEffectPresenter();
        presenter.attachView(rec.view(AudioEffectContract.View.class));
        presenter.extractAccompaniment("伴奏", new File(dir, "missing.wav").getPath(), new File(dir, "acc.wav").getPath());

        rec.await(() -> rec.called("showToast") && !"执行失败".equals(rec.argsOf("showToast")[0]) || rec.called("onExtractAccompanimentSuccess"), "a result");
        assertTrue(!rec.called("onExtractAccompanimentSuccess"));
        assertEquals("提取伴奏失败", rec.argsOf("showToast")[0]);
        assertEquals(before, DBAudioFileUtils.queryAllAudioFile().size());
    }
}
