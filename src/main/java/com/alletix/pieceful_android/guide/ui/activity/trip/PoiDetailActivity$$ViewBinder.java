/*
 * Connects PoiDetailActivity to its layout: bind looks up each required view by id, casts it and
 * stores it in the activity's fields, and wires the back image and left toolbar button to goBack.
 * Clicks go through DebouncingOnClickListener, which drops a repeated click that arrives right
 * after another. unbind clears the three view fields only; the click listeners stay on the views.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class PoiDetailActivity$$ViewBinder<T extends PoiDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the layout, so the
    // layout must hold all five ids.
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_detail, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_detail, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_detail, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.img_trip_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // A second id is wired to the same goBack, so either control closes the page.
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
    // After this the fields are null, which is why loadFinish in the activity checks
    // mRefreshLayout before use.
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mRootView = null;
  }
}
