/*
 * Backs a ViewPager with a caller-owned list of fragments that can grow after setAdapter;
 * setFragments then triggers a refresh, and getItemId and getItemPosition key pages by fragment
 * identity, so after a change each existing fragment is mapped to its new index or dropped.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 以Fragment列表为页面的ViewPager适配器；页面可在setAdapter之后追加，再调用setFragments刷新
 */
public class TripListPagerAdapter extends FragmentPagerAdapter {

    protected FragmentManager fm;
    protected ArrayList<Fragment> fragments;

    public TripListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    /**
     * 更新页面列表（可以是同一个列表对象）并刷新ViewPager
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // 每个Fragment对象有自己的id（Fragment的tag由它生成），换了页面不会取回旧的Fragment
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf matches by equals; a fragment still in the list reports its current index, and
        // one no longer present gets POSITION_NONE, so the ViewPager removes its page.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
