/*
 * Builds a share dialog with a three-column grid of targets (Sina Weibo, WeChat friends and WeChat
 * Moments) and sends a ShareMessage to the chosen one through ShareSDK. The constructor
 * initialises ShareSDK, then inflates and shows the dialog; share stores the message and shows the
 * dialog again. The class is its own item-click listener, mapping grid position to a platform
 * method. It is also its own PlatformActionListener, whose callbacks only pass text to LogUtils. A
 * message must be set through share before an item is picked, because each platform method reads
 * it without a null check.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.adapter.ShareAdapter;
import com.dorrorix.pieceful_android.lib.entity.primitive.ShareMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareUtils implements ShareAdapter.OnItemClickListener,PlatformActionListener{
    private Dialog mDialog;
    private View v;
    /**
     * Kept for the object's lifetime and used for strings, drawables and the bitmap decoded on
     * each share.
     */
    private Context context;
    /**
     * Set only by share with a non-null message, and read by all three platform methods.
     */
    private ShareMessage shareMessage;

    /**
     * 分享实体类
     */
    public class Share{
        /**
         * A grid entry holds a drawable resource id and a display name, and is handed to
         * ShareAdapter.
         */
        private int iconID;
        private String typeName;
        public void setIconID(int id){
            this.iconID = id;
        }
        public void setTypeName(String name){
            this.typeName = name;
        }
        public int getIconID(){
            return this.iconID;
        }

        public String getTypeName(){
            return this.typeName;
        }
    }

    /**
     * 分享对话框初始化
     */
    public ShareUtils(Context context){
        // Constructing the object also shows the dialog, because init ends by calling show.
        this.context = context;
        init();
    }

    /**
     * 初始化分享界面
     */
    private void init(){
        // ShareSDK is initialised here, before the share methods fetch any platform from it.
        ShareSDK.initSDK(context);

        // 新建一个分享数据对象
        List<Share> mShareList = new ArrayList<>();
        // Entries are added in the order 0 Sina, 1 WeChat, 2 Moments, and onItemClik relies on
        // those positions. Reordering the list without changing the switch would send to the wrong
        // platform.
        Share mSina = new Share();
        mSina.setIconID(R.drawable.ic_sina);
        mSina.setTypeName(context.getString(R.string.sina));
        mShareList.add(mSina);

        Share mWechat = new Share();
        mWechat.setIconID(R.drawable.ic_wechat);
        mWechat.setTypeName(context.getString(R.string.wechat));
        mShareList.add(mWechat);

        Share mFriendsCircle = new Share();
        mFriendsCircle.setIconID(R.drawable.ic_wechat_circle);
        mFriendsCircle.setTypeName(context.getString(R.string.wechat_friends_circle));
        mShareList.add(mFriendsCircle);

        // 初始化dialog
        mDialog = new Dialog(context, R.style.AppDialogStyle);
        // 新建view
        v = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        // The inflated root is kept in v so that its click listener can dismiss the dialog.
        mDialog.setContentView(v);
        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.recycleview_share);
        Button mBtnCancel = (Button) v.findViewById(R.id.btn_share_cancel);
        // 分享界面点击消失
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // 取消按键点击消失
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // 创建一个GridLayoutManager（网格布局管理器）
        GridLayoutManager mLayoutManager = new GridLayoutManager(context,3);
        // Three columns fit all three entries in one row.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter gets the entry list; clicks come back to onItemClik with the position of the
        // tapped entry.
        ShareAdapter mAdapter = new ShareAdapter(context,mShareList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // 显示分享界面
        mDialog.show();
    }

    /**
     * 设置分享内容并显示分享对话框
     */
    public void share(ShareMessage msg) {
        // A null message is ignored: the previous message stays, and the dialog is not shown.
        if (msg!=null) {
            shareMessage = msg;
            mDialog.show();
        }
    }

    @Override
    public void onItemClik(int position) {
        // A position outside 0 to 2 shares nothing, but the dialog is still dismissed.
        switch (position){
            case 0:
                shareSinaWeibo();
                break;
            case 1:
                shareWechat();
                break;
            case 2:
                shareWXFriendsCircle();
                break;
        }
        mDialog.dismiss();
    }

    /**
     * 新浪微博分享
     */
    private void shareSinaWeibo() {
        // Title, text and URL are each set only when non-empty and are left unset otherwise.
        String title = shareMessage.getTitle();
        String content = shareMessage.getContent();
        String webPageUrl = shareMessage.getWebPageUrl();

        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        if (!TextUtils.isEmpty(title)) {
            sp.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            sp.setText(content);
        }
        if (!TextUtils.isEmpty(webPageUrl)) {
            sp.setUrl(webPageUrl);
        }
        // The launcher icon is decoded again on every share and sent as the image.
        Bitmap bm= BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
        sp.setImageData(bm);
        sp.setShareType(4); // 分享类型4：网页
        Platform sinaWeibo = ShareSDK.getPlatform (SinaWeibo.NAME);
        // The callback is registered before share is called, so the result reaches onComplete,
        // onError or onCancel.
        sinaWeibo .setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        sinaWeibo.share(sp);
    }

    /**
     * 微信好友
     */
    private void shareWechat() {
        String title = shareMessage.getTitle();
        String content = shareMessage.getContent();
        String webPageUrl = shareMessage.getWebPageUrl();

        // WeChat friends uses WechatHelper.ShareParams but follows the same field rules as Sina
        // Weibo.
        WechatHelper.ShareParams sp = new WechatHelper.ShareParams();
        if (!TextUtils.isEmpty(title)) {
            sp.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            sp.setText(content);
        }
        if (!TextUtils.isEmpty(webPageUrl)) {
            sp.setUrl(webPageUrl);
        }
        Bitmap bm= BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
        sp.setImageData(bm);
        sp.setShareType(4); // 分享类型4：网页
        Platform wechat = ShareSDK.getPlatform (Wechat.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        wechat.share(sp);
    }

    /**
     * 微信朋友圈
     */
    private void shareWXFriendsCircle() {
        String title = shareMessage.getTitle();
        String content = shareMessage.getContent();
        String webPageUrl = shareMessage.getWebPageUrl();

        // Moments uses WechatMoments.ShareParams with the same field rules and the same
        // launcher-icon image.
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        if (!TextUtils.isEmpty(title)) {
            sp.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            sp.setText(content);
        }
        if (!TextUtils.isEmpty(webPageUrl)) {
            sp.setUrl(webPageUrl);
        }
        Bitmap bm= BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
        sp.setImageData(bm);
        sp.setShareType(4); // 分享类型4：网页
        Platform friendsCircle= ShareSDK.getPlatform (WechatMoments.NAME);
        friendsCircle.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        friendsCircle.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // All three callbacks only hand a message to LogUtils.e, so completion, error and cancel
        // have no visible effect.
        LogUtils.e("完成");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        LogUtils.e("错误i："+i+"  msg: "+throwable.toString());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        LogUtils.e("取消");

    }
}
