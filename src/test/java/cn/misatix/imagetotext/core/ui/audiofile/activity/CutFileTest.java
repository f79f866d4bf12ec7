/*
 * Generates a 5000 ms WAV and registers the same duration with ShadowMediaPlayer, so the cut
 * screen's player reports it. It then selects 1000 to 3500 ms and confirms the cut. Once a row
 * appears in the audio database, it checks the row's title, that FFmpeg measures the new file at
 * 2500 ms within 20 ms, and that the source still reads 5 s.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import app.contract.ViewRecorder;
import app.contract.Wav;
import app.util.AudioDurationUtils;
import com.arthenica.mobileffmpeg.FFmpeg;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;

/** Job 26: the simple cutter keeps the selected 1.000 s to 3.500 s of a recording as a new file, to the millisecond. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CutFileTest {

    @Test
    public void selectedRangeBecomesANewTwoAndAHalfSecondFile() throws Exception {
        ClickGuard.reset();
        File wav = Wav.tone(new File(RuntimeEnvironment.getApplication().getFilesDir(), "访谈.wav"), 5000);
        // Robolectric's MediaPlayer does not decode files. Without this entry the screen would not
        // see a 5000 ms duration and the wait below would time out.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent()
                .putExtra(CheapEditFileActivity.KEY_PATH, wav.getPath())
                .putExtra(CheapEditFileActivity.KEY_FILENAME, "访谈");
        CheapEditFileActivity cut = Robolectric.buildActivity(CheapEditFileActivity.class, intent).setup().get();
        new ViewRecorder().await(() -> cut.duration == 5000, "audio prepared");

        // The range is set on the fields directly, so 3500 - 1000 = 2500 ms is the expected length
        // of the new file.
        cut.startPosition = 1000;
        cut.endPosition = 3500;
        cut.findViewById(R.id.ll_container_cut).performClick();
        cut.cutConfirmDialog.rightButton.performClick();

        new ViewRecorder().await(() -> !DBAudioFileUtils.queryAllAudioFile().isEmpty(), "cut saved");
        List<AudioFileBean> files = DBAudioFileUtils.queryAllAudioFile();
        assertEquals("剪辑-访谈", files.get(0).getTitle());
        assertEquals(2500, FFmpeg.getMediaInformation(files.get(0).getFileLocalPath()).getDuration(), 20);
        // The source is left whole: its 5000 ms reads back as 5 from AudioDurationUtils.
        assertEquals(5, AudioDurationUtils.getDuration(wav.getPath()));
    }
}
