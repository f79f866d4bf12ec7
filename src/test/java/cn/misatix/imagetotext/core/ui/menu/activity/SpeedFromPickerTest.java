/*
 * Drives the speed tool end to end under Robolectric, using an in-process database and real files
 * in the app's files directory. The first test inserts one library row that points at a 4000 ms
 * tone, then opens the picker in mode 14. It clicks the single listed row, starts the activity the
 * picker asked for, and saves at speed 2.0 through the save dialog. It then polls until a second
 * row exists. The second test opens the speed screen on a path that was never written and expects
 * it to finish with the file-error toast.
 */
package cn.misatix.imagetotext.core.ui.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.contract.ViewRecorder;
import app.contract.Wav;
import app.session.AppPrefs;
import app.util.AudioDurationUtils;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;

/**
 * Jobs 14 and 29: a library file picked on the tool's file screen opens the speed tool, which saves it at 2x;
 * a file gone from disk closes the tool with the file error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedFromPickerTest {

    @Test
    public void pickedFileIsSavedAtDoubleSpeed() throws Exception {
        // Cleared first, so the guard does not swallow the picker clicks below.
        ClickGuard.reset();
        // The tone is 4000 ms long, which is why the row's duration is 4 and the 2x copy is
        // expected to last 2.
        File wav = Wav.tone(new File(RuntimeEnvironment.getApplication().getFilesDir(), "会议.wav"), 4000);
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setTitle("会议");
        bean.setFileLocalPath(wav.getPath());
        bean.setFileSize(wav.length());
        bean.setCreateTime(1L);
        bean.setModifiedTime(1L);
        bean.setDuration(4);
        bean.setShowStatus(1);
        // Exactly one row is inserted, so the picker's list is expected to reach size 1 and the
        // database size 2 after the save.
        DBAudioFileUtils.insertFile(bean);

        Bundle extras = new Bundle();
        extras.putInt(SelecFileActivity.KEY_TYPE, 14);
        SelecFileActivity picker = Robolectric.buildActivity(SelecFileActivity.class,
                new Intent().putExtras(extras)).setup().get();
        long shown = System.currentTimeMillis() + 1000;
        // This is a wall-clock wait of just over one second, giving the first tab's scan time to
        // finish before the tab is switched.
        new ViewRecorder().await(() -> System.currentTimeMillis() > shown, "the first tab's scan");
        picker.findViewById(R.id.tv_file).performClick();
        new ViewRecorder().await(() -> picker.sdcardListAdapter.getData().size() == 1, "library file listed");
        RecyclerView list = picker.recyclerView;
        // An unlaid-out RecyclerView creates no view holders, so the list is measured and laid out
        // before position 0 is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_container).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(AudioSpeedActivity.class.getName(), next.getComponent().getClassName());
        AudioSpeedActivity speed = Robolectric.buildActivity(AudioSpeedActivity.class, next).setup().get();
        // The field is set directly rather than through the screen's controls, so the submit uses
        // 2x.
        speed.speed = 2.0f;
        speed.findViewById(R.id.tv_btn_submit).performClick();
        // The right button confirms the save dialog that submit opens.
        speed.mSaveDialog.rightButton.performClick();

        new ViewRecorder().await(() -> DBAudioFileUtils.queryAllAudioFile().size() == 2, "sped-up file saved");
        // Index 0 is expected to hold the new row; the title assertion fails if the query returns
        // the source row first.
        AudioFileBean saved = DBAudioFileUtils.queryAllAudioFile().get(0);
        assertEquals("变速-会议", saved.getTitle());
        assertEquals(2, AudioDurationUtils.getDuration(saved.getFileLocalPath()));
        // Half the samples at the same format should give a smaller file than the 4 s source.
        assertTrue(new File(saved.getFileLocalPath()).length() < wav.length());
    }

    @Test
    public void aFileThatIsGoneShowsAnErrorAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, AudioSpeedActivity.class)
                .putExtra(AudioSpeedActivity.KEY_TITLE, "已删除")
                .putExtra(AudioSpeedActivity.KEY_PATH, new File(app.getFilesDir(), "已删除.wav").getPath());
        AudioSpeedActivity speed = Robolectric.buildActivity(AudioSpeedActivity.class, intent).setup().get();
        // Runs the work the screen posted while opening, so that finish and the toast have
        // happened before the assertions.
        ShadowLooper.idleMainLooper();

        assertTrue(speed.isFinishing());
        // The toast uses a custom view, so its text is read from tv_content rather than from the
        // toast itself.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("操作音频文件异常", toast.getText().toString());
    }
}
