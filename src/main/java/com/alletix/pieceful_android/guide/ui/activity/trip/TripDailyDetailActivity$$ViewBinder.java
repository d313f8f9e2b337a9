/*
 * Butter Knife binder for TripDailyDetailActivity. bind finds the required pager view by id and
 * casts it into mViewPager, failing if the layout lacks it. unbind clears that field so the view
 * is no longer referenced.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alletix.pieceful_android.guide.R;

public class TripDailyDetailActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.trip.TripDailyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_trip_daily_detail, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_trip_daily_detail, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
  }
}
