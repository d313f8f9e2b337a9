/*
 * Reuses TripListPagerAdapter's paging unchanged; the constructor passes the fragment manager and
 * fragments upward and also assigns both inherited fields.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class TripMapPagerAdapter extends TripListPagerAdapter {


    public TripMapPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
        this.fm = fm;
        this.fragments = fragments;
    }



}
