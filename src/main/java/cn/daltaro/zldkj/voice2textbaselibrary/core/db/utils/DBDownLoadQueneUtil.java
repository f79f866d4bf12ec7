/*
 * Static helpers over DownloadQueneBeanDao that track a download queue by status code. Each helper
 * gets its DAO from GreenDaoManager.getInstance().getNewSession() on every call. Status 0 and 1
 * count as in progress: checkDownLoadind reports them and updataProgress sets 1. Statuses 2 and 3
 * are skipped as finished by both checkRepetitionSubmit and unComplete2Fail, which moves every
 * other status to 3. Queries by user compare UserId with AppPrefs.getUserId(). Rows are looked up
 * by QueueId for the per-row updates and deletes.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.DownloadQueneBeanDao;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;

import java.util.List;

import app.util.ListUtils;

import app.session.AppPrefs;

public class DBDownLoadQueneUtil {

    /**
     * 检查是否有在下载中的文件
     * true 需要等待当前任务完成
     * @return
     */
    public static boolean checkDownLoadind() {
        // Scans rows of all users, not only the current one.
        DownloadQueneBeanDao downloadQueneBeanDao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        List<DownloadQueneBean> downloadQueneBeanList = downloadQueneBeanDao.queryBuilder().list();
        if (ListUtils.isListEmpty(downloadQueneBeanList)) {
            return false;
        } else {
            for (int i = 0; i < downloadQueneBeanList.size(); i++) {
                DownloadQueneBean bean = downloadQueneBeanList.get(i);
                // Returns at the first row with status 0 or 1. For example, statuses [2, 1, 3]
                // return true at the second row, and [2, 3] fall through to false.
                if (bean.getStatus() == 0) {
                    return true;
                } else if (bean.getStatus() == 1) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 提交前防重复检查
     * true 提交重复 需要警示用户
     * @param voiceid
     * @return
     */
    public static boolean checkRepetitionSubmit(String voiceid) {
        DownloadQueneBeanDao downloadQueneBeanDao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        // Matches the same voiceid for the current user only. Any row whose status is not 2 or 3
        // makes this true, so statuses [3, 2] give false and [3, 0] give true.
        List<DownloadQueneBean> downloadQueneBeanList = downloadQueneBeanDao.queryBuilder()
            .where(
                DownloadQueneBeanDao.Properties.VoiceId.eq(voiceid),
                DownloadQueneBeanDao.Properties.UserId.eq(AppPrefs.getUserId())
            ).list();
        if (ListUtils.isListEmpty(downloadQueneBeanList)) {
            return false;
        } else {
            for (int i = 0; i < downloadQueneBeanList.size(); i++) {
                DownloadQueneBean bean = downloadQueneBeanList.get(i);
                if (bean.getStatus() == 2
                    || bean.getStatus() == 3) {
                    continue;
                } else {
                    return true;
                }
            }
            return false;
        }
    }


    public static List<DownloadQueneBean> queryAllByUserId() {
        // Holds only the current user's rows, while queryAll below holds the rows of every user.
        return GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao().queryBuilder().where(DownloadQueneBeanDao.Properties.UserId.eq(AppPrefs.getUserId())).list();
    }

    public static List<DownloadQueneBean> queryAll() {
        return GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao().queryBuilder().list();
    }

    public static void updataStatus(long queueId, int status) {
        DownloadQueneBeanDao downloadQueneBeanDao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        DownloadQueneBean queneBean = downloadQueneBeanDao.queryBuilder().where(DownloadQueneBeanDao.Properties.QueueId.eq(queueId)).unique();
        // unique() returns null when no row has this id, in which case nothing is updated; it
        // throws if more than one row matches.
        if (queneBean == null) {
            return;
        }
        queneBean.setStatus(status);
        downloadQueneBeanDao.update(queneBean);
    }

    /**
     * Missing ids are ignored in the same way as in updataStatus.
     */
    public static void updataProgress(long queueId, long curProgress, long totalProgress) {
        DownloadQueneBeanDao downloadQueneBeanDao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        DownloadQueneBean queneBean = downloadQueneBeanDao.queryBuilder().where(DownloadQueneBeanDao.Properties.QueueId.eq(queueId)).unique();
        if (queneBean == null) {
            return;
        }
        // Each progress call also sets status 1, so a row already set to 2 or 3 goes back to 1 if
        // progress arrives after that.
        queneBean.setStatus(1);
        queneBean.setCurProgress(curProgress);
        queneBean.setTotalProgress(totalProgress);
        downloadQueneBeanDao.update(queneBean);
    }

    public static void delById(long queueId) {
        DownloadQueneBeanDao downloadQueneBeanDao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        // Does nothing when no row has this queueId.
        DownloadQueneBean downloadQueneBean = downloadQueneBeanDao.queryBuilder().where(DownloadQueneBeanDao.Properties.QueueId.eq(queueId)).unique();
        if (downloadQueneBean != null) {
            downloadQueneBeanDao.delete(downloadQueneBean);
        }
    }

    /**
     * 将所有未完成的下载任务置为失败状态(3)
     */
    public static void unComplete2Fail() {
        DownloadQueneBeanDao downloadQueneBeanDao = GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao();
        // Covers every user's rows. Each row changed is written with its own update call.
        List<DownloadQueneBean> downloadQueneBeanList = downloadQueneBeanDao.queryBuilder().list();
        if (ListUtils.isListEmpty(downloadQueneBeanList)) {
            return;
        } else {
            for (int i = 0; i < downloadQueneBeanList.size(); i++) {
                DownloadQueneBean bean = downloadQueneBeanList.get(i);
                if (bean.getStatus() != 2
                    && bean.getStatus() != 3) {
                    bean.setStatus(3);
                    downloadQueneBeanDao.update(bean);
                } else {
                    continue;
                }
            }
        }
    }

    public static long insert(DownloadQueneBean downloadQueneBean) {
        // Returns the row id from greenDAO's insert.
        return GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao().insert(downloadQueneBean);
    }

}
