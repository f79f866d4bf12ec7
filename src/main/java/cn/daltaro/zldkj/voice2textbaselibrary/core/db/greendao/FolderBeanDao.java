/*
 * Maps FolderBean objects to rows of the FOLDER_BEAN SQLite table for greenDAO's AbstractDao.
 * AbstractDao runs the queries, inserts and updates, and calls back into this class to bind
 * values, read rows and handle the key. The Properties ordinals, the column order in createTable,
 * the bind parameter indexes and the cursor offsets all describe the same eight columns in the
 * same order, so a column change must be made in every one of them. Long and String fields are
 * nullable columns. Int fields are NOT NULL columns, always bound and read without a null check.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FOLDER_BEAN".
*/
public class FolderBeanDao extends AbstractDao<FolderBean, Long> {

    public static final String TABLENAME = "FOLDER_BEAN";

    /**
     * Properties of entity FolderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make folderId the primary key, stored in _id. Each ordinal
         * is also the column's cursor offset and one less than its bind index.
         */
        public final static Property FolderId = new Property(0, Long.class, "folderId", true, "_id");
        public final static Property FolderName = new Property(1, String.class, "folderName", false, "FOLDER_NAME");
        /**
         * The int type matches the NOT NULL SORT column, so sort is bound unconditionally and can
         * never come back null.
         */
        public final static Property Sort = new Property(2, int.class, "sort", false, "SORT");
        public final static Property ModifiedTime = new Property(3, Long.class, "modifiedTime", false, "MODIFIED_TIME");
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property FolderFileNum = new Property(6, int.class, "folderFileNum", false, "FOLDER_FILE_NUM");
        public final static Property FolderType = new Property(7, int.class, "folderType", false, "FOLDER_TYPE");
    }


    public FolderBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FolderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when FOLDER_BEAN already exists. With false, SQLite raises an error for an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: folderId
                "\"FOLDER_NAME\" TEXT," + // 1: folderName
                "\"SORT\" INTEGER NOT NULL ," + // 2: sort
                "\"MODIFIED_TIME\" INTEGER," + // 3: modifiedTime
                "\"CREATE_TIME\" INTEGER," + // 4: createTime
                "\"USER_ID\" TEXT," + // 5: userId
                "\"FOLDER_FILE_NUM\" INTEGER NOT NULL ," + // 6: folderFileNum
                "\"FOLDER_TYPE\" INTEGER NOT NULL );"); // 7: folderType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Same switch as createTable: with ifExists false, dropping a missing table is an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FolderBean entity) {
        // Clearing first means each field skipped below because it is null goes in as SQL NULL,
        // not a value still bound from an earlier entity.
        stmt.clearBindings();
 
        Long folderId = entity.getFolderId();
        if (folderId != null) {
            // A null folderId leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT
            // id. A set id is written as given.
            stmt.bindLong(1, folderId);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(2, folderName);
        }
        // Parameter index is the Property ordinal plus one; for example, Sort (ordinal 2) binds to
        // parameter 3.
        stmt.bindLong(3, entity.getSort());
 
        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(4, modifiedTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindLong(7, entity.getFolderFileNum());
        stmt.bindLong(8, entity.getFolderType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FolderBean entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(1, folderId);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(2, folderName);
        }
        stmt.bindLong(3, entity.getSort());
 
        Long modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindLong(4, modifiedTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindLong(7, entity.getFolderFileNum());
        stmt.bindLong(8, entity.getFolderType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. Offset is where this entity's columns start in the cursor, 0
        // for a plain query on FOLDER_BEAN.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FolderBean readEntity(Cursor cursor, int offset) {
        // Builds a new FolderBean from the eight columns starting at offset; for example, offset 8
        // reads columns 8 to 15. Nullable columns are tested with isNull so SQL NULL stays null.
        FolderBean entity = new FolderBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // folderId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // folderName
            cursor.getInt(offset + 2), // sort
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // modifiedTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.getInt(offset + 6), // folderFileNum
            cursor.getInt(offset + 7) // folderType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FolderBean entity, int offset) {
        // Refreshes an existing instance through its setters, overwriting every field, including
        // null for NULL columns.
        entity.setFolderId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFolderName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.getInt(offset + 2));
        entity.setModifiedTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFolderFileNum(cursor.getInt(offset + 6));
        entity.setFolderType(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FolderBean entity, long rowId) {
        // Copies the row id SQLite produced back into the entity. For example, the first insert
        // with a null id into an empty table sets folderId to 1.
        entity.setFolderId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FolderBean entity) {
        if(entity != null) {
            return entity.getFolderId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FolderBean entity) {
        // Expects a non-null entity. Returns true only once an id is set, either by the caller or
        // by updateKeyAfterInsert.
        return entity.getFolderId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because FolderBean instances are changed in place by the setter-based readEntity
        // and by updateKeyAfterInsert.
        return true;
    }
    
}
