/*
 * Connects TripAccomadationActivity to its layout. bind finds the list, refresh layout and root
 * view by id and stores them in the activity's fields. It also routes clicks on the back image and
 * the left navigation item to goBack. unbind clears the three fields and leaves the listeners in
 * place.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class TripAccomadationActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.trip.TripAccomadationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field or method when an id is missing from
   * the layout, so bind aborts if a view is absent.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lv_detail, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_detail, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_detail, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (RelativeLayout) finder.castView(view, R.id.rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.img_trip_back, "method 'goBack'");
    // The debouncing listener ignores repeated taps that come within a very short time, so a
    // double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.navigation_left, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mRootView = null;
  }
}
