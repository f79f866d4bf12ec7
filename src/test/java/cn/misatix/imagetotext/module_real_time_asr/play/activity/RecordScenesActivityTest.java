package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.scenes.RecordScenesService;
import zld.backend.TestBackend;

/** Scene recording (job 8): the record button starts the scene service's recorder and files the recording. */
@RunWith(RobolectricTestRunner.class)
public class RecordScenesActivityTest {

    @Test
    public void recordButtonStartsSceneRecordingAndFilesIt() {
        TestBackend.url();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordScenesService service = Robolectric.buildService(RecordScenesService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RecordScenesService.class), service.onBind(null));
        int before = DBAudioFileUtils.queryAllAudioFile().size();

        RecordScenesActivity activity = Robolectric.buildActivity(RecordScenesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.mPlayIv).performClick();
        ShadowLooper.idleMainLooper();

        List<AudioFileBean> files = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(before + 1, files.size());
        assertTrue(files.get(files.size() - 1).getTitle().startsWith("录音 "));
    }
}
