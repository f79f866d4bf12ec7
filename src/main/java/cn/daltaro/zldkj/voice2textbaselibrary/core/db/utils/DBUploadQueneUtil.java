/*
 * Reads and updates UploadQueneBean rows that track each upload's status (0 waiting, 1 uploading,
 * 2 done, 3 failed) and its progress counters. Status, progress and delete find a row by QueueId.
 * The duplicate check matches RecordId together with the current user's id. Each update loads the
 * row, changes it and writes it back, and returns without doing anything when no row has that
 * QueueId.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.UploadQueneBeanDao;

import java.util.List;

import app.session.AppPrefs;
import app.util.ListUtils;

/**
 * The upload queue table. Status: 0 waiting, 1 uploading, 2 done, 3 failed.
 */
public class DBUploadQueneUtil {

    private static UploadQueneBeanDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getUploadQueneBeanDao();
    }

    /**
     * true: a file is waiting or uploading.
     */
    public static boolean checkUpLoadind() {
        // This reads the whole table with no user filter, so another user's waiting or running
        // upload also counts.
        List<UploadQueneBean> list = dao().queryBuilder().list();
        if (ListUtils.isListEmpty(list)) return false;
        for (UploadQueneBean bean : list) {
            // For example, statuses 2, 3, 0 return true at the third row. An empty table returns
            // false.
            if (bean.getStatus() == 0 || bean.getStatus() == 1) return true;
        }
        return false;
    }

    /**
     * true: the current user's file is already in the queue and not finished.
     */
    public static boolean checkRepetitionSubmit(Long recordId) {
        List<UploadQueneBean> list = dao().queryBuilder()
                .where(UploadQueneBeanDao.Properties.RecordId.eq(recordId),
                        UploadQueneBeanDao.Properties.UserId.eq(AppPrefs.getUserId()))
                .list();
        if (ListUtils.isListEmpty(list)) return false;
        for (UploadQueneBean bean : list) {
            // Any status other than 2 or 3 counts as unfinished, including values outside 0 to 3.
            if (bean.getStatus() != 2 && bean.getStatus() != 3) return true;
        }
        return false;
    }

    public static List<UploadQueneBean> queryAllByUserId() {
        return dao().queryBuilder().where(UploadQueneBeanDao.Properties.UserId.eq(AppPrefs.getUserId())).list();
    }

    public static long insert(UploadQueneBean uploadQueneBean) {
        return dao().insert(uploadQueneBean);
    }

    public static void updataStatus(long queueId, int status) {
        // unique() gives null when no row matches and throws if more than one does.
        UploadQueneBean bean = dao().queryBuilder().where(UploadQueneBeanDao.Properties.QueueId.eq(queueId)).unique();
        if (bean == null) return;
        bean.setStatus(status);
        dao().update(bean);
    }

    public static void updataProgress(long queueId, long curProgress, long totalProgress) {
        UploadQueneBean bean = dao().queryBuilder().where(UploadQueneBeanDao.Properties.QueueId.eq(queueId)).unique();
        if (bean == null) return;
        // A progress report also forces status 1, so a waiting row becomes uploading on its first
        // report.
        bean.setStatus(1);
        bean.setCurProgress(curProgress);
        bean.setTotalProgress(totalProgress);
        dao().update(bean);
    }

    public static void delById(long queueId) {
        // An unknown queueId deletes nothing.
        UploadQueneBean bean = dao().queryBuilder().where(UploadQueneBeanDao.Properties.QueueId.eq(queueId)).unique();
        if (bean != null) dao().delete(bean);
    }
}
