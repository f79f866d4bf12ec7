package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import zld.backend.TestBackend;

/** Job 12: a saved live transcript opens from the file list with its title and its text. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeAsrDetailActivityTest {

    @Test
    public void opensTheSavedLiveTranscript() throws Exception {
        TestBackend.url();
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "live.wav");
        wav.getParentFile().mkdirs();
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:sample_rate=16000", "-t", "3", wav.getPath()).inheritIO().start().waitFor());
        // The rows live speech-to-text leaves when it stops (RealTimeAsrV1Activity.updateDb).
        RealTimeTransBean trans = new RealTimeTransBean();
        trans.setCreateTime(System.currentTimeMillis());
        trans.setFileLocalPath(wav.getPath());
        trans.setTextResult("[{\"isFinal\":true,\"sentences\":\"会议开始。\",\"start_time\":0,\"end_time\":1200},"
                + "{\"isFinal\":true,\"sentences\":\"预算通过。\",\"start_time\":1200,\"end_time\":2800}]");
        long transId = DBRealTimeTransUtils.insertFile(trans);
        AudioFileBean file = new AudioFileBean();
        file.setTitle("周会");
        file.setFileLocalPath(wav.getPath());
        file.setFileType(3);
        file.setShowStatus(1);
        file.setSwitchTextOrderId(String.valueOf(transId));
        file.setCreateTime(System.currentTimeMillis());
        file.setModifiedTime(System.currentTimeMillis());
        long audioId = DBAudioFileUtils.insertFile(file);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeAsrDetailActivity.class)
                .putExtras(RealTimeAsrDetailActivity.setParams("" + audioId, file.getSwitchTextOrderId(), file.getTitle()));
        RealTimeAsrDetailActivity activity = Robolectric.buildActivity(RealTimeAsrDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("周会", ((TextView) activity.findViewById(R.id.tv_navigation_bar_center)).getText().toString());
        String text = ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("会议开始。") && text.contains("预算通过。"));
    }
}
