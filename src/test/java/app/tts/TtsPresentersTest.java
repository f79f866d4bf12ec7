/*
 * Drives the text-to-speech, order and merge presenters against the test backend, each through a
 * recording view whose calls the test awaits. Before each test, a login stores the user id and
 * token in UserStore. The synthesis tests check that the output file named by the success callback
 * lasts over a second. The long-text test compares a merged result against its longest segment.
 * The order test finds a new order at the head of the list. The merge test checks for one new
 * database row with the summed length.
 */
package app.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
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
import app.prefs.UserStore;
import app.util.AudioDurationUtils;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import contract.AudioMergeContract;
import contract.TextToSpeechContract;
import tts.ui.mvp.OrderListContract;
import zld.backend.TestBackend;

/** Text-to-speech and dubbing (job 60) through its presenters, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtsPresentersTest {

    @Before
    public void signIn() {
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        // blockingFirst makes the login finish before the test body runs.
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "tts-presenters-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("user_id", login.getUser_id());
        UserStore.putValue("token", login.getToken());
    }

    @Test
    public void aTextIsSpokenIntoAnAudioFile() {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "speech.mp3");
        ViewRecorder rec = new ViewRecorder();
        TextToSpeechPresenter presenter = new TextToSpeechPresenter();
        presenter.attachView(rec.view(TextToSpeechContract.TtsViewContract.class));
        // Only the text and the output path matter to the checks below.
        presenter.synthesizeSpeech(null, out.getPath(), "Hello, this is a dubbing test.", "key", "sig", 1L, "anchor", 1f, 1f, 1f);
        // Waits for either outcome, so a failure ends the wait at once; the next line then fails
        // if the failure callback was the one that arrived.
        rec.await(() -> rec.called("onAudioCreated") || rec.called("showSynthesisFailed"), "synthesis");
        assertEquals(out.getPath(), rec.argsOf("onAudioCreated")[0]);
        // A length over 1000 ms shows that real speech was written.
        assertTrue(AudioDurationUtils.getDurationMs(out.getPath()) > 1000);
    }

    /**
     * Runs one SSML synthesis through TtsCreatePresenter into out, waits for success or failure,
     * and returns the file's length in milliseconds.
     */
    private static long synthesize(String text, File out) {
        ViewRecorder rec = new ViewRecorder();
        TtsCreatePresenter presenter = new TtsCreatePresenter();
        presenter.attachView(rec.view(s4.TtsCreateContract.View.class));
        presenter.startSsmlSynthesis("token", out.getPath(), text, 0, new java.util.ArrayList<>(), "key", "sig", 1L,
                "anchor", "none", 1f, 1f, 1f, 0, 0);
        rec.await(() -> rec.called("onVoiceCreated") || rec.called("showFailTip"), "synthesis");
        assertEquals(out.getPath(), rec.argsOf("onVoiceCreated")[0]);
        return AudioDurationUtils.getDurationMs(out.getPath());
    }

    @Test
    public void aTextIsSpokenBeforeTheCommonConfigurationIsRead() {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "first.mp3");
        // No configuration list is applied first, so synthesis must work without it.
        assertTrue(synthesize("Hello, this is the first dubbing.", out) > 1000);
    }

    @Test
    public void aLongTextIsSpokenInSegmentsAndMerged() {
        // Loads the backend's common settings into ConfigManager, so the synthesis below splits
        // the text by them.
        app.prefs.ConfigManager.applyConfigList(DataManager.getInstance().getCommonList()
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        StringBuilder text = new StringBuilder();
        // Each sentence is 56 characters, so the text is 8 × 56 = 448 characters.
        for (int i = 1; i <= 8; i++) text.append("Sentence number ").append(i).append(" is read aloud by the speech service. ");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        long merged = synthesize(text.toString(), new File(dir, "long.mp3"));
        // no segment holds more than the 250 characters the backend's configuration allows
        long longestSegment = synthesize(text.substring(0, text.lastIndexOf(" ", 250)), new File(dir, "part.mp3"));
        // The full 448 characters must run over 2 seconds longer than the 249-character piece,
        // showing the later segments were spoken and joined rather than dropped.
        assertTrue(merged + " vs " + longestSegment, merged > longestSegment + 2000);
    }

    @Test
    public void aCreatedDubbingOrderIsListed() {
        ViewRecorder rec = new ViewRecorder();
        TextToSpeechPresenter presenter = new TextToSpeechPresenter();
        presenter.attachView(rec.view(TextToSpeechContract.TtsViewContract.class));
        // The 2 here matches the 2 passed to loadOrderList below.
        presenter.createTtsOrder("配音一", "你好，世界", "1", "", 2, "");
        rec.await("onOrderCreated");
        // The id comes back as a String, so the listed bean's id is turned into a string before
        // comparing.
        String id = (String) rec.argsOf("onOrderCreated")[0];

        ViewRecorder listRec = new ViewRecorder();
        TextToVoiceOrderPresenter orders = new TextToVoiceOrderPresenter();
        orders.attachView(listRec.view(OrderListContract.TextToVoiceOrderView.class));
        orders.loadOrderList(2);
        listRec.await("showOrders");
        @SuppressWarnings("unchecked")
        List<TextToVoiceOrderBean> list = (List<TextToVoiceOrderBean>) listRec.argsOf("showOrders")[0];
        // The newest order is expected first in the list.
        TextToVoiceOrderBean first = list.get(0);
        assertEquals(id, first.getId() + "");
        assertEquals("配音一", first.getTitle());
    }

    @Test
    public void twoDubbingsAreMergedIntoOneNewRecording() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        TextToVoiceOrderBean a = new TextToVoiceOrderBean();
        // The tones of 1000 and 2000 give an expected merge of about 3000 ms.
        a.setFileLocalPath(Wav.tone(new File(dir, "a.wav"), 1000).getPath());
        TextToVoiceOrderBean b = new TextToVoiceOrderBean();
        b.setFileLocalPath(Wav.tone(new File(dir, "b.wav"), 2000).getPath());
        // Counting rows first lets the test check that exactly one row is added.
        int before = DBAudioFileUtils.queryAllAudioFile().size();

        ViewRecorder rec = new ViewRecorder();
        AudioMergePresenter presenter = new AudioMergePresenter();
        presenter.attachView(rec.view(AudioMergeContract.View.class));
        presenter.mergeAudioList(Arrays.asList(a, b));
        // The end of the merge is detected by the loading dialog being dismissed.
        rec.await(() -> rec.called("dismissLoadingCustomDialog"), "merge");

        assertTrue(rec.called("refreshAudioList"));
        List<AudioFileBean> all = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(before + 1, all.size());
        // The new recording is taken to be the last row the query returns.
        AudioFileBean merged = all.get(all.size() - 1);
        assertEquals(8, merged.getFileSource());
        long ms = AudioDurationUtils.getDurationMs(merged.getFileLocalPath());
        // 1000 + 2000 = 3000 ms, with 200 ms allowed below and 300 above.
        assertTrue("merged length " + ms, ms > 2800 && ms < 3300);
    }
}
