/*
 * Looks up the required view with id viewpager in the source and casts it into the target's
 * viewPager field; unbind sets that field back to null so the fragment stops holding the view.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alletix.pieceful_android.guide.R;

// Generated code from Butter Knife. Do not modify!
public class TripListFragment$$ViewBinder<T extends TripListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
