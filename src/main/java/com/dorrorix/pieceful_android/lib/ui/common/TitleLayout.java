/*
 * Links two stacked title bars to the scrolling of a ListView found inside a sibling
 * SwipeRefreshLayout. The first bar is shifted up as the list scrolls. The second stays hidden
 * until the list has moved past the first bar's height, then fades in. When the first visible item
 * is a HeadViewHolder-tagged header whose first child is a square SimpleDraweeView, that image
 * also gets a parallax offset and the fade is spread over the image height. Other tagged headers
 * go through anim(), and untagged ones show the second bar fully.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;

public class TitleLayout extends FrameLayout {
	public TitleLayout(Context context) {
		super(context);
	}

	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
	}

	/**
	 * Children 0 and 1 of this layout, assigned in onFinishInflate; the first moves with the list,
	 * the second fades in.
	 */
	private ViewGroup mChildTitleOne;
	private ViewGroup mChildTitleTwo;
	/**
	 * Caller's listener, forwarded every scroll event, since this class occupies the ListView's
	 * single scroll-listener slot.
	 */
	private AbsListView.OnScrollListener onScrollListener;

	private float dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return dpValue * scale + 0.5f;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Expects at least two children, both ViewGroups; the second starts hidden until scrolling
		// reveals it.
		mChildTitleOne = (ViewGroup) getChildAt(0);
		mChildTitleTwo = (ViewGroup) getChildAt(1);
		mChildTitleTwo.setVisibility(INVISIBLE);
	}
	
	// 为同级SwipeRefreshLayout内的ListView绑定滚动监听，联动标题栏
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		ViewGroup parent = (ViewGroup) getParent();
		if (hasWindowFocus && parent != null) {
			int count = parent.getChildCount();
			for (int i = 0; i < count; ++i) {
				View view = parent.getChildAt(i);
				if (view instanceof SwipeRefreshLayout) {
					SwipeRefreshLayout viewSd = (SwipeRefreshLayout) view;
					int sdCount = viewSd.getChildCount();
					for (int j = 0; j < sdCount; j++) {
						View viewGrand = viewSd.getChildAt(j);
						if (viewGrand instanceof ListView) {
							final ListView listView = (ListView) viewGrand;
							// Runs on every gain of window focus, each time replacing whatever
							// scroll listener the ListView had, including the one set here before.
							listView.setOnScrollListener(new AbsListView.OnScrollListener() {
								public void onScrollStateChanged(AbsListView view,
										int scrollState) {
									if(onScrollListener!=null)
										onScrollListener.onScrollStateChanged(view, scrollState);
								}
								
								@Override
								public void onScroll(AbsListView view, int firstVisibleItem,
										int visibleItemCount, int totalItemCount) {
									if(onScrollListener!=null)
										 onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
									
									// 只有带HeadViewHolder标记的第一个子项才作为header
									View headView = listView.getChildAt(0);
									if(headView!=null&&(headView.getTag()==null||!(headView.getTag() instanceof TitleLayout.HeadViewHolder))){
										headView = null;
									}
									
						        	if (headView instanceof ViewGroup&&((ViewGroup)headView).getChildCount()>0&&((ViewGroup) headView).getChildAt(0) instanceof SimpleDraweeView&&
											((SimpleDraweeView) ((ViewGroup) headView).getChildAt(0))
											.getMeasuredWidth()==((ViewGroup) headView).getChildAt(0).getMeasuredHeight()
									) {
						        		
						        		//header顶部位置，即列表滚动的距离
										final int headViewTop = headView.getTop();
										
										//设置图片顶部padding为正、底部为负，得到视差滚动效果
										SimpleDraweeView ivTop = ((SimpleDraweeView)((ViewGroup) headView).getChildAt(0));
										// The image moves at a slower rate than the list. For
										// example, a top of -160 gives an offset of 100, so the
										// padding becomes 100 on top and -100 at the bottom.
										int offset = (int) (-headViewTop/(1.6f));
										ivTop.setPadding(0, offset, 0, -offset);
										
										mChildTitleOne.setTranslationY(headViewTop);
										
										if(Math.abs(headViewTop)<=mChildTitleOne.getMeasuredHeight()){
											mChildTitleTwo.setVisibility(INVISIBLE);
										}
										else{
											mChildTitleTwo.setVisibility(VISIBLE);
											float scrollAlpha = Float.parseFloat(String.valueOf(Math.abs(headViewTop)) );
											// The fade runs over the image height minus both bars.
											// For example, bars of 120 each, an image of 720 and a
											// top of -360 give (360-120)/480 = 0.5 before clamping
											// to the range 0 to 1.
											float alpha = (scrollAlpha-mChildTitleOne.getMeasuredHeight())/(((ViewGroup) headView).getChildAt(0).getMeasuredHeight()-
													mChildTitleOne.getMeasuredHeight()-mChildTitleTwo.getMeasuredHeight());
											if(alpha > 1){ 
												alpha = 1 ;
											}else if(alpha <= 0){
												alpha = 0 ;
											}
											mChildTitleTwo.setAlpha(alpha) ;
										}

									}
						        	else{
						        		anim(headView);
						        	}
									
								}
							});
						}
					}
				}
			}
		}

	}

	private void anim(View headView) {
		if(headView!=null){
			final int headViewTop = headView.getTop();
			mChildTitleOne.setTranslationY(headViewTop);
			if(Math.abs(headViewTop)<=mChildTitleOne.getMeasuredHeight()){
				mChildTitleTwo.setVisibility(INVISIBLE);
			}
			else{
				mChildTitleTwo.setVisibility(VISIBLE);
				// The fade runs over the second bar's height. For example, bars of 100 and a top
				// of -150 give (150-100)/100 = 0.5.
				float alpha = (Float.parseFloat(String.valueOf(Math.abs(headViewTop))) -mChildTitleOne.getMeasuredHeight())/mChildTitleTwo.getMeasuredHeight();
				if(alpha > 1){ 
					alpha = 1 ;
				}else if(alpha <= 0){
					alpha = 0 ;
				}
				mChildTitleTwo.setAlpha(alpha) ;
			}
		}
		else{
			// Reached when no tagged header is visible, so the second bar is shown fully opaque.
			mChildTitleTwo.setVisibility(VISIBLE);
			mChildTitleTwo.setAlpha(1);
		}
	}
    
    /**
     * Empty marker type; a list header must carry an instance of it as its tag to drive the
     * parallax and fade.
     */
    public static class HeadViewHolder{
    }

	public AbsListView.OnScrollListener getOnScrollListener() {
		return onScrollListener;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

}
