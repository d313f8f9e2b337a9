/*
 * Watches the SMS inbox for a new message and pulls a numeric verification code out of the newest
 * one, then passes it to a callback. When the content provider reports a change, onChange queries
 * the inbox through the weakly held context. It then checks the first row's age and text and
 * applies two regexes in turn. The callback receives an empty string when that message is over a
 * minute old or when the query throws.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SMS解析
 */
public class SmsObserver extends ContentObserver {

    /**
     * Held weakly so the observer does not keep the context alive; once it is cleared, onChange
     * returns without querying.
     */
    private WeakReference<Context> contextWeakReference;
    private SmsCallback smsCallback;


    /**
     * Creates a content observer.
     *
     * @param handler The handler to run
     * {@link #onChange} on, or null if none.
     */
    public SmsObserver(Handler handler,Context context,SmsCallback smsCallback) {
        super(handler);
        this.contextWeakReference = new WeakReference<Context>(context);
        this.smsCallback = smsCallback;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (contextWeakReference.get() == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = contextWeakReference.get().getContentResolver().query(Uri.parse("content://sms/inbox"), null, null, null, null);
            // Only the first row is read; no sort order is passed, so which message that is
            // depends on the provider's default order.
            if (cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("body"));
                long timeInMillis = cursor.getLong(cursor.getColumnIndex("date"));
                // Messages older than 60 * 1000 ms report "" instead of a code; for example, a
                // message dated 90 seconds ago gives 90000 > 60000.
                if (System.currentTimeMillis() - timeInMillis > 60 * 1000) {
                    if (smsCallback != null) {
                        smsCallback.smsCallback("");
                    }
                    return;
                }

                if (!TextUtils.isEmpty(content) && content.indexOf("路书官方") > -1
                        && content.indexOf("验证码是") > -1) {

                    // The first pattern ties the digits to the phrase, and the second keeps only
                    // the digits, so "验证码是4821" yields "4821".
                    Pattern p = Pattern.compile("验证码是[0-9]+");

                    Matcher m = p.matcher(content);

                    if (m.find() && !TextUtils.isEmpty(m.group())) {

                        Pattern p2 = Pattern.compile("[0-9]+");

                        Matcher m2 = p2.matcher(m.group());

                        if (m2.find()) {
                            String smsCode = m2.group();
                            if (smsCallback != null) {
                                smsCallback.smsCallback(smsCode);
                            }
                        }
                    }
                }
            }

            cursor.close();
        } catch (Exception e) {
            if (smsCallback != null) {
                smsCallback.smsCallback("");
            }
        } finally {
            // Closes the cursor when the early return or an exception skipped the close above.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        super.onChange(selfChange);
    }

    public static interface SmsCallback {
        void smsCallback(String code);
    }
}
