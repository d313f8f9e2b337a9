/*
 * Keeps share codes as single-column rows in the tab_sharecode table of a database handed in by
 * the caller. insert writes one code and findAll returns every stored code in cursor order; both
 * catch and log any exception instead of throwing it.
 */
package com.dorrorix.pieceful_android.lib.common.DBAppSetting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.common.DBAppSetting.AppSettingDao;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareCodeDaoImpl extends AppSettingDao<String>
{
    private SQLiteDatabase db;

    public ShareCodeDaoImpl(SQLiteDatabase db)
    {
        this.db = db;
    }

    @Override
    public void insert(String sharecode)
    {
        // Null or empty codes are skipped silently, so no row is written for them.
        if (!TextUtils.isEmpty(sharecode))
        {
            try
            {
                // The code is bound as an argument rather than concatenated into the SQL; any
                // failing insert is logged below and not rethrown.
                db.execSQL("insert into tab_sharecode values (?)", new Object[]{sharecode});
                LogUtils.e("插入tab_sharecode数据：" + sharecode);
            } catch (Exception e)
            {
                e.printStackTrace();
                LogUtils.e("tab_sharecode插入异常：" + e);
            }
        }
    }

    @Override
    public void update(String sharecode)
    {

    }

    @Override
    public String find(String sharecode)
    {
        return null;
    }

    @Override
    public List<String> findAll()
    {
        List<String> sharecodeList = new ArrayList<>();
        try
        {
            Cursor c = db.rawQuery("select * from tab_sharecode", null);
            while (c.moveToNext())
            {
                // Only the first column is read, so each row yields one code.
                String sharecode = c.getString(0);
                sharecodeList.add(sharecode);
            }
            c.close();
        } catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.e("tab_sharecode查询所有数据异常：" + e);
        }

        return sharecodeList;
    }

    @Override
    public void delete(String sharecode)
    {

    }
}
