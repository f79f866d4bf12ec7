/*
 * Tests the recycle bin against the database. It inserts two recordings with showStatus 0 and one
 * with 1, then expects the list to show only the two. It then enters edit mode, selects all, taps
 * recover and confirms in the restore dialog. Afterwards no showStatus-0 recording may be left,
 * while all three rows remain.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.session.AppPrefs;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

/** Job 42: the recycle bin lists the user's deleted recordings, and "select all" + restore brings them back. */
@RunWith(RobolectricTestRunner.class)
public class RecycleActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        // Clears guard state that earlier tests left, so it can't hold back the first tap here.
        ClickGuard.reset();
    }

    private static void insert(String title, int showStatus) {
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle(title);
        // The current user's id, the one the screen and queryShowStatus0ByUserId filter by.
        bean.setUserId(AppPrefs.getUserId());
        // 0 puts the row in the recycle bin and 1 keeps it out, as the list count below relies on.
        bean.setShowStatus(showStatus);
        bean.setFolderId(1L);
        bean.setCreateTime(System.currentTimeMillis());
        bean.setFileLocalPath("/sdcard/" + title + ".mp3");
        bean.setFileSize(1024L);
        DBAudioFileUtils.insertFile(bean);
    }

    /** The screen and its dialogs drop taps that come within 300 ms (wall clock) of the last one. */
    private static void click(View view) throws InterruptedException {
        // 350 ms gives a 50 ms margin over the guard's window.
        Thread.sleep(350);
        view.performClick();
        // 400 ms of looper time lets the click's posted and delayed work run, such as showing a
        // dialog.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void restoresEveryDeletedRecording() throws InterruptedException {
        insert("deleted-1", 0);
        insert("deleted-2", 0);
        insert("kept", 1);

        ActivityController<RecycleActivity> screen = Robolectric.buildActivity(RecycleActivity.class).setup();
        RecycleActivity activity = screen.get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Only the two rows with showStatus 0 are listed; the kept one is not.
        assertEquals(2, list.getAdapter().getItemCount());

        click(activity.findViewById(R.id.tv_navigation_bar_right));
        assertTrue(activity.adapter.isEditMode());
        click(activity.findViewById(R.id.iv_topBar_edit_all));
        click(activity.findViewById(R.id.ll_container_recover));
        click(activity.restoreDialog.rightButton);

        assertTrue(DBAudioFileUtils.queryShowStatus0ByUserId().isEmpty());
        // Restoring only changes each row's status, so all three rows are still present.
        assertEquals(3, DBAudioFileUtils.queryAllAudioFile().size());
        screen.destroy(); // leaving the screen stops its presenter listening for the recycle-bin refreshes later tests post
    }
}
