/*
 * Fills the four view fields of a TripListRecycleViewAdapter.CoverViewHolder from the views with
 * ids frame, trip_image, trip_name and trip_author inside the source view, through ButterKnife's
 * Finder, and sets them back to null on unbind.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alletix.pieceful_android.guide.R;

public class TripListRecycleViewAdapter$CoverViewHolder$$ViewBinder<T extends TripListRecycleViewAdapter.CoverViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each id is looked up first and then cast to the field's declared type; the quoted field name
    // only labels the error ButterKnife raises when a required view is absent or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.frame, "field 'mFrame'");
    target.mFrame = finder.castView(view, R.id.frame, "field 'mFrame'");
    view = finder.findRequiredView(source, R.id.trip_image, "field 'mTripImage'");
    target.mTripImage = finder.castView(view, R.id.trip_image, "field 'mTripImage'");
    view = finder.findRequiredView(source, R.id.trip_name, "field 'mTripName'");
    target.mTripName = finder.castView(view, R.id.trip_name, "field 'mTripName'");
    view = finder.findRequiredView(source, R.id.trip_author, "field 'mTripAuthor'");
    target.mTripAuthor = finder.castView(view, R.id.trip_author, "field 'mTripAuthor'");
  }

  /**
   * Clearing the fields drops the holder's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mFrame = null;
    target.mTripImage = null;
    target.mTripName = null;
    target.mTripAuthor = null;
  }
}
