/*
 * Posts system notifications that open the login screen when tapped, through one instance created
 * lazily. A counter kept on that instance serves as both the notification id and the badge number.
 * Each notify call therefore posts a separate notification with the next id, and cancelAll clears
 * them all and restarts the numbering. Both methods are synchronized, so updating the counter and
 * posting happen together.
 */
package com.alletix.pieceful_android.guide.common.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.login.LoginActivity;

/**
 * 通知
 */

public class NotifyTools {

    private static NotifyTools instance = null;

    /**
     * The first notification gets id 1, since the counter is incremented before it is used.
     */
    private int counter = 0;    // 通知计数, 同时作为通知id


    private NotifyTools() {

    }

    public static NotifyTools getInstance() {
        if (instance == null) {
            instance = new NotifyTools();
        }
        return instance;
    }


    public synchronized void notify(Context context, String contentTitle, String contentText) {
        // 构建PendingIntent, 点击通知打开登录页面

        Intent intent = new Intent(context, LoginActivity.class);
        // Every call uses request code 1 with the same intent, so all posted notifications share
        // one equivalent PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 16);

        // 通知计数
        ++counter;

        // 构建Notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(contentTitle)//设置通知栏标题
                .setContentText(contentText) //设置通知栏显示内容
                .setContentIntent(pendingIntent) //设置通知栏点击意图
                .setTicker("行迹发来一条新消息") //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                .setNumber(counter)//设置通知集合的数量
                .setDefaults(Notification.DEFAULT_VIBRATE)//使用用户默认的振动效果
                .setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON

        Notification notification = builder.build();
        // Assigning flags replaces whatever flags build produced, leaving only auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击后自动消失
        notificationManager.notify(counter, notification);// 通过notify(notificationId,notification)方法将Notification实例传递给NotificationManager的notify()方法，来发布构建好的Notification
    }

    public synchronized void cancelAll(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        // After the reset, the next notification reuses id 1.
        counter = 0;
    }


}
