/*
 * Connects PolicyActivity to its layout: bind finds the list and refresh views by id, stores them
 * in the activity's fields and wires the back image to goBack through a debouncing listener. A
 * missing id makes findRequiredView throw. unbind clears both fields but leaves the click listener
 * on the view.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class PolicyActivity$$ViewBinder<T extends PolicyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_detail, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_detail, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_detail, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.img_trip_back, "method 'goBack'");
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
  }
}
