/*
 * Runs the live screen with marks for a VIP user with the common configuration applied. It starts
 * recording, checks the seconds timer, taps the mark button and saves. It then reads the single
 * saved row from the local database and expects exactly one mark with a positive click time.
 * idleFor sleeps and drains the main looper in small steps so timers and posted UI work keep
 * running.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import cn.misatix.imagetotext.module_real_time_asr.R;
import zld.backend.TestBackend;

/** The live screen with marks: the timer counts seconds, and a mark taken while recording is saved with the row. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeAsrTActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    /**
     * Sleeps in 20 ms steps, draining the main looper after each; idleFor(600) makes 30 steps, and
     * a value that is not a multiple of 20 rounds up to the next step.
     */
    private static void idleFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aMarkTakenWhileRecordingIsSavedWithTheRow() throws Exception {
        RealTimeAsrV1ActivityTest.signInWithoutVip("live-mark-openid");
        // The sign-in helper leaves the user non-VIP, so VIP is granted here and the user detail
        // is fetched again to pick it up.
        TestBackend.server().setVip((String) UserStore.get("user_id", ""), true);
        UserStore.saveUserDetail(DataManager.getInstance().userDetail().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        ConfigManager.applyConfigList(DataManager.getInstance().getCommonList()
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst());

        RealTimeAsrTActivity activity = Robolectric.buildActivity(RealTimeAsrTActivity.class).setup().get();
        idleFor(600);
        activity.findViewById(R.id.iv_play_pause).performClick();
        idleFor(2000);
        // The session's timer counts in seconds.
        String timer = ((TextView) activity.findViewById(R.id.tv_result_time)).getText().toString();
        // After about two seconds the timer reads, for example, "00:02"; the pattern accepts 1 to
        // 9 seconds to allow for scheduling drift.
        assertTrue(timer, timer.matches("00:0[1-9]"));
        // The guard is reset before each tap because the taps come too close together and would
        // otherwise be dropped as repeats.
        ClickGuard.reset();
        activity.findViewById(R.id.rv_mark).performClick();
        idleFor(600);
        ClickGuard.reset();
        activity.findViewById(R.id.iv_save).performClick();
        // Polls up to 300 times at about 20 ms, roughly six seconds, for the save to close the
        // screen.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            idleFor(20);
        }

        assertTrue(activity.isFinishing());
        List<AudioFileBean> files = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, files.size());
        assertEquals(3, files.get(0).getFileType());
        // Marks are stored on the row as a JSON array, which is parsed back to check its count and
        // click time.
        MarkTimeBean[] marks = new Gson().fromJson(files.get(0).getAsrMakeTime(), MarkTimeBean[].class);
        assertEquals(1, marks.length);
        assertTrue(marks[0].click_time > 0);
    }
}
