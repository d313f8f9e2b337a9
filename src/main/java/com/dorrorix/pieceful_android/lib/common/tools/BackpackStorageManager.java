/*
 * Keeps backpack data on the device in two ways. Full models and the backpack list are
 * Java-serialized to files in the external cache directory, named after the backpack id or
 * BACKPACK_LIST. Two SharedPreferences keys hold comma-terminated id strings:
 * "local_backpack_list" for backpacks whose details are saved, and "update_backpack_list" for
 * pending updates. The files and the id strings are maintained separately, so saving or removing a
 * backpack takes both a file call and a matching list-string call. Every I/O failure is printed
 * and swallowed; readers return null instead of throwing.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.entity.model.BackpackFullModel;
import com.dorrorix.pieceful_android.lib.entity.model.BackpackListModel;
import com.dorrorix.pieceful_android.lib.utils.ImagePipelineConfigFactory;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 背包本地文件管理，包括本地下载过的backpack文件添加,和backpack list的添加删除
 */
public class BackpackStorageManager {
    //背包列表缓存文件名
    public static final String BACKPACK_LIST = "backpack_list";

    /**
     * 将Backpack的完整对象序列化存储至SD缓存
     *
     * @param backpack_id 背包id
     * @param bp_model    背包完整详情
     */
    public static void saveBackpackDetail(Context context, String backpack_id, BackpackFullModel bp_model) {
        ObjectOutputStream objOutput = null;

        // The backpack id is used directly as the file name, so saving the same id again
        // overwrites the earlier file.
        File outFil = new File(ImagePipelineConfigFactory.getExternalCacheDir(context).toString(), backpack_id);
        try {
            objOutput = new ObjectOutputStream(new FileOutputStream(outFil));
            // bp_model and everything it references must be Serializable. Otherwise writeObject
            // throws NotSerializableException, which is caught below as an IOException.
            objOutput.writeObject(bp_model);

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (objOutput != null) {
                try {
                    objOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // This log line runs even when the write failed and was only printed.
        LogUtils.i("=============Info:对象被写入" + outFil.getAbsolutePath());
    }

    /**
     * 获取存储的bp模型
     */
    public static BackpackFullModel getBackpackDetail(Context context, String backpack_id) {

        ObjectInputStream objInput = null;
        FileInputStream fileInput = null;
        BackpackFullModel bp_model = null;

        // A missing file is not detected here. It surfaces as FileNotFoundException from the
        // FileInputStream constructor, and the method returns null.
        File inputfile = new File(ImagePipelineConfigFactory.getExternalCacheDir(context), backpack_id);
        if (inputfile == null) {
            return null;
        }

        try {
            fileInput = new FileInputStream(inputfile);
            objInput = new ObjectInputStream(fileInput);
            if (inputfile != null)
                bp_model = (BackpackFullModel) objInput.readObject();
            else bp_model = null;

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } finally {
            // Closing objInput also closes the stream beneath it. fileInput is closed on its own
            // only when the ObjectInputStream constructor failed, for example on an empty file or
            // an unreadable stream header.
            if (objInput != null) {
                try {
                    objInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.i("=============Info:对象被读取 " + inputfile.getAbsolutePath());

        // Null when the file is missing or unreadable, or when a class in the stream cannot be
        // found.
        return bp_model;
    }

    /**
     * 删除当前背包列表中的背包详情文件
     *
     * @param backpack_id
     */
    public static void removeBackpackDetail(Context context, String backpack_id) {
        File inputfile = new File(ImagePipelineConfigFactory.getExternalCacheDir(context), backpack_id);
        // The return value of delete is ignored, so a missing file is silently skipped. The
        // "local_backpack_list" entry stays; removing it needs removeBackpackListString.
        inputfile.delete();

    }

    /**
     * 插入存储id，sp文档中记录本地存储了哪些backpack_id的详情
     */
    public static void saveBackpackListString(Context context, String backpack_id) {
        StringBuffer sb = new StringBuffer();

        // The default "" comes back when the key has never been written.
        String temp_backpack_list = (String) SharedPreferencesUtils.getParam(context, "local_backpack_list", "");
        if (temp_backpack_list != null) {
            sb.append(temp_backpack_list);
        }
        // Appends without checking for the id, so duplicates can build up. Starting from "",
        // saving a1 and then b2 gives "a1,b2,"; saving a1 once more gives "a1,b2,a1,".
        sb.append(backpack_id + ",");

        SharedPreferencesUtils.setParam(context, "local_backpack_list", sb.toString());
    }

    /**
     * 检查是否存在指定backpack的详情
     */
    public static boolean checkBackpackInListString(Context context, String backpack_id) {
        String temp_backpack_list = (String) SharedPreferencesUtils.getParam(context, "local_backpack_list", "");
        if (!TextUtils.isEmpty(temp_backpack_list)) {
            // split drops trailing empty strings, so "a1,b2," gives ["a1","b2"]. A zero-length
            // array comes only from a string of commas alone, such as ",,".
            String[] temp_array = temp_backpack_list.split(",");
            if (temp_array.length == 0) {
                return false;
            } else {

                for (String temp_id : temp_array) {
                    // Matching ignores case, as the detail lookups do.
                    if (temp_id.equalsIgnoreCase(backpack_id))
                        return true;
                }

                return false;
            }
        } else
            return false;
    }

    /**
     * 删除当前背包列表中的SP
     *
     * @param backpack_id
     */
    public static void removeBackpackListString(Context context, String backpack_id) {
        // Checking first means an id that is not present causes no preference write at all.
        if (checkBackpackInListString(context, backpack_id)) {
            String temp_backpack_list = (String) SharedPreferencesUtils.getParam(context, "local_backpack_list", "");
            if (!TextUtils.isEmpty(temp_backpack_list)) {
                String[] temp_array = temp_backpack_list.split(",");

                StringBuffer sb = new StringBuffer();
                // Every copy of the id is dropped, duplicates included, and the rest is rebuilt in
                // the same comma-terminated form. Removing A1 from "a1,b2,a1," leaves "b2,", and
                // removing the only id leaves "".
                for (String temp_key : temp_array) {
                    if (temp_key.equalsIgnoreCase(backpack_id))
                        continue;
                    else {
                        sb.append(temp_key + ",");
                    }
                }
                SharedPreferencesUtils.setParam(context, "local_backpack_list", sb.toString());

            }
        }
    }

    /**
     * 将列表存储至SD缓存
     */
    public static void saveBackpackList(Context context, BackpackListModel bpl_model) {
        ObjectOutputStream objOutput = null;

        // The file name is fixed, so there is one list file, and each save replaces the last one.
        File outFil = new File(ImagePipelineConfigFactory.getExternalCacheDir(context).toString(), BACKPACK_LIST);
        try {
            objOutput = new ObjectOutputStream(new FileOutputStream(outFil));
            objOutput.writeObject(bpl_model);

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (objOutput != null) {
                try {
                    objOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        LogUtils.i("=============Info:本地背包列表对象被写入" + outFil.getAbsolutePath());
    }

    /**
     * 获取本地背包列表
     */
    public static BackpackListModel getBackpackList(Context context) {

        ObjectInputStream objInput = null;
        FileInputStream fileInput = null;
        BackpackListModel bpl_model = null;

        // Reads the single list file written by saveBackpackList. It returns null when nothing has
        // been saved yet or the read fails.
        File inputfile = new File(ImagePipelineConfigFactory.getExternalCacheDir(context), BACKPACK_LIST);
        if (inputfile == null) {
            return null;
        }

        try {
            fileInput = new FileInputStream(inputfile);
            objInput = new ObjectInputStream(fileInput);
            if (inputfile != null)
                bpl_model = (BackpackListModel) objInput.readObject();
            else bpl_model = null;

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } finally {
            if (objInput != null) {
                try {
                    objInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.i("=============Info:本地背包列表对象被读取 " + inputfile.getAbsolutePath());

        return bpl_model;
    }

    /**
     * 插入临时存储id，sp文档中记录本地存储了哪些backpack_id的更新信息
     */
    public static void saveBackpackUpdateListString(Context context, String backpack_id) {
        // Same format and duplicate behaviour as saveBackpackListString, but under its own key, so
        // one id can appear in both lists without conflict.
        StringBuffer sb = new StringBuffer();

        String temp_backpack_list = (String) SharedPreferencesUtils.getParam(context, "update_backpack_list", "");
        if (temp_backpack_list != null) {
            sb.append(temp_backpack_list);
        }
        sb.append(backpack_id + ",");

        SharedPreferencesUtils.setParam(context, "update_backpack_list", sb.toString());
    }

    /**
     * 检查是否存在指定backpack的临时详情
     */
    public static boolean checkBackpackUpdateInListString(Context context, String backpack_id) {
        // Parses "update_backpack_list" the same way checkBackpackInListString parses the local
        // list.
        String temp_backpack_list = (String) SharedPreferencesUtils.getParam(context, "update_backpack_list", "");
        if (!TextUtils.isEmpty(temp_backpack_list)) {
            String[] temp_array = temp_backpack_list.split(",");
            if (temp_array.length == 0) {
                return false;
            } else {

                for (String temp_id : temp_array) {
                    if (temp_id.equalsIgnoreCase(backpack_id))
                        return true;
                }

                return false;
            }
        } else
            return false;
    }

    /**
     * 删除当前背包临时更新列表中指定id
     *
     * @param backpack_id
     */
    public static void removeBackpackUpdateListString(Context context, String backpack_id) {
        // Mirrors removeBackpackListString for the update list: all copies of the id are removed,
        // and nothing is written if the id is absent.
        if (checkBackpackUpdateInListString(context, backpack_id)) {
            String temp_backpack_list = (String) SharedPreferencesUtils.getParam(context, "update_backpack_list", "");
            if (!TextUtils.isEmpty(temp_backpack_list)) {
                String[] temp_array = temp_backpack_list.split(",");

                StringBuffer sb = new StringBuffer();
                for (String temp_key : temp_array) {
                    if (temp_key.equalsIgnoreCase(backpack_id))
                        continue;
                    else {
                        sb.append(temp_key + ",");
                    }
                }
                SharedPreferencesUtils.setParam(context, "update_backpack_list", sb.toString());

            }
        }
    }
}
