/*
 * Maps MarkBean objects to the six-column MARK_BEAN table for greenDAO's AbstractDao. AbstractDao
 * runs the SQL and calls these methods to bind, read and key entities. The Properties ordinals,
 * createTable, the bind parameter indexes (ordinal plus one) and the cursor offsets all follow one
 * column order, so they must change together. Both timeNodes and createTime are primitive long NOT
 * NULL columns, always bound and never read as null. recordId is a nullable Long, and the table
 * defines no foreign-key constraint on it.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MARK_BEAN".
*/
public class MarkBeanDao extends AbstractDao<MarkBean, Long> {

    public static final String TABLENAME = "MARK_BEAN";

    /**
     * Properties of entity MarkBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key in the _id column. A null markId on insert lets SQLite pick the next
         * AUTOINCREMENT id.
         */
        public final static Property MarkId = new Property(0, Long.class, "markId", true, "_id");
        public final static Property RecordId = new Property(1, Long.class, "recordId", false, "RECORD_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property MarkName = new Property(3, String.class, "markName", false, "MARK_NAME");
        /**
         * The long type, not Long, matches the NOT NULL TIME_NODES column, so the value is bound
         * unconditionally.
         */
        public final static Property TimeNodes = new Property(4, long.class, "timeNodes", false, "TIME_NODES");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
    }


    public MarkBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MarkBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS, which leaves an existing MARK_BEAN
        // untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: markId
                "\"RECORD_ID\" INTEGER," + // 1: recordId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"MARK_NAME\" TEXT," + // 3: markName
                "\"TIME_NODES\" INTEGER NOT NULL ," + // 4: timeNodes
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 5: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarkBean entity) {
        // Reset so that null fields skipped below bind as SQL NULL instead of a value left over
        // from an earlier bind.
        stmt.clearBindings();
 
        Long markId = entity.getMarkId();
        if (markId != null) {
            stmt.bindLong(1, markId);
        }
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String markName = entity.getMarkName();
        if (markName != null) {
            stmt.bindString(4, markName);
        }
        // The primitive columns at parameters 5 and 6 are bound with no null test.
        stmt.bindLong(5, entity.getTimeNodes());
        stmt.bindLong(6, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarkBean entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();
 
        Long markId = entity.getMarkId();
        if (markId != null) {
            stmt.bindLong(1, markId);
        }
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String markName = entity.getMarkName();
        if (markName != null) {
            stmt.bindString(4, markName);
        }
        stmt.bindLong(5, entity.getTimeNodes());
        stmt.bindLong(6, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 5 in Properties order. The isNull guards keep a NULL
        // recordId, userId or markName as null.
        MarkBean entity = new MarkBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // markId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // markName
            cursor.getLong(offset + 4), // timeNodes
            cursor.getLong(offset + 5) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkBean entity, int offset) {
        // Overwrites every field of the given instance from the row.
        entity.setMarkId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMarkName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeNodes(cursor.getLong(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MarkBean entity, long rowId) {
        // Writes the id SQLite assigned on insert back into the entity, so later key-based updates
        // and deletes address the same row.
        entity.setMarkId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkBean entity) {
        if(entity != null) {
            return entity.getMarkId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarkBean entity) {
        // Needs a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getMarkId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities are mutable: readEntity with an instance and updateKeyAfterInsert both set
        // fields through setters.
        return true;
    }
    
}
