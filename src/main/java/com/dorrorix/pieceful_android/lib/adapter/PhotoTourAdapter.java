/*
 * Pages through remote pictures full screen in a ViewPager, one zoomable PhotoView per page. Each
 * URL is first rewritten by ImageUtils and then loaded by Picasso. Live page views are kept in a
 * list that instantiateItem adds to and destroyItem removes from, and callers reach it through
 * getChacheViewList. notifyDataSetChanged and getItemPosition work together to force every page to
 * be rebuilt after the data changes.
 */
package com.dorrorix.pieceful_android.lib.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.utils.DeviceUtils;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoTourAdapter extends PagerAdapter {
    private Context context;
    private List<String> mPicPaths;
    private List<PhotoView> mChacheList = new ArrayList<PhotoView>();
    private int mChildCount = 0;
    private int mScreenWidth;
    private int mScreenHeight;

    public PhotoTourAdapter(Context context, List<String> picPaths) {
        this.context = context;
        this.mPicPaths = picPaths;
        mScreenWidth = DeviceUtils.getScreenWidth(context);
        mScreenHeight = DeviceUtils.getScreenHeight(context);
    }

    public List<PhotoView> getChacheViewList() {
        return mChacheList;
    }

    @Override
    public int getCount() {
        return mPicPaths == null ? 0 : mPicPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView mPotoView = new PhotoView(container.getContext());
        String picUrl = mPicPaths.get(position);
        String newImgUrl = ImageUtils.getNewImageUrl(context, picUrl);
        // An empty rewritten URL skips the network load and shows the fallback drawable instead.
        if (!TextUtils.isEmpty(newImgUrl))
            Picasso.with(context).load(newImgUrl)
                    .error(R.drawable.poi_ativity_bitmap)
                    .placeholder(R.drawable.poi_ativity_bitmap)
                    .tag("me.nereo.multi_image_selector.MultiImageSelectorFragment")
                    .resize(mScreenWidth, mScreenHeight)
                    .centerInside()
                    .into(mPotoView);
        else
            mPotoView.setImageResource(R.drawable.default_error);
        container.addView(mPotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mChacheList.add(mPotoView);
        return mPotoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mChacheList.remove(object);
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {

        // After notifyDataSetChanged, the next getCount() calls answer POSITION_NONE, so ViewPager
        // discards and recreates those pages instead of keeping stale views. Later calls fall back
        // to the default, which keeps pages unchanged.
        if ( mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }
}
