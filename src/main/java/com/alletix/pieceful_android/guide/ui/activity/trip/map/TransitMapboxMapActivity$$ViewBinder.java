/*
 * Connects the layout's views to TransitMapboxMapActivity: bind looks up the compass layout, view
 * pager and back image by id, stores the first two in the activity's fields and attaches debounced
 * click listeners that call onClickCompass and goBack. unbind nulls the two fields again.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class TransitMapboxMapActivity$$ViewBinder<T extends TransitMapboxMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and appears in ButterKnife's error if the
    // required view is missing.
    view = (View) finder.findRequiredView(source, R.id.compass, "field 'mRequestLocImageView' and method 'onClickCompass'");
    target.mRequestLocImageView = (LinearLayout) finder.castView(view, R.id.compass, "field 'mRequestLocImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompass();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.img_back_agendas_map, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.mRequestLocImageView = null;
    target.mViewPager = null;
  }
}
