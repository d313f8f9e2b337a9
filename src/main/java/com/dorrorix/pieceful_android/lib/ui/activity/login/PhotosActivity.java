/*
 * Shows a list of image paths in a swipeable pager with an "n  / total" title, and lets the user
 * delete the photo on screen. The list is not copied: it is the same List object held in
 * FeedBackActivity.mSelectPaths, so deletions here also change that list. onPageSelected keeps
 * mCurrentPosition in step with the pager. The delete button removes the entry at that position
 * and refreshes the adapter, or closes the screen once nothing is left.
 */
package com.dorrorix.pieceful_android.lib.ui.activity.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.adapter.PhotosAdapter;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.ui.common.HackyViewPager;

import java.util.List;

public class PhotosActivity extends BaseActivity implements ViewPager.OnPageChangeListener{


    HackyViewPager mViewPager;

    List<String> mPicPaths;

    private PhotosAdapter mAdapter;

    private int mCurrentPosition;

    public static final String INTENT_DEFAULT_SHOW_POSITION = "default_show_position";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        ButterKnife.bind(this);


        setupToolbar();

        // initView must run before initData, because initData attaches the adapter and this
        // listener to the mViewPager that initView looks up.
        initView();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
    }

    private void initView(){


        navigationRight0.setVisibility(View.VISIBLE);
        navigationRight0.setImageResource(R.drawable.ic_delete);
        navigationRight0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 删除图片
                mPicPaths.remove(mCurrentPosition);
                if (mPicPaths.isEmpty()){
                    finishActivity();
                }
                else {
                    mAdapter.notifyDataSetChanged();
                    // Deleting the last page leaves the index one past the end. For example, with
                    // three photos at index 2, removal leaves size 2, so the index is clamped to 1
                    // and the title becomes "2  / 2".
                    if (mCurrentPosition >= mPicPaths.size()) {
                        mCurrentPosition = mPicPaths.size() - 1;
                    }
                    // Passing false jumps to the page without the scroll animation.
                    mViewPager.setCurrentItem(mCurrentPosition, false);
                    String mTitle = (mCurrentPosition + 1) + "" + "  / " + mPicPaths.size();
                    navigationMiddle.setText(mTitle);
                }

            }
        });

        mViewPager = (HackyViewPager) findViewById(R.id.viewpager_photos);
        mViewPager.setVisibility(View.VISIBLE);

    }

    private void initData(){

        mPicPaths = FeedBackActivity.mSelectPaths;

        mAdapter = new PhotosAdapter(this, mPicPaths);

        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(this);


        // 设置标题
        String mTitle = 1 + "" + "  / " + mPicPaths.size();
        navigationMiddle.setText(mTitle);


        // Without the extra, the pager stays on page 0 and the "1  / n" title above stays correct.
        // Any other position fires onPageSelected, which rewrites the title and mCurrentPosition.
        int mDefaultShowPosition = getIntent().getIntExtra(INTENT_DEFAULT_SHOW_POSITION, 0);
        mViewPager.setCurrentItem(mDefaultShowPosition);
    }


    // view pager listeners

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;

        // 设置标题
        String mTitle = (position + 1) + "" + "  / " + mPicPaths.size();
        navigationMiddle.setText(mTitle);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
