/*
 * Binds RouterMapBoxActivity's views from the layout: it fills two fields and attaches debounced
 * click handlers for the compass and back buttons.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map.router;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class RouterMapBoxActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.trip.map.router.RouterMapBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The compass view both fills a field and forwards clicks to onClickCompass. findRequiredView
    // fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.compass, "field 'requestLocImageView' and method 'onClickCompass'");
    target.requestLocImageView = (LinearLayout) finder.castView(view, R.id.compass, "field 'requestLocImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompass();
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The back button is not stored in a field; it only forwards clicks to goBack.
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
    // Only the two bound fields are cleared; the click listeners stay on their views.
    target.requestLocImageView = null;
    target.viewPager = null;
  }
}
