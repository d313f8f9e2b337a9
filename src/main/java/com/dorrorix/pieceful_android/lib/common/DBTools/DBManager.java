/*
 * Owns the app's greenDAO database. The first getInstance call keeps the context, and
 * checkUpdateDB places the file under the external cache directory, records the installed version
 * code in shared preferences and then opens the database through createDB. getDaoSession returns
 * null until that has run, so checkUpdateDB must come before any DAO use; removerDB closes the
 * helper and deletes the file.
 */
package com.dorrorix.pieceful_android.lib.common.DBTools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.dorrorix.pieceful_android.lib.greendao.dao.DaoMaster;
import com.dorrorix.pieceful_android.lib.greendao.dao.DaoSession;
import com.dorrorix.pieceful_android.lib.utils.ImagePipelineConfigFactory;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;

import java.io.File;

public class DBManager {
    // 数据库文件名
    private final static String DB_NAME = "_dorrorix.db";

    // 数据文件
    private File dbFile;
    private SQLiteDatabase db;

    // 打开数据库帮助类
    private DaoMaster.DevOpenHelper openHelper;

    // Master
    private DaoMaster daoMaster;

    // 当前session
    private DaoSession daoSession;

    // instance
    private static Context _context;
    private static DBManager _Instance = null;

    /**
     * Only the first call's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static DBManager getInstance(Context context) {
        if (_Instance == null) {
            _Instance = new DBManager();
            _context = context;
        }
        return _Instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DBManager() {
    }

    /**
     * dbFile is assigned only in checkUpdateDB, so this method and removerDB need that call first;
     * getWritableDatabase creates the file if it is absent.
     */
    public void createDB() {
        openHelper = new DaoMaster.DevOpenHelper(_context, dbFile.getAbsolutePath(),
                null);
        db = openHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public void removerDB() {
        if (openHelper != null) {
            openHelper.close();
        }
        if (dbFile.isFile()) {
            dbFile.delete();
        }
    }

    /***
     * 检查版本号；
     * 如果首次安装或版本升级，记录当前版本号；
     * 然后开启数据库；
     */
    public void checkUpdateDB() {

        // 先找到数据库
        dbFile = new File(ImagePipelineConfigFactory.getExternalCacheDir(_context).toString(), "guide" + DB_NAME);
        // 然后检测是否第一次出动
        PackageManager pm = _context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(_context.getPackageName(), 0);
            int newVersionCode = packageInfo.versionCode;
            if (dbFile == null || !dbFile.exists()) {
                // 如果本地没有数据库，那么将版本号存储起来，这样以后走的就是系统启动的逻辑；
                SharedPreferencesUtils.setParam(_context, "app_version_code", newVersionCode);
            }
            // 获取本地存储的版本号
            int oldVersionCode = (int) SharedPreferencesUtils.getParam(_context, "app_version_code", 0);
            // On a fresh install the file is absent, so the current version was just stored above.
            // Otherwise, for example, stored 5 and installed 7 writes 7, and with no stored value
            // the default 0 makes any positive version code be written. The database is opened
            // whether or not the version changed.
            if (oldVersionCode < newVersionCode) {
                // 更新版本号
                SharedPreferencesUtils.setParam(_context, "app_version_code", newVersionCode);
            }
            // 检查完成，开启数据库
            createDB();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, createDB is skipped and the session stays null.
            e.printStackTrace();
        }
    }
}
