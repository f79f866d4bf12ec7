/*
 * Maps NodeDetail objects to rows of the NODE_DETAIL SQLite table through greenDAO's AbstractDao,
 * with the Long field mid as the key stored in "_id". createTable and dropTable manage the schema.
 * The two bindValues overloads copy an entity's 35 fields into an insert or update statement, and
 * readKey and the two readEntity methods turn cursor rows back into objects. One column order ties
 * all of these together: a field's Properties ordinal is its cursor offset, and that ordinal plus
 * one is its statement bind index. After an insert, the base class calls updateKeyAfterInsert so
 * the new row id lands in the entity.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NODE_DETAIL".
*/
public class NodeDetailDao extends AbstractDao<NodeDetail, Long> {

    /**
     * The same name is also written as a literal in createTable and dropTable, so renaming the
     * table means changing those strings too.
     */
    public static final String TABLENAME = "NODE_DETAIL";

    /**
     * Properties of entity NodeDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Mid is the only property whose primary-key flag is true. It maps to the "_id" column,
         * and its ordinal 0 is why readKey reads offset + 0 and bindValues binds it at index 1.
         */
        public final static Property Mid = new Property(0, Long.class, "mid", true, "_id");
        /**
         * Ordinals run from 0 to 34 with no gaps and match the column positions in createTable, so
         * NodeId at ordinal 1 is read at offset + 1 and bound at index 2. A new field leaves every
         * existing index unchanged only if it is appended as ordinal 35.
         */
        public final static Property NodeId = new Property(1, int.class, "nodeId", false, "NODE_ID");
        public final static Property DirId = new Property(2, int.class, "dirId", false, "DIR_ID");
        /**
         * String properties such as Title map to nullable TEXT columns, while int and long
         * properties map to INTEGER NOT NULL columns. bindValues and readEntity rely on that split
         * when deciding where to check for null.
         */
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property VoiceUrl = new Property(5, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property VoiceSize = new Property(6, long.class, "voiceSize", false, "VOICE_SIZE");
        public final static Property VoiceFormat = new Property(7, String.class, "voiceFormat", false, "VOICE_FORMAT");
        public final static Property VoiceDuration = new Property(8, long.class, "voiceDuration", false, "VOICE_DURATION");
        public final static Property VoiceCloudId = new Property(9, int.class, "voiceCloudId", false, "VOICE_CLOUD_ID");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property VoiceIsVoicetext = new Property(11, int.class, "voiceIsVoicetext", false, "VOICE_IS_VOICETEXT");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CreateTime = new Property(13, long.class, "createTime", false, "CREATE_TIME");
        public final static Property ShowType = new Property(14, int.class, "showType", false, "SHOW_TYPE");
        public final static Property VoicePauseTimePoint = new Property(15, int.class, "voicePauseTimePoint", false, "VOICE_PAUSE_TIME_POINT");
        public final static Property HtmlContent = new Property(16, String.class, "htmlContent", false, "HTML_CONTENT");
        public final static Property ContentDetail = new Property(17, String.class, "contentDetail", false, "CONTENT_DETAIL");
        public final static Property UpdateStatus = new Property(18, int.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property ConsumeTime = new Property(19, long.class, "consumeTime", false, "CONSUME_TIME");
        public final static Property VoiceLocalPath = new Property(20, String.class, "voiceLocalPath", false, "VOICE_LOCAL_PATH");
        public final static Property AsrLang = new Property(21, String.class, "asrLang", false, "ASR_LANG");
        /**
         * Field names that contain underscores are kept exactly as written, so the entity
         * accessors are getAi_keyword and setAi_keyword, and query code refers to this constant as
         * Properties.Ai_keyword.
         */
        public final static Property Ai_keyword = new Property(22, String.class, "ai_keyword", false, "AI_KEYWORD");
        public final static Property Ai_full_text_summary = new Property(23, String.class, "ai_full_text_summary", false, "AI_FULL_TEXT_SUMMARY");
        public final static Property Ai_chapter_overview = new Property(24, String.class, "ai_chapter_overview", false, "AI_CHAPTER_OVERVIEW");
        /**
         * Task_status at ordinal 25 sits between two text columns, which shows why bind indexes
         * cannot be counted by type: TASK_STATUS is bound at 26 and TASK_CODE at 27.
         */
        public final static Property Task_status = new Property(25, int.class, "task_status", false, "TASK_STATUS");
        public final static Property Task_code = new Property(26, String.class, "task_code", false, "TASK_CODE");
        public final static Property Ai_success_use_num = new Property(27, int.class, "ai_success_use_num", false, "AI_SUCCESS_USE_NUM");
        public final static Property Ai_keywords_status = new Property(28, int.class, "ai_keywords_status", false, "AI_KEYWORDS_STATUS");
        public final static Property Ai_full_text_abstract_status = new Property(29, int.class, "ai_full_text_abstract_status", false, "AI_FULL_TEXT_ABSTRACT_STATUS");
        public final static Property Ai_chapter_overview_status = new Property(30, int.class, "ai_chapter_overview_status", false, "AI_CHAPTER_OVERVIEW_STATUS");
        public final static Property Msg = new Property(31, String.class, "msg", false, "MSG");
        public final static Property Ai_latest_task_code = new Property(32, String.class, "ai_latest_task_code", false, "AI_LATEST_TASK_CODE");
        public final static Property Ai_latest_task_status = new Property(33, int.class, "ai_latest_task_status", false, "AI_LATEST_TASK_STATUS");
        /**
         * This is the last property, ordinal 34, so a NODE_DETAIL row has 35 columns and the
         * highest bind index used is 35.
         */
        public final static Property Ai_latest_task_status_msg = new Property(34, String.class, "ai_latest_task_status_msg", false, "AI_LATEST_TASK_STATUS_MSG");
    }


    /**
     * Passes config straight to AbstractDao, and no DaoSession is attached.
     */
    public NodeDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Works like the single-argument form but also hands the owning DaoSession to the base class.
     */
    public NodeDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement gets the IF NOT EXISTS guard, so calling it on a
        // database that already has the table does nothing instead of raising an SQL error; with
        // false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, the bind indexes and the
        // readEntity offsets. "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL
        // key makes SQLite assign a new id that is not reused after deletes. Every column backed
        // by a Java primitive is NOT NULL, and every TEXT column allows NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NODE_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mid
                "\"NODE_ID\" INTEGER NOT NULL ," + // 1: nodeId
                "\"DIR_ID\" INTEGER NOT NULL ," + // 2: dirId
                "\"TITLE\" TEXT," + // 3: title
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"VOICE_URL\" TEXT," + // 5: voiceUrl
                "\"VOICE_SIZE\" INTEGER NOT NULL ," + // 6: voiceSize
                "\"VOICE_FORMAT\" TEXT," + // 7: voiceFormat
                "\"VOICE_DURATION\" INTEGER NOT NULL ," + // 8: voiceDuration
                "\"VOICE_CLOUD_ID\" INTEGER NOT NULL ," + // 9: voiceCloudId
                "\"CONTENT\" TEXT," + // 10: content
                "\"VOICE_IS_VOICETEXT\" INTEGER NOT NULL ," + // 11: voiceIsVoicetext
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 12: updateTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 13: createTime
                "\"SHOW_TYPE\" INTEGER NOT NULL ," + // 14: showType
                "\"VOICE_PAUSE_TIME_POINT\" INTEGER NOT NULL ," + // 15: voicePauseTimePoint
                "\"HTML_CONTENT\" TEXT," + // 16: htmlContent
                "\"CONTENT_DETAIL\" TEXT," + // 17: contentDetail
                "\"UPDATE_STATUS\" INTEGER NOT NULL ," + // 18: updateStatus
                "\"CONSUME_TIME\" INTEGER NOT NULL ," + // 19: consumeTime
                "\"VOICE_LOCAL_PATH\" TEXT," + // 20: voiceLocalPath
                "\"ASR_LANG\" TEXT," + // 21: asrLang
                "\"AI_KEYWORD\" TEXT," + // 22: ai_keyword
                "\"AI_FULL_TEXT_SUMMARY\" TEXT," + // 23: ai_full_text_summary
                "\"AI_CHAPTER_OVERVIEW\" TEXT," + // 24: ai_chapter_overview
                "\"TASK_STATUS\" INTEGER NOT NULL ," + // 25: task_status
                "\"TASK_CODE\" TEXT," + // 26: task_code
                "\"AI_SUCCESS_USE_NUM\" INTEGER NOT NULL ," + // 27: ai_success_use_num
                "\"AI_KEYWORDS_STATUS\" INTEGER NOT NULL ," + // 28: ai_keywords_status
                "\"AI_FULL_TEXT_ABSTRACT_STATUS\" INTEGER NOT NULL ," + // 29: ai_full_text_abstract_status
                "\"AI_CHAPTER_OVERVIEW_STATUS\" INTEGER NOT NULL ," + // 30: ai_chapter_overview_status
                "\"MSG\" TEXT," + // 31: msg
                "\"AI_LATEST_TASK_CODE\" TEXT," + // 32: ai_latest_task_code
                "\"AI_LATEST_TASK_STATUS\" INTEGER NOT NULL ," + // 33: ai_latest_task_status
                "\"AI_LATEST_TASK_STATUS_MSG\" TEXT);"); // 34: ai_latest_task_status_msg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes the table along with all its rows; ifExists adds the guard so a missing
        // table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NODE_DETAIL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for an insert or update. The SQLiteStatement overload
     * below does the same work with the same indexes, so any change to one must be copied to the
     * other.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, NodeDetail entity) {
        // Clearing first resets every parameter to NULL, which is what makes a skipped null field
        // store NULL. Without it, a reused statement would keep the previous entity's strings for
        // any field that is null now.
        stmt.clearBindings();
 
        // A null mid leaves index 1 as NULL, so the AUTOINCREMENT column picks the id on insert; a
        // non-null mid writes that exact id.
        Long mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }
        // Primitive fields are bound without any check and can never be NULL, which matches their
        // NOT NULL columns; int values widen to long here with no loss.
        stmt.bindLong(2, entity.getNodeId());
        stmt.bindLong(3, entity.getDirId());
 
        String title = entity.getTitle();
        if (title != null) {
            // The bind index is the ordinal plus one because SQLite statement parameters start at
            // 1: Title has ordinal 3, so it goes to index 4. For an entity with title "A" and
            // voiceUrl null, index 4 gets "A" and index 6 stays NULL from the earlier clear.
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getType());
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(6, voiceUrl);
        }
        stmt.bindLong(7, entity.getVoiceSize());
 
        String voiceFormat = entity.getVoiceFormat();
        if (voiceFormat != null) {
            stmt.bindString(8, voiceFormat);
        }
        // voiceDuration is a long and voiceCloudId is an int, but both go through bindLong into
        // INTEGER columns at indexes 9 and 10.
        stmt.bindLong(9, entity.getVoiceDuration());
        stmt.bindLong(10, entity.getVoiceCloudId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
        stmt.bindLong(12, entity.getVoiceIsVoicetext());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getCreateTime());
        stmt.bindLong(15, entity.getShowType());
        stmt.bindLong(16, entity.getVoicePauseTimePoint());
 
        String htmlContent = entity.getHtmlContent();
        if (htmlContent != null) {
            stmt.bindString(17, htmlContent);
        }
 
        String contentDetail = entity.getContentDetail();
        if (contentDetail != null) {
            stmt.bindString(18, contentDetail);
        }
        stmt.bindLong(19, entity.getUpdateStatus());
        stmt.bindLong(20, entity.getConsumeTime());
 
        String voiceLocalPath = entity.getVoiceLocalPath();
        if (voiceLocalPath != null) {
            stmt.bindString(21, voiceLocalPath);
        }
 
        String asrLang = entity.getAsrLang();
        if (asrLang != null) {
            stmt.bindString(22, asrLang);
        }
 
        // Only String fields get a null check; an entity whose ai_keyword is null leaves index 23
        // at the NULL set by clearBindings.
        String ai_keyword = entity.getAi_keyword();
        if (ai_keyword != null) {
            stmt.bindString(23, ai_keyword);
        }
 
        String ai_full_text_summary = entity.getAi_full_text_summary();
        if (ai_full_text_summary != null) {
            stmt.bindString(24, ai_full_text_summary);
        }
 
        String ai_chapter_overview = entity.getAi_chapter_overview();
        if (ai_chapter_overview != null) {
            stmt.bindString(25, ai_chapter_overview);
        }
        stmt.bindLong(26, entity.getTask_status());
 
        String task_code = entity.getTask_code();
        if (task_code != null) {
            stmt.bindString(27, task_code);
        }
        stmt.bindLong(28, entity.getAi_success_use_num());
        stmt.bindLong(29, entity.getAi_keywords_status());
        stmt.bindLong(30, entity.getAi_full_text_abstract_status());
        stmt.bindLong(31, entity.getAi_chapter_overview_status());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(32, msg);
        }
 
        String ai_latest_task_code = entity.getAi_latest_task_code();
        if (ai_latest_task_code != null) {
            stmt.bindString(33, ai_latest_task_code);
        }
        stmt.bindLong(34, entity.getAi_latest_task_status());
 
        String ai_latest_task_status_msg = entity.getAi_latest_task_status_msg();
        if (ai_latest_task_status_msg != null) {
            // Index 35 is the last parameter, so the statement this fills needs 35 placeholders,
            // one per column.
            stmt.bindString(35, ai_latest_task_status_msg);
        }
    }

    /**
     * Applies the same mapping as the DatabaseStatement overload to a raw Android SQLiteStatement,
     * index for index.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NodeDetail entity) {
        // As in the other overload, this clears values left from a previous bind so that nullable
        // fields not bound below end up NULL.
        stmt.clearBindings();
 
        Long mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }
        stmt.bindLong(2, entity.getNodeId());
        stmt.bindLong(3, entity.getDirId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getType());
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(6, voiceUrl);
        }
        stmt.bindLong(7, entity.getVoiceSize());
 
        String voiceFormat = entity.getVoiceFormat();
        if (voiceFormat != null) {
            stmt.bindString(8, voiceFormat);
        }
        stmt.bindLong(9, entity.getVoiceDuration());
        stmt.bindLong(10, entity.getVoiceCloudId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
        stmt.bindLong(12, entity.getVoiceIsVoicetext());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getCreateTime());
        stmt.bindLong(15, entity.getShowType());
        stmt.bindLong(16, entity.getVoicePauseTimePoint());
 
        String htmlContent = entity.getHtmlContent();
        if (htmlContent != null) {
            stmt.bindString(17, htmlContent);
        }
 
        String contentDetail = entity.getContentDetail();
        if (contentDetail != null) {
            stmt.bindString(18, contentDetail);
        }
        stmt.bindLong(19, entity.getUpdateStatus());
        stmt.bindLong(20, entity.getConsumeTime());
 
        String voiceLocalPath = entity.getVoiceLocalPath();
        if (voiceLocalPath != null) {
            stmt.bindString(21, voiceLocalPath);
        }
 
        String asrLang = entity.getAsrLang();
        if (asrLang != null) {
            stmt.bindString(22, asrLang);
        }
 
        String ai_keyword = entity.getAi_keyword();
        if (ai_keyword != null) {
            stmt.bindString(23, ai_keyword);
        }
 
        String ai_full_text_summary = entity.getAi_full_text_summary();
        if (ai_full_text_summary != null) {
            stmt.bindString(24, ai_full_text_summary);
        }
 
        String ai_chapter_overview = entity.getAi_chapter_overview();
        if (ai_chapter_overview != null) {
            stmt.bindString(25, ai_chapter_overview);
        }
        stmt.bindLong(26, entity.getTask_status());
 
        String task_code = entity.getTask_code();
        if (task_code != null) {
            stmt.bindString(27, task_code);
        }
        stmt.bindLong(28, entity.getAi_success_use_num());
        stmt.bindLong(29, entity.getAi_keywords_status());
        stmt.bindLong(30, entity.getAi_full_text_abstract_status());
        stmt.bindLong(31, entity.getAi_chapter_overview_status());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(32, msg);
        }
 
        String ai_latest_task_code = entity.getAi_latest_task_code();
        if (ai_latest_task_code != null) {
            stmt.bindString(33, ai_latest_task_code);
        }
        stmt.bindLong(34, entity.getAi_latest_task_status());
 
        String ai_latest_task_status_msg = entity.getAi_latest_task_status_msg();
        if (ai_latest_task_status_msg != null) {
            stmt.bindString(35, ai_latest_task_status_msg);
        }
    }

    /**
     * Reads only the key column at offset + 0. A NULL "_id" yields null rather than whatever
     * getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NodeDetail readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which lets the same code read
        // rows where these 35 columns are preceded by others. With offset 5, nodeId comes from
        // column 6 and ai_latest_task_status_msg from column 39. The key and text columns check
        // isNull first so that NULL becomes Java null, while the NOT NULL integer columns are read
        // directly.
        NodeDetail entity = new NodeDetail(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mid
            cursor.getInt(offset + 1), // nodeId
            cursor.getInt(offset + 2), // dirId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // voiceUrl
            cursor.getLong(offset + 6), // voiceSize
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // voiceFormat
            cursor.getLong(offset + 8), // voiceDuration
            cursor.getInt(offset + 9), // voiceCloudId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // content
            cursor.getInt(offset + 11), // voiceIsVoicetext
            cursor.getLong(offset + 12), // updateTime
            cursor.getLong(offset + 13), // createTime
            cursor.getInt(offset + 14), // showType
            cursor.getInt(offset + 15), // voicePauseTimePoint
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // htmlContent
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // contentDetail
            cursor.getInt(offset + 18), // updateStatus
            cursor.getLong(offset + 19), // consumeTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // voiceLocalPath
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // asrLang
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ai_keyword
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ai_full_text_summary
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ai_chapter_overview
            cursor.getInt(offset + 25), // task_status
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // task_code
            cursor.getInt(offset + 27), // ai_success_use_num
            cursor.getInt(offset + 28), // ai_keywords_status
            cursor.getInt(offset + 29), // ai_full_text_abstract_status
            cursor.getInt(offset + 30), // ai_chapter_overview_status
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // msg
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ai_latest_task_code
            cursor.getInt(offset + 33), // ai_latest_task_status
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // ai_latest_task_status_msg
        );
        // A new NodeDetail is built on every call, and nothing in this method looks for an
        // existing object with the same key.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NodeDetail entity, int offset) {
        // Overwrites every field of the given entity, the key included, from the row at offset, so
        // a refreshed object ends up matching the database row; no field keeps its old value.
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNodeId(cursor.getInt(offset + 1));
        entity.setDirId(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setVoiceUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVoiceSize(cursor.getLong(offset + 6));
        entity.setVoiceFormat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVoiceDuration(cursor.getLong(offset + 8));
        entity.setVoiceCloudId(cursor.getInt(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVoiceIsVoicetext(cursor.getInt(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
        entity.setCreateTime(cursor.getLong(offset + 13));
        entity.setShowType(cursor.getInt(offset + 14));
        entity.setVoicePauseTimePoint(cursor.getInt(offset + 15));
        entity.setHtmlContent(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setContentDetail(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdateStatus(cursor.getInt(offset + 18));
        entity.setConsumeTime(cursor.getLong(offset + 19));
        entity.setVoiceLocalPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAsrLang(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAi_keyword(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAi_full_text_summary(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAi_chapter_overview(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTask_status(cursor.getInt(offset + 25));
        entity.setTask_code(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setAi_success_use_num(cursor.getInt(offset + 27));
        entity.setAi_keywords_status(cursor.getInt(offset + 28));
        entity.setAi_full_text_abstract_status(cursor.getInt(offset + 29));
        entity.setAi_chapter_overview_status(cursor.getInt(offset + 30));
        entity.setMsg(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAi_latest_task_code(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAi_latest_task_status(cursor.getInt(offset + 33));
        entity.setAi_latest_task_status_msg(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(NodeDetail entity, long rowId) {
        // rowId is the id SQLite reported for the inserted row. Writing it into mid makes a later
        // update or delete of the same object target that row. For example, an entity inserted
        // with mid null and given row 12 ends up with mid 12, and 12 is returned as its key.
        entity.setMid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NodeDetail entity) {
        // A null entity gives a null key instead of an exception, and an entity not yet inserted,
        // whose mid is null, also gives null.
        if(entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NodeDetail entity) {
        // Unlike getKey, this dereferences entity without a check, so callers must pass a non-null
        // object; false means the row has no id yet.
        return entity.getMid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base class that NodeDetail objects may be changed in place, which
        // updateKeyAfterInsert and the three-argument readEntity both do.
        return true;
    }
    
}
