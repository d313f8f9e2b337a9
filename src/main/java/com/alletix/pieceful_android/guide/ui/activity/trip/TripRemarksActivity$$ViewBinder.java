/*
 * Connects TripRemarksActivity's fields listView, refreshLayout and mRootView to their layout
 * views by id, and sets a debounced click listener on img_trip_back that calls goBack.
 * findRequiredView fails when an id is missing, using the given description in its message. unbind
 * clears the three fields but leaves the listener on the back view.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class TripRemarksActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.trip.TripRemarksActivity> implements ButterKnife.ViewBinder<T> {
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
      public void doClick(View view) {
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
