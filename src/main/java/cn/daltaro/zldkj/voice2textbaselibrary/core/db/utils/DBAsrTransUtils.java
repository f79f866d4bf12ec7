/*
 * Static helpers over AsrTransBeanDao to query, insert, update and delete AsrTransBean rows. Each
 * helper gets its DAO from GreenDaoManager.getInstance().getNewSession() on every call and keeps
 * no state between calls. The list helpers filter by the user id read from AppPrefs and order that
 * user's rows by ascending id. checkTransFailedData moves every row with status 1 to status 3.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AsrTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.AsrTransBeanDao;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.session.AppPrefs;

public class DBAsrTransUtils {
    public static final String TAG = "打印--1111";
    /**
     * 将所有状态为1的记录改为状态3
     */
    public static void checkTransFailedData() {
        final AsrTransBeanDao asrTransBeanDao = GreenDaoManager.getInstance().getNewSession().getAsrTransBeanDao();
        List<AsrTransBean> audioFileBean;
        try {
            // Loads the whole table and updates matching rows one at a time. If an exception
            // occurs, the loop stops, the updates already made stay, and the trace is printed.
            audioFileBean = asrTransBeanDao.queryBuilder().list();
            for (AsrTransBean bean : audioFileBean) {
                if (bean.getStatus() == 1) {
                    bean.setStatus(3);
                    asrTransBeanDao.update(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空表数据
     */
    public static void clearData() {
        AsrTransBeanDao asrTransBeanDao = GreenDaoManager.getInstance().getNewSession().getAsrTransBeanDao();
        // Removes every row of every user.
        asrTransBeanDao.deleteAll();
    }

    /**
     * 删除
     *
     * @param asrTransBean
     */
    public static void delData(AsrTransBean asrTransBean) {
        AsrTransBeanDao asrTransBeanDao = GreenDaoManager.getInstance().getNewSession().getAsrTransBeanDao();
        asrTransBeanDao.delete(asrTransBean);
    }

    /**
     * 根据id获取Item
     */
    public static AsrTransBean getDataById(long asrTransBeanId) {
        AsrTransBeanDao asrTransBeanDao = GreenDaoManager.getInstance().getNewSession().getAsrTransBeanDao();
        AsrTransBean transTask = null;
        //判断是否存在
        transTask = asrTransBeanDao.queryBuilder().where(AsrTransBeanDao.Properties.Id.eq(asrTransBeanId)).unique();
        if (null == transTask) {
            return null;
        } else {
            return transTask;
        }
    }

    /**
     * Returns the "-1" rows first, in query order, followed by the current user's rows sorted by
     * ascending id. For example, user rows with ids 7 and 3 plus one "-1" row with id 5 give [5,
     * 3, 7].
     */
    public static List<AsrTransBean> getListByUser() {
        AsrTransBeanDao asrTransBeanDao = GreenDaoManager.getInstance().getNewSession().getAsrTransBeanDao();
        List<AsrTransBean> audioFileBean;
        List<AsrTransBean> total = new ArrayList<>();
        try {
            //当前用户的部分
            audioFileBean = asrTransBeanDao.queryBuilder().where(
                    AsrTransBeanDao.Properties.UserId.eq(Long.valueOf(AppPrefs.getUserId()))
            ).list();
            //按id从小到大排序
            Collections.sort(audioFileBean, (o1, o2) -> o1.getId() > o2.getId() ? 1 : -1);
            total.addAll(audioFileBean);
        } catch (Exception e) {
        }
        //默认_部分(没有更新userId)
        audioFileBean = asrTransBeanDao.queryBuilder().where(
                AsrTransBeanDao.Properties.UserId.eq("-1")
        ).list();
        // Inserting at index 0 puts the whole "-1" batch ahead of the sorted user rows.
        total.addAll(0, audioFileBean);
        return total;
    }

    /**
     * Like getListByUser, but also filtered by type and without the "-1" rows. It returns an empty
     * list if the query or Long.valueOf throws.
     */
    public static List<AsrTransBean> getListByUser(String type) {
        AsrTransBeanDao asrTransBeanDao = GreenDaoManager.getInstance().getNewSession().getAsrTransBeanDao();
        List<AsrTransBean> audioFileBean = new ArrayList<>();
        try {
            List<AsrTransBean> temp = new ArrayList<>();
            //用户_部分
            temp = asrTransBeanDao.queryBuilder().where(
                    AsrTransBeanDao.Properties.UserId.eq(Long.valueOf(AppPrefs.getUserId())),
                    AsrTransBeanDao.Properties.Type.eq(type)
            ).list();
            //按id从小到大排序
            Collections.sort(temp, (o1, o2) -> o1.getId() > o2.getId() ? 1 : -1);

            audioFileBean.addAll(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioFileBean;
    }


    public static long insertData(AsrTransBean asrTransBean) {
        AsrTransBeanDao asrTransBeanDao = GreenDaoManager.getInstance().getNewSession().getAsrTransBeanDao();
        // Returns the row id that greenDAO's insert reports for the new row.
        return asrTransBeanDao.insert(asrTransBean);
    }

    /**
     * 修改转译的内容
     *
     * @param asrTransBean
     */
    public static void updateData(AsrTransBean asrTransBean) {
        AsrTransBeanDao asrTransBeanDao = GreenDaoManager.getInstance().getNewSession().getAsrTransBeanDao();
        // update matches the row by the bean's key, so the bean must have been inserted or loaded
        // before.
        asrTransBeanDao.update(asrTransBean);
    }


}
