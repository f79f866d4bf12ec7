/*
 * Puts two entries into the audio-file table, each with a small file on disk. The recycle-list
 * presenter then saves a selection in which only one entry is chosen. After the success toast and
 * the saved-selection callback, the chosen row and file must be gone, while the other row and file
 * remain.
 */
package app.presenter4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.contract.SelectContract;
import app.contract.ViewRecorder;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

/** The recycle bin: deleting the chosen entries for good removes their rows and files only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecycleListPresenterTest {

    /**
     * Writes a three-byte .mp3 under the app's files folder and inserts a row for it with user
     * "tmp" and show status 0. The insert result is returned and used as the record id.
     */
    private static long recycled(String title) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".mp3");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle(title);
        bean.setUserId("tmp");
        bean.setShowStatus(0);
        bean.setFileLocalPath(f.getPath());
        return DBAudioFileUtils.insertFile(bean);
    }

    @Test
    public void deletingTheSelectedEntriesRemovesThemAndTheirFilesAndKeepsTheRest() throws Exception {
        long chosen = recycled("chosen");
        long kept = recycled("kept");
        // The path is read before the delete, because the row is gone afterwards.
        String chosenPath = DBAudioFileUtils.queryAudioFileByRecordId(chosen).getFileLocalPath();

        ViewRecorder rec = new ViewRecorder();
        RecycleListPresenter presenter = new RecycleListPresenter();
        presenter.attachView(rec.view(SelectContract.SelectView.class));
        // false lists an entry as not chosen, so it must be left alone.
        Map<Long, Boolean> selection = new HashMap<>();
        selection.put(chosen, true);
        selection.put(kept, false);
        presenter.saveSelection(1, selection);

        // The toast is awaited first and must read 彻底删除成功; onSelectionSaved is awaited after it.
        rec.await("showToast");
        assertEquals("彻底删除成功", rec.argsOf("showToast")[0]);
        rec.await("onSelectionSaved");
        // Both the chosen row and its file must be gone.
        assertNull(DBAudioFileUtils.queryAudioFileByRecordId(chosen));
        assertFalse(new File(chosenPath).exists());
        AudioFileBean rest = DBAudioFileUtils.queryAudioFileByRecordId(kept);
        assertNotNull(rest);
        // The unchosen row keeps its file on disk.
        assertTrue(new File(rest.getFileLocalPath()).exists());
    }
}
