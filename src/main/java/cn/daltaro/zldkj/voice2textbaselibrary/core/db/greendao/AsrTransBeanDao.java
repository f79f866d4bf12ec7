/*
 * Maps AsrTransBean objects to rows of the ASR_TRANS_BEAN table, with a Long primary key stored in
 * the _id column. Four orders must agree for each field: the Properties ordinal, the column order
 * in createTable, the bind position in bindValues (ordinal + 1) and the cursor offset in
 * readEntity, because greenDAO builds its statements and reads its cursors in property order.
 * AbstractDao calls bindValues when writing, readEntity when loading and updateKeyAfterInsert to
 * copy the new row id back into the entity.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AsrTransBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASR_TRANS_BEAN".
*/
public class AsrTransBeanDao extends AbstractDao<AsrTransBean, Long> {

    /**
     * Must match the literal table name used in the createTable and dropTable SQL. Renaming one
     * without the others would point them at different tables.
     */
    public static final String TABLENAME = "ASR_TRANS_BEAN";

    /**
     * Properties of entity AsrTransBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the primary key (the true flag) and is stored in SQLite's _id column. Its ordinal
         * 0 is cursor offset 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * type and status use primitive int, so their columns are NOT NULL and their values are
         * always bound.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Content_list = new Property(4, String.class, "content_list", false, "CONTENT_LIST");
        public final static Property TransResult = new Property(5, String.class, "transResult", false, "TRANS_RESULT");
        public final static Property ResultAudioPath = new Property(6, String.class, "resultAudioPath", false, "RESULT_AUDIO_PATH");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
        /**
         * audioFileJson is stored as plain TEXT. Whatever structure it holds is encoded and
         * decoded outside this DAO.
         */
        public final static Property AudioFileJson = new Property(9, String.class, "audioFileJson", false, "AUDIO_FILE_JSON");
        public final static Property Translate_lang = new Property(10, String.class, "translate_lang", false, "TRANSLATE_LANG");
        public final static Property Lang_from_str = new Property(11, String.class, "lang_from_str", false, "LANG_FROM_STR");
        public final static Property Lang_to_str = new Property(12, String.class, "lang_to_str", false, "LANG_TO_STR");
    }


    /**
     * Builds the DAO without a DaoSession attached.
     */
    public AsrTransBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor DaoSession uses, passing itself so the DAO belongs to that session.
     */
    public AsrTransBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign ever-increasing ids that are not reused after deletes.
        // Columns without NOT NULL accept the NULL left behind by fields that bindValues skips.
        db.execSQL("CREATE TABLE " + constraint + "\"ASR_TRANS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"CONTENT_LIST\" TEXT," + // 4: content_list
                "\"TRANS_RESULT\" TEXT," + // 5: transResult
                "\"RESULT_AUDIO_PATH\" TEXT," + // 6: resultAudioPath
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"USER_ID\" TEXT," + // 8: userId
                "\"AUDIO_FILE_JSON\" TEXT," + // 9: audioFileJson
                "\"TRANSLATE_LANG\" TEXT," + // 10: translate_lang
                "\"LANG_FROM_STR\" TEXT," + // 11: lang_from_str
                "\"LANG_TO_STR\" TEXT);"); // 12: lang_to_str
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASR_TRANS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into a greenDAO DatabaseStatement. The SQLiteStatement overload below does
     * the same on the raw Android statement, so the two must stay identical in index and field.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AsrTransBean entity) {
        // Statements are reused, and a null field skips its bind. Without this clear, the previous
        // entity's value would remain at that index and be written into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so NULL goes into the AUTOINCREMENT key and SQLite picks the
        // next id. An id that is set is inserted or updated as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based: property ordinal 1 (type) goes to index 2, and ordinal 12
        // (lang_to_str) goes to index 13.
        stmt.bindLong(2, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String content_list = entity.getContent_list();
        if (content_list != null) {
            stmt.bindString(5, content_list);
        }
 
        String transResult = entity.getTransResult();
        if (transResult != null) {
            stmt.bindString(6, transResult);
        }
 
        String resultAudioPath = entity.getResultAudioPath();
        if (resultAudioPath != null) {
            stmt.bindString(7, resultAudioPath);
        }
        // status is an int, so like type it is bound unconditionally.
        stmt.bindLong(8, entity.getStatus());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String audioFileJson = entity.getAudioFileJson();
        if (audioFileJson != null) {
            stmt.bindString(10, audioFileJson);
        }
 
        String translate_lang = entity.getTranslate_lang();
        if (translate_lang != null) {
            stmt.bindString(11, translate_lang);
        }
 
        String lang_from_str = entity.getLang_from_str();
        if (lang_from_str != null) {
            stmt.bindString(12, lang_from_str);
        }
 
        String lang_to_str = entity.getLang_to_str();
        if (lang_to_str != null) {
            stmt.bindString(13, lang_to_str);
        }
    }

    /**
     * Same bindings on Android's SQLiteStatement. The index-to-field mapping must match the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AsrTransBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String content_list = entity.getContent_list();
        if (content_list != null) {
            stmt.bindString(5, content_list);
        }
 
        String transResult = entity.getTransResult();
        if (transResult != null) {
            stmt.bindString(6, transResult);
        }
 
        String resultAudioPath = entity.getResultAudioPath();
        if (resultAudioPath != null) {
            stmt.bindString(7, resultAudioPath);
        }
        stmt.bindLong(8, entity.getStatus());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String audioFileJson = entity.getAudioFileJson();
        if (audioFileJson != null) {
            stmt.bindString(10, audioFileJson);
        }
 
        String translate_lang = entity.getTranslate_lang();
        if (translate_lang != null) {
            stmt.bindString(11, translate_lang);
        }
 
        String lang_from_str = entity.getLang_from_str();
        if (lang_from_str != null) {
            stmt.bindString(12, lang_from_str);
        }
 
        String lang_to_str = entity.getLang_to_str();
        if (lang_to_str != null) {
            stmt.bindString(13, lang_to_str);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so they can follow other
        // columns in a joined query. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a fresh entity from one cursor row, starting at the given offset.
     */
    @Override
    public AsrTransBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches column order. Nullable
        // columns go through isNull so SQL NULL becomes Java null. type and status are read
        // directly with getInt because their columns are NOT NULL.
        AsrTransBean entity = new AsrTransBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content_list
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // transResult
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // resultAudioPath
            cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // audioFileJson
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // translate_lang
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lang_from_str
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // lang_to_str
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, using the same offsets as the constructing version, so
     * a cached instance can be refreshed without creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, AsrTransBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent_list(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTransResult(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResultAudioPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAudioFileJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTranslate_lang(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLang_from_str(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLang_to_str(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * After an insert, writes the SQLite row id into the entity's id and returns it as the key.
     * For example, the first insert into the empty AUTOINCREMENT table gets rowId 1, so getId()
     * then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(AsrTransBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing. hasKey below, by contrast, expects a
     * non-null entity.
     */
    @Override
    public Long getKey(AsrTransBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed only when its id is non-null. An id of 0 still counts as a key.
     */
    @Override
    public boolean hasKey(AsrTransBean entity) {
        return entity.getId() != null;
    }

    /**
     * Marks entities of this type as mutable for AbstractDao, which fits the setters used by
     * updateKeyAfterInsert and the in-place readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
