/*
 * Null-tolerant string helpers plus two TextView helpers. The class shares its simple name with
 * android.text.TextUtils, so the platform class is written out in full.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.text.Spanned;
import android.widget.TextView;

public class TextUtils {

    // 判断数组中是否包含字符串对象
    public static boolean contain(String[] strArray,String object){
        boolean contains = false;
        // A null or empty array, or an empty object, gives false. Matching ignores case, so
        // {"PNG","jpg"} contains "png".
        if (strArray != null && strArray.length !=0 && !android.text.TextUtils.isEmpty(object)) {
            for(String str:strArray){
                if(str.toLowerCase().equalsIgnoreCase(object.toLowerCase()))
                {    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    // 忽略大小写判断某个字符串是否包含另一个字符串
    public static boolean containIngnoreCase(String source,String target){
        boolean contain = false;
        // A null or empty value on either side gives false, so an empty target never matches.
        if (!android.text.TextUtils.isEmpty(source) && !android.text.TextUtils.isEmpty(target)) {
            contain = source.toLowerCase().contains(target.toLowerCase());
        }
        return contain;
    }

    // 忽略大小写比较两个字符串是否相等
    public static boolean equalsIgnoreCase(String a,String b){
        boolean equal = false;
        // Unlike String.equalsIgnoreCase, two empty or null strings are not equal here.
        if (!android.text.TextUtils.isEmpty(a) && !android.text.TextUtils.isEmpty(b)) {
            equal = a.toLowerCase().equalsIgnoreCase(b.toLowerCase());
        }
        return equal;
    }

    //去除文本首尾的空白和换行符
    public static CharSequence trim(Spanned intraduction) {
        if (!android.text.TextUtils.isEmpty(intraduction)) {
            int len = intraduction.length();
            int st = 0;
            int end = len - 1;
            // Only spaces and newlines are stripped, not tabs. For example, " \nab \n" gives "ab",
            // and an input of only spaces gives an empty sequence because st moves past end.
            while ((st <= end) && (intraduction.charAt(st) == '\n' || intraduction.charAt(st) == ' ')) {
                st++;
            }
            while ((end >= st) && (intraduction.charAt(end) == '\n' || intraduction.charAt(end) == ' ')) {
                end--;
            }
            return intraduction.subSequence(st, end + 1);
        }
        return "";
    }

    //设置字体加粗
    public static void fontWeight(TextView textView){
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * 设置textview 内容
     */
    public static void setText(TextView textView, String text) {
        // Null or empty text leaves the TextView's current text unchanged.
        if (!android.text.TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
}
