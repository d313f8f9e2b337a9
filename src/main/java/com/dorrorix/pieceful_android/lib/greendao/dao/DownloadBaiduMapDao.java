/*
 * Maps DownloadBaiduMap entities to the DOWNLOAD_BAIDU_MAP table: one row per cityId string key,
 * plus a city name, a second city id string and an integer download status. DaoMaster manages the
 * table through the static createTable and dropTable. bindValues writes an entity into a prepared
 * statement, and readKey and readEntity decode a cursor row from a column offset. The key is the
 * cityId the entity already carries, not a generated row id, so an insert never changes it and the
 * entity needs a non-null cityId before it is saved.
 */
package com.dorrorix.pieceful_android.lib.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorrorix.pieceful_android.lib.greendao.DownloadBaiduMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_BAIDU_MAP".
*/
public class DownloadBaiduMapDao extends AbstractDao<DownloadBaiduMap, String> {

    public static final String TABLENAME = "DOWNLOAD_BAIDU_MAP";

    /**
     * Properties of entity DownloadBaiduMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The String key type matches the second type argument of AbstractDao; ordinals 0 to 3 fix
         * the column order used by createTable and by the offset + n reads.
         */
        public final static Property CityId = new Property(0, String.class, "cityId", true, "CITY_ID");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property BaiduCityId = new Property(2, String.class, "baiduCityId", false, "BAIDU_CITY_ID");
        public final static Property Download_status = new Property(3, Integer.class, "download_status", false, "DOWNLOAD_STATUS");
    };


    public DownloadBaiduMapDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadBaiduMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CITY_ID is a TEXT primary key declared NOT NULL, so it is not the rowid alias, and an
        // insert whose cityId is null fails on that constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_BAIDU_MAP\" (" + //
                "\"CITY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: cityId
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"BAIDU_CITY_ID\" TEXT," + // 2: baiduCityId
                "\"DOWNLOAD_STATUS\" INTEGER);"); // 3: download_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_BAIDU_MAP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadBaiduMap entity) {
        // Clearing first keeps values from a previously bound entity out of this statement; a null
        // field is left unbound and stored as NULL.
        stmt.clearBindings();
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(1, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String baiduCityId = entity.getBaiduCityId();
        if (baiduCityId != null) {
            stmt.bindString(3, baiduCityId);
        }
 
        Integer download_status = entity.getDownload_status();
        if (download_status != null) {
            // The Integer status widens to long for bindLong and is read back with getInt, so
            // stored values are expected to stay within int range.
            stmt.bindLong(4, download_status);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadBaiduMap readEntity(Cursor cursor, int offset) {
        // With offset 2, cityId comes from column 2 and download_status from column 5. A NULL
        // column yields a null field rather than an empty string or 0.
        DownloadBaiduMap entity = new DownloadBaiduMap( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // baiduCityId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // download_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadBaiduMap entity, int offset) {
        entity.setCityId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBaiduCityId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownload_status(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DownloadBaiduMap entity, long rowId) {
        // rowId is ignored because SQLite's internal row id is not this table's key; the entity's
        // own cityId is returned unchanged as the key.
        return entity.getCityId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DownloadBaiduMap entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getCityId();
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
