/*
 * Butter Knife binder for RoutersAdapter.ViewHolder. bind looks up the type icon, the place label
 * and the distance text by id through the Finder, which fails with a message naming the field when
 * a view is absent, then casts each view into the holder's field. unbind sets the same three
 * fields back to null.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alletix.pieceful_android.guide.R;

// Generated code from Butter Knife. Do not modify!
public class RoutersAdapter$ViewHolder$$ViewBinder<T extends RoutersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_image_type, "field 'mImageType'");
    target.mImageType = finder.castView(view, R.id.item_image_type, "field 'mImageType'");
    view = finder.findRequiredView(source, R.id.item_start_end_Place, "field 'mStartEndPlace'");
    target.mStartEndPlace = finder.castView(view, R.id.item_start_end_Place, "field 'mStartEndPlace'");
    view = finder.findRequiredView(source, R.id.item_distance_duration, "field 'mDistanceDuration'");
    target.mDistanceDuration = finder.castView(view, R.id.item_distance_duration, "field 'mDistanceDuration'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mImageType = null;
    target.mStartEndPlace = null;
    target.mDistanceDuration = null;
  }
}
