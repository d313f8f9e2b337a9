/*
 * Pages through local image files full screen in a ViewPager, one zoomable PhotoView per path.
 * Existing files go to ImageUtils.load sized to the screen, and missing ones show a fallback
 * drawable.
 */
package com.dorrorix.pieceful_android.lib.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.utils.DeviceUtils;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotosAdapter extends PagerAdapter {
    private Context context;
    private List<String> mPicPaths;

    private int mChildCount = 0;
    private int mScreenWidth;
    private int mScreenHeight;

    public PhotosAdapter(Context context, List<String> picPaths) {
        this.context = context;
        this.mPicPaths = picPaths;

        mScreenWidth = DeviceUtils.getScreenWidth(context);
        mScreenHeight = DeviceUtils.getScreenHeight(context);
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
        String path = mPicPaths.get(position);
        File imageFile = new File(path);
        // Checks existence first, so a path with no file behind it shows the error drawable
        // instead of being handed to the loader.
        if (imageFile.exists()) {
            ImageUtils.load(mPotoView, path, mScreenWidth, mScreenHeight);
        } else {
            mPotoView.setImageResource(R.drawable.default_error);
        }

        container.addView(mPotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return mPotoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {

        // notifyDataSetChanged resets mChildCount to the page count, so that many following calls
        // return POSITION_NONE and make ViewPager rebuild the pages from the new paths. Once it
        // reaches 0, the default answer keeps pages as they are.
        if ( mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }
}
