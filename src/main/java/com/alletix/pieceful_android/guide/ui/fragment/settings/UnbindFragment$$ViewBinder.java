/*
 * Connects an UnbindFragment target to its layout. bind stores the phone-number TextView in the
 * target and gives the unbind button a debounced click handler that calls unbindMobile; unbind
 * nulls the stored field.
 */
package com.alletix.pieceful_android.guide.ui.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alletix.pieceful_android.guide.R;

public class UnbindFragment$$ViewBinder<T extends UnbindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_binded_mobile, "field 'tvBindedMobile'");
    target.tvBindedMobile = finder.castView(view, R.id.tv_binded_mobile, "field 'tvBindedMobile'");
    // The button is looked up only to attach the listener and is never stored, so unbind has only
    // the text view to clear.
    view = finder.findRequiredView(source, R.id.btn_unbind_mobile, "method 'unbindMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.unbindMobile();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvBindedMobile = null;
  }
}
