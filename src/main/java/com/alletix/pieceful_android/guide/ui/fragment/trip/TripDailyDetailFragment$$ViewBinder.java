/*
 * Fills the target fragment's map button, list and swipe-refresh fields from views found under the
 * source, and attaches click listeners on four views. Both map views call checkTheMap and both
 * back views call goBack. unbind clears only the three fields.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class TripDailyDetailFragment$$ViewBinder<T extends TripDailyDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_detail, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_detail, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_detail, "field 'mListView'");
    // This one lookup serves two purposes: it fills mCheckTheMap and it carries the checkTheMap
    // click listener. findRequiredView fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.check_the_map, "field 'mCheckTheMap' and method 'checkTheMap'");
    target.mCheckTheMap = finder.castView(view, R.id.check_the_map, "field 'mCheckTheMap'");
    // DebouncingOnClickListener drops a second tap that lands in the same frame, so a double tap
    // does not open the map twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkTheMap();
      }
    });
    // This view has a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_trip_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.navigation_left, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.navigation_right0, "method 'checkTheMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkTheMap();
      }
    });
  }

  /**
   * Only the fields are reset; the listeners stay attached to the views until those views are
   * discarded.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mCheckTheMap = null;
  }
}
