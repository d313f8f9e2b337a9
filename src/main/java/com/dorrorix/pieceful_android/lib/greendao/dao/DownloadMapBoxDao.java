/*
 * Maps DownloadMapBox entities to the DOWNLOAD_MAP_BOX table, keyed by a cityId string and holding
 * a city name, four REAL coordinate columns and an integer download status. DaoMaster calls the
 * static createTable and dropTable. bindValues writes an entity's fields into statement slots 1 to
 * 7, while readKey and readEntity read them back from cursor columns offset + 0 through offset +
 * 6. The coordinate columns run in the order LATITUDE_S, LONGITUDE_W, LONGITUDE_E, LATITUDE_N, so
 * adding or reordering a column means changing Properties, createTable, bindValues and both
 * readEntity forms together. The cityId key comes from the entity itself, so it must be set before
 * an insert and is returned unchanged afterwards.
 */
package com.dorrorix.pieceful_android.lib.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorrorix.pieceful_android.lib.greendao.DownloadMapBox;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_MAP_BOX".
*/
public class DownloadMapBoxDao extends AbstractDao<DownloadMapBox, String> {

    public static final String TABLENAME = "DOWNLOAD_MAP_BOX";

    /**
     * Properties of entity DownloadMapBox.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property CityId = new Property(0, String.class, "cityId", true, "CITY_ID");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        /**
         * Ordinals 2 to 5 put latitudeS, longitudeW, longitudeE and latitudeN in that order. The
         * same order holds for the CREATE TABLE columns, bind slots 3 to 6 and cursor offsets 2 to
         * 5.
         */
        public final static Property LatitudeS = new Property(2, Double.class, "latitudeS", false, "LATITUDE_S");
        public final static Property LongitudeW = new Property(3, Double.class, "longitudeW", false, "LONGITUDE_W");
        public final static Property LongitudeE = new Property(4, Double.class, "longitudeE", false, "LONGITUDE_E");
        public final static Property LatitudeN = new Property(5, Double.class, "latitudeN", false, "LATITUDE_N");
        public final static Property Download_status = new Property(6, Integer.class, "download_status", false, "DOWNLOAD_STATUS");
    };


    public DownloadMapBoxDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadMapBoxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CITY_ID is a TEXT primary key declared NOT NULL, so each row is identified by its city
        // id string, and SQLite rejects an insert with a null cityId.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_MAP_BOX\" (" + //
                "\"CITY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: cityId
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"LATITUDE_S\" REAL," + // 2: latitudeS
                "\"LONGITUDE_W\" REAL," + // 3: longitudeW
                "\"LONGITUDE_E\" REAL," + // 4: longitudeE
                "\"LATITUDE_N\" REAL," + // 5: latitudeN
                "\"DOWNLOAD_STATUS\" INTEGER);"); // 6: download_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_MAP_BOX\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadMapBox entity) {
        // Clearing the old bindings is needed because null fields are skipped rather than bound;
        // without it, a coordinate from the previous entity would be written into this row.
        stmt.clearBindings();
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(1, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        Double latitudeS = entity.getLatitudeS();
        if (latitudeS != null) {
            // Each Double is unboxed for bindDouble. A null coordinate stays NULL in the REAL
            // column and comes back as null, not 0.0.
            stmt.bindDouble(3, latitudeS);
        }
 
        Double longitudeW = entity.getLongitudeW();
        if (longitudeW != null) {
            stmt.bindDouble(4, longitudeW);
        }
 
        Double longitudeE = entity.getLongitudeE();
        if (longitudeE != null) {
            stmt.bindDouble(5, longitudeE);
        }
 
        Double latitudeN = entity.getLatitudeN();
        if (latitudeN != null) {
            stmt.bindDouble(6, latitudeN);
        }
 
        Integer download_status = entity.getDownload_status();
        if (download_status != null) {
            stmt.bindLong(7, download_status);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadMapBox readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 6. With offset 0, latitudeS is column 2 and
        // download_status is column 6; NULL columns become null fields.
        DownloadMapBox entity = new DownloadMapBox( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // latitudeS
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // longitudeW
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // longitudeE
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // latitudeN
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // download_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadMapBox entity, int offset) {
        // Refills an existing entity in place with the same column mapping, overwriting every
        // field including cityId.
        entity.setCityId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitudeS(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLongitudeW(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLongitudeE(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLatitudeN(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setDownload_status(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DownloadMapBox entity, long rowId) {
        // The row id from the insert is not this table's key, so it is discarded and the entity's
        // cityId is reported as its key.
        return entity.getCityId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DownloadMapBox entity) {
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
