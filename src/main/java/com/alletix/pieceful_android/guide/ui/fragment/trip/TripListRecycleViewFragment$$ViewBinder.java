/*
 * Looks up the required RecyclerView and SwipeRefreshLayout by id in the source and casts them
 * into the target's recycleview and swiperefresh fields, failing if either id is missing; unbind
 * nulls both fields.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alletix.pieceful_android.guide.R;

// Generated code from Butter Knife. Do not modify!
public class TripListRecycleViewFragment$$ViewBinder<T extends TripListRecycleViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trip_list_recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.trip_list_recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
  }

  @Override public void unbind(T target) {
    target.recycleview = null;
    target.swiperefresh = null;
  }
}
