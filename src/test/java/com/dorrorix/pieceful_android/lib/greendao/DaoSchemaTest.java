package com.dorrorix.pieceful_android.lib.greendao;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.dorrorix.pieceful_android.lib.greendao.dao.DaoMaster;
import com.dorrorix.pieceful_android.lib.greendao.dao.DaoSession;
import com.dorrorix.pieceful_android.lib.greendao.dao.SyncDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The whole schema is created, and a hand-held and a generated DAO keep rows. */
@RunWith(RobolectricTestRunner.class)
public class DaoSchemaTest {

    @Test
    public void schemaStoresAndReadsRows() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "schema-test", null).getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession();

        Sync sync = new Sync("trip-1");
        sync.setPhone("13800000000");
        session.getSyncDao().insertOrReplace(sync);
        assertEquals("13800000000", session.getSyncDao().queryBuilder()
                .where(SyncDao.Properties.TripId.eq("trip-1")).unique().getPhone());

        Trip trip = new Trip();
        trip.setId("trip-1");
        trip.setShareCode("ABC123");
        session.getTripDao().insertOrReplace(trip);
        assertEquals("trip-1", session.getTripDao().queryBuilder()
                .where(TripDao.Properties.ShareCode.eq("ABC123")).unique().getId());
    }
}
