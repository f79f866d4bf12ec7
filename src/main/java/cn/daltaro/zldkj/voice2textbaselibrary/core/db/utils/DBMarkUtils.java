package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.MarkBeanDao;

import java.util.List;

import app.session.AppPrefs;

/**
 * Time marks of a recording, per user.
 */
public class DBMarkUtils {

    private static MarkBeanDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getMarkBeanDao();
    }

    public static long insert(MarkBean markBean) {
        return dao().insert(markBean);
    }

    public static void delMarkById(Long markId) {
        dao().deleteByKey(markId);
    }

    /**
     * Does nothing when no mark has this id.
     */
    public static void updataMarkNameByMarkId(Long markId, String markName) {
        MarkBean bean = dao().load(markId);
        if (bean != null) {
            bean.setMarkName(markName);
            dao().update(bean);
        }
    }

    /**
     * The marks of a record that belong to the current user, in time order.
     */
    public static List<MarkBean> queryByRecordId(Long recordId) {
        // Marks of other users on the same record are left out. The user id is read at call time.
        return dao().queryBuilder()
                .where(MarkBeanDao.Properties.RecordId.eq(recordId),
                        MarkBeanDao.Properties.UserId.eq(AppPrefs.getUserId()))
                .orderAsc(MarkBeanDao.Properties.TimeNodes)
                .list();
    }

    /**
     * After login, hands the marks made without an account ("tmp") to the user.
     */
    public static void tmp2UserId(String userId) {
        // Only rows whose user id is exactly "tmp" are moved. All of them are written in one
        // transaction, so either all or none change.
        List<MarkBean> list = dao().queryBuilder().where(MarkBeanDao.Properties.UserId.eq("tmp")).list();
        for (MarkBean bean : list) {
            bean.setUserId(userId);
        }
        dao().updateInTx(list);
    }
}
