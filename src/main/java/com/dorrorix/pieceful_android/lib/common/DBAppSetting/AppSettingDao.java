/*
 * Defines the generic create, read, update and delete contract for app-setting records, with find
 * taking a record as the lookup key and findAll returning every stored record.
 */
package com.dorrorix.pieceful_android.lib.common.DBAppSetting;

import java.util.List;

public abstract class AppSettingDao<T> {
    /**
     *　插入方法
     * @param t
     */
    public abstract void insert(T t);

    /**
     *　删除方法
     * @param t
     */
    public abstract void delete(T t);

    /**
     *　更新方法
     * @param t
     */
    public abstract void update(T t);

    /**
     * 查找方法
     * @param t
     * @return
     */
    public abstract T find(T t);

    /**
     * 查找所有数据方法
     * @return
     */
    public abstract List<T> findAll();
}
