package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.RealTimeTransBeanDao;

/**
 * Live transcription results; an audio file holds the row id as its switchTextOrderId.
 */
public class DBRealTimeTransUtils {

    private static RealTimeTransBeanDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getRealTimeTransBeanDao();
    }

    public static long insertFile(RealTimeTransBean bean) {
        return dao().insert(bean);
    }

    /**
     * null when the id is empty, not a number or not stored.
     */
    public static RealTimeTransBean getRealTimeTranBeanById(String id) {
        // id is the switchTextOrderId kept on an audio file. Null and "" both give null.
        if (TextUtils.isEmpty(id)) return null;
        try {
            // Parsed as a decimal long. "12" loads row 12; "12a" or a value beyond the long range
            // throws NumberFormatException and gives null.
            return dao().load(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void updateRealTimeTransBean(RealTimeTransBean bean) {
        // The bean needs its transId set, since the update finds the row by key.
        dao().update(bean);
    }
}
