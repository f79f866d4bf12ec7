/*
 * Stores the play queue of the user given by AppPrefs.getUserId() as PlayQueueAudioBean rows, each
 * copying the fields of an AudioFileBean. fileListToPlayQueueList replaces that user's queue,
 * getPlayQueue reads it back sorted by PlayQueueId, and the remove methods drop entries by
 * recording id. Each method gets its DAO from GreenDaoManager again through dao().
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.PlayQueueAudioBeanDao;

import java.util.ArrayList;
import java.util.List;

import app.session.AppPrefs;

/**
 * The current user's play queue.
 */
public class DBPlayQueueAudioUtils {

    /**
     * The DAO is fetched anew on every call, so no DAO reference is kept between methods.
     */
    private static PlayQueueAudioBeanDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getPlayQueueAudioBeanDao();
    }

    /**
     * Makes the files the new play queue (stored in their order) and returns it.
     */
    public static List<PlayQueueAudioBean> fileListToPlayQueueList(List<AudioFileBean> files) {
        // The old queue is cleared before the null check, so null input still empties the user's
        // queue and returns an empty list.
        clearQueue();
        List<PlayQueueAudioBean> queue = new ArrayList<>();
        if (files == null) return queue;
        for (AudioFileBean f : files) {
            PlayQueueAudioBean bean = new PlayQueueAudioBean();
            // The file's audioId becomes recordId, the value removeByRecordId matches on.
            bean.setRecordId(f.getAudioId());
            bean.setUserId(AppPrefs.getUserId());
            bean.setFolderId(f.getFolderId());
            bean.setFolderName(f.getFolderName());
            bean.setCreateTime(f.getCreateTime());
            bean.setModifiedTime(f.getModifiedTime());
            bean.setDuration(f.getDuration());
            bean.setFileSize(f.getFileSize());
            bean.setUploadCloudStatus(f.getUploadCloudStatus());
            bean.setFileName(f.getFileName());
            bean.setTitle(f.getTitle());
            bean.setFileCloudUrl(f.getFileCloudUrl());
            bean.setFileLocalPath(f.getFileLocalPath());
            bean.setShowStatus(f.getShowStatus());
            bean.setSwitchTextStatus(f.getSwitchTextStatus());
            queue.add(bean);
        }
        // All rows are written in one transaction, in the order of the input list.
        dao().insertInTx(queue);
        return queue;
    }

    public static List<PlayQueueAudioBean> getPlayQueue() {
        // Only the current user's rows are returned, in ascending PlayQueueId.
        return dao().queryBuilder()
                .where(PlayQueueAudioBeanDao.Properties.UserId.eq(AppPrefs.getUserId()))
                .orderAsc(PlayQueueAudioBeanDao.Properties.PlayQueueId)
                .list();
    }

    public static void clearQueue() {
        // The rows are deleted in SQL without detaching entities from the session, so bean objects
        // already handed out are left as they are.
        dao().queryBuilder()
                .where(PlayQueueAudioBeanDao.Properties.UserId.eq(AppPrefs.getUserId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void removeByRecordId(Long recordId) {
        // There is no user filter here, so the recording is removed from every user's queue.
        dao().queryBuilder()
                .where(PlayQueueAudioBeanDao.Properties.RecordId.eq(recordId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void removeByRecordIds(List<AudioFileBean> files) {
        // One delete runs per file. A null list throws NullPointerException.
        for (AudioFileBean f : files) {
            removeByRecordId(f.getAudioId());
        }
    }
}
