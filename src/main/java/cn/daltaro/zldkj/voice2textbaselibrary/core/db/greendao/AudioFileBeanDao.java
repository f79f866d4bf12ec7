/*
 * Maps AudioFileBean objects to rows of the AUDIO_FILE_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls the methods here when it writes, loads or refreshes entities.
 * Properties gives each of the 49 fields an ordinal from 0 to 48. That ordinal fixes the field's
 * column position in createTable, its cursor column (offset plus ordinal) in both readEntity
 * methods, and its statement parameter (ordinal plus one) in both bindValues methods. The audioId
 * field is the key, stored in _id, and updateKeyAfterInsert writes the new row id back into the
 * entity after an insert. Object-typed fields map to nullable columns; int and boolean fields map
 * to NOT NULL integer columns, with booleans stored as 0 or 1.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUDIO_FILE_BEAN".
*/
public class AudioFileBeanDao extends AbstractDao<AudioFileBean, Long> {

    /**
     * The SQL in createTable and dropTable writes this same table name out literally instead of
     * reading this constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "AUDIO_FILE_BEAN";

    /**
     * Properties of entity AudioFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must equal the column's position in createTable and its index in readEntity,
         * and the ordinal plus one is its parameter in bindValues. AudioId is the only entry
         * flagged as primary key, and it maps to the _id column.
         */
        public final static Property AudioId = new Property(0, Long.class, "audioId", true, "_id");
        public final static Property ServerFileId = new Property(1, String.class, "serverFileId", false, "SERVER_FILE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifiedTime = new Property(4, Long.class, "modifiedTime", false, "MODIFIED_TIME");
        /**
         * Duration is the first int-typed property; like every int and boolean property here it
         * has a NOT NULL column and is bound and read without a null check.
         */
        public final static Property Duration = new Property(5, int.class, "duration", false, "DURATION");
        public final static Property FileSize = new Property(6, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property UploadCloudStatus = new Property(7, int.class, "uploadCloudStatus", false, "UPLOAD_CLOUD_STATUS");
        public final static Property FileName = new Property(8, String.class, "fileName", false, "FILE_NAME");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property FileLocalPath = new Property(10, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");
        /**
         * FolderId is a boxed Long with its own nullable INTEGER column; nothing in this class
         * checks it against any other table.
         */
        public final static Property FolderId = new Property(11, Long.class, "folderId", false, "FOLDER_ID");
        public final static Property FolderName = new Property(12, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property UpdataStatus = new Property(13, int.class, "updataStatus", false, "UPDATA_STATUS");
        public final static Property ContentText = new Property(14, String.class, "contentText", false, "CONTENT_TEXT");
        public final static Property FileCloudUrl = new Property(15, String.class, "fileCloudUrl", false, "FILE_CLOUD_URL");
        public final static Property ShowStatus = new Property(16, int.class, "showStatus", false, "SHOW_STATUS");
        public final static Property SwitchTextStatus = new Property(17, int.class, "switchTextStatus", false, "SWITCH_TEXT_STATUS");
        /**
         * SwitchTextOrderId is a nullable TEXT column, while SwitchTextNum beside it is a NOT NULL
         * int.
         */
        public final static Property SwitchTextOrderId = new Property(18, String.class, "switchTextOrderId", false, "SWITCH_TEXT_ORDER_ID");
        public final static Property SwitchTextNum = new Property(19, int.class, "switchTextNum", false, "SWITCH_TEXT_NUM");
        public final static Property FileType = new Property(20, int.class, "fileType", false, "FILE_TYPE");
        /**
         * IsChecked is typed boolean but stored in an INTEGER column, written as 1 or 0 and read
         * back as true for any nonzero value.
         */
        public final static Property IsChecked = new Property(21, boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property IsSwitchPart = new Property(22, boolean.class, "isSwitchPart", false, "IS_SWITCH_PART");
        public final static Property FileSource = new Property(23, int.class, "fileSource", false, "FILE_SOURCE");
        public final static Property VersionCode = new Property(24, int.class, "versionCode", false, "VERSION_CODE");
        public final static Property IsClick = new Property(25, int.class, "isClick", false, "IS_CLICK");
        public final static Property Num = new Property(26, int.class, "num", false, "NUM");
        public final static Property Num1 = new Property(27, int.class, "num1", false, "NUM1");
        public final static Property Msg = new Property(28, String.class, "msg", false, "MSG");
        public final static Property Msg1 = new Property(29, String.class, "msg1", false, "MSG1");
        public final static Property Msg2 = new Property(30, String.class, "msg2", false, "MSG2");
        public final static Property TranslateMsg = new Property(31, String.class, "translateMsg", false, "TRANSLATE_MSG");
        public final static Property TranslateYMsg = new Property(32, String.class, "translateYMsg", false, "TRANSLATE_YMSG");
        public final static Property TranslateLang = new Property(33, String.class, "translateLang", false, "TRANSLATE_LANG");
        public final static Property AsrLang = new Property(34, String.class, "asrLang", false, "ASR_LANG");
        public final static Property AsrMakeTime = new Property(35, String.class, "asrMakeTime", false, "ASR_MAKE_TIME");
        /**
         * Is_deduct_texttime keeps its underscores in both the field name and the column name
         * IS_DEDUCT_TEXTTIME.
         */
        public final static Property Is_deduct_texttime = new Property(36, int.class, "is_deduct_texttime", false, "IS_DEDUCT_TEXTTIME");
        public final static Property Transfer_type = new Property(37, int.class, "transfer_type", false, "TRANSFER_TYPE");
        public final static Property SwitchTextNumSuccess = new Property(38, int.class, "switchTextNumSuccess", false, "SWITCH_TEXT_NUM_SUCCESS");
        /**
         * The column name has two underscores, IS__REWRITE, so raw SQL or lookups by column name
         * must use that exact spelling; the Java field name is is_Rewrite.
         */
        public final static Property Is_Rewrite = new Property(39, boolean.class, "is_Rewrite", false, "IS__REWRITE");
        public final static Property Task_status = new Property(40, int.class, "task_status", false, "TASK_STATUS");
        public final static Property Ai_keyword = new Property(41, String.class, "ai_keyword", false, "AI_KEYWORD");
        public final static Property Ai_full_text_summary = new Property(42, String.class, "ai_full_text_summary", false, "AI_FULL_TEXT_SUMMARY");
        public final static Property Ai_chapter_overview = new Property(43, String.class, "ai_chapter_overview", false, "AI_CHAPTER_OVERVIEW");
        public final static Property Task_code = new Property(44, String.class, "task_code", false, "TASK_CODE");
        public final static Property Ai_success_use_num = new Property(45, int.class, "ai_success_use_num", false, "AI_SUCCESS_USE_NUM");
        public final static Property Ai_keywords_status = new Property(46, int.class, "ai_keywords_status", false, "AI_KEYWORDS_STATUS");
        public final static Property Ai_full_text_abstract_status = new Property(47, int.class, "ai_full_text_abstract_status", false, "AI_FULL_TEXT_ABSTRACT_STATUS");
        /**
         * This last property has ordinal 48, so the table has 49 columns and the bind statements
         * use parameters 1 to 49.
         */
        public final static Property Ai_chapter_overview_status = new Property(48, int.class, "ai_chapter_overview_status", false, "AI_CHAPTER_OVERVIEW_STATUS");
    }


    /**
     * Builds the DAO from a table configuration alone, with no session handed to the base class.
     */
    public AudioFileBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both its configuration and the DaoSession it belongs to, passing both to
     * AbstractDao.
     */
    public AudioFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing on an existing table; with false, SQLite
        // fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Properties ordinals noted at the end of each line. _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when it is left NULL. NOT NULL
        // appears on exactly the int and boolean fields, which readEntity reads without null
        // checks. For example, ifNotExists true yields a statement beginning CREATE TABLE IF NOT
        // EXISTS "AUDIO_FILE_BEAN" (.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: audioId
                "\"SERVER_FILE_ID\" TEXT," + // 1: serverFileId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"MODIFIED_TIME\" INTEGER," + // 4: modifiedTime
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"FILE_SIZE\" INTEGER," + // 6: fileSize
                "\"UPLOAD_CLOUD_STATUS\" INTEGER NOT NULL ," + // 7: uploadCloudStatus
                "\"FILE_NAME\" TEXT," + // 8: fileName
                "\"TITLE\" TEXT," + // 9: title
                "\"FILE_LOCAL_PATH\" TEXT," + // 10: fileLocalPath
                "\"FOLDER_ID\" INTEGER," + // 11: folderId
                "\"FOLDER_NAME\" TEXT," + // 12: folderName
                "\"UPDATA_STATUS\" INTEGER NOT NULL ," + // 13: updataStatus
                "\"CONTENT_TEXT\" TEXT," + // 14: contentText
                "\"FILE_CLOUD_URL\" TEXT," + // 15: fileCloudUrl
                "\"SHOW_STATUS\" INTEGER NOT NULL ," + // 16: showStatus
                "\"SWITCH_TEXT_STATUS\" INTEGER NOT NULL ," + // 17: switchTextStatus
                "\"SWITCH_TEXT_ORDER_ID\" TEXT," + // 18: switchTextOrderId
                "\"SWITCH_TEXT_NUM\" INTEGER NOT NULL ," + // 19: switchTextNum
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 20: fileType
                "\"IS_CHECKED\" INTEGER NOT NULL ," + // 21: isChecked
                "\"IS_SWITCH_PART\" INTEGER NOT NULL ," + // 22: isSwitchPart
                "\"FILE_SOURCE\" INTEGER NOT NULL ," + // 23: fileSource
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 24: versionCode
                "\"IS_CLICK\" INTEGER NOT NULL ," + // 25: isClick
                "\"NUM\" INTEGER NOT NULL ," + // 26: num
                "\"NUM1\" INTEGER NOT NULL ," + // 27: num1
                "\"MSG\" TEXT," + // 28: msg
                "\"MSG1\" TEXT," + // 29: msg1
                "\"MSG2\" TEXT," + // 30: msg2
                "\"TRANSLATE_MSG\" TEXT," + // 31: translateMsg
                "\"TRANSLATE_YMSG\" TEXT," + // 32: translateYMsg
                "\"TRANSLATE_LANG\" TEXT," + // 33: translateLang
                "\"ASR_LANG\" TEXT," + // 34: asrLang
                "\"ASR_MAKE_TIME\" TEXT," + // 35: asrMakeTime
                "\"IS_DEDUCT_TEXTTIME\" INTEGER NOT NULL ," + // 36: is_deduct_texttime
                "\"TRANSFER_TYPE\" INTEGER NOT NULL ," + // 37: transfer_type
                "\"SWITCH_TEXT_NUM_SUCCESS\" INTEGER NOT NULL ," + // 38: switchTextNumSuccess
                "\"IS__REWRITE\" INTEGER NOT NULL ," + // 39: is_Rewrite
                "\"TASK_STATUS\" INTEGER NOT NULL ," + // 40: task_status
                "\"AI_KEYWORD\" TEXT," + // 41: ai_keyword
                "\"AI_FULL_TEXT_SUMMARY\" TEXT," + // 42: ai_full_text_summary
                "\"AI_CHAPTER_OVERVIEW\" TEXT," + // 43: ai_chapter_overview
                "\"TASK_CODE\" TEXT," + // 44: task_code
                "\"AI_SUCCESS_USE_NUM\" INTEGER NOT NULL ," + // 45: ai_success_use_num
                "\"AI_KEYWORDS_STATUS\" INTEGER NOT NULL ," + // 46: ai_keywords_status
                "\"AI_FULL_TEXT_ABSTRACT_STATUS\" INTEGER NOT NULL ," + // 47: ai_full_text_abstract_status
                "\"AI_CHAPTER_OVERVIEW_STATUS\" INTEGER NOT NULL );"); // 48: ai_chapter_overview_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "AUDIO_FILE_BEAN", which does
        // nothing when the table is absent; with false, SQLite reports an error for a missing
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_FILE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity when AbstractDao writes a row, putting field
     * ordinal N at parameter N+1 because SQLite parameters count from 1. Object-typed fields are
     * bound only when non-null. This DatabaseStatement overload and the SQLiteStatement one below
     * bind identical values and must be changed together.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AudioFileBean entity) {
        // Bindings are cleared first so that when a statement is reused, a field skipped as null
        // binds SQL NULL rather than keeping the value from the previous entity.
        stmt.clearBindings();
 
        Long audioId = entity.getAudioId();
        // A null audioId leaves parameter 1 as NULL, so on insert SQLite picks the next _id
        // itself; a set audioId is written as given.
        if (audioId != null) {
            stmt.bindLong(1, audioId);
        }
 
        // Strings are bound only when present; an empty string is still bound and stays distinct
        // from NULL in the column.
        String serverFileId = entity.getServerFileId();
        if (serverFileId != null) {
            stmt.bindString(2, serverFileId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        // createTime, modifiedTime, fileSize and folderId are boxed Long values, so a null one
        // leaves its column NULL rather than storing 0.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(5, modifiedTime);
        }
        // getDuration returns a primitive, so it is bound with no null check and can never produce
        // NULL, matching the NOT NULL column.
        stmt.bindLong(6, entity.getDuration());
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(7, fileSize);
        }
        // uploadCloudStatus is also an int, bound straight to parameter 8, which is its ordinal 7
        // plus one.
        stmt.bindLong(8, entity.getUploadCloudStatus());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(11, fileLocalPath);
        }
 
        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(12, folderId);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(13, folderName);
        }
        // updataStatus, ordinal 13, goes to parameter 14 with no null check.
        stmt.bindLong(14, entity.getUpdataStatus());
 
        String contentText = entity.getContentText();
        if (contentText != null) {
            stmt.bindString(15, contentText);
        }
 
        String fileCloudUrl = entity.getFileCloudUrl();
        if (fileCloudUrl != null) {
            stmt.bindString(16, fileCloudUrl);
        }
        // showStatus and switchTextStatus have ordinals 16 and 17, hence parameters 17 and 18.
        stmt.bindLong(17, entity.getShowStatus());
        stmt.bindLong(18, entity.getSwitchTextStatus());
 
        String switchTextOrderId = entity.getSwitchTextOrderId();
        if (switchTextOrderId != null) {
            stmt.bindString(19, switchTextOrderId);
        }
        stmt.bindLong(20, entity.getSwitchTextNum());
        stmt.bindLong(21, entity.getFileType());
        // Booleans become 1L for true and 0L for false, the values that readEntity turns back into
        // booleans with getShort != 0.
        stmt.bindLong(22, entity.getIsChecked() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsSwitchPart() ? 1L: 0L);
        stmt.bindLong(24, entity.getFileSource());
        stmt.bindLong(25, entity.getVersionCode());
        stmt.bindLong(26, entity.getIsClick());
        stmt.bindLong(27, entity.getNum());
        stmt.bindLong(28, entity.getNum1());
 
        // From msg through asrMakeTime, ordinals 28 to 35, every field is a nullable String bound
        // to parameters 29 to 36 only when set.
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(29, msg);
        }
 
