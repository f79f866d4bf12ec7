/*
 * Runs the AI summary screen against the test backend with a signed-in VIP user. A transcript
 * saved in the local database, as a JSON list of sentence objects, is opened by its row id. The
 * first fragment's remaining-uses field is polled by reflection until the server's count has
 * arrived, and then its submit button is tapped. The test expects the summary view to hold the
 * sentences joined and ending in a newline. It also expects the database row to have gained a task
 * code.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.prefs.UserStore;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import zld.backend.TestBackend;

/** AI summary of a saved transcript: a VIP asks for it, the task is created, paid and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiV1ActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void aVipGetsTheFullTextSummaryOfATranscript() throws Exception {
        TranslateActivityTest.signIn("ai-screen-test");
        // VIP is set on the backend for this user id and also locally as is_svip.
        TestBackend.server().setVip((String) UserStore.get("user_id", ""), true);
        UserStore.putValue("is_svip", 1);
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle("meeting");
        bean.setContentText("[{\"sentences\":\"Budget approved. \"},{\"sentences\":\"Launch in May.\"}]");
        // The row id returned by the insert is what the screen is opened with and what is queried
        // at the end.
        long id = DBAudioFileUtils.insertFile(bean);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiV1Activity.class)
                .putExtras(AiV1Activity.setParams(String.valueOf(id), "", 3));
        AiV1Activity activity = Robolectric.buildActivity(AiV1Activity.class, intent).setup().get();
        // The fragment at index 0 is taken to be the full-text summary page.
        Fragment full = activity.getSupportFragmentManager().getFragments().get(0);
        TextView summary = full.getView().findViewById(R.id.tv_content);
        // The fragment asks the server for the remaining AI uses when it resumes.
        java.lang.reflect.Field uses = full.getClass().getDeclaredField("vip_enable_use_num");
        uses.setAccessible(true);
        // The wait ends once the reflectively read count is above zero.
        TranslateActivityTest.waitFor(() -> {
            try {
                return uses.getInt(full) > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The tap comes only after the count has arrived, so the fragment already knows uses
        // remain.
        full.getView().findViewById(R.id.tv_subit).performClick();
        TranslateActivityTest.waitFor(() -> summary.getText().length() > 0);

        // The summariser stand-in answers with the transcript it was sent.
        assertEquals("Budget approved. Launch in May.\n", summary.getText().toString());
        // A non-empty task code shows that the created task was written back to the same row.
        assertEquals(false, DBAudioFileUtils.queryAudioFileByRecordId(id).getTask_code().isEmpty());
    }
}
