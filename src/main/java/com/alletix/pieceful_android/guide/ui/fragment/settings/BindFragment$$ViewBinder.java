/*
 * Connects a BindFragment target to its inflated layout. bind looks up the rebind button, stores
 * it in the target's field and sends clicks to rebindMobile; unbind clears the field so the
 * fragment stops holding the view.
 */
package com.alletix.pieceful_android.guide.ui.fragment.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gc.materialdesign.views.ButtonRectangle;
import com.alletix.pieceful_android.guide.R;

public class BindFragment$$ViewBinder<T extends BindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_rebind_mobile_settings, "field 'btnRebindMobile' and method 'rebindMobile'");
    target.btnRebindMobile = finder.castView(view, R.id.btn_rebind_mobile_settings, "field 'btnRebindMobile'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // starts the rebind screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rebindMobile();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnRebindMobile = null;
  }
}