        String msg1 = entity.getMsg1();
        if (msg1 != null) {
            stmt.bindString(30, msg1);
        }
 
        String msg2 = entity.getMsg2();
        if (msg2 != null) {
            stmt.bindString(31, msg2);
        }
 
        String translateMsg = entity.getTranslateMsg();
        if (translateMsg != null) {
            stmt.bindString(32, translateMsg);
        }
 
        String translateYMsg = entity.getTranslateYMsg();
        if (translateYMsg != null) {
            stmt.bindString(33, translateYMsg);
        }
 
        String translateLang = entity.getTranslateLang();
        if (translateLang != null) {
            stmt.bindString(34, translateLang);
        }
 
        String asrLang = entity.getAsrLang();
        if (asrLang != null) {
            stmt.bindString(35, asrLang);
        }
 
        String asrMakeTime = entity.getAsrMakeTime();
        if (asrMakeTime != null) {
            stmt.bindString(36, asrMakeTime);
        }
        // is_deduct_texttime, transfer_type and switchTextNumSuccess are ints bound at parameters
        // 37 to 39.
        stmt.bindLong(37, entity.getIs_deduct_texttime());
        stmt.bindLong(38, entity.getTransfer_type());
        stmt.bindLong(39, entity.getSwitchTextNumSuccess());
        // is_Rewrite, the third boolean, is written as 1 or 0 into IS__REWRITE at parameter 40.
        stmt.bindLong(40, entity.getIs_Rewrite() ? 1L: 0L);
        stmt.bindLong(41, entity.getTask_status());
 
