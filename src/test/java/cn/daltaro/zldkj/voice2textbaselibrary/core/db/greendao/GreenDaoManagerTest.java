/*
 * Checks that each greenDAO table round-trips through sessions opened by GreenDaoManager. Each
 * test inserts rows, reads them back by query or key through a fresh session, updates and deletes
 * some, and then checks the table counts. The covered tables are audio files with folders, the
 * upload and download queues, marks, real-time and ASR transcripts, and the play queue. The tests
 * run under a plain Application rather than the app's own class.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AsrTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;

/** The app's tables, reached as the DB utilities reach them: GreenDaoManager.getInstance().getNewSession(). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GreenDaoManagerTest {

    /**
     * Opens a new session on every call, so chained calls such as session().getX().insert() and a
     * later session().getX().load() never share a session or its entity cache.
     */
    private static DaoSession session() {
        return GreenDaoManager.getInstance().getNewSession();
    }

    @Test
    public void audioFilesAndFoldersAreStoredFoundUpdatedAndDeleted() {
        // A null key lets greenDAO assign the id on insert. The assertions below show that the
        // second, third and last constructor arguments are the name, the sort value and the folder
        // type.
        FolderBean folder = new FolderBean(null, "会议", 2, 10L, 10L, "u1", 0, 1);
        long folderId = session().getFolderBeanDao().insert(folder);
        // insert both returns the new row id and writes it back into the entity's key field.
        assertEquals(Long.valueOf(folderId), folder.getFolderId());

        AudioFileBean file = new AudioFileBean();
        file.setUserId("u1");
        file.setTitle("录音1");
        file.setFileLocalPath("/sdcard/a.mp3");
        file.setFolderId(folderId);
        file.setDuration(61);
        file.setIs_Rewrite(true);
        file.setAi_keyword("关键词");
        file.setAi_chapter_overview_status(3);
        session().getAudioFileBeanDao().insert(file);
        AudioFileBean other = new AudioFileBean();
        other.setUserId("u1");
        // This second file is in another folder, so the folder query must match exactly one row.
        // It is never deleted, which is why the audio count ends at 1.
        other.setFolderId(folderId + 1);
        session().getAudioFileBeanDao().insert(other);

        // A new session has an empty identity scope, so this reads the row back from SQLite.
        List<AudioFileBean> inFolder = session().getAudioFileBeanDao().queryBuilder()
                .where(AudioFileBeanDao.Properties.FolderId.eq(folderId)).list();
        assertEquals(1, inFolder.size());
        AudioFileBean read = inFolder.get(0);
        assertEquals("录音1", read.getTitle());
        assertEquals("/sdcard/a.mp3", read.getFileLocalPath());
        assertEquals(61, read.getDuration());
        assertTrue(read.getIs_Rewrite());
        assertEquals("关键词", read.getAi_keyword());
        assertEquals(3, read.getAi_chapter_overview_status());
        // The server file id was never set, so the nullable column reads back as null.
        assertNull(read.getServerFileId());

        FolderBean readFolder = session().getFolderBeanDao().queryBuilder()
                .where(FolderBeanDao.Properties.UserId.eq("u1")).unique();
        assertEquals("会议", readFolder.getFolderName());
        assertEquals(2, readFolder.getSort());
        assertEquals(1, readFolder.getFolderType());

        read.setTitle("改名");
        // The update runs in a different session from the insert. It works because update matches
        // by primary key, which the read entity carries.
        session().getAudioFileBeanDao().update(read);
        assertEquals("改名", session().getAudioFileBeanDao().load(read.getAudioId()).getTitle());

        session().getAudioFileBeanDao().delete(read);
        // deleteByKey removes the folder by id without loading it first.
        session().getFolderBeanDao().deleteByKey(folderId);
        assertNull(session().getAudioFileBeanDao().load(read.getAudioId()));
        assertEquals(1, session().getAudioFileBeanDao().count());
        assertEquals(0, session().getFolderBeanDao().count());
    }

    @Test
    public void uploadAndDownloadQueuesKeepProgressAndStatus() {
        UploadQueneBean up = new UploadQueneBean();
        up.setRecordId(7L);
        up.setTitle("录音7");
        up.setFileSize(2048L);
        up.setStatus(0);
        up.setUserId("u1");
        session().getUploadQueneBeanDao().insert(up);
        // insert filled in the queue key, which the update and the later deleteByKey rely on.
        assertNotNull(up.getQueueId());

        // Half done: 1024 of 2048, with status moved from 0 to 1.
        up.setCurProgress(1024);
        up.setTotalProgress(2048);
        up.setStatus(1);
        session().getUploadQueneBeanDao().update(up);
        // Conditions passed together to where are ANDed, so this matches record 7 of user u1 only.
        UploadQueneBean upRead = session().getUploadQueneBeanDao().queryBuilder()
                .where(UploadQueneBeanDao.Properties.RecordId.eq(7L),
                        UploadQueneBeanDao.Properties.UserId.eq("u1")).unique();
        assertEquals(1024, upRead.getCurProgress());
        assertEquals(2048, upRead.getTotalProgress());
        assertEquals(1, upRead.getStatus());
        assertEquals(Long.valueOf(2048L), upRead.getFileSize());

        // Positional constructor. The assertions show voice id second, status -1 eighth (later set
        // to 2), creation time 5 seventh and user id last.
        DownloadQueneBean down = new DownloadQueneBean(null, "v9", "云端9", 0L, 1L, 4096L, 5L, -1, "u1");
        session().getDownloadQueneBeanDao().insert(down);
        down.setStatus(2);
        // down already carries the key written by insert, so this update hits the same row.
        session().getDownloadQueneBeanDao().update(down);
        DownloadQueneBean downRead = session().getDownloadQueneBeanDao().queryBuilder()
                .where(DownloadQueneBeanDao.Properties.VoiceId.eq("v9")).unique();
        assertEquals(2, downRead.getStatus());
        assertEquals("u1", downRead.getUserId());
        assertEquals(Long.valueOf(5L), downRead.getCreateTime());

        session().getUploadQueneBeanDao().deleteByKey(up.getQueueId());
        session().getDownloadQueneBeanDao().deleteByKey(down.getQueueId());
        assertEquals(0, session().getUploadQueneBeanDao().count());
        assertEquals(0, session().getDownloadQueneBeanDao().count());
    }

    @Test
    public void marksTranscriptsAndPlayQueueAreStoredPerRecording() {
        MarkBeanDao marks = session().getMarkBeanDao();
        marks.insert(new MarkBean(null, 3L, "u1", "重点", 15000L, 100L));
        marks.insert(new MarkBean(null, 3L, "u1", "结论", 42000L, 101L));
        marks.insert(new MarkBean(null, 4L, "u1", "别的", 1000L, 102L));
        // Only record 3's marks match, and descending TimeNodes puts 42000 ("结论") ahead of 15000
        // ("重点").
        List<MarkBean> ofRecording = session().getMarkBeanDao().queryBuilder()
                .where(MarkBeanDao.Properties.RecordId.eq(3L))
                .orderDesc(MarkBeanDao.Properties.TimeNodes).list();
        assertEquals(2, ofRecording.size());
        assertEquals("结论", ofRecording.get(0).getMarkName());
        assertEquals(42000L, ofRecording.get(0).getTimeNodes());

        // The JSON text is stored as an opaque string and must come back unchanged.
        long transId = session().getRealTimeTransBeanDao()
                .insert(new RealTimeTransBean(null, "[{\"text\":\"你好\"}]", "/sdcard/r.pcm", 99L));
        RealTimeTransBean trans = session().getRealTimeTransBeanDao().load(transId);
        assertEquals("[{\"text\":\"你好\"}]", trans.getTextResult());
        assertEquals(99L, trans.getCreateTime());

        // Positional constructor with nulls in the middle. The last argument reads back as
        // lang_to_str, and the transResult stays null.
        AsrTransBean asr = new AsrTransBean(null, 1, "标题", "内容", "[]", null, null, 2, "u1", "{}", "en", "中文", "英文");
        session().getAsrTransBeanDao().insert(asr);
        AsrTransBean asrRead = session().getAsrTransBeanDao().queryBuilder()
                .where(AsrTransBeanDao.Properties.UserId.eq("u1")).unique();
        assertEquals("英文", asrRead.getLang_to_str());
        assertNull(asrRead.getTransResult());

        // Positional constructor. Its fourteenth argument is the local path, and the title "录音3"
        // is checked on reload by the generated key.
        PlayQueueAudioBean queued = new PlayQueueAudioBean(null, 3L, "u1", 1L, "默认", 1L, 2L, 30, 10L, 0, "a.mp3", "录音3", null, "/sdcard/a.mp3", 1, 0);
        session().getPlayQueueAudioBeanDao().insert(queued);
        assertEquals("录音3", session().getPlayQueueAudioBeanDao().load(queued.getPlayQueueId()).getTitle());

        // Deletes both marks of record 3 in one transaction. Record 4's mark is left, giving a
        // count of 1.
        session().getMarkBeanDao().deleteInTx(ofRecording);
        session().getRealTimeTransBeanDao().deleteByKey(transId);
        assertEquals(1, session().getMarkBeanDao().count());
        assertNull(session().getRealTimeTransBeanDao().load(transId));
    }
}
