/*
 * Binds the eight view fields of a TripListActivity to views looked up by resource id, and later
 * clears them. bind asks the ButterKnife Finder for each required view in the source, then casts
 * it to the field's declared type; the quoted field description is passed along for the Finder's
 * error messages. unbind nulls the same eight fields, so bind must run before the fields are read.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alletix.pieceful_android.guide.R;

public class TripListActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a missing id is reported as an error naming the field, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.drawer_feedback, "field 'drawer_feedback_button'");
    target.drawer_feedback_button = finder.castView(view, R.id.drawer_feedback, "field 'drawer_feedback_button'");
    view = finder.findRequiredView(source, R.id.drawer_setting, "field 'drawer_setting_button'");
    target.drawer_setting_button = finder.castView(view, R.id.drawer_setting, "field 'drawer_setting_button'");
    view = finder.findRequiredView(source, R.id.drawer_scan_qr_code, "field 'drawer_scan_qr_code_button'");
    target.drawer_scan_qr_code_button = finder.castView(view, R.id.drawer_scan_qr_code, "field 'drawer_scan_qr_code_button'");
    view = finder.findRequiredView(source, R.id.drawer_bind_phone, "field 'drawer_bind_phone'");
    target.drawer_bind_phone = finder.castView(view, R.id.drawer_bind_phone, "field 'drawer_bind_phone'");
    view = finder.findRequiredView(source, R.id.drawer_bind_phone_line, "field 'drawer_bind_phone_line'");
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    target.drawer_bind_phone_line = view;
    view = finder.findRequiredView(source, R.id.trips_background, "field 'tripBackground'");
    target.tripBackground = finder.castView(view, R.id.trips_background, "field 'tripBackground'");
    view = finder.findRequiredView(source, R.id.trips_background_pre, "field 'tripBackgroundPre'");
    target.tripBackgroundPre = finder.castView(view, R.id.trips_background_pre, "field 'tripBackgroundPre'");
    view = finder.findRequiredView(source, R.id.frame_tripList, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_tripList, "field 'frameLayout'");
  }

  /**
   * Clears exactly the fields bind set; they stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.drawer_feedback_button = null;
    target.drawer_setting_button = null;
    target.drawer_scan_qr_code_button = null;
    target.drawer_bind_phone = null;
    target.drawer_bind_phone_line = null;
    target.tripBackground = null;
    target.tripBackgroundPre = null;
    target.frameLayout = null;
  }
}
