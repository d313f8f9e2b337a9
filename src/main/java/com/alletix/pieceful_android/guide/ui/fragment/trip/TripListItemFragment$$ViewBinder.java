/*
 * Finds the three required item views and casts them into the target's tripImage, authorAvatar and
 * tripName fields. The image and the name each get a debouncing click listener that forwards the
 * clicked view to target.onClick, while the avatar gets none. unbind nulls all three fields.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorix.pieceful_android.lib.ui.common.RoundedImageView;
import com.alletix.pieceful_android.guide.R;

// Generated code from Butter Knife. Do not modify!
public class TripListItemFragment$$ViewBinder<T extends TripListItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the item layout
    // must contain all three views.
    view = finder.findRequiredView(source, R.id.trip_image, "field 'tripImage' and method 'onClick'");
    target.tripImage = finder.castView(view, R.id.trip_image, "field 'tripImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.author_avatar, "field 'authorAvatar'");
    target.authorAvatar = finder.castView(view, R.id.author_avatar, "field 'authorAvatar'");
    view = finder.findRequiredView(source, R.id.trip_name, "field 'tripName' and method 'onClick'");
    target.tripName = finder.castView(view, R.id.trip_name, "field 'tripName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tripImage = null;
    target.authorAvatar = null;
    target.tripName = null;
  }
}
