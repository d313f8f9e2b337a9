/*
 * Places a watermark image over a ListView detail screen and keeps it aligned with a chosen
 * reference row while the list scrolls. The constructor finds the list, refresh layout and title
 * bar inside the given RelativeLayout. It also builds a loading cover and a touch-blocking cover,
 * and prepares a proxy around the SwipeRefreshLayout's private animation listener. Each
 * addWatermark call installs that proxy, shows the loading cover and inserts the watermark below
 * the title bar. One second later it measures the list's children to set the watermark's top
 * margin, and the scroll listener then shifts the watermark by how far the reference row has moved
 * since.
 */
package com.alletix.pieceful_android.guide.common.tools;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorrorix.pieceful_android.lib.ui.common.TitleLayout;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.NetworkUtils;
import com.dorrorix.pieceful_android.lib.utils.ViewUtils;
import com.alletix.pieceful_android.guide.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class WatermarkTools {

    private ListView listView;
    private RelativeLayout relRootView;
    private Context context;
    /**
     * The original values keep what the caller passed to addWatermark, and the working copies are
     * reset from them before each measurement and may then be shifted. The start top and height
     * record the reference row as measured, as the baseline for onScroll.
     */
    private int originalReferenceItemPosition, referenceItemPosition,
            referenceItemStartTop,referenceItemStartHeight, originalReferenceItemTopToWatermarkTopLength, referenceItemTopToWatermarkTopLength,
            originalReferenceItemBottomToWatermarkBottomLength, referenceItemBottomToWatermarkBottomLength;
    /**
     * watermarkView is the img_watermark view; diaphragmView is a full-size clickable cover that
     * is visible while the refresh animation runs.
     */
    private View watermarkView,diaphragmView;
    private View waitView;
    private int i=-1;
    public static final int INVALID=-1;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Reflective handle to SwipeRefreshLayout's private listener field, the listener originally
     * stored there, and the proxy that replaces it.
     */
    private Field mRefreshListenerField;
    private Animation.AnimationListener mRefreshListener,proxyObj;
    /**
     * closeDislogFrequency counts positioning runs since the loading cover last closed;
     * hideDiaphragmViewFrequency counts refresh animation ends seen by the proxy.
     */
    private int closeDislogFrequency,hideDiaphragmViewFrequency;

    public WatermarkTools(RelativeLayout relRootView) {
        this.relRootView = relRootView;
        context=relRootView.getContext();
        // The root must contain lv_detail and titleLayout views of these types, otherwise the
        // casts or the calls that follow fail.
        listView = (ListView) ViewUtils.getId(relRootView, R.id.lv_detail);
        TitleLayout titleLayout = (TitleLayout) ViewUtils.getId(relRootView, R.id.titleLayout);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Field initializers run before the constructor body, so onScrollListener is already
        // non-null when handed to the TitleLayout here.
        titleLayout.setOnScrollListener(getOnScrollListener());
        waitView = new LinearLayout(context);
        // Being clickable, the loading cover takes touches so they do not reach views beneath it.
        waitView.setClickable(true);
        ((LinearLayout) waitView).setGravity(Gravity.CENTER);
        waitView.setBackgroundColor(ContextCompat.getColor(context, R.color.dialogBackground));
        int size = DensityUtil.dip2px(context, 32);//默认
        ((LinearLayout) waitView).addView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null), new LinearLayout.LayoutParams(size, size));

         refreshLayout = (SwipeRefreshLayout) ViewUtils.getId(relRootView, R.id.refresh_detail);
        try {
            diaphragmView = new View(context);
            diaphragmView.setClickable(true);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Added once at construction, so the cover sits above the children present at this
            // point.
            relRootView.addView(diaphragmView,lp);
            diaphragmView.setVisibility(View.GONE);
            // If the private field cannot be found, the exception is caught, proxyObj stays null
            // and addWatermark then skips installing the proxy.
            mRefreshListenerField = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
            mRefreshListenerField.setAccessible(true);
            mRefreshListener = (Animation.AnimationListener) mRefreshListenerField.get(refreshLayout);
            // Every AnimationListener call passes through this handler and is then forwarded to
            // the captured original listener with the same arguments.
            proxyObj= (Animation.AnimationListener) Proxy.newProxyInstance(SwipeRefreshLayout.class.getClassLoader(), new Class[]{Animation.AnimationListener.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable{
                    if( TextUtils.equals(method.getName(),"onAnimationStart")){
                        diaphragmView.setVisibility(View.VISIBLE);
                    }
                    if( TextUtils.equals(method.getName(),"onAnimationEnd")){
                        hideDiaphragmViewFrequency++;
                    }
                    return method.invoke(mRefreshListener,args);
                }
            });

        } catch (Exception e) {
            Log.e("tag","水印动态代理配置准备异常："+e);
            e.printStackTrace();
        }
    }

    private void initParams(){
        // initialPosition may move the reference row and change both distances, so each run starts
        // again from the caller's values instead of the previous run's adjusted ones.
        referenceItemPosition=originalReferenceItemPosition;
        referenceItemTopToWatermarkTopLength=originalReferenceItemTopToWatermarkTopLength;
        referenceItemBottomToWatermarkBottomLength=originalReferenceItemBottomToWatermarkBottomLength;
    }

    private void showDialog() {
        // Detaching first avoids adding a view that already has a parent, and re-adding places the
        // cover last, so it draws over the other children.
        if (waitView.getParent() != null) {
            ((ViewGroup) waitView.getParent()).removeView(waitView);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relRootView.addView(waitView,lp);
    }

    private void dismissdialog() {
        if (waitView.getParent() != null) {
            ((ViewGroup) waitView.getParent()).removeView(waitView);
        }
    }

    /**
     *
     * @param referenceItemPosition 参考item的位数，以0为开始
     * @param referenceItemTopToWatermarkTopLength 参考item的top到水印top的距离（item已经显示出来不应该小于该距离），-1代表退出该模式（默认）
     * @param referenceItemBottomToWatermarkBottomLength 参考item的bottom到水印bottom的距离(item已经显示出来不应该超过该距离)
     */
    public void addWatermark(int referenceItemPosition, int referenceItemTopToWatermarkTopLength, int referenceItemBottomToWatermarkBottomLength) {
        originalReferenceItemPosition=referenceItemPosition;
        originalReferenceItemTopToWatermarkTopLength=referenceItemTopToWatermarkTopLength;
        originalReferenceItemBottomToWatermarkBottomLength=referenceItemBottomToWatermarkBottomLength;
        try {
            if (mRefreshListenerField != null &&refreshLayout!=null&&proxyObj!=null) {
                // Writes the proxy only when it is not already installed; the forwarding target
                // stays the listener captured in the constructor.
                if (mRefreshListenerField.get(refreshLayout)!=proxyObj) {
                    mRefreshListenerField.set(refreshLayout, proxyObj);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("tag","水印动态代理异常："+e);
        }

        showDialog();
        /**
         * 加入主动水印
         */
        watermarkView=relRootView.findViewById(R.id.img_watermark);
        // Reused when already in the hierarchy, so only the first call inflates and inserts the
        // watermark layout.
        if (watermarkView==null) {
            View watermarklin = LayoutInflater.from(context).inflate(R.layout.layout_watermark, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            /**
             * 水印的层级应该在titleLayout下面
             */
            int index =relRootView.getChildCount();
            for (int i = 0; i < index; i++) {
                View child = relRootView.getChildAt(i);
                if (child instanceof TitleLayout) {
                    index=i;
                    break;
                }
            }
            relRootView.addView(watermarklin, index,lp);
            watermarkView=relRootView.findViewById(R.id.img_watermark);
        }
        initialPosition();
    }

    private void initialPosition() {
        // The one-second delay lets the list lay out its rows before measuring. new Handler()
        // binds to the calling thread's Looper, so addWatermark must run on a Looper thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initParams();
                // getChildAt takes an index among attached rows, not an adapter position; if that
                // row is not present, the loading cover closes and nothing is placed.
                if (listView.getChildAt(referenceItemPosition)==null){
                    dismissdialog();
                    return;
                }
                /**
                 * 以下为确定好水印的位置
                 */
                /**
                 * 计算另一种确定水印Y值的方法是否需要开启
                 */
                if(listView.getChildAt(referenceItemPosition).getHeight() <=DensityUtil.dip2px(context,40) && listView.getChildAt(referenceItemPosition+1)!=null){
                    referenceItemPosition+=1;
                    referenceItemTopToWatermarkTopLength=-1;
                    if (listView.getChildAt(referenceItemPosition).getHeight() <=DensityUtil.dip2px(context,20)){
                        referenceItemBottomToWatermarkBottomLength=0;
                    }else {
                        referenceItemBottomToWatermarkBottomLength =listView.getChildAt(referenceItemPosition).getHeight() -DensityUtil.dip2px(context,20);
                    }
                } else if (referenceItemTopToWatermarkTopLength ==-1){
                        // In bottom mode, a row 200 px tall at density 1 gets 200 − 40 = 160, so
                        // the watermark's bottom sits 40 px below the row's top.
                        referenceItemBottomToWatermarkBottomLength=listView.getChildAt(referenceItemPosition).getHeight()-DensityUtil.dip2px(context,40);
                }


                /**
                 * onScroll做准备
                 */
                int width=DensityUtil.dip2px(context,20);//右边距
                int watermarkWidth =context.getResources().getDimensionPixelSize(R.dimen.watermark_width);
                int watermarkHeight =context.getResources().getDimensionPixelSize(R.dimen.watermark_height);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(watermarkWidth, watermarkHeight);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


                int distanceY = 0;
                // Sums the heights of the rows above the reference. For example, rows of 100 and
                // 200 with reference 1, bottom length 160 and a 30 px watermark give 100 + 200 −
                // 160 − 30 = 110.
                for (int i = 0; i < referenceItemPosition; i++) {
                    View vChild = listView.getChildAt(i);
                    distanceY += vChild.getHeight();
                }
                if (referenceItemTopToWatermarkTopLength != -1) {
                    distanceY += referenceItemTopToWatermarkTopLength;
                } else if (referenceItemBottomToWatermarkBottomLength !=-1){
                   distanceY += listView.getChildAt(referenceItemPosition).getHeight()-referenceItemBottomToWatermarkBottomLength -context.getResources().getDimensionPixelSize(R.dimen.watermark_height);
                }
                lp.topMargin = distanceY;
                lp.rightMargin = width;
                watermarkView.setLayoutParams(lp);
                watermarkView.setVisibility(View.VISIBLE);

                // Captured after placement, so onScroll translates relative to where the row was
                // when the watermark was positioned.
                referenceItemStartTop=listView.getChildAt(referenceItemPosition).getTop();
                referenceItemStartHeight=listView.getChildAt(referenceItemPosition).getHeight();

                /**
                 * 最多只允许数据加载完成一次才关闭对话框
                 */
                closeDislogFrequency++;
                //无网络时需要关闭
                if (!NetworkUtils.isNetworkAvailable(context)||closeDislogFrequency>1) {
                    // Reached on a run without network, or on the second run with network.
                    // Resetting to 0 means the next addWatermark again waits for a second run
                    // before closing.
                    dismissdialog();
                    closeDislogFrequency=0;
                }

                //无网络数据不刷新不需要关闭
                if (hideDiaphragmViewFrequency>1) {
                    // The cover hides only after more than one refresh animation has ended since
                    // the last reset.
                    diaphragmView.setVisibility(View.GONE);
                    hideDiaphragmViewFrequency=0;
                }

                //无数据，但还是关闭弹框
                if (closeDislogFrequency==1) {
                    // On the first run with network, a five-second fallback closes the loading
                    // cover if no second run has closed it by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("tag",closeDislogFrequency+" 数据："+hideDiaphragmViewFrequency+"  "+(waitView.getParent()!=null));
                            //没有数据需要关闭
                            if (waitView.getParent() != null) {
                                dismissdialog();
                                closeDislogFrequency=0;
                                diaphragmView.setVisibility(View.GONE);
                                hideDiaphragmViewFrequency=0;
                            }
                        }
                    },5000);

                }

            }
        }, 1000);

    }

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView absLv, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (watermarkView!=null){
                // referenceItemPosition is compared with adapter positions here, while
                // initialPosition read it as a child index; the two agree when the first visible
                // item is 0 at measurement.
                if (firstVisibleItem <= referenceItemPosition && referenceItemPosition <= (firstVisibleItem + visibleItemCount -1)) {
                    View vChild = absLv.getChildAt(referenceItemPosition - firstVisibleItem);
                    // The row's top moving from 100 to 40 gives −60, so the watermark moves up
                    // with the row.
                    int moveY = (vChild.getTop()- referenceItemStartTop);
                    watermarkView.setTranslationY(moveY);
                } else {//该Item已经在屏幕上不显示了
                   // Once the row is off screen, the watermark is moved up by the row's start top
                   // plus height; the check avoids setting the same translation on every scroll
                   // callback.
                   if (-watermarkView.getTranslationY() != referenceItemStartTop +referenceItemStartHeight) {
                       watermarkView.setTranslationY(-referenceItemStartTop - referenceItemStartHeight);
                    }
                }
            }

        }
    };

    public AbsListView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setI(int i) {
        this.i = i;
    }
}
