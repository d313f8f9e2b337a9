/*
 * Wires NoteDetailActivity's annotated fields and its back-image click to views found by id in the
 * source. bind looks up each required view, casts it into the target field and attaches a
 * debounced listener that calls goBack; unbind nulls the fields again.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class NoteDetailActivity$$ViewBinder<T extends NoteDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_detail, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_detail, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_detail, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.img_trip_back, "method 'goBack'");
    // Debouncing drops rapid repeat taps, so goBack is not triggered twice by one quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. Code that runs after unbind sees null views, which loadFinish
    // checks for.
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mRootView = null;
  }
}
