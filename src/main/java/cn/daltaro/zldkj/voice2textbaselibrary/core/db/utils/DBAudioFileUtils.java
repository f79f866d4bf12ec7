/*
 * Static helpers that read and write the AudioFileBean table through greenDAO and post RxBus
 * events so that list and folder screens refresh after a change. Rows are scoped to a user through
 * AppPrefs.getUserId(), and ShowStatus works as a soft-delete flag: 1 means visible, 0 means the
 * row sits in the recycle list until it is restored or purged. Most list queries read in pages of
 * 100 until a page comes back short, then sort in memory according to AppPrefs.getSortType().
 * Edits to rows that already have a server file id set UpdataStatus to 1 and post a
 * PostCloudEvent, and queryUpdataStatus1ByUserId later collects those rows.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.AudioFileBeanDao;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.AudioFileInsertEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.PostCloudEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.RecycleListRefreshEvent;

import com.google.gson.Gson;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.greendao.query.WhereCondition;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.ToastUtils2;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util.ListUtils;

import app.session.AppPrefs;

/**
 * Holds no state of its own. Every method gets its DAO from a fresh GreenDaoManager session at
 * call time, so callers can use any method without setting anything up first.
 */
public class DBAudioFileUtils {

    public static final String TAG = "打印--";

    /**
     * 插入一条记录，并通知列表刷新
     */
    public static long insertFile(AudioFileBean bean) {
        // The title is replaced only when StringUtils.isValidFileName rejects it. A valid title is
        // stored unchanged.
        String oldName = bean.getTitle();
        if (!StringUtils.isValidFileName(oldName)) {
            String newName = StringUtils.removeIllegalChars(oldName);
            bean.setTitle(newName);
        }
        // Every inserted row starts at version code 1, whatever the caller set.
        bean.setVersionCode(1);
        // IsClick is 1 only for AudioId -1, -2 or -3, the same three ids that
        // queryDefaultAudioFile selects. Any other id, and a null id, gives 2. The null check must
        // run first because the comparisons below unbox the Long.
        if (bean.getAudioId() != null) {
            if (bean.getAudioId() == -1 || bean.getAudioId() == -2 || bean.getAudioId() == -3) {
                bean.setIsClick(1);
            } else {
                bean.setIsClick(2);
            }
        } else {
            bean.setIsClick(2);
        }
        // greenDAO's insert returns the row id it assigned. The same id is sent in
        // AudioFileInsertEvent and returned to the caller.
        long insert = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao().insert(bean);
        //刷新列表
        RxBus.getInstance().post(new AudioFileInsertEvent(insert));
        return insert;
    }

    /**
     * 把临时用户(tmp)的文件归到指定用户，folderId 不为空时同时移入该文件夹
     */
    public static void defFile2UserFile(String userId, Long folderId, String folderName) {
        // Moves every row owned by "tmp" to userId. A null folderId leaves each row's folder as it
        // was, and folderName is applied only together with a non-null folderId.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        List<AudioFileBean> dbAllList = new ArrayList<>();

        int offset = 0;
        List<AudioFileBean> dbList;
        // Reads in pages of 100 and stops at the first short page. For example, 250 rows take
        // pages of 100, 100 and 50. Exactly 200 rows take a third query that returns 0. All pages
        // are collected before any update runs, because each update changes UserId away from
        // "tmp". Updating while paging would shrink the match set under the offset and skip rows.
        do {
            dbList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.UserId.eq("tmp")).offset(offset).limit(100).list();
            dbAllList.addAll(dbList);
            offset += 100;
        } while (dbList.size() == 100);

