/*
 * Robolectric tests that run AudioEffectPresenter and DenoisePresenter against a view built by
 * ViewRecorder, which records the view methods called and their arguments. Each test writes an
 * input WAV into the app cache directory, starts an effect, and blocks in rec.await until a
 * success callback or a toast arrives. It then reads the output's 16-bit samples with samples()
 * and the newest row from DBAudioFileUtils. The denoise tests compare the RMS of a noise-only
 * stretch made by noisy(). The reverse test compares mirrored samples, and the failure test checks
 * that the row count is unchanged.
 */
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

/** The effects with no screen: reversing writes the samples back to front, denoising lowers the noise floor; each lists the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioEffectPresenterTest {

    /**
     * Walks RIFF chunks from byte 12, past "RIFF", the size and "WAVE": each chunk is a 4-byte id,
     * a 4-byte little-endian size and its body, so the next chunk starts at at + 8 + size. For
     * noisy()'s file, "fmt " at 12 has size 16, so "data" is at 36 and the samples start at 44.
     * The loop stops at "data", and len bytes are read as len / 2 little-endian shorts.
     */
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

    /** 3 s at 8 kHz: faint white noise throughout, a 440 Hz tone from 1 s on. */
    static File noisy(File file) throws Exception {
        // 8000 samples per second for 3 seconds gives n = 24000 mono samples.
        int rate = 8000, n = rate * 3;
        java.util.Random random = new java.util.Random(7);
        // A 44-byte header followed by 2 bytes for each 16-bit sample.
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The header holds the RIFF size 36 + data bytes, a 16-byte fmt chunk with format 1 (PCM),
        // 1 channel, the sample rate, a byte rate of rate * 2, block align 2 and 16 bits, then the
        // data size n * 2.
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            // The tone is zero for i < 8000, the first second, and has amplitude 6000 after it;
            // the Gaussian noise with standard deviation 130 runs throughout, and the fixed seed 7
            // makes every run write the same file.
            double tone = i < rate ? 0 : 6000 * Math.sin(2 * Math.PI * 440 * i / rate);
            b.putShort((short) (tone + 130 * random.nextGaussian()));
        }
        Files.write(file.toPath(), b.array());
        return file;
    }

    /** The RMS level of the noise-only stretch, 0.2 s to 0.9 s. */
    static double noise(File wav) throws Exception {
        short[] s = samples(wav);
        double sum = 0;
        // Samples 1600 to 7199 are 0.2 s to 0.9 s at 8 kHz, 5600 in all and all before the tone
        // starts at 8000, so the input's RMS here is about the noise's 130.
        for (int i = 1600; i < 7200; i++) sum += (double) s[i] * s[i];
        return Math.sqrt(sum / 5600);
    }

    @Test
    public void denoisingWritesAQuieterNoiseFloorAndListsTheResult() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File in = noisy(new File(dir, "noisy.wav"));
        File out = new File(dir, "denoised.wav");

        ViewRecorder rec = new ViewRecorder();
        AudioEffectPresenter presenter = new AudioEffectPresenter();
        presenter.attachView(rec.view(AudioEffectContract.View.class));
        presenter.denoiseAudio("降噪-noisy", in.getPath(), out.getPath());

        // Waiting for either success or a toast lets a failure end the wait; the assertion then
        // shows the recorded calls if success is missing.
        rec.await(() -> rec.called("onDenoiseSuccess") || rec.called("showToast"), "denoise");
        assertTrue(rec.toString(), rec.called("onDenoiseSuccess"));
        // The output's noise RMS must be below half the input's, for example under about 65 for
        // this input.
        assertTrue(noise(out) + " vs " + noise(in), noise(out) < noise(in) / 2);
        List<AudioFileBean> all = DBAudioFileUtils.queryAllAudioFile();
        // The last row returned by the query must be the output file, so the presenter lists the
        // result.
        assertEquals(out.getPath(), all.get(all.size() - 1).getFileLocalPath());
    }

    @Test
    public void theDenoisePresenterWritesAQuieterCopy() throws Exception {
        File in = noisy(new File(RuntimeEnvironment.getApplication().getCacheDir(), "hum.wav"));
        com.arthenica.mobileffmpeg.Config.enableStatisticsCallback(null); // an earlier effect's app-wide progress callback

        ViewRecorder rec = new ViewRecorder();
        app.presenter.DenoisePresenter presenter = new app.presenter.DenoisePresenter();
        presenter.attachView(rec.view(contract.DenoiseContract.View.class));
        // This presenter chooses its own output path; the test finds the output through the newest
        // row, whose title is the given name "hum" with the 降噪- prefix.
        presenter.denoiseAudio(in.getPath(), "hum", 0L, "");

        rec.await(() -> rec.called("onDenoiseComplete") || rec.called("showToast"), "denoise");
        assertTrue(rec.toString(), rec.called("onDenoiseComplete"));
        List<AudioFileBean> all = DBAudioFileUtils.queryAllAudioFile();
        AudioFileBean saved = all.get(all.size() - 1);
        assertEquals("降噪-hum", saved.getTitle());
        File out = new File(saved.getFileLocalPath());
        assertTrue(noise(out) + " vs " + noise(in), noise(out) < noise(in) / 2);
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
        // Checks every 97th sample: r[i] must equal a[length - 1 - i], so r[0] is the input's last
        // sample.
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
        // missing.wav is never created, so the effect has no input and must fail.
        presenter.extractAccompaniment("伴奏", new File(dir, "missing.wav").getPath(), new File(dir, "acc.wav").getPath());

        // The wait passes over a toast reading 执行失败 and ends on any other toast or on a success
        // callback.
        rec.await(() -> rec.called("showToast") && !"执行失败".equals(rec.argsOf("showToast")[0]) || rec.called("onExtractAccompanimentSuccess"), "a result");
        assertTrue(!rec.called("onExtractAccompanimentSuccess"));
        assertEquals("提取伴奏失败", rec.argsOf("showToast")[0]);
        // An unchanged row count shows that a failed effect adds nothing to the list.
        assertEquals(before, DBAudioFileUtils.queryAllAudioFile().size());
    }
}
