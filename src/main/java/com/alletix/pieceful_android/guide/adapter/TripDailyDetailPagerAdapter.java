/*
 * Serves a ViewPager one page per fragment from the caller's list, read live on each call; as a
 * FragmentStatePagerAdapter it may destroy off-screen pages and keep only their saved state.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 行程每日详情分页，每天一个TripDailyDetailFragment
 */
public class TripDailyDetailPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public TripDailyDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
