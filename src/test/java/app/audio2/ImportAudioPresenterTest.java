/*
 * Robolectric test that imports a 500 ms WAV named 会议.wav through
 * ImportAudioPresenter.onRenameRequested. It then checks the toast, the stored row's title and
 * show status, and that the file was copied byte for byte to a new path.
 */
package app.audio2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.contract.ViewRecorder;
import app.contract.Wav;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import ui.contract.FileActionContract;

/** Importing a device file: it is copied into the app's folder and listed as a new recording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportAudioPresenterTest {

    @Test
    public void anImportedFileIsCopiedAndStoredAsARecording() throws Exception {
        File source = Wav.tone(new File(RuntimeEnvironment.getApplication().getCacheDir(), "会议.wav"), 500);

        ViewRecorder rec = new ViewRecorder();
        ImportAudioPresenter presenter = new ImportAudioPresenter();
        presenter.attachView(rec.view(FileActionContract.View2.class));
        // The second argument is the extension, and the copy's name is later checked to end in it.
        presenter.onRenameRequested(source.getPath(), "wav");

        rec.await("showDuration");
        assertEquals("导入成功", rec.argsOf("showToast")[0]);
        // showDuration's first argument is the new row's id, which is used to fetch the row.
        Long id = (Long) rec.argsOf("showDuration")[0];
        AudioFileBean row = DBAudioFileUtils.queryAudioFileByRecordId(id);
        // The title is "导入-" plus the source name without its extension: 会议.wav gives 导入-会议.
        assertEquals("导入-会议", row.getTitle());
        assertEquals(1, row.getShowStatus());
        File copy = new File(row.getFileLocalPath());
        // Canonical paths are compared, so two spellings of the same file cannot pass as a copy.
        assertNotEquals(source.getCanonicalPath(), copy.getCanonicalPath());
        assertTrue(copy.getName().endsWith(".wav"));
        // Equal bytes show the import copies the file without re-encoding it.
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
    }
}
