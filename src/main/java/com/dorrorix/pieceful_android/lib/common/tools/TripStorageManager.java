/*
 * Keeps one TripListModel on disk with Java serialization, in a fixed file under the image
 * pipeline's external cache directory. saveTripList overwrites that file and getTripList reads it
 * back, so a read returns whatever the last successful save wrote. Both methods print I/O errors
 * and carry on instead of throwing, and a failed read returns null.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;

import com.dorrorix.pieceful_android.lib.entity.model.TripListModel;
import com.dorrorix.pieceful_android.lib.utils.ImagePipelineConfigFactory;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TripStorageManager {

    /**
     * The file name is shared by save and load; both must resolve the same directory for a read to
     * find a save.
     */
    private static final String TRIP_LIST = "trip_list";

    /**
     * 写入本地trip列表对象
     * @param b 数据对象
     */
    public static void saveTripList(Context context,TripListModel b) {
        File file = new File(ImagePipelineConfigFactory.getExternalCacheDir(context).toString(), TRIP_LIST);
        ObjectOutputStream out = null;
        try {
            // FileOutputStream truncates the old file, so each save replaces the previous list.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(null!=out)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This is logged even when the write failed.
        LogUtils.i("=============Info:本地trip列表对象被写入"+file.getAbsolutePath());
    }

    /**
     * 读取本地trip列表对象
     * @return trip列表对象
     */
    public static TripListModel getTripList(Context context) {
        File inputfile = new File(ImagePipelineConfigFactory.getExternalCacheDir(context), TRIP_LIST);
        if(null == inputfile)
            return null;
        TripListModel b = null;
        ObjectInputStream in = null;
        FileInputStream fileInput = null;
        try {
            // A missing file raises FileNotFoundException, which is caught below, so b stays null.
            fileInput = new FileInputStream(inputfile);
            in = new ObjectInputStream(fileInput);
            if(null == inputfile)
                return null;
            // Only the three checked exceptions are caught; a ClassCastException from a file
            // holding another type propagates to the caller.
            b = (TripListModel) in.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the ObjectInputStream also closes the file stream it wraps; the else
                // branch covers an ObjectInputStream constructor that failed after the file
                // opened.
                if(null!=in)
                    in.close();
                else if(null!=fileInput)
                    fileInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LogUtils.i("=============Info:本地trip列表对象被读取 "+inputfile.getAbsolutePath());
        return b;
    }
}
