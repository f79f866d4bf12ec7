/*
 * Each test starts from a folder named 会议 created in the local database and a reset click guard.
 * The record helper writes a one-second tone into the app's files directory and inserts it as an
 * AudioFileBean in that folder. The tests drive real activities through Robolectric: batch delete
 * and batch move, the grouped upload queue, importing from the storage browser, offering a file to
 * other apps, and importing a shared file into a chosen folder. RecyclerViews in screens and
 * dialogs are measured and laid out by hand at 480 by 800, so view holders exist before a row is
 * clicked.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

import app.contract.ViewRecorder;
import app.contract.Wav;
import app.session.AppPrefs;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalTitleBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import files.FileOpener;
import fragment.UploadListFragment;

/** Jobs 36, 39, 40 and 41 from their screens, on the local database and real audio files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalFileScreensTest {

    /**
     * The folder created in the setup, read back so its database id and name can be put on the
     * recorded files.
     */
    private FolderBean folder;

    @Before
    public void folder() throws Exception {
        // Gives the utility library the application before any screen that uses it is built.
        Utils.init(RuntimeEnvironment.getApplication());
        ClickGuard.reset();
        DBFolderUtils.insertNewFolder("会议");
        // Takes the first folder of the user's list as the one just created; the folder-name
        // asserts below expect 会议 there.
        folder = DBFolderUtils.queryFolderByUserId().get(0);
    }

    /**
     * Returns the inserted bean; the tests read titles and folders back from the database rather
     * than from this object.
     */
    private AudioFileBean record(String title) throws Exception {
        File wav = Wav.tone(new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".wav"), 1000);
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setTitle(title);
        bean.setFolderId(folder.getFolderId());
        bean.setFolderName(folder.getFolderName());
        bean.setFileLocalPath(wav.getPath());
        bean.setFileSize(wav.length());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setShowStatus(1);
        DBAudioFileUtils.insertFile(bean);
        return bean;
    }

    @Test
    public void batchDeleteHidesTheCheckedFile() throws Exception {
        record("周一");
        record("周二");
        BatchMangeActivity batch = Robolectric.buildActivity(BatchMangeActivity.class).setup().get();
        // Builds the child view for group 0, child 0 straight from the adapter, so the check box
        // exists without a layout pass; its text is the file's title.
        CheckBox first = (CheckBox) batch.mSelectAdapter.getChildView(0, 0, false, null, batch.expandedListview);
        String title = first.getText().toString();
        first.performClick();
        batch.findViewById(R.id.ll_container_del).performClick();
        // The confirmation's right button carries out the delete; exactly one of the two files
        // must remain, and it must not be the checked one.
        batch.confirmDialog.rightButton.performClick();

        List<AudioFileBean> left = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, left.size());
        assertTrue(!left.get(0).getTitle().equals(title));
    }

    @Test
    public void batchMoveOffersAFolderAddedAfterTheDialogFirstOpened() throws Exception {
        record("周一");
        BatchMangeActivity batch = Robolectric.buildActivity(BatchMangeActivity.class).setup().get();
        ((CheckBox) batch.mSelectAdapter.getChildView(0, 0, false, null, batch.expandedListview)).performClick();
        batch.findViewById(R.id.ll_container_move).performClick();
        // The dialog is opened and dismissed before the new folder exists, so the second opening
        // has to show 项目 and not the list it built the first time.
        batch.folderSelectDialog.dismiss();
        DBFolderUtils.insertNewFolder("项目");
        // Clearing the activity's last-click time lets the second tap on move pass its
        // repeat-click check.
        batch.lastClickTime = 0;
        batch.findViewById(R.id.ll_container_move).performClick();
        RecyclerView rows = batch.folderSelectDialog.recyclerView;
        // Measuring and laying out give the RecyclerView a size, so it binds rows; without this
        // findViewHolderForAdapterPosition finds nothing.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Position 1 is expected to hold 项目, after 会议 at position 0, as the assert on the moved
        // file's folder shows.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // This button completes the move in this test; the moved file's folder is only checked
        // after it.
        batch.folderSelectDialog.dialog.findViewById(R.id.tv_dialog_cansel).performClick();

        assertEquals("项目", DBAudioFileUtils.queryAllAudioFile().get(0).getFolderName());
    }

    @Test
    public void transferListGroupsTheUploadQueue() {
        // One queue row with status 0 and one with status 2, so each group gets one entry.
        for (int status : new int[]{0, 2}) {
            UploadQueneBean q = new UploadQueneBean();
            q.setUserId(AppPrefs.getUserId());
            q.setTitle("录音" + status);
            q.setStatus(status);
            q.setFileSize(1000L);
            q.setCreateTime(System.currentTimeMillis());
            DBUploadQueneUtil.insert(q);
        }
        TransferListActivity screen = Robolectric.buildActivity(TransferListActivity.class,
                new Intent().putExtra(TransferListActivity.KEY_TYPE, 0)).setup().get();
        UploadListFragment uploads = (UploadListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Four items are expected: a heading and one row for each of the two groups.
        new ViewRecorder().await(() -> uploads.items.size() == 4, "queue listed");
        // The headings carry the group's count in brackets; the status 0 row 录音0 sits under the
        // in-progress heading, and the other row falls under the record heading.
        assertEquals("正在上传(1)", ((LocalTitleBean) uploads.items.get(0)).getTitle());
        assertEquals("录音0", ((UploadQueneBean) uploads.items.get(1)).getTitle());
        assertEquals("上传记录(1)", ((LocalTitleBean) uploads.items.get(2)).getTitle());
    }

    @Test
    public void storageBrowserImportsTheChosenFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tone is written under Music on the shadowed external storage, where the browser is
        // expected to find it.
        Wav.tone(new File(Environment.getExternalStorageDirectory(), "Music/采访.wav"), 1000);
        // The shadow media player reports 1000 ms for every source, so the import can read a
        // duration without decoding audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioImportActivity importScreen = Robolectric.buildActivity(AudioImportActivity.class).setup().get();
        // The right navigation button starts the storage browser; its intent is taken from the
        // shadow, and the browser activity is built from it by hand.
        importScreen.findViewById(R.id.tv_navigation_bar_right).performClick();
        Intent next = shadowOf(importScreen).getNextStartedActivity();
        AllAudioFileActivity browser = Robolectric.buildActivity(AllAudioFileActivity.class, next).setup().get();

        new ViewRecorder().await(() -> browser.fileItems.size() > 0, "storage root listed");
        RecyclerView list = browser.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Opening Music replaces fileItems, so the list is laid out again before the file's row is
        // looked up.
        list.findViewHolderForAdapterPosition(indexOf(browser, "Music")).itemView.performClick();
        new ViewRecorder().await(() -> indexOf(browser, "采访.wav") >= 0, "folder opened");
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        ((filebrowser.FileViewHolder2) list.findViewHolderForAdapterPosition(indexOf(browser, "采访.wav"))).actionView.performClick();
        new ViewRecorder().await(() -> browser.confirmDialog != null, "confirm shown");
        browser.confirmDialog.rightButton.performClick();

        new ViewRecorder().await(() -> !DBAudioFileUtils.queryAllAudioFile().isEmpty(), "file imported");
        // The imported title is the file name without its extension, with 导入- in front.
        assertEquals("导入-采访", DBAudioFileUtils.queryAllAudioFile().get(0).getTitle());
    }

    @Test
    public void aLongPressedFileIsOfferedToOtherAppsAsContent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileOpener.open(app, Wav.tone(new File(app.getFilesDir(), "会议.wav"), 1000));
        // The started intent carries a content URI, so other apps get access through a provider
        // rather than a file path.
        assertEquals("content", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }

    /**
     * Linear search by exact name; it gives -1 when the name is absent, which keeps the
     * folder-opened wait polling until the file appears.
     */
    private static int indexOf(AllAudioFileActivity browser, String name) {
        for (int i = 0; i < browser.fileItems.size(); i++) {
            if (name.equals(browser.fileItems.get(i).getName())) return i;
        }
        return -1;
    }

    @Test
    public void sharedFileIsImportedIntoTheChosenFolder() throws Exception {
        File wav = Wav.tone(new File(RuntimeEnvironment.getApplication().getCacheDir(), "分享.wav"), 1000);
        File m4a = new File(wav.getParent(), "分享.m4a");
        // Converted to M4A first, so the shared stream matches the audio/mp4 type on the intent.
        assertEquals(0, com.arthenica.mobileffmpeg.FFmpeg.execute(new String[]{"-i", wav.getPath(), m4a.getPath()}));
        Intent share = new Intent(Intent.ACTION_SEND).setType("audio/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(m4a));
        ExtraShareImportFileActivity screen = Robolectric.buildActivity(ExtraShareImportFileActivity.class, share).setup().get();
        // The name field shows the shared file's name without its extension.
        assertEquals("分享", screen.tv_name.getText().toString());
        screen.findViewById(R.id.tv_btn_import).performClick();
        RecyclerView rows = screen.folderSelectDialog.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // the folder row shows its tick
        // Confirms the chosen folder; the import follows, so the database is polled until a row
        // appears.
        screen.folderSelectDialog.dialog.findViewById(R.id.tv_dialog_cansel).performClick();

        new ViewRecorder().await(() -> !DBAudioFileUtils.queryAllAudioFile().isEmpty(), "shared file imported");
        AudioFileBean imported = DBAudioFileUtils.queryAllAudioFile().get(0);
        assertEquals("分享", imported.getTitle());
        // The file lands in 会议, the folder at position 0.
        assertEquals("会议", imported.getFolderName());
    }

    @Test
    public void aFolderCanBeChosenFromMoreFoldersThanFitOnScreen() throws Exception {
        // Thirty extra folders make the list longer than the 800-pixel layout can show.
        for (int i = 1; i <= 30; i++) {
            DBFolderUtils.insertNewFolder("项目" + i);
        }
        File wav = Wav.tone(new File(RuntimeEnvironment.getApplication().getCacheDir(), "长列表.wav"), 1000);
        Intent share = new Intent(Intent.ACTION_SEND).setType("audio/wav").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(wav));
        ExtraShareImportFileActivity screen = Robolectric.buildActivity(ExtraShareImportFileActivity.class, share).setup().get();
        screen.findViewById(R.id.tv_btn_import).performClick();
        RecyclerView rows = screen.folderSelectDialog.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // later rows are off screen
        screen.folderSelectDialog.dialog.findViewById(R.id.tv_dialog_cansel).performClick();

        new ViewRecorder().await(() -> !DBAudioFileUtils.queryAllAudioFile().isEmpty(), "shared file imported");
        // Compared with the screen's own folder list at index 1, since that list's order decides
        // what row 1 holds.
        assertEquals(screen.folderBeanList.get(1).getFolderName(), DBAudioFileUtils.queryAllAudioFile().get(0).getFolderName());
    }
}
