/*
 * Butter Knife view binder for TripArrangementActivity. bind looks up the list, the swipe layout
 * and the root layout by id, and findRequiredView fails when any of them is missing from the
 * inflated layout. It must run after setContentView, which is why onCreate calls ButterKnife.bind
 * only after it. unbind clears the three fields.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alletix.pieceful_android.guide.R;

public class TripArrangementActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.trip.TripArrangementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_detail, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_detail, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_detail, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops this activity's references to the bound views.
    target.listView = null;
    target.refreshLayout = null;
    target.mRootView = null;
  }
}
