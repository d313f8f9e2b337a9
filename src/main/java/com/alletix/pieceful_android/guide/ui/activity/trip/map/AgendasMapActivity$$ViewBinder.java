/*
 * Connects AgendasMapActivity to its layout. bind looks up the compass view and the ViewPager by
 * id and assigns them to the activity's fields. It also attaches debouncing click listeners, which
 * ignore rapid repeat taps, and these forward to onClickCompass and goBack. unbind clears the two
 * fields.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class AgendasMapActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.trip.map.AgendasMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.compass, "field 'requestLocImageView' and method 'onClickCompass'");
    target.requestLocImageView = finder.castView(view, R.id.compass, "field 'requestLocImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompass();
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.img_back_agendas_map, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on the views; only the activity's field references are cleared.
    target.requestLocImageView = null;
    target.mViewPager = null;
  }
}
