/*
 * Inserts AudioFileBean rows through DBAudioFileUtils and sets the user's current folder through
 * UserStore's cur_folder_id. It then opens MainActivity's file tab and checks what FileFragment
 * lists, deletes and offers when sharing. The tests use distinct folder ids (7001, 7002, 7003),
 * keeping each test's rows apart. Every test waits 350 ms before tapping the file tab. Each
 * destroys its activity at the end so its presenters leave the app-wide event bus.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.RxResponseUtils;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity.MainActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import zld.backend.TestBackend;

/** The file manager tab lists the recordings of the current folder, as stored through greenDAO. */
@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    /**
     * Stores a shown file (showStatus 1, fileType 1) for the current user in the given folder,
     * with a 1024-byte size, the current time and a path built from the title. The returned bean
     * carries the audio id that the later lookups use.
     */
    private static AudioFileBean insert(String title, long folderId) {
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle(title);
        // The user id comes from AppPrefs so the file belongs to the same user the list is loaded
        // for.
        bean.setUserId(AppPrefs.getUserId());
        bean.setShowStatus(1);
        bean.setFileType(1);
        bean.setFolderId(folderId);
        bean.setFileSize(1024L);
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setFileLocalPath("/sdcard/" + title + ".mp3");
        DBAudioFileUtils.insertFile(bean);
        return bean;
    }

    @Test
    public void fileTabListsTheFolderRecordings() throws InterruptedException {
        TestBackend.url();
        long folderId = 7001L;
        UserStore.putValue("cur_folder_id", folderId);
        insert("meeting", folderId);
        insert("lecture", folderId);
        // This row is in folder 7101 (7001 + 100), so the list must leave it out.
        insert("elsewhere", folderId + 100);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        // Lets more than 300 ms pass after start-up before the tab tap.
        Thread.sleep(350);
        activity.findViewById(R.id.ll_tab_file).performClick();
        ShadowLooper.idleMainLooper();

        FileFragment files = activity.fileFragment;
        assertEquals(View.VISIBLE, files.recyclerView.getVisibility());
        Set<String> titles = new HashSet<>();
        for (AudioFileBean bean : files.adapter.getData()) {
            titles.add(bean.getTitle());
        }
        // Comparing sets ignores list order; only the two rows of folder 7001 may appear.
        assertEquals(new HashSet<>(Arrays.asList("meeting", "lecture")), titles);
        controller.pause().stop().destroy(); // its presenters leave the app-wide event bus
    }

    @Test
    public void theMoreMenuDeletesTheFileItWasOpenedForLast() throws Exception {
        TestBackend.url();
        UserStore.putValue("cur_folder_id", 7002L);
        AudioFileBean first = insert("meeting", 7002L);
        AudioFileBean second = insert("lecture", 7002L);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(350);
        controller.get().findViewById(R.id.ll_tab_file).performClick();
        ShadowLooper.idleMainLooper();

        FileFragment files = controller.get().fileFragment;
        // Opening the menu for first and then second checks that the reused popup acts on second;
        // the assertions below expect first untouched.
        files.showMoreMenu(first);
        files.showMoreMenu(second); // the one popup is reused for the next file
        files.fileMorePopup.deleteLayout.performClick();
        // Reset between the two taps so the dialog's confirm, coming right after the delete tap,
        // is not dropped.
        ClickGuard.reset();
        // The dialog's right button confirms. Deleting sets showStatus to 0 instead of removing
        // the row, so the lookups below still find both files.
        files.deleteDialog.rightButton.performClick();

        assertEquals(1, DBAudioFileUtils.queryAudioFileByRecordId(first.getAudioId()).getShowStatus());
        assertEquals(0, DBAudioFileUtils.queryAudioFileByRecordId(second.getAudioId()).getShowStatus());
        controller.pause().stop().destroy();
    }

    @Test
    public void sharingALiveTranscriptWithNoTextOffersToUploadIt() throws Exception {
        TestBackend.url();
        // blockingFirst waits for the backend's login reply; the token and user id are then stored
        // so sharing runs as a signed-in user.
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "file-share-test", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        UserStore.putValue("cur_folder_id", 7003L);
        AudioFileBean live = insert("live", 7003L);
        // The type is changed on the bean that is then set as selectedAudio, so shareByType sees
        // type 3 without the row being written again.
        live.setFileType(3); // a live transcript the recogniser gave no text
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(350);
        controller.get().findViewById(R.id.ll_tab_file).performClick();
        ShadowLooper.idleMainLooper();

        FileFragment files = controller.get().fileFragment;
        files.selectedAudio = live;
        // For this file with no text, sharing shows the upload confirmation rather than sharing.
        files.shareByType(1);
        assertTrue(files.uploadConfirmDialog.isShowing());
        controller.pause().stop().destroy();
    }
}
