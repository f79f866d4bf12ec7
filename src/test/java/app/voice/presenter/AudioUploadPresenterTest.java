/*
 * Drives the upload confirmation with one stored recording, changing one fact at a time and
 * reading which refusal message the view receives. Each call of confirm uses a fresh presenter and
 * recorder, but the database rows persist between calls. So the queue row inserted last affects
 * only the final check, and the order of the checks shows which rule the presenter tests first.
 */
package app.voice.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

import app.contract.ViewRecorder;
import app.contract.Wav;
import app.session.AppPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import contract.AudioUploadContract;

/** The checks before a batch of recordings joins the upload list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioUploadPresenterTest {

    /**
     * Runs one confirmation on a new presenter and returns the message shown. It waits for the
     * non-cancelable loading dialog to close and requires that the confirm prompt never appeared.
     * It then takes the first argument of progress if that was called, otherwise of showToast.
     */
    private String confirm(AudioFileBean bean) {
        ViewRecorder rec = new ViewRecorder();
        AudioUploadPresenter presenter = new AudioUploadPresenter();
        presenter.attachView(rec.view(AudioUploadContract.AudioUploadView.class));
        presenter.confirmUpload(Collections.singletonList(bean));
        rec.await("dismissLoadingDialogOfNoCancelable");
        assertFalse(rec.called("showUploadConfirm"));
        return (String) rec.argsOf(rec.called("progress") ? "progress" : "showToast")[0];
    }

    @Test
    public void aBatchIsRefusedWhenQueuedMissingUploadedOrOverTheFreeSpace() throws Exception {
        File wav = Wav.tone(new File(RuntimeEnvironment.getApplication().getFilesDir(), "晨会.wav"), 300);
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setTitle("晨会");
        bean.setFileLocalPath(wav.getPath());
        DBAudioFileUtils.insertFile(bean);

        // With nothing else set, the refusal expected is the membership message.
        assertEquals("该功能为会员专享，开通会员即可使用", confirm(bean));
        // Marking the recording as uploaded changes the refusal, so the uploaded check comes
        // before the membership one.
        bean.setUploadCloudStatus(1);
        assertEquals("选中音频都已上传，无需重复提交", confirm(bean));

        // The upload status is still 1 here, so the missing-file message, prefixed with the title,
        // comes before the uploaded check.
        bean.setFileLocalPath(wav.getPath() + ".gone");
        assertEquals("晨会 的音频丢失", confirm(bean));

        UploadQueneBean queued = new UploadQueneBean();
        queued.setRecordId(bean.getAudioId());
        queued.setUserId(AppPrefs.getUserId());
        // A queue row for this audio with status -1 makes the already-queued message win even over
        // the missing file.
        queued.setStatus(-1);
        DBUploadQueneUtil.insert(queued);
        assertEquals("晨会 音频已在传输列表中，无需重复提交", confirm(bean));
    }
}
