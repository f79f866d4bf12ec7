/*
 * Tests three translation screens against the test backend and holds two helpers that other tests
 * reuse: signIn logs a user in and stores the token and user id, and waitFor pumps the main looper
 * until a condition holds. The first test translates plain text and exports the translation to a
 * TXT file. The other two load a two-line transcript inserted into the local database, once with
 * the common configuration applied and once with its text_fanYi entry emptied, and check that each
 * line gets its translation.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import app.prefs.UserStore;
import app.util.AppStoragePaths;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import zld.backend.TestBackend;

/** Translating a transcript: the screen shows the translation and exports it as TXT. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TranslateActivityTest {

    static void signIn(String openId) {
        TestBackend.url();
        // App.onCreate's utilcode setup, which this test's plain Application skips.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // Device info collection is set up on the test application before the login request is
        // made.
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", openId, "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        // Token and user id go to UserStore, where later requests and tests read them;
        // SwitchTxtDetailActivityTest reads user_id from here to grant VIP.
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
    }

    /**
     * Polls up to 400 times with a 25 ms sleep, about ten seconds, and idles the main looper each
     * time so posted UI work runs. On timeout it returns quietly, and the caller's next assertion
     * reports the failure.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A saved transcript "meeting" of two lines, as the file list opens it for translation. */
    static long insertTwoLineTranscript() {
        cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean bean = new cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean();
        bean.setTitle("meeting");
        // Two sentences by speaker 0, with start and end times in milliseconds written as strings,
        // 0 to 2000 and 2000 to 4000; the returned row id is passed to the screens as a string.
        bean.setContentText("{\"text\":[{\"speakerId\":0,\"startTime\":\"0\",\"endTime\":\"2000\",\"sentences\":\"Budget approved.\"},"
                + "{\"speakerId\":0,\"startTime\":\"2000\",\"endTime\":\"4000\",\"sentences\":\"Launch in May.\"}],"
                + "\"mark\":[],\"role\":[],\"setting\":{\"isShowSpeaker\":false,\"isShowTime\":true}}");
        return cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils.insertFile(bean);
    }

    @Test
    public void translatesAndExportsTheTranslation() throws Exception {
        signIn("translate-test");
        String text = "Today we approved the budget.";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtras(TranslateActivity.setParams("meeting", "英语", "en", text));
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        waitFor(() -> activity.tvTransContent.getText().length() > 0);
        assertEquals("英语", activity.tvLang.getText().toString());
        // The translator stand-in answers with the text it was sent.
        assertEquals(text, activity.tvTransContent.getText().toString());

        // Tapping the TXT entry starts the export of the translation.
        activity.showSubmit(activity.llContainerTxt);
        // The export directory string is joined to the file name with no separator, so this path
        // depends on getExportDir() ending in one.
        File out = new File(AppStoragePaths.getExportDir() + "译文_meeting.txt");
        // The file only has to appear; its bytes must then equal the sent text exactly.
        waitFor(out::exists);
        assertEquals(text, new String(Files.readAllBytes(out.toPath())));
    }

    @Test
    public void aTranscriptsTwoLinesAreTranslatedWithinTheBackendsLengthLimit() throws Exception {
        signIn("translate-v1-test");
        // The common configuration list, applied as the app applies it at start (text_fanYi).
        app.prefs.ConfigManager.applyConfigList(DataManager.getInstance().getCommonList().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        long id = insertTwoLineTranscript();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateV1Activity.class)
                .putExtras(TranslateV1Activity.setParams("meeting", "英语", "en", String.valueOf(id)));
        TranslateV1Activity activity = Robolectric.buildActivity(TranslateV1Activity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getData().size() == 2);
        // The limit of 3000 comes from the configuration list applied just before the screen
        // opened.
        assertEquals(3000, activity.max_length);
        // The translator stand-in answers each line with the line it was sent.
        assertEquals("Budget approved.", activity.adapter.getData().get(0).getSentences_tra());
        assertEquals("Launch in May.", activity.adapter.getData().get(1).getSentences_tra());
    }

    @Test
    public void aTranscriptIsTranslatedBeforeTheLengthLimitIsFetched() throws Exception {
        signIn("translate-new-test");
        app.prefs.ConfigManager.putPref("text_fanYi", ""); // a fresh install: the configuration is not fetched yet
        long id = insertTwoLineTranscript();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateNewActivity.class)
                .putExtras(TranslateNewActivity.setParams("meeting", "英语", "en", String.valueOf(id)));
        TranslateNewActivity activity = Robolectric.buildActivity(TranslateNewActivity.class, intent).setup().get();
        // Rows can appear before their translations arrive, so the wait also requires the second
        // row's translation to be set.
        waitFor(() -> activity.adapter.getData().size() == 2 && activity.adapter.getData().get(1).getSentences_tra() != null);
        assertEquals("Budget approved.", activity.adapter.getData().get(0).getSentences_tra());
        assertEquals("Launch in May.", activity.adapter.getData().get(1).getSentences_tra());
    }
}
