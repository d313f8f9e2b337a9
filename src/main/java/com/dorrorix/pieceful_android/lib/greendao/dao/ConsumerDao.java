/*
 * Maps Consumer entities to and from the CONSUMER table through greenDAO's AbstractDao, keyed by a
 * nullable Long id. createTable and dropTable are static, so DaoMaster can build or remove the
 * table before any DAO instance exists. On write, bindValues fills an insert or update statement.
 * On read, readKey and both readEntity forms decode a cursor row from a given column offset, and
 * after an insert updateKeyAfterInsert copies the new row id back into the entity. Boolean fields
 * are stored as INTEGER 1 or 0, and a null field stays SQL NULL in both directions.
 */
package com.dorrorix.pieceful_android.lib.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorrorix.pieceful_android.lib.greendao.Consumer;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONSUMER".
*/
public class ConsumerDao extends AbstractDao<Consumer, Long> {

    public static final String TABLENAME = "CONSUMER";

    /**
     * Properties of entity Consumer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, which must match the CREATE TABLE
         * order and the offset + n reads below; the fourth argument marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property AllowCreate = new Property(2, Boolean.class, "allowCreate", false, "ALLOW_CREATE");
        public final static Property IncludeTips = new Property(3, Boolean.class, "includeTips", false, "INCLUDE_TIPS");
    };


    public ConsumerDao(DaoConfig config) {
        super(config);
    }
    
    public ConsumerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, so an insert with no
        // bound id gets a fresh row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"CONSUMER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME_STAMP\" INTEGER," + // 1: timeStamp
                "\"ALLOW_CREATE\" INTEGER," + // 2: allowCreate
                "\"INCLUDE_TIPS\" INTEGER);"); // 3: includeTips
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONSUMER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Consumer entity) {
        // Statements are reused, so clearing first stops a value bound for an earlier entity from
        // leaking into a field that is null on this one; unbound parameters go in as NULL. Bind
        // indexes are 1-based, one above the Property ordinals.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }
 
        Boolean allowCreate = entity.getAllowCreate();
        if (allowCreate != null) {
            // true becomes 1 and false becomes 0; readEntity turns any non-zero stored value back
            // into true.
            stmt.bindLong(3, allowCreate ? 1l: 0l);
        }
 
        Boolean includeTips = entity.getIncludeTips();
        if (includeTips != null) {
            stmt.bindLong(4, includeTips ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Consumer readEntity(Cursor cursor, int offset) {
        // offset is the column where this entity's columns start; with offset 5, id is read from
        // column 5 and includeTips from column 8.
        Consumer entity = new Consumer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timeStamp
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // allowCreate
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // includeTips
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Consumer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAllowCreate(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIncludeTips(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Consumer entity, long rowId) {
        // Because _id is the rowid alias, the rowId returned by the insert is the entity's key, so
        // it is written back to the entity and also returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Consumer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
