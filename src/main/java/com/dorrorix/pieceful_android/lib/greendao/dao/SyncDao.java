/*
 * Maps Sync objects to and from rows of the SQLite table SYNC for greenDAO's AbstractDao, keyed by
 * the text trip id rather than by SQLite's row id. The Properties ordinals, the column order in
 * createTable, the 1-based slots in bindValues and the 0-based cursor offsets in both readEntity
 * methods all follow one order: ordinal n is bind slot n+1 and cursor column offset+n. For
 * example, download_status is ordinal 4, bound at slot 5 and read at offset+4. Boolean fields are
 * stored as INTEGER 0 or 1, and any null field is written and read back as SQL NULL.
 */
package com.dorrorix.pieceful_android.lib.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorrorix.pieceful_android.lib.greendao.Sync;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SYNC".
*/
public class SyncDao extends AbstractDao<Sync, String> {

    /**
     * Must equal the quoted table name in the CREATE and DROP statements below, since those build
     * the SQL from literals and do not use this constant.
     */
    public static final String TABLENAME = "SYNC";

    /**
     * Properties of entity Sync.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * TripId is the only property marked as primary key, which matches TRIP_ID being the sole
         * TEXT PRIMARY KEY column.
         */
        public final static Property TripId = new Property(0, String.class, "tripId", true, "TRIP_ID");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        /**
         * Both timestamps are plain Long values stored in INTEGER columns; this class does not
         * interpret or convert them.
         */
        public final static Property Sync_collection_timestamp = new Property(2, Long.class, "sync_collection_timestamp", false, "SYNC_COLLECTION_TIMESTAMP");
        public final static Property Sync_details_timestamp = new Property(3, Long.class, "sync_details_timestamp", false, "SYNC_DETAILS_TIMESTAMP");
        /**
         * Download_status is an Integer in Java but is bound with bindLong and read with getInt,
         * so values outside the int range would not round-trip.
         */
        public final static Property Download_status = new Property(4, Integer.class, "download_status", false, "DOWNLOAD_STATUS");
        /**
         * Ordinals 5 to 14 are the collection flags and 15 to 25 are the details flags. Each is a
         * nullable Boolean, so it has three states: true, false or unset.
         */
        public final static Property Collection_card = new Property(5, Boolean.class, "collection_card", false, "COLLECTION_CARD");
        public final static Property Collection_poi = new Property(6, Boolean.class, "collection_poi", false, "COLLECTION_POI");
        public final static Property Collection_destination = new Property(7, Boolean.class, "collection_destination", false, "COLLECTION_DESTINATION");
        public final static Property Collection_tripDay = new Property(8, Boolean.class, "collection_tripDay", false, "COLLECTION_TRIP_DAY");
        public final static Property Collection_tripPoi = new Property(9, Boolean.class, "collection_tripPoi", false, "COLLECTION_TRIP_POI");
        public final static Property Collection_tripTransit = new Property(10, Boolean.class, "collection_tripTransit", false, "COLLECTION_TRIP_TRANSIT");
        public final static Property Collection_activity = new Property(11, Boolean.class, "collection_activity", false, "COLLECTION_ACTIVITY");
        public final static Property Collection_tripActivity = new Property(12, Boolean.class, "collection_tripActivity", false, "COLLECTION_TRIP_ACTIVITY");
        public final static Property Collection_tripAccomadation = new Property(13, Boolean.class, "collection_tripAccomadation", false, "COLLECTION_TRIP_ACCOMADATION");
        public final static Property Collection_tripLongTransit = new Property(14, Boolean.class, "collection_tripLongTransit", false, "COLLECTION_TRIP_LONG_TRANSIT");
        public final static Property Details_trip = new Property(15, Boolean.class, "details_trip", false, "DETAILS_TRIP");
        public final static Property Details_card = new Property(16, Boolean.class, "details_card", false, "DETAILS_CARD");
        public final static Property Details_poi = new Property(17, Boolean.class, "details_poi", false, "DETAILS_POI");
        public final static Property Details_destination = new Property(18, Boolean.class, "details_destination", false, "DETAILS_DESTINATION");
        public final static Property Details_tripDay = new Property(19, Boolean.class, "details_tripDay", false, "DETAILS_TRIP_DAY");
        public final static Property Details_tripPoi = new Property(20, Boolean.class, "details_tripPoi", false, "DETAILS_TRIP_POI");
        public final static Property Details_tripTransit = new Property(21, Boolean.class, "details_tripTransit", false, "DETAILS_TRIP_TRANSIT");
        public final static Property Details_activity = new Property(22, Boolean.class, "details_activity", false, "DETAILS_ACTIVITY");
        public final static Property Details_tripActivity = new Property(23, Boolean.class, "details_tripActivity", false, "DETAILS_TRIP_ACTIVITY");
        public final static Property Details_tripAccomadation = new Property(24, Boolean.class, "details_tripAccomadation", false, "DETAILS_TRIP_ACCOMADATION");
        public final static Property Details_tripLongTransit = new Property(25, Boolean.class, "details_tripLongTransit", false, "DETAILS_TRIP_LONG_TRANSIT");
    }


    /**
     * Builds the DAO without a session, passing only the table configuration to the base class.
     */
    public SyncDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session form; the base class keeps the session that this DAO belongs to.
     */
    public SyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when SYNC already exists, so it can
        // run against an existing database; with false, SQLite raises an error if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, because bindValues and readEntity
        // address columns by position, not by name. Long, Integer and Boolean fields all map to
        // INTEGER columns, and only TRIP_ID is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNC\" (" + //
                "\"TRIP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: tripId
                "\"PHONE\" TEXT," + // 1: phone
                "\"SYNC_COLLECTION_TIMESTAMP\" INTEGER," + // 2: sync_collection_timestamp
                "\"SYNC_DETAILS_TIMESTAMP\" INTEGER," + // 3: sync_details_timestamp
                "\"DOWNLOAD_STATUS\" INTEGER," + // 4: download_status
                "\"COLLECTION_CARD\" INTEGER," + // 5: collection_card
                "\"COLLECTION_POI\" INTEGER," + // 6: collection_poi
                "\"COLLECTION_DESTINATION\" INTEGER," + // 7: collection_destination
                "\"COLLECTION_TRIP_DAY\" INTEGER," + // 8: collection_tripDay
                "\"COLLECTION_TRIP_POI\" INTEGER," + // 9: collection_tripPoi
                "\"COLLECTION_TRIP_TRANSIT\" INTEGER," + // 10: collection_tripTransit
                "\"COLLECTION_ACTIVITY\" INTEGER," + // 11: collection_activity
                "\"COLLECTION_TRIP_ACTIVITY\" INTEGER," + // 12: collection_tripActivity
                "\"COLLECTION_TRIP_ACCOMADATION\" INTEGER," + // 13: collection_tripAccomadation
                "\"COLLECTION_TRIP_LONG_TRANSIT\" INTEGER," + // 14: collection_tripLongTransit
                "\"DETAILS_TRIP\" INTEGER," + // 15: details_trip
                "\"DETAILS_CARD\" INTEGER," + // 16: details_card
                "\"DETAILS_POI\" INTEGER," + // 17: details_poi
                "\"DETAILS_DESTINATION\" INTEGER," + // 18: details_destination
                "\"DETAILS_TRIP_DAY\" INTEGER," + // 19: details_tripDay
                "\"DETAILS_TRIP_POI\" INTEGER," + // 20: details_tripPoi
                "\"DETAILS_TRIP_TRANSIT\" INTEGER," + // 21: details_tripTransit
                "\"DETAILS_ACTIVITY\" INTEGER," + // 22: details_activity
                "\"DETAILS_TRIP_ACTIVITY\" INTEGER," + // 23: details_tripActivity
                "\"DETAILS_TRIP_ACCOMADATION\" INTEGER," + // 24: details_tripAccomadation
                "\"DETAILS_TRIP_LONG_TRANSIT\" INTEGER);"); // 25: details_tripLongTransit
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Sync entity) {
        // The statement may be reused for many entities, so clearing the bindings first means a
        // null field leaves its slot unbound, and SQLite treats that as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // Slot 1 is the primary key; if tripId is null, nothing is bound, and the NOT NULL
        // constraint on TRIP_ID makes the insert fail.
        String tripId = entity.getTripId();
        if (tripId != null) {
            stmt.bindString(1, tripId);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        // Slots 3 and 4 take the two Long timestamps unchanged.
        Long sync_collection_timestamp = entity.getSync_collection_timestamp();
        if (sync_collection_timestamp != null) {
            stmt.bindLong(3, sync_collection_timestamp);
        }
 
        Long sync_details_timestamp = entity.getSync_details_timestamp();
        if (sync_details_timestamp != null) {
            stmt.bindLong(4, sync_details_timestamp);
        }
 
        Integer download_status = entity.getDownload_status();
        if (download_status != null) {
            // The Integer is widened to long because SQLiteStatement has no int binding; a status
            // of 2 is stored as 2L.
            stmt.bindLong(5, download_status);
        }
 
        Boolean collection_card = entity.getCollection_card();
        if (collection_card != null) {
            // Each Boolean is stored as 1 for true and 0 for false, which is the form readEntity
            // decodes with a non-zero test.
            stmt.bindLong(6, collection_card ? 1L: 0L);
        }
 
        Boolean collection_poi = entity.getCollection_poi();
        if (collection_poi != null) {
            stmt.bindLong(7, collection_poi ? 1L: 0L);
        }
 
        Boolean collection_destination = entity.getCollection_destination();
        if (collection_destination != null) {
            stmt.bindLong(8, collection_destination ? 1L: 0L);
        }
 
        Boolean collection_tripDay = entity.getCollection_tripDay();
        if (collection_tripDay != null) {
            stmt.bindLong(9, collection_tripDay ? 1L: 0L);
        }
 
        Boolean collection_tripPoi = entity.getCollection_tripPoi();
        if (collection_tripPoi != null) {
            stmt.bindLong(10, collection_tripPoi ? 1L: 0L);
        }
 
        Boolean collection_tripTransit = entity.getCollection_tripTransit();
        if (collection_tripTransit != null) {
            stmt.bindLong(11, collection_tripTransit ? 1L: 0L);
        }
 
        Boolean collection_activity = entity.getCollection_activity();
        if (collection_activity != null) {
            stmt.bindLong(12, collection_activity ? 1L: 0L);
        }
 
        Boolean collection_tripActivity = entity.getCollection_tripActivity();
        if (collection_tripActivity != null) {
            stmt.bindLong(13, collection_tripActivity ? 1L: 0L);
        }
 
        Boolean collection_tripAccomadation = entity.getCollection_tripAccomadation();
        if (collection_tripAccomadation != null) {
            stmt.bindLong(14, collection_tripAccomadation ? 1L: 0L);
        }
 
        Boolean collection_tripLongTransit = entity.getCollection_tripLongTransit();
        if (collection_tripLongTransit != null) {
            stmt.bindLong(15, collection_tripLongTransit ? 1L: 0L);
        }
 
        Boolean details_trip = entity.getDetails_trip();
        if (details_trip != null) {
            // The details flags start at slot 16, right after the last collection flag at slot 15.
            // Each slot is still its Property ordinal plus one, so details_trip (ordinal 15) is
            // slot 16.
            stmt.bindLong(16, details_trip ? 1L: 0L);
        }
 
        Boolean details_card = entity.getDetails_card();
        if (details_card != null) {
            stmt.bindLong(17, details_card ? 1L: 0L);
        }
 
        Boolean details_poi = entity.getDetails_poi();
        if (details_poi != null) {
            stmt.bindLong(18, details_poi ? 1L: 0L);
        }
 
        Boolean details_destination = entity.getDetails_destination();
        if (details_destination != null) {
            stmt.bindLong(19, details_destination ? 1L: 0L);
        }
 
        Boolean details_tripDay = entity.getDetails_tripDay();
        if (details_tripDay != null) {
            stmt.bindLong(20, details_tripDay ? 1L: 0L);
        }
 
        Boolean details_tripPoi = entity.getDetails_tripPoi();
        if (details_tripPoi != null) {
            stmt.bindLong(21, details_tripPoi ? 1L: 0L);
        }
 
        Boolean details_tripTransit = entity.getDetails_tripTransit();
        if (details_tripTransit != null) {
            stmt.bindLong(22, details_tripTransit ? 1L: 0L);
        }
 
        Boolean details_activity = entity.getDetails_activity();
        if (details_activity != null) {
            stmt.bindLong(23, details_activity ? 1L: 0L);
        }
 
        Boolean details_tripActivity = entity.getDetails_tripActivity();
        if (details_tripActivity != null) {
            stmt.bindLong(24, details_tripActivity ? 1L: 0L);
        }
 
        Boolean details_tripAccomadation = entity.getDetails_tripAccomadation();
        if (details_tripAccomadation != null) {
            stmt.bindLong(25, details_tripAccomadation ? 1L: 0L);
        }
 
        Boolean details_tripLongTransit = entity.getDetails_tripLongTransit();
        if (details_tripLongTransit != null) {
            // Slot 26 is the last of the 26 columns; adding a column means adding a slot here, a
            // column in createTable and an argument in both readEntity methods, all at the same
            // position.
            stmt.bindLong(26, details_tripLongTransit ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the TRIP_ID column, at offset+0, is read to get the key; offset lets the row start
        // partway through a wider cursor, such as a join.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Sync readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the Sync constructor's parameter order, which here
        // matches the Property ordinals. Each flag is null when its column is NULL, and otherwise
        // true for any non-zero value, so a stored 1 gives true, 0 gives false, and an unexpected
        // 2 would also give true.
        Sync entity = new Sync( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tripId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sync_collection_timestamp
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // sync_details_timestamp
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // download_status
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // collection_card
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // collection_poi
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // collection_destination
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // collection_tripDay
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // collection_tripPoi
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // collection_tripTransit
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // collection_activity
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // collection_tripActivity
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // collection_tripAccomadation
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // collection_tripLongTransit
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // details_trip
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // details_card
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // details_poi
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // details_destination
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // details_tripDay
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // details_tripPoi
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // details_tripTransit
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // details_activity
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // details_tripActivity
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // details_tripAccomadation
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0 // details_tripLongTransit
        );
        // A new Sync object is returned for each call; the four-argument overload below fills an
        // existing object instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Sync entity, int offset) {
        // Fills an existing Sync in place, with the same per-column rules as the constructor form.
        // Every setter is called, so a NULL column resets that field to null rather than leaving
        // its old value.
        entity.setTripId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSync_collection_timestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSync_details_timestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDownload_status(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // The same non-zero decoding as the constructor form, so writing an entity and reading it
        // back yields the same true, false or null flags.
        entity.setCollection_card(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCollection_poi(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCollection_destination(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setCollection_tripDay(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setCollection_tripPoi(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setCollection_tripTransit(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setCollection_activity(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setCollection_tripActivity(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setCollection_tripAccomadation(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setCollection_tripLongTransit(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setDetails_trip(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setDetails_card(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setDetails_poi(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setDetails_destination(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setDetails_tripDay(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setDetails_tripPoi(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setDetails_tripTransit(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setDetails_activity(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setDetails_tripActivity(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setDetails_tripAccomadation(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        // The last setter reads offset+25, so the cursor must have at least 26 columns from offset
        // onward or the read goes out of range.
        entity.setDetails_tripLongTransit(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Sync entity, long rowId) {
        // The key is the trip id already set on the entity, so the SQLite rowId from the insert is
        // ignored; a Sync inserted with trip id "t1" keeps "t1" as its key.
        return entity.getTripId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Sync entity) {
        // A null entity yields a null key instead of throwing; otherwise the key is the trip id,
        // which may itself be null if it was never set.
        if(entity != null) {
            return entity.getTripId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns the constant true, telling the base class that Sync objects can be changed after
        // loading. The four-argument readEntity depends on this, since it overwrites fields
        // through the setters.
        return true;
    }
    
}