        // The four strings at ordinals 41 to 44 are bound to parameters 42 to 45 only when
        // non-null.
        String ai_keyword = entity.getAi_keyword();
        if (ai_keyword != null) {
            stmt.bindString(42, ai_keyword);
        }
 
        String ai_full_text_summary = entity.getAi_full_text_summary();
        if (ai_full_text_summary != null) {
            stmt.bindString(43, ai_full_text_summary);
        }
 
        String ai_chapter_overview = entity.getAi_chapter_overview();
        if (ai_chapter_overview != null) {
            stmt.bindString(44, ai_chapter_overview);
        }
 
        String task_code = entity.getTask_code();
        if (task_code != null) {
            stmt.bindString(45, task_code);
        }
        // The last four values are ints, and parameter 49 is the highest, one past ordinal 48. A
        // new field therefore needs Properties, createTable, both bindValues and both readEntity
        // extended together with matching numbers.
        stmt.bindLong(46, entity.getAi_success_use_num());
        stmt.bindLong(47, entity.getAi_keywords_status());
        stmt.bindLong(48, entity.getAi_full_text_abstract_status());
        stmt.bindLong(49, entity.getAi_chapter_overview_status());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on Android's own SQLiteStatement.
     * greenDAO can take either path, so the two bodies must stay in step field by field.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AudioFileBean entity) {
        // Clearing first keeps values from an earlier use of the statement out of parameters that
        // are skipped for null fields.
        stmt.clearBindings();
 
        Long audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindLong(1, audioId);
        }
 
        String serverFileId = entity.getServerFileId();
        if (serverFileId != null) {
            stmt.bindString(2, serverFileId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(5, modifiedTime);
        }
        // Primitive ints such as duration are bound unconditionally here too.
        stmt.bindLong(6, entity.getDuration());
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(7, fileSize);
        }
        stmt.bindLong(8, entity.getUploadCloudStatus());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(11, fileLocalPath);
        }
 
        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(12, folderId);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(13, folderName);
        }
        stmt.bindLong(14, entity.getUpdataStatus());
 
        String contentText = entity.getContentText();
        if (contentText != null) {
            stmt.bindString(15, contentText);
        }
 
        String fileCloudUrl = entity.getFileCloudUrl();
        if (fileCloudUrl != null) {
            stmt.bindString(16, fileCloudUrl);
        }
        stmt.bindLong(17, entity.getShowStatus());
        stmt.bindLong(18, entity.getSwitchTextStatus());
 
        String switchTextOrderId = entity.getSwitchTextOrderId();
        if (switchTextOrderId != null) {
            stmt.bindString(19, switchTextOrderId);
        }
        stmt.bindLong(20, entity.getSwitchTextNum());
        stmt.bindLong(21, entity.getFileType());
        // isChecked and isSwitchPart are stored as 1 or 0 at parameters 22 and 23.
        stmt.bindLong(22, entity.getIsChecked() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsSwitchPart() ? 1L: 0L);
        stmt.bindLong(24, entity.getFileSource());
        stmt.bindLong(25, entity.getVersionCode());
        stmt.bindLong(26, entity.getIsClick());
        stmt.bindLong(27, entity.getNum());
        stmt.bindLong(28, entity.getNum1());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(29, msg);
        }
 
        String msg1 = entity.getMsg1();
        if (msg1 != null) {
            stmt.bindString(30, msg1);
        }
 
        String msg2 = entity.getMsg2();
        if (msg2 != null) {
            stmt.bindString(31, msg2);
        }
 
        String translateMsg = entity.getTranslateMsg();
        if (translateMsg != null) {
            stmt.bindString(32, translateMsg);
        }
 
        String translateYMsg = entity.getTranslateYMsg();
        if (translateYMsg != null) {
            stmt.bindString(33, translateYMsg);
        }
 
        String translateLang = entity.getTranslateLang();
        if (translateLang != null) {
            stmt.bindString(34, translateLang);
        }
 
        String asrLang = entity.getAsrLang();
        if (asrLang != null) {
            stmt.bindString(35, asrLang);
        }
 
        String asrMakeTime = entity.getAsrMakeTime();
        if (asrMakeTime != null) {
            stmt.bindString(36, asrMakeTime);
        }
        stmt.bindLong(37, entity.getIs_deduct_texttime());
        stmt.bindLong(38, entity.getTransfer_type());
        stmt.bindLong(39, entity.getSwitchTextNumSuccess());
        stmt.bindLong(40, entity.getIs_Rewrite() ? 1L: 0L);
        stmt.bindLong(41, entity.getTask_status());
 
        String ai_keyword = entity.getAi_keyword();
        if (ai_keyword != null) {
            stmt.bindString(42, ai_keyword);
        }
 
        String ai_full_text_summary = entity.getAi_full_text_summary();
        if (ai_full_text_summary != null) {
            stmt.bindString(43, ai_full_text_summary);
        }
 
        String ai_chapter_overview = entity.getAi_chapter_overview();
        if (ai_chapter_overview != null) {
            stmt.bindString(44, ai_chapter_overview);
        }
 
        String task_code = entity.getTask_code();
        if (task_code != null) {
            stmt.bindString(45, task_code);
        }
        stmt.bindLong(46, entity.getAi_success_use_num());
        stmt.bindLong(47, entity.getAi_keywords_status());
        stmt.bindLong(48, entity.getAi_full_text_abstract_status());
        stmt.bindLong(49, entity.getAi_chapter_overview_status());
    }

    /**
     * Reads only the primary key, found at offset + 0 because AudioId has ordinal 0; a NULL _id
     * gives null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AudioFileBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, so the argument order below must
        // match that constructor's parameters as well as the ordinals. Each column is read at
        // offset plus its ordinal, so this code can also read the entity's columns when they start
        // later in a wider cursor; with offset 3, title (ordinal 9) is read from column 12.
        // Nullable columns are checked with isNull first so that NULL becomes null.
        AudioFileBean entity = new AudioFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // audioId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serverFileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // modifiedTime
            cursor.getInt(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // fileSize
            cursor.getInt(offset + 7), // uploadCloudStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileLocalPath
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // folderId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // folderName
            cursor.getInt(offset + 13), // updataStatus
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contentText
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fileCloudUrl
            cursor.getInt(offset + 16), // showStatus
            cursor.getInt(offset + 17), // switchTextStatus
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // switchTextOrderId
            cursor.getInt(offset + 19), // switchTextNum
            cursor.getInt(offset + 20), // fileType
            cursor.getShort(offset + 21) != 0, // isChecked
            cursor.getShort(offset + 22) != 0, // isSwitchPart
            cursor.getInt(offset + 23), // fileSource
            cursor.getInt(offset + 24), // versionCode
            cursor.getInt(offset + 25), // isClick
            cursor.getInt(offset + 26), // num
            cursor.getInt(offset + 27), // num1
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // msg
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // msg1
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // msg2
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // translateMsg
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // translateYMsg
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // translateLang
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // asrLang
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // asrMakeTime
            cursor.getInt(offset + 36), // is_deduct_texttime
            cursor.getInt(offset + 37), // transfer_type
            cursor.getInt(offset + 38), // switchTextNumSuccess
            cursor.getShort(offset + 39) != 0, // is_Rewrite
            cursor.getInt(offset + 40), // task_status
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // ai_keyword
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // ai_full_text_summary
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // ai_chapter_overview
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // task_code
            cursor.getInt(offset + 45), // ai_success_use_num
            cursor.getInt(offset + 46), // ai_keywords_status
            cursor.getInt(offset + 47), // ai_full_text_abstract_status
            cursor.getInt(offset + 48) // ai_chapter_overview_status
        );
        // The entity is returned as built; nothing in this method attaches it to a session or a
        // cache.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AudioFileBean entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, using the same
        // offset-plus-ordinal columns as the constructor form, so an in-memory object can be
        // refreshed in place. A NULL in a nullable column sets the field to null, which clears any
        // earlier value instead of leaving it.
        entity.setAudioId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setModifiedTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // NOT NULL columns go straight through getInt with no null check.
        entity.setDuration(cursor.getInt(offset + 5));
        entity.setFileSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUploadCloudStatus(cursor.getInt(offset + 7));
        entity.setFileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileLocalPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFolderId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setFolderName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdataStatus(cursor.getInt(offset + 13));
        entity.setContentText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFileCloudUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShowStatus(cursor.getInt(offset + 16));
        entity.setSwitchTextStatus(cursor.getInt(offset + 17));
        entity.setSwitchTextOrderId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSwitchTextNum(cursor.getInt(offset + 19));
        entity.setFileType(cursor.getInt(offset + 20));
        // getShort != 0 turns the stored 1 or 0 back into a boolean; a stored 2 would also read as
        // true.
        entity.setIsChecked(cursor.getShort(offset + 21) != 0);
        entity.setIsSwitchPart(cursor.getShort(offset + 22) != 0);
        entity.setFileSource(cursor.getInt(offset + 23));
        entity.setVersionCode(cursor.getInt(offset + 24));
        entity.setIsClick(cursor.getInt(offset + 25));
        entity.setNum(cursor.getInt(offset + 26));
        entity.setNum1(cursor.getInt(offset + 27));
        entity.setMsg(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setMsg1(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setMsg2(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTranslateMsg(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTranslateYMsg(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTranslateLang(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAsrLang(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setAsrMakeTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setIs_deduct_texttime(cursor.getInt(offset + 36));
        entity.setTransfer_type(cursor.getInt(offset + 37));
        entity.setSwitchTextNumSuccess(cursor.getInt(offset + 38));
        // is_Rewrite is restored from the IS__REWRITE column in the same way.
        entity.setIs_Rewrite(cursor.getShort(offset + 39) != 0);
        entity.setTask_status(cursor.getInt(offset + 40));
        entity.setAi_keyword(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setAi_full_text_summary(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setAi_chapter_overview(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setTask_code(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setAi_success_use_num(cursor.getInt(offset + 45));
        entity.setAi_keywords_status(cursor.getInt(offset + 46));
        entity.setAi_full_text_abstract_status(cursor.getInt(offset + 47));
        // This last setter reads offset + 48, the highest ordinal, so a new column would be read
        // after it.
        entity.setAi_chapter_overview_status(cursor.getInt(offset + 48));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(AudioFileBean entity, long rowId) {
        // After an insert, the new SQLite row id is stored as audioId and returned as the key.
        // Because _id is declared INTEGER PRIMARY KEY, it is the row id itself, so an insert that
        // returns row id 17 leaves the entity with audioId 17.
        entity.setAudioId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AudioFileBean entity) {
        // Returns null for a null entity instead of throwing; otherwise it returns the audioId,
        // which may itself be null.
        if(entity != null) {
            return entity.getAudioId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioFileBean entity) {
        // True only when audioId is set; an entity whose audioId is still null has no row key yet,
        // and an insert supplies one through updateKeyAfterInsert.
        return entity.getAudioId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated and refreshed
        // in place.
        return true;
    }
    
}
