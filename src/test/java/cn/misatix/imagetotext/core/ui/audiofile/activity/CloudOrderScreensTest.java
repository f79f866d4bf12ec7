/*
 * Exercises the cloud and order screens on one recording. Before each test a fresh user signs in
 * with a unique openid and is made VIP. A generated 2000 ms WAV is then inserted into the local
 * database and uploaded with AudioUploadPresenter2, and the reloaded database row is kept in row.
 * Each test opens a screen under Robolectric, waits on ViewRecorder.await for asynchronous
 * results, and checks lists, exported text, the clipboard or the download queue. The row helper
 * lays a RecyclerView out so its view holders exist before a child is clicked.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.blankj.utilcode.util.Utils;

import androidx.fragment.app.Fragment;

import app.contract.ViewRecorder;
import app.events.AppPaths;
import app.util.StringUtils;
import cn.daltaro.voice.recorder.luyinji.StartApp;
import cn.daltaro.voice.recorder.luyinji.app.App;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import fragment.DownloadListFragment;
import app.contract.Wav;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.RxResponseUtils;
import app.voice.presenter.AudioUploadPresenter2;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import contract.AudioUploadContract;
import zld.backend.TestBackend;

/** Jobs 16, 17, 37 and 38 from their screens, on a recording uploaded to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudOrderScreensTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    /**
     * The uploaded recording's database row, read back after the upload finishes. It is set by
     * signInAndUpload and read by the tests for its server file id and local path.
     */
    private AudioFileBean row;

    @Before
    public void signInAndUpload() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The openid includes System.nanoTime(), so each test signs in with a login that differs
        // from every earlier one.
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "p7-openid-" + System.nanoTime(), "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        TestBackend.server().setVip(login.getUser_id(), true);

        // a space and Chinese in the name: the cloud address that the download fetches is percent-encoded
        File wav = Wav.tone(new File(RuntimeEnvironment.getApplication().getFilesDir(), "周会 记录.wav"), 2000);
        // The duration of 2 matches the 2000 ms tone in seconds. The folder name is the one the
        // cloud screen test expects as its single group.
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setTitle("周会");
        bean.setFolderId(1L);
        bean.setFolderName("默认文件夹");
        bean.setFileLocalPath(wav.getPath());
        bean.setFileSize(wav.length());
        bean.setDuration(2);
        bean.setShowStatus(1);
        DBAudioFileUtils.insertFile(bean);
        // ViewRecorder supplies the presenter's view. await returns once the onShareUrlLoaded
        // callback is recorded, which is the point where the upload counts as finished.
        ViewRecorder rec = new ViewRecorder();
        AudioUploadPresenter2 upload = new AudioUploadPresenter2();
        upload.attachView(rec.view(AudioUploadContract.View.class));
        upload.uploadFile(bean);
        rec.await("onShareUrlLoaded");
        // Re-read by audio id, so row carries what the upload stored, such as the server file id
        // used by the order and search tests.
        row = DBAudioFileUtils.queryAudioFileByRecordId(bean.getAudioId());
    }

    /**
     * Measures and lays the list out in 480 x 800 before looking up the holder. Without layout,
     * findViewHolderForAdapterPosition returns null for any position.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void orderIsListedAndItsEditedTextExportsAsTxt() throws Exception {
        // The order is created directly through DataManager, so this test covers the list and
        // detail screens, not the ordering flow.
        DataManager.getInstance().voiceTextOrderAdd(row.getServerFileId(), 2)
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();

        SwitchOrderActivity list = Robolectric.buildActivity(SwitchOrderActivity.class).setup().get();
        new ViewRecorder().await(() -> list.orderAdapter.getData().size() == 1, "order listed");
        assertEquals("周会", list.orderAdapter.getData().get(0).getVoice_file_name());
        row(list.recyclerView, 0, R.id.ll_container).performClick();

        // The item click starts the detail screen. Its intent is replayed into a new
        // SwitchTextDetailActivity.
        Intent next = shadowOf(list).getNextStartedActivity();
        SwitchTextDetailActivity detail = Robolectric.buildActivity(SwitchTextDetailActivity.class, next).setup().get();
        new ViewRecorder().await(() -> detail.orderDetail != null, "order detail");
        // The first click on the right bar button enters edit mode and the second saves.
        // lastClickTime is zeroed before each later click so the screen's own click interval
        // doesn't drop it.
        detail.navigationBarRight.performClick();
        detail.edDetail.setText("本周会议纪要");
        detail.lastClickTime = 0;
        detail.navigationBarRight.performClick();
        new ViewRecorder().await(() -> !detail.isEdit, "edit saved");
        detail.lastClickTime = 0;
        detail.llContainerTxt.performClick();

        // The export is named after the recording's title in the export dir. Its content is
        // compared after trim, so surrounding whitespace does not matter.
        File txt = new File(AppStoragePaths.getExportDir(), "周会.txt");
        new ViewRecorder().await(txt::exists, "txt export");
        assertEquals("本周会议纪要", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8).trim());
    }

    @Test
    public void cloudScreenListsTheUploadByFolder() {
        CloudActivity cloud = Robolectric.buildActivity(CloudActivity.class).setup().get();
        // One folder group is expected, because the freshly signed-in user owns only the one
        // upload.
        new ViewRecorder().await(() -> cloud.expandAdapter.getGroupCount() == 1, "cloud folders listed");
        assertEquals("默认文件夹", cloud.expandAdapter.getGroup(0).getVoice_folder_name());
        assertEquals("周会", cloud.expandAdapter.getChild(0, 0).getVoice_file_name());
        assertEquals("周会", cloud.fileAdapter.getData().get(0).getVoice_file_name());
    }

    @Test
    public void anUploadedLiveTranscriptWithNoTextSharesItsLink() {
        // Rewrites the local row with file type 3 and empty text before the screen opens, so the
        // share starts from a record without a transcript.
        row.setFileType(3);
        row.setContentText("");
        DBAudioFileUtils.updateFile(row);
        CloudActivity cloud = Robolectric.buildActivity(CloudActivity.class).setup().get();
        new ViewRecorder().await(() -> cloud.expandAdapter.getGroupCount() == 1, "cloud folders listed");
        // currentVoice and localAudioFile are assigned directly, so uploadAndShareUrl has a
        // selected cloud item and its matching local record.
        cloud.currentVoice = cloud.expandAdapter.getChild(0, 0);
        cloud.localAudioFile = DBAudioFileUtils.queryAudioFileByServerFileId(cloud.currentVoice.getId());
        cloud.uploadAndShareUrl(4);

        ClipboardManager clipboard = (ClipboardManager) cloud.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share succeeds once a primary clip appears on the clipboard.
        new ViewRecorder().await(clipboard::hasPrimaryClip, "link copied");
    }

    @Test
    @Config(application = App.class)
    public void searchedCloudFileDownloadsIntoTheTransferList() throws Exception {
        // Only this test runs under App, because it needs App's initSdks; hostManifestComponents
        // is called before it.
        StartApp.hostManifestComponents();
        // as the splash screen does once the privacy terms are accepted: the job queue starts
        ((App) RuntimeEnvironment.getApplication()).initSdks();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        new ViewRecorder().await(() -> search.allVoiceList != null && !search.allVoiceList.isEmpty(), "cloud files loaded");
        // Setting the text filters at once, as the search test also shows, so resultVoiceList can
        // be read on the next line.
        search.ed_search.setText("周");
        VoiceCloudBean cloud = search.resultVoiceList.get(0);
        search.showDownloadConfirmDialog(cloud);
        search.confirmDownConfirmDialog.rightButton.performClick();

        // The expected local file is the download dir plus the file name taken from the cloud
        // file's real URL.
        File local = new File(AppPaths.DOWNLOAD_DIR, StringUtils.getFileName(cloud.getVoice_url_true()));
        // Waits until the queue has an entry and its first entry reaches status 2. The downloaded
        // length must then equal the uploaded WAV's length byte for byte.
        new ViewRecorder().await(() -> !DBDownLoadQueneUtil.queryAllByUserId().isEmpty()
                && DBDownLoadQueneUtil.queryAllByUserId().get(0).getStatus() == 2, "download done");
        assertEquals(new File(row.getFileLocalPath()).length(), local.length());
        TransferListActivity transfer = Robolectric.buildActivity(TransferListActivity.class,
                new Intent().putExtra(TransferListActivity.KEY_TYPE, 1)).setup().get();
        DownloadListFragment tab = null;
        // Keeps the last DownloadListFragment among the hosted fragments. The queued entry is read
        // from its items at index 1.
        for (Fragment f : transfer.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadListFragment) tab = (DownloadListFragment) f;
        }
        assertEquals("周会", ((DownloadQueneBean) tab.items.get(1)).getTitle());
    }

    @Test
    public void searchFindsTheCloudFileByName() {
        // Filtering on one character finds the upload by its title. A query absent from every name
        // empties the result list.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        new ViewRecorder().await(() -> search.allVoiceList != null && !search.allVoiceList.isEmpty(), "cloud files loaded");
        search.ed_search.setText("周");
        assertEquals(1, search.resultVoiceList.size());
        assertEquals(row.getServerFileId(), search.resultVoiceList.get(0).getId());
        search.ed_search.setText("月报");
        assertEquals(0, search.resultVoiceList.size());
    }
}
