/*
 * Connects TripLongTransitActivity's annotated fields and back handlers to the views in its
 * layout. bind looks up each id, casts the view into the matching field, and sets debounced
 * listeners on both back views that call goBack; unbind clears the three fields.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class TripLongTransitActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.trip.TripLongTransitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every bound id; the
    // description string names the field in that failure.
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'mListView'");

    target.mListView = finder.castView(view, R.id.lv_detail, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_detail, "field 'mRefreshLayout'");

    target.mRefreshLayout = finder.castView(view, R.id.refresh_detail, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");

    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.img_trip_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.navigation_left, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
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
