/*
 * Builds the whole schema and hands out sessions. The static createAllTables and dropAllTables run
 * each entity DAO's table statement against a given SQLiteDatabase, and the constructor registers
 * the same 51 DAO classes with AbstractDaoMaster, which keeps their configs in daoConfigMap.
 * OpenHelper ties table creation to Android's SQLiteOpenHelper lifecycle at SCHEMA_VERSION, and
 * DevOpenHelper adds an upgrade path that rebuilds every table. A caller opens a database through
 * a helper, wraps it in a DaoMaster, and then calls newSession to get a DaoSession sharing that
 * database and the registered configs. The three lists name the same DAOs in the same order, and
 * an entity added to the schema needs a line in each.
 */
package com.dorrorix.pieceful_android.lib.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 26): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file. A file
     * created at a lower version, for example 25, leads to onUpgrade(db, 25, 26) when it is opened
     * through the helpers below.
     */
    public static final int SCHEMA_VERSION = 26;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE. With ifNotExists false, a table that already exists
        // makes execSQL throw an SQLException, and the tables later in this list are not created.
        BoundsDao.createTable(db, ifNotExists);
        InfoDao.createTable(db, ifNotExists);
        ParentDao.createTable(db, ifNotExists);
        PoiInfoDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        RoomDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        TagDao.createTable(db, ifNotExists);
        PoiViewInfoDao.createTable(db, ifNotExists);
        TripPoiInfoDao.createTable(db, ifNotExists);
        PriceOptionDao.createTable(db, ifNotExists);
        TripTransitDao.createTable(db, ifNotExists);
        CustomerDao.createTable(db, ifNotExists);
        AgendaDao.createTable(db, ifNotExists);
        ConsumerDao.createTable(db, ifNotExists);
        ChannelDao.createTable(db, ifNotExists);
        HotelDao.createTable(db, ifNotExists);
        StopDao.createTable(db, ifNotExists);
        FeeOptionsDao.createTable(db, ifNotExists);
        DownloadImageDao.createTable(db, ifNotExists);
        DownloadBaiduMapDao.createTable(db, ifNotExists);
        DownloadMapBoxDao.createTable(db, ifNotExists);
        SyncDao.createTable(db, ifNotExists);
        OrganizationDao.createTable(db, ifNotExists);
        StepLineDao.createTable(db, ifNotExists);
        TransitStepDao.createTable(db, ifNotExists);
        PoiViewDao.createTable(db, ifNotExists);
        BoxDao.createTable(db, ifNotExists);
        DestinationDao.createTable(db, ifNotExists);
        PoiDao.createTable(db, ifNotExists);
        CardDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
        TripRemarksDao.createTable(db, ifNotExists);
        TripOverviewDao.createTable(db, ifNotExists);
        TripPoiDao.createTable(db, ifNotExists);
        TripAccomadationDao.createTable(db, ifNotExists);
        TripDayDao.createTable(db, ifNotExists);
        LocationDao.createTable(db, ifNotExists);
        ActivityDao.createTable(db, ifNotExists);
        TripActivityDao.createTable(db, ifNotExists);
        ArriveDao.createTable(db, ifNotExists);
        DepartDao.createTable(db, ifNotExists);
        BookingDao.createTable(db, ifNotExists);
        PictureDao.createTable(db, ifNotExists);
        LongTransitDao.createTable(db, ifNotExists);
        TripLongTransitDao.createTable(db, ifNotExists);
        AgendaItemDao.createTable(db, ifNotExists);
        TripInfoDao.createTable(db, ifNotExists);
        AlbumDao.createTable(db, ifNotExists);
        TripViewConfigDao.createTable(db, ifNotExists);
        TripDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a table absent from the current file is skipped. With false,
        // dropping a missing table throws, and the drops after it do not run.
        BoundsDao.dropTable(db, ifExists);
        InfoDao.dropTable(db, ifExists);
        ParentDao.dropTable(db, ifExists);
        PoiInfoDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        RoomDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        TagDao.dropTable(db, ifExists);
        PoiViewInfoDao.dropTable(db, ifExists);
        TripPoiInfoDao.dropTable(db, ifExists);
        PriceOptionDao.dropTable(db, ifExists);
        TripTransitDao.dropTable(db, ifExists);
        CustomerDao.dropTable(db, ifExists);
        AgendaDao.dropTable(db, ifExists);
        ConsumerDao.dropTable(db, ifExists);
        ChannelDao.dropTable(db, ifExists);
        HotelDao.dropTable(db, ifExists);
        StopDao.dropTable(db, ifExists);
        FeeOptionsDao.dropTable(db, ifExists);
        DownloadImageDao.dropTable(db, ifExists);
        DownloadBaiduMapDao.dropTable(db, ifExists);
        DownloadMapBoxDao.dropTable(db, ifExists);
        SyncDao.dropTable(db, ifExists);
        OrganizationDao.dropTable(db, ifExists);
        StepLineDao.dropTable(db, ifExists);
        TransitStepDao.dropTable(db, ifExists);
        PoiViewDao.dropTable(db, ifExists);
        BoxDao.dropTable(db, ifExists);
        DestinationDao.dropTable(db, ifExists);
        PoiDao.dropTable(db, ifExists);
        CardDao.dropTable(db, ifExists);
        CommentDao.dropTable(db, ifExists);
        TripRemarksDao.dropTable(db, ifExists);
        TripOverviewDao.dropTable(db, ifExists);
        TripPoiDao.dropTable(db, ifExists);
        TripAccomadationDao.dropTable(db, ifExists);
        TripDayDao.dropTable(db, ifExists);
        LocationDao.dropTable(db, ifExists);
        ActivityDao.dropTable(db, ifExists);
        TripActivityDao.dropTable(db, ifExists);
        ArriveDao.dropTable(db, ifExists);
        DepartDao.dropTable(db, ifExists);
        BookingDao.dropTable(db, ifExists);
        PictureDao.dropTable(db, ifExists);
        LongTransitDao.dropTable(db, ifExists);
        TripLongTransitDao.dropTable(db, ifExists);
        AgendaItemDao.dropTable(db, ifExists);
        TripInfoDao.dropTable(db, ifExists);
        AlbumDao.dropTable(db, ifExists);
        TripViewConfigDao.dropTable(db, ifExists);
        TripDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because it supplies onCreate but not onUpgrade, which SQLiteOpenHelper
     * requires; a subclass decides how older schema versions are migrated.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passing SCHEMA_VERSION here is what makes SQLiteOpenHelper call onCreate for a new
            // file and onUpgrade for a file stored at an older version.
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // SQLiteOpenHelper runs onCreate only for a database that has no version yet, so plain
            // CREATE TABLE without IF NOT EXISTS is used here.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true because the old schema may lack some of today's tables. onCreate
            // then rebuilds all of them empty at the new version, so every stored row is lost on
            // any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
        
    }

    public DaoMaster(SQLiteDatabase db) {
        // AbstractDaoMaster keeps db and the schema version. Each registerDaoClass call adds that
        // DAO's DaoConfig to daoConfigMap, which every session created below receives.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BoundsDao.class);
        registerDaoClass(InfoDao.class);
        registerDaoClass(ParentDao.class);
        registerDaoClass(PoiInfoDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(RoomDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(TagDao.class);
        registerDaoClass(PoiViewInfoDao.class);
        registerDaoClass(TripPoiInfoDao.class);
        registerDaoClass(PriceOptionDao.class);
        registerDaoClass(TripTransitDao.class);
        registerDaoClass(CustomerDao.class);
        registerDaoClass(AgendaDao.class);
        registerDaoClass(ConsumerDao.class);
        registerDaoClass(ChannelDao.class);
        registerDaoClass(HotelDao.class);
        registerDaoClass(StopDao.class);
        registerDaoClass(FeeOptionsDao.class);
        registerDaoClass(DownloadImageDao.class);
        registerDaoClass(DownloadBaiduMapDao.class);
        registerDaoClass(DownloadMapBoxDao.class);
        registerDaoClass(SyncDao.class);
        registerDaoClass(OrganizationDao.class);
        registerDaoClass(StepLineDao.class);
        registerDaoClass(TransitStepDao.class);
        registerDaoClass(PoiViewDao.class);
        registerDaoClass(BoxDao.class);
        registerDaoClass(DestinationDao.class);
        registerDaoClass(PoiDao.class);
        registerDaoClass(CardDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(TripRemarksDao.class);
        registerDaoClass(TripOverviewDao.class);
        registerDaoClass(TripPoiDao.class);
        registerDaoClass(TripAccomadationDao.class);
        registerDaoClass(TripDayDao.class);
        registerDaoClass(LocationDao.class);
        registerDaoClass(ActivityDao.class);
        registerDaoClass(TripActivityDao.class);
        registerDaoClass(ArriveDao.class);
        registerDaoClass(DepartDao.class);
        registerDaoClass(BookingDao.class);
        registerDaoClass(PictureDao.class);
        registerDaoClass(LongTransitDao.class);
        registerDaoClass(TripLongTransitDao.class);
        registerDaoClass(AgendaItemDao.class);
        registerDaoClass(TripInfoDao.class);
        registerDaoClass(AlbumDao.class);
        registerDaoClass(TripViewConfigDao.class);
        registerDaoClass(TripDao.class);
    }
    
    public DaoSession newSession() {
        // IdentityScopeType.Session gives the session's DAOs an identity scope, so loading the
        // same key twice in one session yields the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller pick the scope, for example IdentityScopeType.None to get a fresh entity
     * object on every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
