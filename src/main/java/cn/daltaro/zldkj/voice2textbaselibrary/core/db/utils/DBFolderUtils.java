/*
 * Static helpers over FolderBeanDao for a user's folders: create, look up, rename, delete and
 * reassign them. Each helper gets its DAO from GreenDaoManager.getInstance().getNewSession() on
 * every call. Most queries filter by AppPrefs.getUserId(), but updataFolderNameByFolderId and
 * deleteFolderByFolderId match on FolderId alone. The code uses folderType 1 for folders made by
 * insertNewFolder and 2 for the default folder. insertDefFolder can also write the new default
 * folder's id and name into UserStore as the current and save folder.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.FolderBeanDao;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ListUtils;

import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

public class DBFolderUtils {
    public static String TAG = "打印--DB";

    /**
     * 修改文件夹名称
     */
    public static void updataFolderNameByFolderId(String folderName, long folderId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        // The lookup is by FolderId alone, without the user filter, and nothing happens when no
        // folder matches.
        FolderBean folderBean = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.FolderId.eq(folderId)).unique();
        if (folderBean != null) {
            folderBean.setFolderName(folderName);
            folderBeanDao.update(folderBean);
        }
    }

    /**
     * 查询文件夹Id
     *
     * @param folderName
     * @return
     */
    public static Long queryFolderIdByFolderName(String folderName) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        List<FolderBean> mFolderList = folderBeanDao.queryBuilder().where(
            FolderBeanDao.Properties.UserId.eq(AppPrefs.getUserId()),
            FolderBeanDao.Properties.FolderName.eq(folderName)
        ).build().list();
        // When several of the user's folders share the name, the first one in query order wins.
        // The method returns null when none match.
        if (!ListUtils.isListEmpty(mFolderList)) {
            return mFolderList.get(0).getFolderId();
        } else {
            return null;
        }
    }

    /**
     * 增加一个新的文件夹
     *
     * @param folderName
     * @return
     */
    public static long insertNewFolder(String folderName) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        List<FolderBean> mFolderList = folderBeanDao.queryBuilder().where(
            FolderBeanDao.Properties.UserId.eq(AppPrefs.getUserId())
        ).build().list();
        // Sorts by sort value in descending order so index 0 holds the largest value.
        Collections.sort(mFolderList, (folderBean1, folderBean2) -> {
            if (folderBean1.getSort() > folderBean2.getSort()) {
                return -1;
            } else if (folderBean1.getSort() == folderBean2.getSort()) {
                return 0;
            }
            return 1;
        });
        FolderBean folderBean = new FolderBean();
        folderBean.setCreateTime(System.currentTimeMillis());
        folderBean.setModifiedTime(System.currentTimeMillis());
        folderBean.setFolderName(folderName);
        folderBean.setUserId(AppPrefs.getUserId());
        // The new folder gets one more than the largest existing sort value, or 0 when the user
        // has none. For example, sorts 0, 2 and 1 become 2, 1, 0 after sorting, and the new folder
        // gets 3.
        if (mFolderList != null && mFolderList.size() > 0) {
            folderBean.setSort(mFolderList.get(0).getSort() + 1);
        } else {
            folderBean.setSort(0);
        }
        folderBean.setFolderType(1);
        return folderBeanDao.insert(folderBean);
    }

    /**
     * 插入默认文件夹(类型为2)
     *
     * @param type 为1时同时设为当前文件夹和保存文件夹
     * @return
     */
    public static long insertDefFolder(int type) {
        // Checks all of the current user's folders, not only type 2. So the default folder is
        // created only when the user has no folders at all, and otherwise the id of the first
        // folder in query order is returned.
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        List<FolderBean> folderBeanList = folderBeanDao.queryBuilder()
            .where(FolderBeanDao.Properties.UserId.eq(AppPrefs.getUserId()))
            .build().list();
        try {
            if (ListUtils.isListEmpty(folderBeanList)) {
                FolderBean folderBean = new FolderBean();
                folderBean.setFolderName(AppContext.getContext().getString(R.string.default_folder));
                folderBean.setSort(0);
                folderBean.setCreateTime(System.currentTimeMillis());
                folderBean.setModifiedTime(System.currentTimeMillis());
                folderBean.setUserId(AppPrefs.getUserId());
                folderBean.setFolderFileNum(0);
                folderBean.setFolderType(2);
                long folder_id = folderBeanDao.insert(folderBean);
                // Only type 1 stores the new folder's id and resource name under the four
                // UserStore keys. Other values insert the folder and return its id without
                // touching UserStore.
                if (type == 1) {//设为当前文件夹和保存文件夹
                    UserStore.put("cur_folder_id", folder_id);
                    UserStore.put("cur_folder_name", AppContext.getContext().getString(R.string.default_folder));
                    UserStore.put("save_folder_id", folder_id);
                    UserStore.put("save_folder_name", AppContext.getContext().getString(R.string.default_folder));
                }
                return folder_id;
            } else {
                return folderBeanList.get(0).getFolderId();
            }
        } catch (Exception e) {
        }
        // Reached only when the insert, the resource lookup or a UserStore write throws. The
        // exception is swallowed and -1 is returned.
        return -1L;
    }

    public static long queryFolderIsExistOrCreate(long folderId, String type) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        FolderBean folderBean = folderBeanDao.queryBuilder()
            .where(
                FolderBeanDao.Properties.FolderId.eq(folderId),
                FolderBeanDao.Properties.UserId.eq(AppPrefs.getUserId())
            )
            .unique();
        // The type argument is passed as the new folder's name. The method returns the new row id,
        // or folderId unchanged when the current user already owns that folder.
        if (folderBean == null) {
            return insertNewFolder(type);
        } else {
            return folderId;
        }
    }

    /**
     * 删除文件夹
     *
     * @param folderId
     */
    public static void deleteFolderByFolderId(long folderId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        FolderBean folderBean = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.FolderId.eq(folderId)).unique();
        if (folderBean != null) {
            folderBeanDao.delete(folderBean);
        }
    }

    /**
     * 查询文件夹
     *
     * @return
     */
    public static List<FolderBean> queryFolderByUserId() {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        return folderBeanDao.queryBuilder()
            .where(FolderBeanDao.Properties.UserId.eq(AppPrefs.getUserId()))
            .build().list();
    }

    /**
     * Looks for a type 2 folder of the given userId and returns its id and name under the keys
     * "defFolderId" and "defFolderName".
     */
    public static Map queryDefFolderId(String userId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        List<FolderBean> list = folderBeanDao.queryBuilder()
            .where(
                FolderBeanDao.Properties.UserId.eq(userId),
                FolderBeanDao.Properties.FolderType.eq(2))
            .build().list();
        if (!ListUtils.isListEmpty(list)) {
            Map folderInfo = new HashMap();
            folderInfo.put("defFolderId", list.get(0).getFolderId());
            folderInfo.put("defFolderName", list.get(0).getFolderName());
            return folderInfo;
        } else {
            // insertDefFolder(0) checks the AppPrefs user rather than the userId argument and does
            // not touch UserStore. The name returned here is a fixed literal, not the resource
            // string given to the inserted folder.
            long folderId = insertDefFolder(0);
            Map folderInfo = new HashMap();
            folderInfo.put("defFolderId", folderId);
            folderInfo.put("defFolderName", "文件库");
            return folderInfo;
        }
    }

    public static int queryFolderNumByUserId(String folderId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        // The argument is matched against the UserId column, so this counts the folders whose user
        // id equals it. The result is 0 when the list is null.
        List<FolderBean> list1 = folderBeanDao.queryBuilder()
            .where(FolderBeanDao.Properties.UserId.eq(folderId))
            .build().list();
        return list1 != null ? list1.size() : 0;
    }

    /**
     * 查询文件夹名称
     *
     * @return
     */
    public static String queryFolderNameByFolderId(long folderId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        List<FolderBean> mFolderList = folderBeanDao.queryBuilder().where(
            FolderBeanDao.Properties.UserId.eq(AppPrefs.getUserId()),
            FolderBeanDao.Properties.FolderId.eq(folderId)
        ).build().list();
        // Scoped to the current user, so another user's folder with this id yields null.
        if (!ListUtils.isListEmpty(mFolderList)) {
            return mFolderList.get(0).getFolderName();
        } else {
            return null;
        }
    }

    /**
     * 将userId为tmp的文件夹归到该用户
     *
     * @param userId
     */
    public static void updataFolderUserId(String userId) {
        FolderBeanDao folderBeanDao = GreenDaoManager.getInstance().getNewSession().getFolderBeanDao();
        // Finds every folder whose UserId is the literal "tmp" and reassigns it to the given user
        // with one update per row.
        List<FolderBean> folderBeanList = folderBeanDao.queryBuilder().where(FolderBeanDao.Properties.UserId.eq("tmp")).build().list();
        if (!ListUtils.isListEmpty(folderBeanList)) {
            for (int i = 0; i < folderBeanList.size(); i++) {
                FolderBean folderBean = folderBeanList.get(i);
                folderBean.setUserId(userId);
                folderBeanDao.update(folderBean);
            }
        }
    }

}
