/*
 * Exercises a folder import presenter on real files. A picked audio file is expected to be copied
 * byte for byte into app storage, with a library row holding its title, folder name and duration.
 * A missing source yields a failure toast and no row. The media scan lists only indexed rows whose
 * file exists and is audio, and MediaIndex answers its query with rows the test adds.
 */
package app.voice.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.contract.ViewRecorder;
import app.contract.Wav;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import contract.LocalAudioImportContract;

/** Importing a device audio file into a folder: copied into app storage with a library row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalAudioImportPresenter2Test {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own recorder and
     * presenter and recorded calls don't carry over.
     */
    private final ViewRecorder rec = new ViewRecorder();
    private final LocalAudioImportPresenter2 presenter = new LocalAudioImportPresenter2();

    /**
     * Builds the bean a picker would hand over: path, file name with extension, and current
     * length, which File.length reports as 0 for a file that doesn't exist.
     */
    private static LocalAudioFileBean picked(File file) {
        LocalAudioFileBean bean = new LocalAudioFileBean();
        bean.setPath(file.getPath());
        bean.setName(file.getName());
        bean.setSize(file.length());
        return bean;
    }

    @Test
    public void aPickedFileIsCopiedIntoTheFolder() throws Exception {
        File source = Wav.tone(new File(RuntimeEnvironment.getApplication().getCacheDir(), "访谈.wav"), 1200);
        presenter.attachView(rec.view(LocalAudioImportContract.View.class));
        // Imports into folder id 7 named 会议; the row's title is expected to be the file name
        // without its .wav extension.
        presenter.importToFolder(7L, "会议", picked(source));

        // Waits for finishImport before reading the toast and querying the database.
        rec.await("finishImport");
        assertEquals("导入成功", rec.argsOf("showToast")[0]);
        List<AudioFileBean> rows = DBAudioFileUtils.queryByFolderId(7L);
        assertEquals(1, rows.size());
        AudioFileBean row = rows.get(0);
        assertEquals("访谈", row.getTitle());
        assertEquals("会议", row.getFolderName());
        // For the tone written with 1200, the stored duration is expected to be 1.
        assertEquals(1, row.getDuration());
        assertTrue(row.getFileLocalPath().endsWith(".wav"));
        // The copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(row.getFileLocalPath()).toPath()));
    }

    @Test
    public void aMissingSourceFailsAndWritesNoRow() {
        presenter.attachView(rec.view(LocalAudioImportContract.View.class));
        // No file exists at this path, so the bean carries size 0.
        presenter.importToFolder(8L, "访谈", picked(new File("/nonexistent/录音.mp3")));

        rec.await("showToast");
        assertEquals("执行失败", rec.argsOf("showToast")[0]);
        // A failed import must not reach finishImport, and folder 8 must stay empty.
        assertFalse(rec.called("finishImport"));
        assertTrue(DBAudioFileUtils.queryByFolderId(8L).isEmpty());
    }

    /** The device's media index: the rows a test puts in, as MediaStore's audio table answers. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Static, so rows added by a test stay in the cursor for the class's lifetime. The columns
         * are path, duration, size and the two dates, in the order addRow uses below.
         */
        static final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DATE_MODIFIED});

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort order and returns the shared cursor as
         * is.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * The write methods change nothing and report null or 0.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theScanListsIndexedAudioThatExists() throws Exception {
        File song = Wav.tone(new File(RuntimeEnvironment.getApplication().getCacheDir(), "歌.wav"), 300);
        // An existing wav indexed with duration 300: the one entry expected in the result.
        MediaIndex.rows.addRow(new Object[]{song.getPath(), 300, song.length(), 1L, 1L});
        // A path with no file behind it, expected to be left out.
        MediaIndex.rows.addRow(new Object[]{"/sdcard/gone.mp3", 1000, 2048L, 1L, 1L});
        // Has a .txt name and duration 0, and is expected to be left out although the file exists.
        MediaIndex.rows.addRow(new Object[]{new File(song.getParent(), "notes.txt").getPath(), 0, 10L, 1L, 1L});
        // The file is written so that existence alone can't be what excludes the text entry.
        Files.write(new File(song.getParent(), "notes.txt").toPath(), new byte[10]);
        // Registers the provider under the authority "media", the one MediaStore's content URIs
        // use, so the presenter's audio query reaches it.
        Robolectric.buildContentProvider(MediaIndex.class).create("media");
        presenter.attachView(rec.view(LocalAudioImportContract.View.class));
        presenter.scanLocalAudio();

        rec.await("onAudioListLoaded");
        @SuppressWarnings("unchecked")
        List<LocalAudioFileBean> found = (List<LocalAudioFileBean>) rec.argsOf("onAudioListLoaded")[0];
        // One of the three rows survives; its name is the file name without extension.
        assertEquals(1, found.size());
        assertEquals("歌", found.get(0).getName());
        assertEquals(song.getPath(), found.get(0).getPath());
    }
}
