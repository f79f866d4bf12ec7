/*
 * Maps RealTimeTransBean objects to rows of the REAL_TIME_TRANS_BEAN table for greenDAO's
 * AbstractDao, keyed by a Long transId stored in the _id column. Property indices 0 to 3 give the
 * column order. The bindValues methods use that order as bind positions 1 to 4, and readEntity and
 * readKey use it as cursor offsets offset+0 to offset+3. So the CREATE TABLE text, Properties and
 * both read and write paths must change together. After an insert, updateKeyAfterInsert writes the
 * row id SQLite assigned back into the entity.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REAL_TIME_TRANS_BEAN".
*/
public class RealTimeTransBeanDao extends AbstractDao<RealTimeTransBean, Long> {

    public static final String TABLENAME = "REAL_TIME_TRANS_BEAN";

    /**
     * Properties of entity RealTimeTransBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary key is a Long mapped to "_id", so null means the entity has no row yet and
         * the AUTOINCREMENT column assigns one on insert.
         */
        public final static Property TransId = new Property(0, Long.class, "transId", true, "_id");
        public final static Property TextResult = new Property(1, String.class, "textResult", false, "TEXT_RESULT");
        public final static Property FileLocalPath = new Property(2, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");
        /**
         * createTime is a primitive long to match the NOT NULL column, so it is bound and read
         * with no null check.
         */
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
    }


    public RealTimeTransBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RealTimeTransBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_TIME_TRANS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: transId
                "\"TEXT_RESULT\" TEXT," + // 1: textResult
                "\"FILE_LOCAL_PATH\" TEXT," + // 2: fileLocalPath
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 3: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_TIME_TRANS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RealTimeTransBean entity) {
        // Null fields below are skipped rather than bound. If the statement is reused, clearing
        // first stops an earlier entity's value from staying at a skipped position; cleared
        // positions bind as NULL.
        stmt.clearBindings();
 
        Long transId = entity.getTransId();
        if (transId != null) {
            // Bind positions are 1-based, one more than the Property index. A null transId leaves
            // _id unbound, so SQLite picks the id.
            stmt.bindLong(1, transId);
        }
 
        String textResult = entity.getTextResult();
        if (textResult != null) {
            stmt.bindString(2, textResult);
        }
 
        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(3, fileLocalPath);
        }
        // This is always bound, even when the value is 0, because the column is NOT NULL.
        stmt.bindLong(4, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RealTimeTransBean entity) {
        // This does the same binding as the DatabaseStatement overload but for the platform
        // SQLiteStatement, so the two must stay in step.
        stmt.clearBindings();
 
        Long transId = entity.getTransId();
        if (transId != null) {
            stmt.bindLong(1, transId);
        }
 
        String textResult = entity.getTextResult();
        if (textResult != null) {
            stmt.bindString(2, textResult);
        }
 
        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(3, fileLocalPath);
        }
        stmt.bindLong(4, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway into a wider cursor. For example, with
        // offset 4 the key is read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RealTimeTransBean readEntity(Cursor cursor, int offset) {
        RealTimeTransBean entity = new RealTimeTransBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // transId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // textResult
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileLocalPath
            cursor.getLong(offset + 3) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RealTimeTransBean entity, int offset) {
        // This refills an existing object in place, using the same column order as the
        // constructing readEntity.
        entity.setTransId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTextResult(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileLocalPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RealTimeTransBean entity, long rowId) {
        // The row id from the insert becomes transId, so later update or delete calls on this same
        // object find its row.
        entity.setTransId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RealTimeTransBean entity) {
        // A null entity yields a null key here. hasKey, by contrast, expects a non-null entity.
        if(entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RealTimeTransBean entity) {
        return entity.getTransId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update operations run for this entity.
        return true;
    }
    
}
