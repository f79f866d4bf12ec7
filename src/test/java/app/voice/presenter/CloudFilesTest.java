/*
 * Each test first signs in through the backend and stores the issued token and user id. The upload
 * helper writes a one-second tone and inserts it as a local AudioFileBean row. It runs
 * AudioUploadPresenter2 until the share URL arrives and returns the row as read back from the
 * database. The first test follows that row through the cloud list and deletion, checking the
 * stored copy's size and the local upload status. The second test edits a file id the backend does
 * not hold, through both CloudFilePresenter and AudioFilePresenter, and expects the error message
 * without any success callback.
 */
package app.voice.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import app.contract.ViewRecorder;
import app.contract.Wav;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import contract.AudioFileContract;
import contract.AudioUploadContract;
import contract.CloudFileContract;
import zld.backend.TestBackend;

/** A local recording uploaded to the cloud (OSS stand-in, then the backend) and the cloud file list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudFilesTest {

    @Before
    public void signIn() {
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "cloud-test-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
    }

    /**
     * Returns the database row read back after the upload rather than the bean passed in, so the
     * fields the upload wrote are seen: cloud status, cloud path and server file id.
     */
    private AudioFileBean upload(String title) throws Exception {
        File wav = Wav.tone(new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".wav"), 1000);
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setTitle(title);
        // Folder 1, named 默认文件夹, is the folder the cloud list is later expected to show this file
        // under.
        bean.setFolderId(1L);
        bean.setFolderName("默认文件夹");
        bean.setFileLocalPath(wav.getPath());
        bean.setFileSize(wav.length());
        bean.setDuration(1);
        bean.setShowStatus(1);
        // Inserted before the upload starts, since the helper reads the row back by its audio id
        // at the end.
        DBAudioFileUtils.insertFile(bean);

        ViewRecorder rec = new ViewRecorder();
        AudioUploadPresenter2 presenter = new AudioUploadPresenter2();
        presenter.attachView(rec.view(AudioUploadContract.View.class));
        presenter.uploadFile(bean);
        // The arguments of onShareUrlLoaded are the title and the share URL response bean.
        rec.await("onShareUrlLoaded");
        assertEquals(title, rec.argsOf("onShareUrlLoaded")[0]);
        // URLEncoder turns each Chinese character of the file name into %XX byte sequences and
        // leaves .wav as it is, so the URL is compared with that encoded form.
        assertTrue(((GetVoiceShareUrlBean) rec.argsOf("onShareUrlLoaded")[1]).getShare_url().endsWith(
                java.net.URLEncoder.encode(wav.getName(), "UTF-8"))); // the storage address is percent-encoded
        return DBAudioFileUtils.queryAudioFileByRecordId(bean.getAudioId());
    }

    /**
     * Takes the first argument of the recorded onCloudListLoaded call as the folder list; the cast
     * is unchecked because the recorder keeps arguments as plain objects.
     */
    private static List<VoiceCloudListBean> folders(ViewRecorder rec) {
        @SuppressWarnings("unchecked")
        List<VoiceCloudListBean> folders = (List<VoiceCloudListBean>) rec.argsOf("onCloudListLoaded")[0];
        return folders;
    }

    @Test
    public void anUploadedRecordingIsStoredListedAndDeleted() throws Exception {
        AudioFileBean row = upload("周会");
        // Status 1 on the re-read row marks the file as uploaded; after the cloud delete the same
        // field is expected back at 0.
        assertEquals(1, row.getUploadCloudStatus());
        // The stored copy sits under the directory named by the oss.local.dir property, in
        // zld-local, at the cloud path saved on the row; equal lengths show the whole file was
        // written.
        File stored = new File(System.getProperty("oss.local.dir"), "zld-local/" + row.getFileCloudUrl());
        assertEquals(new File(row.getFileLocalPath()).length(), stored.length());

        ViewRecorder rec = new ViewRecorder();
        AudioFilePresenter cloud = new AudioFilePresenter();
        cloud.attachView(rec.view(AudioFileContract.View.class));
        cloud.loadCloudList(true);
        rec.await("onCloudListLoaded");
        assertEquals("默认文件夹", folders(rec).get(0).getVoice_folder_name());
        assertEquals("周会", folders(rec).get(0).getVoice_folder_val().get(0).getVoice_file_name());

        // Clearing both the calls and the arguments makes the await and lookups below see only
        // what the deletion causes, not the earlier list load.
        rec.calls.clear();
        rec.args.clear();
        cloud.deleteVoiceCloud(row.getServerFileId());
        rec.await("onCloudListLoaded");
        // The deletion reports 删除成功 as a toast and reloads the cloud list, which is now empty.
        assertEquals("删除成功", rec.argsOf("showToast")[0]);
        assertTrue(folders(rec).isEmpty());
        // The local row remains after the cloud delete, but its upload status is reset to 0.
        assertEquals(0, DBAudioFileUtils.queryAudioFileByRecordId(row.getAudioId()).getUploadCloudStatus());
    }

    @Test
    public void renamingAFileTheServerNoLongerHoldsShowsItsErrorAndChangesNothing() {
        ViewRecorder rec = new ViewRecorder();
        CloudFilePresenter presenter = new CloudFilePresenter();
        presenter.attachView(rec.view(CloudFileContract.View.class));
        presenter.editCloudFile(1, "404", "默认文件夹", "新名", 0); // deleted on another phone
        // dismissLoadingDialog marks the end of the request whichever way it went, so it is
        // awaited instead of a success callback that must not come.
        rec.await("dismissLoadingDialog");
        assertEquals("文件不存在", rec.argsOf("showErrorMsg")[0]);
        assertFalse(rec.called("onCloudFileEdited"));

        ViewRecorder cloudRec = new ViewRecorder();
        AudioFilePresenter cloud = new AudioFilePresenter();
        cloud.attachView(cloudRec.view(AudioFileContract.View.class));
        // The same missing file goes through the file list's own edit call, recorded separately,
        // and must give the same message and no toast.
        cloud.editVoiceCloud(1, "404", "默认文件夹", "新名");
        cloudRec.await("dismissLoadingDialog");
        assertEquals("文件不存在", cloudRec.argsOf("showErrorMsg")[0]);
        assertFalse(cloudRec.called("showToast"));
    }
}
