/*
 * Prepares a local picture for upload in three stages. A bounds-only decode picks a power-of-two
 * sample size near the screen size. The full decode is then scaled down to fit within the screen,
 * and JPEG quality is lowered until the encoded size is about MAX_SIZE_KB or less. compress runs
 * the whole chain; compressDimension and compressQuality can also be used alone.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 上传前压缩图片：先限制尺寸（屏幕大小），再降低质量（约 200KB 以内）
 */
public class CompressUtils {

    /**
     * Limit in whole kilobytes, compared after integer division by 1024.
     */
    private static final int MAX_SIZE_KB = 200;

    /**
     * 读取本地图片并压缩
     */
    public static Bitmap compress(Context context, String path) {
        int maxWidth = DeviceUtils.getScreenWidth(context);
        int maxHeight = DeviceUtils.getScreenHeight(context);

        // The first decode fills only outWidth and outHeight, so the sample size can be chosen
        // without loading the pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        // A path that cannot be decoded yields null here, and compress returns null.
        if (bm == null) {
            return null;
        }
        return compressQuality(compressDimension(bm, maxWidth, maxHeight));
    }

    /**
     * Doubles the factor while halving again would still leave both sides at or above the maximum.
     * For example, a 4000x3000 image with a 1000x700 limit gives 2 (2000x1500), then 4 (1000x750),
     * and stops before 8 (500x375). A non-positive limit keeps 1.
     */
    private static int calculateInSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int inSampleSize = 1;
        if (maxWidth <= 0 || maxHeight <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= maxWidth && height / (inSampleSize * 2) >= maxHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 按比例缩小到给定宽高以内
     */
    public static Bitmap compressDimension(Bitmap bm, int maxWidth, int maxHeight) {
        // A null bitmap or a non-positive limit returns the input unchanged, as does an image that
        // already fits.
        if (bm == null || maxWidth <= 0 || maxHeight <= 0) {
            return bm;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bm;
        }
        // One scale for both sides keeps the aspect ratio. Continuing the 1000x750 example with a
        // 1000x700 limit: min(1.0, 0.933) gives 933x700. Each side is kept at least 1 px.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    /**
     * 降低 JPEG 质量直到不超过 MAX_SIZE_KB
     */
    public static Bitmap compressQuality(Bitmap bm) {
        if (bm == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 from 100 to a floor of 10, so at most nine re-encodes occur.
        // Because of the integer division, anything under 201*1024 bytes passes. At quality 10 the
        // loop stops even if the size is still over the limit.
        while (out.toByteArray().length / 1024 > MAX_SIZE_KB && quality > 10) {
            out.reset();
            quality -= 10;
            bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Decodes the final JPEG bytes back into a bitmap; if that decode fails, the uncompressed
        // input bitmap is returned.
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        return result == null ? bm : result;
    }
}
