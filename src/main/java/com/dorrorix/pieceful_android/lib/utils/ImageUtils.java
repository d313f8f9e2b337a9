/*
 * Rewrites size tokens in image URLs and loads local images. findSize locates the last
 * "WIDTHxHEIGHT" token placed right before a file extension, and replaceSize swaps in new numbers.
 * getNewImageUrl and getSquareImageUrl work out target sizes from the screen width.
 * getTranImageUrl turns relative paths into full URLs under Configs.BASE_URL, and load shows a
 * local file in a PhotoView through Picasso.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.config.Configs;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片地址处理：图片地址在扩展名前带有尺寸 "宽x高"（如 xxx-800x600.jpg），按需要的尺寸替换
 */
public class ImageUtils {

    /**
     * Matches digits, an "x" and digits only when they are followed by a dot, letters, and then
     * either "?" or the end of the string. In "a-800x600.jpg", group 1 is 800 and group 2 is 600.
     */
    private static final Pattern SIZE = Pattern.compile("(\\d+)x(\\d+)(?=\\.[A-Za-z]+(\\?|$))");

    private static Matcher findSize(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Matcher matcher = SIZE.matcher(url);
        // Keeps the start of the last match, so a size earlier in the path is not the one
        // replaced.
        int start = -1;
        while (matcher.find()) {
            start = matcher.start();
        }
        if (start < 0) {
            return null;
        }
        // find(start) resets the matcher and searches again from that position, so start(), end()
        // and group() describe the last match.
        matcher.find(start);
        return matcher;
    }

    /**
     * 将地址中的图片尺寸替换为规定的 size
     */
    public static String replaceSize(String url, int width, int height) {
        Matcher matcher = findSize(url);
        // The URL is returned unchanged when there is no size token or either target dimension is
        // not positive.
        if (matcher == null || width <= 0 || height <= 0) {
            return url;
        }
        return url.substring(0, matcher.start()) + width + "x" + height + url.substring(matcher.end());
    }

    public static String changeSize(String url, int width, int height) {
        return replaceSize(url, width, height);
    }

    /**
     * 屏幕宽度的图片，高度按原比例
     */
    public static String getNewImageUrl(Context context, String url) {
        Matcher matcher = findSize(url);
        if (matcher == null) {
            return url;
        }
        int width = DeviceUtils.getScreenWidth(context);
        int oldWidth = Integer.parseInt(matcher.group(1));
        int oldHeight = Integer.parseInt(matcher.group(2));
        if (oldWidth <= 0) {
            return url;
        }
        // Keeps the original ratio at screen width; the long cast prevents int overflow in the
        // product. For example, 800x600 on a 1080 px screen becomes 1080x810.
        int height = (int) ((long) width * oldHeight / oldWidth);
        return replaceSize(url, width, height);
    }

    /**
     * 屏幕宽度的正方形图片
     */
    public static String getSquareImageUrl(Context context, String url) {
        int width = DeviceUtils.getScreenWidth(context);
        return replaceSize(url, width, width);
    }

    /**
     * 相对路径的图片转为完整地址
     */
    public static String getTranImageUrl(String url) {
        // Null, empty, and absolute http or https URLs pass through unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // One leading slash is dropped before the path is appended, so "/img/a.jpg" becomes
        // Configs.BASE_URL followed by "img/a.jpg".
        return Configs.BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * 加载本地图片，缩小到给定尺寸以内
     */
    public static void load(PhotoView photoView, String path, int width, int height) {
        // centerInside with onlyScaleDown fits the image inside width x height while keeping its
        // ratio, and never enlarges a smaller image.
        Picasso.with(photoView.getContext()).load(new File(path))
                .resize(width, height).centerInside().onlyScaleDown().into(photoView);
    }
}
