/*
 * A ButterKnife binder for BoundMobileActivity. bind looks up each view by id, failing with the
 * quoted field description if the view is missing, and casts it into the target's field. It also
 * attaches debounced click listeners that call the two button methods. unbind sets every field
 * back to null, which the activity's handlers check for before touching views. The fields must not
 * be private, because this class assigns them directly.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.ButtonRectangle;
import com.alletix.pieceful_android.guide.R;

public class BoundMobileActivity$$ViewBinder<T extends BoundMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'getVerificationCode'");
    target.btnGetVerificationCode = finder.castView(view, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call of doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.getVerificationCode();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wait_time, "field 'tvWaitTime'");
    target.tvWaitTime = finder.castView(view, R.id.tv_wait_time, "field 'tvWaitTime'");
    view = finder.findRequiredView(source, R.id.et_enter_mobile, "field 'etEnterMobile'");
    target.etEnterMobile = finder.castView(view, R.id.et_enter_mobile, "field 'etEnterMobile'");
    view = finder.findRequiredView(source, R.id.et_enter_verification_code, "field 'etEnterVerificationCode'");
    target.etEnterVerificationCode = finder.castView(view, R.id.et_enter_verification_code, "field 'etEnterVerificationCode'");
    view = finder.findRequiredView(source, R.id.btn_extraction_stroke, "field 'btnExtractionStroke' and method 'extractionStroke'");
    target.btnExtractionStroke = finder.castView(view, R.id.btn_extraction_stroke, "field 'btnExtractionStroke'");
    // Same wiring for the login button: a tap calls extractionStroke.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.extractionStroke();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in onDestroy; after this, handler messages that arrive
    // late see null views and skip their updates.
    target.btnGetVerificationCode = null;
    target.tvWaitTime = null;
    target.etEnterMobile = null;
    target.etEnterVerificationCode = null;
    target.btnExtractionStroke = null;
  }
}