        if (!ListUtils.isListEmpty(dbAllList)) {
            for (int i = 0; i < dbAllList.size(); i++) {
                AudioFileBean audioFileBean = dbAllList.get(i);
                audioFileBean.setUserId(userId);

                if (folderId != null) {
                    audioFileBean.setFolderId(folderId);
                    audioFileBean.setFolderName(folderName);
                }
                audioFileBeanDao.update(audioFileBean);
            }
        }
    }

    /**
     * 把临时用户(tmp)的文件归到指定用户
     */
    public static void defFile2UserFile(String userId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Same change of owner as the three-argument overload, but with one unpaged query and no
        // change of folder.
        List<AudioFileBean> dbList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.UserId.eq("tmp")).list();
        if (!ListUtils.isListEmpty(dbList)) {
            for (int i = 0; i < dbList.size(); i++) {
                AudioFileBean audioFileBean = dbList.get(i);
                audioFileBean.setUserId(userId);
                audioFileBeanDao.update(audioFileBean);
            }
        }
    }

    /***
     * 新增音频文件记录
     */
    public static void downFile(VoiceCloudBean voiceCloudBean, String savePath) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Looks for an existing local row with the cloud file's id, so downloading the same cloud
        // file twice does not add a second row.
        List<AudioFileBean> dbList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.ServerFileId.eq(voiceCloudBean.getId())).list();
        if (ListUtils.isListEmpty(dbList)) {
            // The folder is found by name. When no folder with that name exists, one is created
            // and FolderUpdateEvent(0) is posted so folder views reload.
            Long selectedFolderId = DBFolderUtils.queryFolderIdByFolderName(voiceCloudBean.getVoice_folder_name());
            if (selectedFolderId == null) {
                selectedFolderId = DBFolderUtils.insertNewFolder(voiceCloudBean.getVoice_folder_name());
                RxBus.getInstance().post(new FolderUpdateEvent(0));
            }
            AudioFileBean audioFileBean = new AudioFileBean();
            audioFileBean.setServerFileId(voiceCloudBean.getId());
            // The new row belongs to the user who is signed in now, not to any owner named by the
            // cloud record.
            audioFileBean.setUserId(AppPrefs.getUserId());

            audioFileBean.setFolderId(selectedFolderId);
            audioFileBean.setFolderName(voiceCloudBean.getVoice_folder_name());

            // Creation time and modified time come from two separate clock reads, so they can
            // differ by a millisecond.
            audioFileBean.setCreateTime(System.currentTimeMillis());
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBean.setTitle(voiceCloudBean.getVoice_file_name());
            audioFileBean.setFileSize(voiceCloudBean.getVoice_size());
            audioFileBean.setDuration(voiceCloudBean.getVoice_time());

            // The row starts as already uploaded (UploadCloudStatus 1) with no pending edit
            // (UpdataStatus 0). The local file name is taken from the last part of savePath.
            audioFileBean.setUploadCloudStatus(1);
            audioFileBean.setUpdataStatus(0);
            audioFileBean.setFileName(StringUtils.getFileName(savePath));
            audioFileBean.setFileLocalPath(savePath);
            audioFileBean.setContentText("");
            audioFileBean.setFileCloudUrl(voiceCloudBean.getVoice_url_true());
            audioFileBean.setShowStatus(1);

            // An is_voicetext of 2 marks the row as transcribed (SwitchTextStatus 4) and counts
            // one more success than the cloud reports. For example, a repetition_num of 2 is
            // stored as 3. Any other value stores the count as given, with status 0 and an empty
            // order id.
            if (voiceCloudBean.getIs_voicetext() == 2) {
                audioFileBean.setSwitchTextStatus(4);
                audioFileBean.setIs_Rewrite(true);
                audioFileBean.setSwitchTextOrderId(voiceCloudBean.getVoice_text_order_id());
                audioFileBean.setSwitchTextNumSuccess(voiceCloudBean.getRepetition_num() + 1);
            } else {
                audioFileBean.setIs_Rewrite(false);
                audioFileBean.setSwitchTextStatus(0);
                audioFileBean.setSwitchTextOrderId("");
                audioFileBean.setSwitchTextNumSuccess(voiceCloudBean.getRepetition_num());
            }

            // Goes through insertFile, so the title is cleaned, VersionCode and IsClick are set,
            // and AudioFileInsertEvent is posted.
            insertFile(audioFileBean);
        } else {
            // When the file is already known, each matching row is only made visible again, for
            // example a row in the recycle list. Its title, folder and paths are left unchanged.
            for (int i = 0; i < dbList.size(); i++) {
                AudioFileBean audioFileBean = dbList.get(i);
                audioFileBean.setShowStatus(1);
                audioFileBeanDao.update(audioFileBean);
            }
        }
        //刷新列表
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
    }

    public static List<AudioFileBean> queryAllAudioFile() {
        // Returns the current user's visible rows from all folders, newest created first.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        List<AudioFileBean> dbAllList = new ArrayList<>();
        int offset = 0;

        List<AudioFileBean> dbList;
        do {
            dbList = audioFileBeanDao.queryBuilder()
                    .where(AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId()), AudioFileBeanDao.Properties.ShowStatus.eq(1))
                    .offset(offset).limit(100).list();
            dbAllList.addAll(dbList);
            offset += 100;
        } while (dbList.size() == 100);

        // Rows with equal creation times compare as 0. Collections.sort is stable, so those rows
        // keep the order the query returned them in.
        Collections.sort(dbAllList, (audioFileBean, t1) -> {
            if (audioFileBean.getCreateTime() > t1.getCreateTime()) {
                return -1;
            } else if (audioFileBean.getCreateTime() == t1.getCreateTime()) {
                return 0;
            } else {
                return 1;
            }
        });

        return dbAllList;
    }

    public static List<AudioFileBean> queryAllAudioFileSort() {
        // Same rows as queryAllAudioFile, but the order comes from the stored sort preference.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        List<AudioFileBean> dbAllList = new ArrayList<>();
        int offset = 0;
        List<AudioFileBean> dbList;
        do {
            dbList = audioFileBeanDao.queryBuilder()
                    .where(AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId()), AudioFileBeanDao.Properties.ShowStatus.eq(1))
                    .offset(offset).limit(100).list();
            dbAllList.addAll(dbList);
            offset += 100;
        } while (dbList.size() == 100);

        // Sort type values: 0 modified time newest first, 8 creation time newest first, 1 modified
        // time oldest first, 2 title A to Z, 7 title Z to A, 3 largest file first, 4 smallest file
        // first, 5 longest duration first, 6 shortest duration first, 9 transcribed first. Any
        // other value returns the rows in query order. The preference is read again for each
        // branch that is tested.
        if (AppPrefs.getSortType() == 0) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getModifiedTime() > t1.getModifiedTime()) {
                    return -1;
                } else if (audioFileBean.getModifiedTime() == t1.getModifiedTime()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 8) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getCreateTime() > t1.getCreateTime()) {
                    return -1;
                } else if (audioFileBean.getCreateTime() == t1.getCreateTime()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 1) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getModifiedTime() < t1.getModifiedTime()) {
                    return -1;
                } else if (audioFileBean.getModifiedTime() == t1.getModifiedTime()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 2) {
            // Titles are compared with a Chinese-locale Collator. getInstance is called inside the
            // comparator, so a Collator is fetched on every comparison.
            Collections.sort(dbAllList, (audioFileBean, t1) ->
                    Collator.getInstance(Locale.CHINESE).compare(audioFileBean.getTitle(), t1.getTitle()));
        } else if (AppPrefs.getSortType() == 7) {
            Collections.sort(dbAllList, (audioFileBean, t1) ->
                    Collator.getInstance(Locale.CHINESE).compare(t1.getTitle(), audioFileBean.getTitle()));

        } else if (AppPrefs.getSortType() == 3) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getFileSize() > t1.getFileSize()) {
                    return -1;
                } else if (audioFileBean.getFileSize() == t1.getFileSize()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 4) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getFileSize() < t1.getFileSize()) {
                    return -1;
                } else if (audioFileBean.getFileSize() == t1.getFileSize()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 5) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getDuration() > t1.getDuration()) {
                    return -1;
                } else if (audioFileBean.getDuration() == t1.getDuration()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 6) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getDuration() < t1.getDuration()) {
                    return -1;
                } else if (audioFileBean.getDuration() == t1.getDuration()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 9) {
            // Checks whether any row has SwitchTextStatus 4. That decides between the grouping
            // sort and the modified-time fallback.
            boolean isHas = false;
            for (int i = 0; i < dbAllList.size(); i++) {
                if (dbAllList.get(i).getSwitchTextStatus() == 4) {
                    isHas = true;
                }
            }
            if (isHas) {
                // Rows with status 4 go ahead of all others. Inside each group the comparator
                // returns 0, so the stable sort keeps the query order. For example, statuses [0,
                // 4, 2, 4] become [4, 4, 0, 2].
                Collections.sort(dbAllList, (audioFileBean, t1) -> {
                    if (audioFileBean.getSwitchTextStatus() == 4 && t1.getSwitchTextStatus() != 4) {
                        return -1;
                    } else if (t1.getSwitchTextStatus() == 4 && audioFileBean.getSwitchTextStatus() != 4) {
                        return 1;
                    } else {
                        return 0;
                    }
                });
            } else {
                // With no status-4 row, grouping would change nothing, so the list falls back to
                // the type-0 order: modified time, newest first.
                Collections.sort(dbAllList, (audioFileBean, t1) -> {
                    if (audioFileBean.getModifiedTime() > t1.getModifiedTime()) {
                        return -1;
                    } else if (audioFileBean.getModifiedTime() == t1.getModifiedTime()) {
                        return 0;
                    } else {
                        return 1;
                    }
                });

            }
        }
        return dbAllList;
    }

    public static List<AudioFileBean> queryDefaultAudioFile() {
        // Selects the rows with AudioId -1, -2 or -3 using whereOr. It does not filter by user or
        // ShowStatus.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        List<AudioFileBean> dbAllList = new ArrayList<>();

        int offset = 0;
        List<AudioFileBean> dbList;
        do {
            dbList = audioFileBeanDao.queryBuilder()
                    .whereOr(AudioFileBeanDao.Properties.AudioId.eq(-1), AudioFileBeanDao.Properties.AudioId.eq(-2), AudioFileBeanDao.Properties.AudioId.eq(-3))
                    .offset(offset).limit(100).list();
            dbAllList.addAll(dbList);
            offset += 100;
        } while (dbList.size() == 100);
        // Sorts by AudioId descending, so the rows come back in the order -1, -2, -3.
        Collections.sort(dbAllList, (audioFileBean, t1) -> {
            if (audioFileBean.getAudioId() > t1.getAudioId()) {
                return -1;
            } else if (audioFileBean.getAudioId() == t1.getAudioId()) {
                return 0;
            } else {
                return 1;
            }
        });
        return dbAllList;
    }

    public static List<AudioFileBean> queryByUserId() {
        // The current user's visible rows in the order the database returns them, with no
        // in-memory sort.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        List<AudioFileBean> dbAllList = new ArrayList<>();

        int offset = 0;
        List<AudioFileBean> dbList;
        do {
            dbList = audioFileBeanDao.queryBuilder().
                    where(AudioFileBeanDao.Properties.ShowStatus.eq(1), AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId()))
                    .offset(offset).limit(100).list();
            dbAllList.addAll(dbList);
            offset += 100;
        } while (dbList.size() == 100);

        return dbAllList;
    }

    /***
     * 查询文件夹下的音频文件（文件夹指定）
     * @param folderId 文件夹Id
     */
    public static List<AudioFileBean> queryByFolderId(Long folderId) {

        // Not filtered by user. Rows with FileSize 0 or less are left out as well as hidden rows,
        // so an entry without a completed recording does not appear in the folder list.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        List<AudioFileBean> dbAllList = new ArrayList<>();

        int offset = 0;
        List<AudioFileBean> dbList;
        do {
            dbList = audioFileBeanDao.queryBuilder().
                    where(AudioFileBeanDao.Properties.FolderId.eq(folderId), AudioFileBeanDao.Properties.ShowStatus.eq(1), AudioFileBeanDao.Properties.FileSize.gt(0))
                    .offset(offset).limit(100).list();
            dbAllList.addAll(dbList);
            offset += 100;
        } while (dbList.size() == 100);

        // Uses the same sort dispatch as queryAllAudioFileSort. The sort type values have the same
        // meanings in both methods.
        if (AppPrefs.getSortType() == 0) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getModifiedTime() > t1.getModifiedTime()) {
                    return -1;
                } else if (audioFileBean.getModifiedTime() == t1.getModifiedTime()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 8) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getCreateTime() > t1.getCreateTime()) {
                    return -1;
                } else if (audioFileBean.getCreateTime() == t1.getCreateTime()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 1) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getModifiedTime() < t1.getModifiedTime()) {
                    return -1;
                } else if (audioFileBean.getModifiedTime() == t1.getModifiedTime()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 2) {
            Collections.sort(dbAllList, (audioFileBean, t1) ->
                    Collator.getInstance(Locale.CHINESE).compare(audioFileBean.getTitle(), t1.getTitle()));
        } else if (AppPrefs.getSortType() == 7) {
            Collections.sort(dbAllList, (audioFileBean, t1) ->
                    Collator.getInstance(Locale.CHINESE).compare(t1.getTitle(), audioFileBean.getTitle()));
        } else if (AppPrefs.getSortType() == 3) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getFileSize() > t1.getFileSize()) {
                    return -1;
                } else if (audioFileBean.getFileSize() == t1.getFileSize()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 4) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getFileSize() < t1.getFileSize()) {
                    return -1;
                } else if (audioFileBean.getFileSize() == t1.getFileSize()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 5) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getDuration() > t1.getDuration()) {
                    return -1;
                } else if (audioFileBean.getDuration() == t1.getDuration()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 6) {
            Collections.sort(dbAllList, (audioFileBean, t1) -> {
                if (audioFileBean.getDuration() < t1.getDuration()) {
                    return -1;
                } else if (audioFileBean.getDuration() == t1.getDuration()) {
                    return 0;
                } else {
                    return 1;
                }
            });
        } else if (AppPrefs.getSortType() == 9) {
            // Type 9 here also puts transcribed rows first, or falls back to modified time when
            // the folder has none.
            boolean isHas = false;
            for (int i = 0; i < dbAllList.size(); i++) {
                if (dbAllList.get(i).getSwitchTextStatus() == 4) {
                    isHas = true;
                }
            }
            if (isHas) {
                Collections.sort(dbAllList, (audioFileBean, t1) -> {
                    if (audioFileBean.getSwitchTextStatus() == 4 && t1.getSwitchTextStatus() != 4) {
                        return -1;
                    } else if (t1.getSwitchTextStatus() == 4 && audioFileBean.getSwitchTextStatus() != 4) {
                        return 1;
                    } else {
                        return 0;
                    }
                });
            } else {
                Collections.sort(dbAllList, (audioFileBean, t1) -> {
                    if (audioFileBean.getModifiedTime() > t1.getModifiedTime()) {
                        return -1;
                    } else if (audioFileBean.getModifiedTime() == t1.getModifiedTime()) {
                        return 0;
                    } else {
                        return 1;
                    }
                });
            }
        }
        return dbAllList;
    }

    /***
     * 查询文件夹下的录音文件的个数（文件夹指定）
     * @param folderId 文件夹Id
     */
    public static int queryNumFileByFolderId(Long folderId) {

        // Counts by loading every page. There is no FileSize filter here, so the count can be
        // larger than queryByFolderId's list. For example, a folder with three visible rows, one
        // of them of size 0, counts 3 but lists 2.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        List<AudioFileBean> dbAllList = new ArrayList<>();

        int offset = 0;
        List<AudioFileBean> dbList;
        do {
            dbList = audioFileBeanDao.queryBuilder().
                    where(AudioFileBeanDao.Properties.FolderId.eq(folderId), AudioFileBeanDao.Properties.ShowStatus.eq(1)).offset(offset).limit(100).list();
            dbAllList.addAll(dbList);
            offset += 100;
        } while (dbList.size() == 100);

        return dbAllList.size();
    }

    /**
     * 清空数据
     */
    public static void clearList() {
        // Deletes every row of every user, hidden ones included. Audio files on disk are not
        // removed and no refresh event is posted.
        GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao().deleteAll();
    }

    /**
     * 更新一条数据
     */
    public static void updateAudioFileBean(AudioFileBean bean) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Every save through this overload stamps the modified time, so the row moves up under the
        // sort types that order by modified time.
        bean.setModifiedTime(System.currentTimeMillis());
        audioFileBeanDao.update(bean);
    }

    public static void updateAudioFileBean(AudioFileBean bean, boolean ifModifiedTime) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Passing false saves the row without changing its position under modified-time sorting.
        if (ifModifiedTime)
            bean.setModifiedTime(System.currentTimeMillis());
        audioFileBeanDao.update(bean);
    }

    public static void updateAudioFileBeanAsrMakeTime(AudioFileBean bean, String asrMakeTime) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Stores the ASR time, stamps the modified time, and posts UpdataAudioFileListEvent(true)
        // so lists reload.
        bean.setAsrMakeTime(asrMakeTime);
        bean.setModifiedTime(System.currentTimeMillis());
        audioFileBeanDao.update(bean);
        //刷新列表
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
    }

    public static void updateAudioFileBeanAsrMakeTime1(AudioFileBean bean, String asrMakeTime) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Same as updateAudioFileBeanAsrMakeTime, except the modified time is left alone.
        bean.setAsrMakeTime(asrMakeTime);
        audioFileBeanDao.update(bean);
        //刷新列表
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
    }

    public static void updateAudioFileBean(AudioFileBean bean, int i) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        // Writes the bean as given, without stamping the modified time and without posting an
        // event.
        audioFileBeanDao.update(bean);
    }

    public static void updateFile(AudioFileBean bean, String isOpen) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        // Writes the bean as given, without stamping the modified time and without posting an
        // event.
        audioFileBeanDao.update(bean);
    }

    public static void updateFile(AudioFileBean bean) {
        // Sets the same VersionCode and IsClick values that insertFile sets, before saving an
        // existing row. Unlike insertFile it does not clean the title and posts no event.
        bean.setVersionCode(1);
        if (bean.getAudioId() != null) {
            if (bean.getAudioId() == -1 || bean.getAudioId() == -2 || bean.getAudioId() == -3) {
                bean.setIsClick(1);
            } else {
                bean.setIsClick(2);
            }
        } else {
            bean.setIsClick(2);
        }
        GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao().update(bean);
    }

    /***
     * 更新是否上传云端状态
     */
    public static void updataUploadSussess(Long recordId, String serverFileId, String fileCloudUrl) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        //按照recordId查询是否有相应数据
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();
        if (audioFileBean != null) {
            // Records the upload result: server id, cloud URL and UploadCloudStatus 1, and moves
            // the row up in modified-time order.
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBean.setServerFileId(serverFileId);
            audioFileBean.setUploadCloudStatus(1);
            audioFileBean.setFileCloudUrl(fileCloudUrl);
            audioFileBeanDao.update(audioFileBean);
        }
    }

    public static void complementFileInfoByRecordId(Long recordId, String asrMakeTime) {

        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // The list refresh event below is posted even when no row has this record id.
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();

        if (audioFileBean != null) {
            audioFileBean.setAsrMakeTime(asrMakeTime);
            audioFileBeanDao.update(audioFileBean);
        }
        //刷新列表
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
    }

    /***
     * 更新上传状态
     */
    public static void updataStatusByRecodId(Long recordId, int updataStatus) {

        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Stores the given UpdataStatus and stamps the modified time. Nothing happens when the id
        // is not found.
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();
        if (audioFileBean != null) {
            audioFileBean.setUpdataStatus(updataStatus);
            audioFileBean.setModifiedTime(System.currentTimeMillis());

            audioFileBeanDao.update(audioFileBean);
        }
    }

    /***
     * 批量把上传状态改为0
     */
    public static void batchUpdataOfUpdataStatus0(List<AudioFileBean> audioFileBeanList) {
        // Both null and empty input return before any session is opened.
        if (ListUtils.isListEmpty(audioFileBeanList)) {
            return;
        }
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        for (int i = 0; i < audioFileBeanList.size(); i++) {
            // Each passed bean only supplies an AudioId. The row is re-read, and only its
            // UpdataStatus and modified time are written, so other changes held in the passed bean
            // are not saved.
            AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(audioFileBeanList.get(i).getAudioId())).unique();
            if (audioFileBean != null) {
                audioFileBean.setUpdataStatus(0);
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                audioFileBeanDao.update(audioFileBean);
            }
        }
    }

    /***
     * 恢复show_status=0成show_status=1
     */
    public static void recoverShowStatus0ByUserId(Map<Long, Boolean> recordId) {
        // The map keys are AudioIds and the values are selection flags. Only entries marked true
        // are restored.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        Boolean isHasClickItem = false;
        for (Map.Entry<Long, Boolean> entry : recordId.entrySet()) {
            if (entry.getValue()) {
                isHasClickItem = true;

                // Only rows that are currently hidden (ShowStatus 0) match, so selecting a visible
                // row does nothing.
                AudioFileBean audioFileBeanResult = audioFileBeanDao.queryBuilder().
                        where(AudioFileBeanDao.Properties.ShowStatus.eq(0),
                                AudioFileBeanDao.Properties.AudioId.eq(entry.getKey())).unique();

                if (audioFileBeanResult != null) {
                    // The row's folder may have been deleted since the row was hidden.
                    // queryFolderIsExistOrCreate gives back an id to use, and the row is moved to
                    // it only when that id differs. FolderName is kept as stored.
                    long isExistsFolderId = DBFolderUtils.queryFolderIsExistOrCreate(audioFileBeanResult.getFolderId(), audioFileBeanResult.getFolderName());
                    if (isExistsFolderId != audioFileBeanResult.getFolderId().longValue()) {
                        audioFileBeanResult.setFolderId(isExistsFolderId);
                    }
                    audioFileBeanResult.setShowStatus(1);
                    audioFileBeanDao.update(audioFileBeanResult);
                }
            }
        }
        // isHasClickItem becomes true as soon as any entry is selected, even if no hidden row
        // matched. In that case the success toast and both refresh events still follow.
        if (!isHasClickItem) {
            ToastUtils2.show("请先勾选要还原的文件");
        } else {
            //刷新列表
            RxBus.getInstance().post(new RecycleListRefreshEvent());
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            ToastUtils2.show("还原成功");
        }
    }

    /**
     * 清空数据show_status=0的数据
     */
    public static void clearShowStatus0ByUserId(Map<Long, Boolean> recordId) {
        // Permanently removes the selected hidden rows and their local audio files.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        for (Map.Entry<Long, Boolean> entry : recordId.entrySet()) {
            if (entry.getValue()) {
                AudioFileBean audioFileBeanResult = audioFileBeanDao.queryBuilder().
                        where(AudioFileBeanDao.Properties.ShowStatus.eq(0),
                                AudioFileBeanDao.Properties.AudioId.eq(entry.getKey())).unique();
                if (audioFileBeanResult != null) {
                    // The database row is deleted first. The in-memory entity still holds the
                    // path, which is then used to remove the file when it exists.
                    audioFileBeanDao.delete(audioFileBeanResult);

                    if (FileUtils.isFileExists(audioFileBeanResult.getFileLocalPath())) {
                        FileUtils.delete(audioFileBeanResult.getFileLocalPath());
                    }
                }
            }
        }
        //刷新列表
        RxBus.getInstance().post(new RecycleListRefreshEvent());
    }

    public static void clearShowStatus0ByUserId() {
        // Purges every hidden row of the current user along with its local file. The recycle list
        // event is posted only if at least one row was found.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.ShowStatus.eq(0), AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId())).list();

        if (audioFileBeanList != null && audioFileBeanList.size() > 0) {
            for (int i = 0; i < audioFileBeanList.size(); i++) {
                audioFileBeanDao.delete(audioFileBeanList.get(i));

                if (FileUtils.isFileExists(audioFileBeanList.get(i).getFileLocalPath())) {
                    FileUtils.delete(audioFileBeanList.get(i).getFileLocalPath());
                }
            }
            //刷新列表
            RxBus.getInstance().post(new RecycleListRefreshEvent());
        }

    }

    public static void updataFolderByServerFileId(String serverFileId, Long newFolderId, String newFolderName) {
        // Moves every row with this server id to the new folder, whatever user owns it. The list
        // event is posted only when at least one row matched.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        List<AudioFileBean> dbList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.ServerFileId.eq(serverFileId)).list();
        if (!ListUtils.isListEmpty(dbList)) {
            for (int i = 0; i < dbList.size(); i++) {
                AudioFileBean audioFileBean = dbList.get(i);
                audioFileBean.setFolderId(newFolderId);
                audioFileBean.setFolderName(newFolderName);
                audioFileBean.setModifiedTime(System.currentTimeMillis());

                audioFileBeanDao.update(audioFileBean);
            }
            //刷新列表
            RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        }
    }

    public static void updataFolderByRecordId(Long recordId, Long newFolderId, String newFolderName) {
        // A null recordId or one with no matching row has nothing to move and returns here.
        // `Objects.equals` also counts two null folder ids as equal, which takes the "already in
        // folder" path.
        AudioFileBean currentBean = recordId == null ? null : DBAudioFileUtils.queryAudioFileByRecordId(recordId);
        if (currentBean == null) {
            return;
        }
        if (Objects.equals(currentBean.getFolderId(), newFolderId)) {
            ToastUtils2.show("文件已在文件库");
            return;
        }
        // Looks the row up again by AudioId through a new session and writes the change to that
        // copy, not to currentBean.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        AudioFileBean audioFileBeans = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();

        if (audioFileBeans != null) {
            audioFileBeans.setFolderId(newFolderId);
            audioFileBeans.setFolderName(newFolderName);
            audioFileBeans.setModifiedTime(System.currentTimeMillis());
            // Only rows already on the cloud (non-empty server id) are flagged for sync.
            // PostCloudEvent is posted either way, carrying the file name, and for a local-only
            // row also an empty or null server id.
            if (!TextUtils.isEmpty(audioFileBeans.getServerFileId())) {
                audioFileBeans.setUpdataStatus(1);
            }
            audioFileBeanDao.update(audioFileBeans);
            RxBus.getInstance().post(new PostCloudEvent(audioFileBeans.getAudioId(), audioFileBeans.getServerFileId(), audioFileBeans.getFolderName(), audioFileBeans.getFileName()));

            ToastUtils2.show("移动成功");

            //刷新列表
            RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        }
    }

    public static void updataFolderByRecordIdList(List<AudioFileBean> transferRecordIdList, Long newFolderId, String newFolderName) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();

        // Rows that are no longer found are skipped without notice. The toast and the list event
        // run once after the loop, even if nothing matched.
        for (int i = 0; i < transferRecordIdList.size(); i++) {
            AudioFileBean audioFileBeans = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(transferRecordIdList.get(i).getAudioId())).unique();
            if (audioFileBeans != null) {
                audioFileBeans.setFolderId(newFolderId);
                audioFileBeans.setFolderName(newFolderName);
                audioFileBeans.setModifiedTime(System.currentTimeMillis());
                if (!TextUtils.isEmpty(audioFileBeans.getServerFileId())) {
                    audioFileBeans.setUpdataStatus(1);
                }

                audioFileBeanDao.update(audioFileBeans);

                RxBus.getInstance().post(new PostCloudEvent(audioFileBeans.getAudioId(), audioFileBeans.getServerFileId(), audioFileBeans.getFolderName(), audioFileBeans.getFileName()));
            }
        }
        ToastUtils2.show("更新成功");

        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
    }

    public static void updataShowStatusByecordId(Long recordId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Soft delete: ShowStatus 0 sends the row to the recycle list. recoverShowStatus0ByUserId
        // restores it and clearShowStatus0ByUserId purges it with its file. The toast and the
        // event appear only when the row exists.
        AudioFileBean audioFileBeans = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();

        if (audioFileBeans != null) {
            audioFileBeans.setShowStatus(0);
            audioFileBeans.setModifiedTime(System.currentTimeMillis());

            audioFileBeanDao.update(audioFileBeans);
            ToastUtils2.show("删除成功");

            //刷新列表
            RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        }
    }

    public static void updataShowStatusByecordIdList(List<AudioFileBean> transferRecordIdList) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // The batch form of the soft delete. It shows one toast and posts one event after the
        // loop, whether or not any id matched.
        for (int i = 0; i < transferRecordIdList.size(); i++) {
            AudioFileBean audioFileBeans = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(transferRecordIdList.get(i).getAudioId())).unique();
            if (audioFileBeans != null) {
                audioFileBeans.setShowStatus(0);
                audioFileBeans.setModifiedTime(System.currentTimeMillis());

                audioFileBeanDao.update(audioFileBeans);
            }
        }
        ToastUtils2.show("删除成功");

        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
    }

    public static void updataTitle(Long recordId, String newFileTitle) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // The new title is stored as given, without the file-name cleaning insertFile does. The
        // PostCloudEvent here carries the title in its last argument, where the folder moves pass
        // the file name. No list event is posted.
        AudioFileBean audioFileBeans = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();

        if (audioFileBeans != null) {
            audioFileBeans.setTitle(newFileTitle);
            audioFileBeans.setModifiedTime(System.currentTimeMillis());
            if (!TextUtils.isEmpty(audioFileBeans.getServerFileId())) {
                audioFileBeans.setUpdataStatus(1);
            }
            audioFileBeanDao.update(audioFileBeans);
            RxBus.getInstance().post(new PostCloudEvent(audioFileBeans.getAudioId(), audioFileBeans.getServerFileId(), audioFileBeans.getFolderName(), audioFileBeans.getTitle()));
        }
    }

    public static AudioFileBean queryAudioFileByRecordId(long recordId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Returns the single row with this AudioId, or null when there is none.
        AudioFileBean list = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();
        String json = new Gson().toJson(list);
        if (list == null) {
            return null;
        }
        return list;
    }

    public static AudioFileBean queryAudioFileByOrderId(String oderId) {
        // Finds the row by transcription order id. It returns null when there is none, and
        // unique() throws when more than one row shares the order id.
        AudioFileBean audioFileBean = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao().queryBuilder().where(AudioFileBeanDao.Properties.SwitchTextOrderId.eq(oderId)).unique();
        if (audioFileBean == null) {
            return null;
        }
        return audioFileBean;
    }

    /**
     * 完善本地数据库文件
     */
    public static void complementFileInfoByRecordId(Long recordId, int duration,
                                                    String fileName, long fileSize, String path) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Fills in the recording details once the file is written, makes the row visible and sets
        // FileType 1. It does not touch the modified time and posts no event.
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();

        if (audioFileBean != null) {
            audioFileBean.setDuration(duration);
            audioFileBean.setFileName(fileName);
            audioFileBean.setFileSize(fileSize);
            audioFileBean.setFileLocalPath(path);
            audioFileBean.setShowStatus(1);
            audioFileBean.setFileType(1);
            audioFileBeanDao.update(audioFileBean);
        }
    }

    public static void complementFileInfoByRecordId(Long recordId, int duration,
                                                    String fileName, long fileSize,
                                                    String path, String asrMakeTime) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Same as the five-argument overload, plus the ASR time. This one does not set FileType.
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();

        if (audioFileBean != null) {
            audioFileBean.setDuration(duration);
            audioFileBean.setFileName(fileName);
            audioFileBean.setFileSize(fileSize);
            audioFileBean.setFileLocalPath(path);
            audioFileBean.setShowStatus(1);
            audioFileBean.setAsrMakeTime(asrMakeTime);
            audioFileBeanDao.update(audioFileBean);
        }
    }

    /**
     * 删除某条记录通过音频Id
     *
     * @param audioId 音频Id
     */
    public static void deleteByAudioId(Long audioId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Removes only the database row. The audio file on disk stays in place.
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(audioId)).unique();
        if (audioFileBean != null) {
            audioFileBeanDao.delete(audioFileBean);
        }
    }

    public static List<AudioFileBean> query(AudioFileBeanDao audioFileBeanDao, WhereCondition cond, WhereCondition condMore) {
        // Paged AND query over two caller-supplied conditions, with the same 100-row paging as the
        // other queries. The rows are returned unsorted.
        List<AudioFileBean> dbs = new ArrayList<>();
        int offset = 0;
        List<AudioFileBean> list;
        do {
            list = audioFileBeanDao.queryBuilder()
                    .where(cond, condMore).offset(offset).limit(100).list();
            dbs.addAll(list);
            offset += 100;
        } while (list.size() == 100);
        return dbs;
    }

    /**
     * 删除某条记录通过音频Id
     *
     * @param recordId 音频Id
     */
    public static void delFileByRecordId(long recordId) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Behaves like deleteByAudioId but takes a primitive id, so a null id fails at the
        // caller's unboxing before the query runs.
        AudioFileBean audioFileBean = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.AudioId.eq(recordId)).unique();
        if (audioFileBean != null) {
            audioFileBeanDao.delete(audioFileBean);
        }
    }

    public static void updataUpStatus0ByServerFileId(String mServerFileId) {
        // Detaches the current user's rows from this cloud file. The server id becomes empty and
        // the upload status 0, while the local file and its fields stay.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        List<AudioFileBean> dbList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.ServerFileId.eq(mServerFileId), AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId())).list();
        if (!ListUtils.isListEmpty(dbList)) {
            for (int i = 0; i < dbList.size(); i++) {
                AudioFileBean audioFileBean = dbList.get(i);
                audioFileBean.setServerFileId("");
                audioFileBean.setUploadCloudStatus(0);
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                audioFileBeanDao.update(audioFileBean);
            }
            //刷新列表
            RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        }
    }

    public static void updataTitle(String mServerFileId, String newFileTitle) {
        // Renames by server id for the current user only. Unlike updataTitle(Long, String), it
        // does not set UpdataStatus or post a PostCloudEvent. The list event is posted only when
        // at least one row matched.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        List<AudioFileBean> dbList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.ServerFileId.eq(mServerFileId), AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId())).list();
        if (!ListUtils.isListEmpty(dbList)) {
            for (int i = 0; i < dbList.size(); i++) {
                AudioFileBean audioFileBean = dbList.get(i);
                audioFileBean.setTitle(newFileTitle);
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                audioFileBeanDao.update(audioFileBean);
            }
            //刷新列表
            RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        }
    }

    public static boolean checkHasCloudFile(String voice_id) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // True when the current user has at least one row linked to this server id.
        List<AudioFileBean> dbList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.ServerFileId.eq(voice_id), AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId())).list();
        if (ListUtils.isListEmpty(dbList)) {
            return false;
        } else {
            return true;
        }
    }

    public static AudioFileBean queryAudioFileByServerFileId(String voice_id) {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Returns the first matching row. When several rows share the server id, which one comes
        // first depends on the database's result order.
        List<AudioFileBean> dbList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.ServerFileId.eq(voice_id), AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId())).list();
        if (!ListUtils.isListEmpty(dbList)) {
            return dbList.get(0);
        } else {
            return null;
        }
    }


    public static List<AudioFileBean> queryShowStatus0ByUserId() {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Callers always get a list. Null is replaced by an empty one.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.ShowStatus.eq(0), AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId())).list();
        if (audioFileBeanList == null) {
            return new ArrayList<>();
        }
        return audioFileBeanList;
    }

    public static List<AudioFileBean> queryUpdataStatus1ByUserId() {
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        // Returns the current user's rows with UpdataStatus 1, which updataFolderByRecordId,
        // updataFolderByRecordIdList and updataTitle(Long, String) set on rows that have a server
        // id.
        List<AudioFileBean> audioFileBeanList = audioFileBeanDao.queryBuilder().where(AudioFileBeanDao.Properties.UpdataStatus.eq(1), AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId())).list();
        if (audioFileBeanList == null) {
            return new ArrayList<>();
        }
        return audioFileBeanList;
    }

    public static void updataSwitchStatusByRecordId(String serverFileId, int switchStatus, String switchTextOrderId, boolean isIncreaseNum) {
        // Updates the transcription status and order id of the current user's rows with this
        // server id, and posts a list event after each row is saved.
        AudioFileBeanDao audioFileBeanDao = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao();
        List<AudioFileBean> dbList = audioFileBeanDao.queryBuilder()
                .where(AudioFileBeanDao.Properties.ServerFileId.eq(serverFileId), AudioFileBeanDao.Properties.UserId.eq(AppPrefs.getUserId())).list();
        if (!ListUtils.isListEmpty(dbList)) {
            for (int i = 0; i < dbList.size(); i++) {
                AudioFileBean audioFileBeans = dbList.get(i);
                // A row already marked transcribed (status 4) ends the whole method. Rows handled
                // before it stay updated, and that row and every later one are left as they were.
                if (audioFileBeans.getSwitchTextStatus() == 4) {
                    return;
                }
                // The attempt counter counts up from 1. A stored 0 or any negative value becomes
                // 1, and 3 becomes 4.
                if (isIncreaseNum) {
                    int switchTextNum = audioFileBeans.getSwitchTextNum();
                    if (switchTextNum <= 0) {
                        audioFileBeans.setSwitchTextNum(1);
                    } else {
                        switchTextNum = switchTextNum + 1;
                        audioFileBeans.setSwitchTextNum(switchTextNum);
                    }
                }
                audioFileBeans.setSwitchTextStatus(switchStatus);
                audioFileBeans.setSwitchTextOrderId(switchTextOrderId);

                audioFileBeanDao.update(audioFileBeans);
                //刷新列表
                RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
            }
        }
    }

}
