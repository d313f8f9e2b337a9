/*
 * Connects TripActivityDetailActivity's annotated fields and back handler to its layout. bind
 * finds each required view by id and casts it into the matching field. It also gives both back
 * views debounced click listeners that call goBack, and unbind clears the three view fields.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class TripActivityDetailActivity$$ViewBinder<T extends TripActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout and
    // these fields must stay in step.
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_detail, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_detail, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_detail, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.img_trip_back, "method 'goBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls goBack
    // once.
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
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mRootView = null;
  }
}
