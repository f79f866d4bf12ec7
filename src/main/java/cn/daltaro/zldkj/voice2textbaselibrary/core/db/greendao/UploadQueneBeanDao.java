/*
 * Maps UploadQueneBean objects to and from the UPLOAD_QUENE_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a Long stored in the auto-incremented _id column. The nine Property
 * ordinals fix the column order in three places: the CREATE TABLE statement, the cursor offsets in
 * readEntity and the 1-based statement indexes in bindValues (ordinal + 1). On insert the DAO
 * binds the entity's fields, runs the statement and writes the new row id back into the entity
 * through updateKeyAfterInsert. Nullable wrapper and String fields become SQL NULL when absent,
 * while primitive fields map to NOT NULL columns.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "UPLOAD_QUENE_BEAN".
*/
public class UploadQueneBeanDao extends AbstractDao<UploadQueneBean, Long> {

    public static final String TABLENAME = "UPLOAD_QUENE_BEAN";

    /**
     * Properties of entity UploadQueneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and is stored in "_id", not in a column named after the
         * field. For example, ordinal 3 (curProgress) is read at cursor offset + 3 and bound at
         * statement index 4.
         */
        public final static Property QueueId = new Property(0, Long.class, "queueId", true, "_id");
        public final static Property RecordId = new Property(1, Long.class, "recordId", false, "RECORD_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * The primitive long type matches the NOT NULL column, so this value is always bound and
         * is read without a null check.
         */
        public final static Property CurProgress = new Property(3, long.class, "curProgress", false, "CUR_PROGRESS");
        public final static Property TotalProgress = new Property(4, long.class, "totalProgress", false, "TOTAL_PROGRESS");
        public final static Property FileSize = new Property(5, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        /**
         * Status is a primitive int in a NOT NULL column, and readEntity reads it with getInt.
         */
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
    }


    public UploadQueneBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passing the DaoSession attaches this DAO to that session. The one-argument constructor
     * leaves it without one.
     */
    public UploadQueneBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists. Without it,
        // running it on an existing schema makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals, because reads and binds go by
        // position and not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_QUENE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: queueId
                "\"RECORD_ID\" INTEGER," + // 1: recordId
                "\"TITLE\" TEXT," + // 2: title
                "\"CUR_PROGRESS\" INTEGER NOT NULL ," + // 3: curProgress
                "\"TOTAL_PROGRESS\" INTEGER NOT NULL ," + // 4: totalProgress
                "\"FILE_SIZE\" INTEGER," + // 5: fileSize
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"USER_ID\" TEXT);"); // 8: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_QUENE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because a reused statement keeps parameters from the previous
     * entity. Without it, a null title would insert the last entity's title instead of NULL at
     * index 3.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UploadQueneBean entity) {
        stmt.clearBindings();
 
        Long queueId = entity.getQueueId();
        // A null queueId leaves parameter 1 unbound, so SQLite gives the INTEGER PRIMARY KEY
        // AUTOINCREMENT column the next id itself.
        if (queueId != null) {
            stmt.bindLong(1, queueId);
        }
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Primitive fields are bound with no null check, which matches their NOT NULL columns.
        stmt.bindLong(4, entity.getCurProgress());
        stmt.bindLong(5, entity.getTotalProgress());
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(6, fileSize);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
        stmt.bindLong(8, entity.getStatus());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
    }

    /**
     * This mirrors the DatabaseStatement variant for a raw SQLiteStatement. Both must bind the
     * same indexes in the same order.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UploadQueneBean entity) {
        stmt.clearBindings();
 
        Long queueId = entity.getQueueId();
        if (queueId != null) {
            stmt.bindLong(1, queueId);
        }
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getCurProgress());
        stmt.bindLong(5, entity.getTotalProgress());
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(6, fileSize);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
        stmt.bindLong(8, entity.getStatus());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, and a NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UploadQueneBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-arguments constructor in ordinal order. Offset lets
        // the columns start partway through a wider row; with offset 2, for example, the title is
        // read from cursor column 4.
        UploadQueneBean entity = new UploadQueneBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // queueId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getLong(offset + 3), // curProgress
            cursor.getLong(offset + 4), // totalProgress
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // fileSize
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UploadQueneBean entity, int offset) {
        // Refills an existing instance in place, with the same null handling as the constructing
        // readEntity.
        entity.setQueueId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurProgress(cursor.getLong(offset + 3));
        entity.setTotalProgress(cursor.getLong(offset + 4));
        entity.setFileSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(UploadQueneBean entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the row id SQLite returns, so storing it
        // gives the entity its key after insert.
        entity.setQueueId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UploadQueneBean entity) {
        // A null entity yields a null key here, but hasKey below calls getQueueId directly and
        // needs a non-null entity.
        if(entity != null) {
            return entity.getQueueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadQueneBean entity) {
        return entity.getQueueId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets update() and refresh() act on loaded UploadQueneBean instances.
        return true;
    }
    
}
