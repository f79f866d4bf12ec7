/*
 * Exercises the rules that DBUploadQueneUtil applies for the current user, who is read from
 * UserStore under user_id: the resubmit check, the busy check, progress and status updates, and
 * deletion by id. It also checks that DBPlayQueueAudioUtils replaces the play queue from a file
 * list and removes an entry by record id. Finally it checks that DBRealTimeTransUtils finds a
 * transcript by its id passed as a string.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.prefs.UserStore;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;

/** The queue and play-queue rules the upload job and the file list rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBUploadQueneUtilTest {

    /**
     * Inserts a queue row for the given record, user and status, and returns the id from insert
     * for later updates and deletes.
     */
    private static long queued(long recordId, String user, int status) {
        UploadQueneBean q = new UploadQueneBean();
        q.setRecordId(recordId);
        q.setUserId(user);
        q.setStatus(status);
        return DBUploadQueneUtil.insert(q);
    }

    @Test
    public void onlyTheUsersUnfinishedEntryCountsAsAResubmitAndAsBusy() {
        UserStore.putValue("user_id", "u1");
        long q = queued(5L, "u1", 0);
        queued(6L, "u2", 1);
        queued(7L, "u1", 2);

        // Record 5 is u1's with status 0, so it counts as a resubmit. Record 6 belongs to u2, and
        // record 7 is u1's with status 2, so neither counts.
        assertTrue(DBUploadQueneUtil.checkRepetitionSubmit(5L));
        assertFalse(DBUploadQueneUtil.checkRepetitionSubmit(6L));
        assertFalse(DBUploadQueneUtil.checkRepetitionSubmit(7L));
        assertTrue(DBUploadQueneUtil.checkUpLoadind());

        DBUploadQueneUtil.updataProgress(q, 10, 100);
        // Progress 10 of 100 is written first. After status 3, record 5 no longer counts as a
        // resubmit.
        DBUploadQueneUtil.updataStatus(q, 3);
        assertFalse(DBUploadQueneUtil.checkRepetitionSubmit(5L));
        DBUploadQueneUtil.delById(q);
        // After this, u1 has only a status-2 row and u2 has rows at status 1 and 2, and the busy
        // check still reports true.
        DBUploadQueneUtil.updataStatus(queued(6L, "u2", 0), 2);
        assertTrue(DBUploadQueneUtil.checkUpLoadind());
    }

    @Test
    public void thePlayQueueIsReplacedByTheListedFilesAndLosesRemovedOnes() {
        UserStore.putValue("user_id", "u1");
        AudioFileBean a = new AudioFileBean();
        a.setAudioId(1L);
        a.setTitle("a");
        AudioFileBean b = new AudioFileBean();
        b.setAudioId(2L);
        b.setTitle("b");
        // Two calls, first with a and then with a and b, leave two entries rather than three, so
        // each call replaces the queue instead of appending.
        DBPlayQueueAudioUtils.fileListToPlayQueueList(Arrays.asList(a));
        DBPlayQueueAudioUtils.fileListToPlayQueueList(Arrays.asList(a, b));
        assertEquals(2, DBPlayQueueAudioUtils.getPlayQueue().size());

        DBPlayQueueAudioUtils.removeByRecordId(1L);
        // After record 1 is removed, b is the only entry and so is first.
        assertEquals("b", DBPlayQueueAudioUtils.getPlayQueue().get(0).getTitle());

        RealTimeTransBean t = new RealTimeTransBean();
        long id = DBRealTimeTransUtils.insertFile(t);
        // The id is passed as a string by appending "". An empty string yields null.
        assertEquals(Long.valueOf(id), DBRealTimeTransUtils.getRealTimeTranBeanById(id + "").getTransId());
        assertNull(DBRealTimeTransUtils.getRealTimeTranBeanById(""));
    }
}
