/*
 * Maps DownloadQueneBean objects to the DOWNLOAD_QUENE_BEAN table, keyed by queueId, which is
 * stored in the _id column. As in AsrTransBeanDao, property ordinals, createTable column order,
 * bind indexes (ordinal + 1) and readEntity offsets must line up. The progress and status columns
 * are primitive and declared NOT NULL; the key, voiceId, title, fileSize, createTime and userId
 * may be NULL.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_QUENE_BEAN".
*/
public class DownloadQueneBeanDao extends AbstractDao<DownloadQueneBean, Long> {

    /**
     * Must equal the table name in the createTable and dropTable SQL strings.
     */
    public static final String TABLENAME = "DOWNLOAD_QUENE_BEAN";

    /**
     * Properties of entity DownloadQueneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key field is named queueId but its column is _id. Queries must use
         * Properties.QueueId, not a column called QUEUE_ID.
         */
        public final static Property QueueId = new Property(0, Long.class, "queueId", true, "_id");
        public final static Property VoiceId = new Property(1, String.class, "voiceId", false, "VOICE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * curProgress and totalProgress are primitive longs, so their columns are NOT NULL, they
         * are always bound and they are read straight with getLong.
         */
        public final static Property CurProgress = new Property(3, long.class, "curProgress", false, "CUR_PROGRESS");
        public final static Property TotalProgress = new Property(4, long.class, "totalProgress", false, "TOTAL_PROGRESS");
        /**
         * fileSize and createTime are boxed Longs mapped to nullable INTEGER columns.
         */
        public final static Property FileSize = new Property(5, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
    }


    public DownloadQueneBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadQueneBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call into a no-op. Without it, an existing table raises an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is the order readEntity assumes at offsets 0 to 8.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_QUENE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: queueId
                "\"VOICE_ID\" TEXT," + // 1: voiceId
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
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_QUENE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement with the entity's values. The SQLiteStatement overload below must bind
     * the same field at each index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadQueneBean entity) {
        // A skipped null bind would otherwise leave the previous row's value at that index; for
        // example, an earlier title would be saved into a row whose title is null.
        stmt.clearBindings();
 
        Long queueId = entity.getQueueId();
        // A null queueId leaves _id as NULL, so SQLite generates the next AUTOINCREMENT id.
        if (queueId != null) {
            stmt.bindLong(1, queueId);
        }
 
        String voiceId = entity.getVoiceId();
        if (voiceId != null) {
            stmt.bindString(2, voiceId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Index 4 takes ordinal 3 and index 5 takes ordinal 4. Swapping them would silently
        // exchange current and total progress on every save.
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
        // status is an int and therefore always bound, which satisfies its NOT NULL column.
        stmt.bindLong(8, entity.getStatus());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
    }

    /**
     * Raw-statement version of the bindings above, with the same index for each field.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadQueneBean entity) {
        stmt.clearBindings();
 
        Long queueId = entity.getQueueId();
        if (queueId != null) {
            stmt.bindLong(1, queueId);
        }
 
        String voiceId = entity.getVoiceId();
        if (voiceId != null) {
            stmt.bindString(2, voiceId);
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
        // Reads only the key column at the given start offset. NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadQueneBean readEntity(Cursor cursor, int offset) {
        // Constructs the entity in column order. NULL in a nullable column becomes Java null,
        // while the NOT NULL progress and status columns are read directly.
        DownloadQueneBean entity = new DownloadQueneBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // queueId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // voiceId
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
     
    /**
     * Overwrites every field of an existing entity from the same offsets, so a cached instance can
     * be refreshed without creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, DownloadQueneBean entity, int offset) {
        entity.setQueueId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVoiceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurProgress(cursor.getLong(offset + 3));
        entity.setTotalProgress(cursor.getLong(offset + 4));
        entity.setFileSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * Stores the row id SQLite assigned as the entity's queueId and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloadQueneBean entity, long rowId) {
        entity.setQueueId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe key read: a null entity gives a null key.
     */
    @Override
    public Long getKey(DownloadQueneBean entity) {
        if(entity != null) {
            return entity.getQueueId();
        } else {
            return null;
        }
    }

    /**
     * True only when queueId is set. An entity whose queueId is still null reports no key.
     */
    @Override
    public boolean hasKey(DownloadQueneBean entity) {
        return entity.getQueueId() != null;
    }

    /**
     * Reports entities as mutable, which matches the setters this DAO calls on them in
     * updateKeyAfterInsert and the in-place readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
