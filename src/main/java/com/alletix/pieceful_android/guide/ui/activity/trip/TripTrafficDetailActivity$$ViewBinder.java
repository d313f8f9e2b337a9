/*
 * Binds views for TripTrafficDetailActivity by looking up the list, the refresh layout and the
 * root view by id and casting each into the activity's fields. Both back buttons are wired to
 * goBack through debouncing click listeners. findRequiredView makes binding fail if any of these
 * ids is missing from the layout.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class TripTrafficDetailActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.trip.TripTrafficDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_detail, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_detail, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_detail, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.img_trip_back, "method 'goBack'");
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
    target.listView = null;
    target.refreshLayout = null;
    target.mRootView = null;
  }
}
