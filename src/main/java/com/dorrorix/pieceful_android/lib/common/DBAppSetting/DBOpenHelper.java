/*
 * Opens the app-setting SQLite database in a directory the caller chooses. It creates the
 * share-code table on first use and runs one caller-supplied SQL statement when the schema version
 * rises.
 */
package com.dorrorix.pieceful_android.lib.common.DBAppSetting;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.utils.LogUtils;

public class DBOpenHelper extends SQLiteOpenHelper {

    private String updateSqlStr;

    public static final String tab_sharecode = "tab_sharecode";
    public static final String sharecode = "sharecode";

    private static final String DB_Name = "app_setting.db";

    private static final int DB_Version = 1;

    public DBOpenHelper(Context context, String dataBasePath, String sql) {
        super(context, dataBasePath + "/" + DB_Name, null, DB_Version);
        this.updateSqlStr = sql;
        LogUtils.e("App系统设置数据库地址：" + dataBasePath + "/" + DB_Name);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // sharecode is the primary key, so the table holds each share code at most once.
        db.execSQL("create table " + tab_sharecode + " ( "
                + sharecode + " varchar(255) primary key)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With DB_Version at 1 this never runs until the constant is raised; an empty SQL string
        // skips the upgrade.
        if (newVersion > oldVersion && !TextUtils.isEmpty(updateSqlStr)) {
            db.execSQL(updateSqlStr);
        }
    }

}
