/*
 * Persists PlayQueueAudioBean entries in the sixteen-column PLAY_QUEUE_AUDIO_BEAN table through
 * greenDAO's AbstractDao. AbstractDao issues the SQL and calls back here to bind values, build
 * entities from cursors and manage the key. Each row stores recordId and folderId as plain
 * nullable integers, with no foreign-key constraint, alongside folder name, times, size, names,
 * paths and status codes. The Properties ordinals, the createTable column list, the bind parameter
 * indexes and the cursor offsets all follow one order, so any column change must be made in all of
 * them. Four int fields map to NOT NULL columns; all others are nullable.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_QUEUE_AUDIO_BEAN".
*/
public class PlayQueueAudioBeanDao extends AbstractDao<PlayQueueAudioBean, Long> {

    public static final String TABLENAME = "PLAY_QUEUE_AUDIO_BEAN";

    /**
     * Properties of entity PlayQueueAudioBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag put playQueueId in _id. Every other ordinal equals
         * that column's cursor offset and is one less than its bind index.
         */
        public final static Property PlayQueueId = new Property(0, Long.class, "playQueueId", true, "_id");
        public final static Property RecordId = new Property(1, Long.class, "recordId", false, "RECORD_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property FolderId = new Property(3, Long.class, "folderId", false, "FOLDER_ID");
        public final static Property FolderName = new Property(4, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property CreateTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifiedTime = new Property(6, Long.class, "modifiedTime", false, "MODIFIED_TIME");
        /**
         * duration is an int, so its column is NOT NULL. fileSize, next to it, is a nullable Long.
         */
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property FileSize = new Property(8, Long.class, "fileSize", false, "FILE_SIZE");
        /**
         * Status codes are stored as plain integers; the table puts no CHECK range on them.
         */
        public final static Property UploadCloudStatus = new Property(9, int.class, "uploadCloudStatus", false, "UPLOAD_CLOUD_STATUS");
        public final static Property FileName = new Property(10, String.class, "fileName", false, "FILE_NAME");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property FileCloudUrl = new Property(12, String.class, "fileCloudUrl", false, "FILE_CLOUD_URL");
        public final static Property FileLocalPath = new Property(13, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");
        public final static Property ShowStatus = new Property(14, int.class, "showStatus", false, "SHOW_STATUS");
        public final static Property SwitchTextStatus = new Property(15, int.class, "switchTextStatus", false, "SWITCH_TEXT_STATUS");
    }


    public PlayQueueAudioBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PlayQueueAudioBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so an existing table is kept as is.
        // With false, SQLite fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_QUEUE_AUDIO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: playQueueId
                "\"RECORD_ID\" INTEGER," + // 1: recordId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"FOLDER_ID\" INTEGER," + // 3: folderId
                "\"FOLDER_NAME\" TEXT," + // 4: folderName
                "\"CREATE_TIME\" INTEGER," + // 5: createTime
                "\"MODIFIED_TIME\" INTEGER," + // 6: modifiedTime
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"FILE_SIZE\" INTEGER," + // 8: fileSize
                "\"UPLOAD_CLOUD_STATUS\" INTEGER NOT NULL ," + // 9: uploadCloudStatus
                "\"FILE_NAME\" TEXT," + // 10: fileName
                "\"TITLE\" TEXT," + // 11: title
                "\"FILE_CLOUD_URL\" TEXT," + // 12: fileCloudUrl
                "\"FILE_LOCAL_PATH\" TEXT," + // 13: fileLocalPath
                "\"SHOW_STATUS\" INTEGER NOT NULL ," + // 14: showStatus
                "\"SWITCH_TEXT_STATUS\" INTEGER NOT NULL );"); // 15: switchTextStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_QUEUE_AUDIO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayQueueAudioBean entity) {
        // Clearing first makes each null field skipped below go in as SQL NULL, rather than a
        // value still bound from the previous entity on the same statement.
        stmt.clearBindings();
 
        Long playQueueId = entity.getPlayQueueId();
        if (playQueueId != null) {
            // Left unbound when null, so the insert gets a fresh AUTOINCREMENT id from SQLite.
            stmt.bindLong(1, playQueueId);
        }
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            // recordId is bound as a plain integer; nothing in this table checks it against
            // another table.
            stmt.bindLong(2, recordId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(4, folderId);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(5, folderName);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // createTime and modifiedTime are nullable here, unlike MARK_BEAN's NOT NULL
            // createTime, so either may be absent from a row.
            stmt.bindLong(6, createTime);
        }
 
        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(7, modifiedTime);
        }
        // duration has no null check because it is a primitive int. It lands in parameter 8, one
        // past its ordinal 7.
        stmt.bindLong(8, entity.getDuration());
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            // A null fileSize stays NULL in the row and is read back as null, not 0.
            stmt.bindLong(9, fileSize);
        }
        // uploadCloudStatus is always bound, at parameter 10 for ordinal 9.
        stmt.bindLong(10, entity.getUploadCloudStatus());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String fileCloudUrl = entity.getFileCloudUrl();
        if (fileCloudUrl != null) {
            stmt.bindString(13, fileCloudUrl);
        }
 
        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(14, fileLocalPath);
        }
        // The last two NOT NULL status columns take parameters 15 and 16, matching ordinals 14 and
        // 15.
        stmt.bindLong(15, entity.getShowStatus());
        stmt.bindLong(16, entity.getSwitchTextStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayQueueAudioBean entity) {
        // Same sixteen bindings as the DatabaseStatement overload, for Android's SQLiteStatement;
        // a column change must be made in both.
        stmt.clearBindings();
 
        Long playQueueId = entity.getPlayQueueId();
        if (playQueueId != null) {
            stmt.bindLong(1, playQueueId);
        }
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(4, folderId);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(5, folderName);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
 
        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(7, modifiedTime);
        }
        stmt.bindLong(8, entity.getDuration());
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(9, fileSize);
        }
        stmt.bindLong(10, entity.getUploadCloudStatus());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String fileCloudUrl = entity.getFileCloudUrl();
        if (fileCloudUrl != null) {
            stmt.bindString(13, fileCloudUrl);
        }
 
        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(14, fileLocalPath);
        }
        stmt.bindLong(15, entity.getShowStatus());
        stmt.bindLong(16, entity.getSwitchTextStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column of this entity's block of sixteen columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayQueueAudioBean readEntity(Cursor cursor, int offset) {
        // Creates an entity from the sixteen columns starting at offset; for example, offset 0
        // reads columns 0 to 15 and offset 16 reads 16 to 31. Nullable columns go through isNull
        // so SQL NULL becomes null. The four NOT NULL int columns are read with getInt directly.
        PlayQueueAudioBean entity = new PlayQueueAudioBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playQueueId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // folderId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // folderName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // modifiedTime
            cursor.getInt(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // fileSize
            cursor.getInt(offset + 9), // uploadCloudStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fileCloudUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fileLocalPath
            cursor.getInt(offset + 14), // showStatus
            cursor.getInt(offset + 15) // switchTextStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayQueueAudioBean entity, int offset) {
        // Refills an existing entity in the same column order, replacing every field and setting
        // nullable ones back to null when the row holds NULL.
        entity.setPlayQueueId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFolderId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFolderName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setModifiedTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        // fileSize keeps its isNull guard here too, so a refresh from a NULL column clears a
        // previously set size.
        entity.setFileSize(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUploadCloudStatus(cursor.getInt(offset + 9));
        entity.setFileName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileCloudUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFileLocalPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShowStatus(cursor.getInt(offset + 14));
        entity.setSwitchTextStatus(cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayQueueAudioBean entity, long rowId) {
        // Stores the insert's row id in the entity. For example, if the largest id ever used in
        // the table is 41, the entity gets playQueueId 42, because AUTOINCREMENT never reuses ids
        // of deleted rows.
        entity.setPlayQueueId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayQueueAudioBean entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getPlayQueueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayQueueAudioBean entity) {
        // Requires a non-null entity. Returns false until an id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getPlayQueueId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because entities are updated in place by the setter-based readEntity and by
        // updateKeyAfterInsert.
        return true;
    }
    
}
