/*
 * Opens saved live transcripts in the detail screen the way the file list opens them. Two linked
 * rows are written to the local database: a transcript row holding the recognized sentences, and
 * an audio-file row that points at it by id. The screen is started with the audio id, that link id
 * and the title. The tests check that the title and text are shown, and that a transcript with no
 * local audio still shows its text. They also check that a VIP user's share menu writes a UTF-8
 * TXT file with both sentences to the export directory.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.prefs.UserStore;
import cn.daltaro.voice.recorder.luyinji.app.App;
import app.util.AppStoragePaths;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import cn.misatix.imagetotext.module_real_time_asr.R;
import zld.backend.TestBackend;

/** Jobs 12 and 23: a saved live transcript opens from the file list, and its share menu exports it as TXT. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeAsrDetailActivityTest {

    /** The rows live speech-to-text leaves when it stops (RealTimeAsrV1Activity.updateDb), opened as the file list opens them. */
    private static RealTimeAsrDetailActivity openSavedTranscript() throws Exception {
        // The audio is a real WAV made by an external ffmpeg process: a 440 Hz sine at 16 kHz for
        // three seconds. ffmpeg must be on the path, and its exit code is asserted to be 0, so a
        // failed encode stops the test here rather than later.
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "live.wav");
        // Creates the cache directory in case it is missing before ffmpeg writes into it.
        wav.getParentFile().mkdirs();
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:sample_rate=16000", "-t", "3", wav.getPath()).inheritIO().start().waitFor());
        RealTimeTransBean trans = new RealTimeTransBean();
        trans.setCreateTime(System.currentTimeMillis());
        trans.setFileLocalPath(wav.getPath());
        // Two final sentences with times in milliseconds, 0 to 1200 and 1200 to 2800, both inside
        // the three seconds of audio.
        trans.setTextResult("[{\"isFinal\":true,\"sentences\":\"会议开始。\",\"start_time\":0,\"end_time\":1200},"
                + "{\"isFinal\":true,\"sentences\":\"预算通过。\",\"start_time\":1200,\"end_time\":2800}]");
        // The returned row id is what links the two rows: it is stored as a string in the audio
        // row's switchTextOrderId and passed to the screen.
        long transId = DBRealTimeTransUtils.insertFile(trans);
        AudioFileBean file = new AudioFileBean();
        file.setTitle("周会");
        file.setFileLocalPath(wav.getPath());
        // File type 3 is the type RealTimeAsrV1ActivityTest finds on a recording saved by the live
        // screen.
        file.setFileType(3);
        file.setShowStatus(1);
        file.setSwitchTextOrderId(String.valueOf(transId));
        file.setCreateTime(System.currentTimeMillis());
        file.setModifiedTime(System.currentTimeMillis());
        long audioId = DBAudioFileUtils.insertFile(file);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeAsrDetailActivity.class)
                .putExtras(RealTimeAsrDetailActivity.setParams("" + audioId, file.getSwitchTextOrderId(), file.getTitle()));
        RealTimeAsrDetailActivity activity = Robolectric.buildActivity(RealTimeAsrDetailActivity.class, intent).setup().get();
        // Drains the main looper so work the screen posted during setup runs before the caller
        // reads its views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void opensTheSavedLiveTranscript() throws Exception {
        TestBackend.url();
        RealTimeAsrDetailActivity activity = openSavedTranscript();

        assertEquals("周会", ((TextView) activity.findViewById(R.id.tv_navigation_bar_center)).getText().toString());
        String text = ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("会议开始。") && text.contains("预算通过。"));
    }

    @Test
    public void opensATranscriptThatHasNoLocalAudio() throws Exception {
        TestBackend.url();
        // Neither row gets a local file path, so the screen must show the text with no audio file
        // at all.
        RealTimeTransBean trans = new RealTimeTransBean();
        trans.setCreateTime(System.currentTimeMillis());
        trans.setTextResult("[{\"isFinal\":true,\"sentences\":\"会议开始。\",\"start_time\":0,\"end_time\":1200}]");
        AudioFileBean file = new AudioFileBean();
        file.setTitle("周会");
        file.setFileType(3);
        file.setShowStatus(1);
        file.setSwitchTextOrderId(String.valueOf(DBRealTimeTransUtils.insertFile(trans)));
        file.setCreateTime(System.currentTimeMillis());
        file.setModifiedTime(System.currentTimeMillis());
        long audioId = DBAudioFileUtils.insertFile(file);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeAsrDetailActivity.class)
                .putExtras(RealTimeAsrDetailActivity.setParams("" + audioId, file.getSwitchTextOrderId(), file.getTitle()));
        RealTimeAsrDetailActivity activity = Robolectric.buildActivity(RealTimeAsrDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        String text = ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("会议开始。"));
    }

    @Test
    public void theShareMenuExportsTheTranscriptAsTxtForAVipUser() throws Exception {
        TestBackend.url();
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "live-detail-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        // VIP is granted before the user detail is fetched and saved.
        TestBackend.server().setVip(login.getUser_id(), true);
        UserStore.saveUserDetail(DataManager.getInstance().userDetail().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        ((App) RuntimeEnvironment.getApplication()).initSdks(); // as after the privacy consent
        RealTimeAsrDetailActivity activity = openSavedTranscript();

        // Clears click state left over from sign-in and setup so the share tap is not dropped.
        ClickGuard.reset();
        activity.findViewById(R.id.ll_container_share).performClick();
        ShadowLooper.idleMainLooper();
        // The share menu is a popup window, so its TXT entry is found in the content view of the
        // latest popup the application shows.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_txt).performClick();
        File txt = new File(AppStoragePaths.getExportDir(), "周会.txt");
        // Polls up to 100 times at 20 ms, about two seconds, until the file has content, since the
        // export completes off the test thread.
        for (int i = 0; i < 100 && txt.length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Read as UTF-8 because the expected sentences are non-ASCII.
        String saved = new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("会议开始。") && saved.contains("预算通过。"));
    }
}
