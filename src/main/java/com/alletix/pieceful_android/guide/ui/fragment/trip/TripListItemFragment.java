/*
 * Displays one trip as a pager page. The Trip arrives as a serialized fragment argument and is
 * read in onAttach; onCreateView then binds the views and fills them with the cover, the author
 * avatar and the name. Tapping the cover or the name opens AllTripsDetailActivity for that trip.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.ui.common.CircleTransform;
import com.dorrorix.pieceful_android.lib.ui.common.RoundedImageView;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.AllTripsDetailActivity;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * # TripListItemFragment
 * 游记列表Item
 *
 */
public class TripListItemFragment extends Fragment {

    /**
     * Argument key under which the parent puts the Trip; onAttach reads it back, so arguments must
     * be set before the fragment is attached.
     */
    public final static String INTENT_TRIP = "trip";
    private Trip mTrip;

    @Bind(R.id.trip_image)
    RoundedImageView tripImage;
    @Bind(R.id.author_avatar)
    ImageView authorAvatar;
    @Bind(R.id.trip_name)
    TextView tripName;

    public TripListItemFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mTrip = (Trip) getArguments().getSerializable(INTENT_TRIP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_trip_list_item, null);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        // A null or empty cover shows the placeholder drawable directly; otherwise Picasso loads
        // the cover with that placeholder and rounds its corners with radius 50 and no margin.
        if(TextUtils.isEmpty(mTrip.getCover())){
            tripImage.setImageResource(R.drawable.trips_background_placeholder);
        } else {
            Picasso.with(getContext())
                    .load(mTrip.getCover())
                    .placeholder(R.drawable.trips_background_placeholder)
                    .transform(new RoundedCornersTransformation(50, 0))
                    .into(tripImage);
        }

        // The avatar loads only when an author with a non-empty avatar URL exists; it is cropped
        // to a circle and falls back to default_icon on error, and otherwise the view keeps its
        // layout image.
        if(mTrip.getAuthor() != null && !TextUtils.isEmpty(mTrip.getAuthor().getAvatar())){
            Picasso.with(getContext())
                    .load(mTrip.getAuthor().getAvatar())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.default_icon)
                    .error(R.drawable.default_icon)
                    .into(authorAvatar);
        }

        tripName.setText(mTrip.getName());

    }


    @OnClick({R.id.trip_image, R.id.trip_name})
    public void onClick(View view) {
        // Both bound views share this handler and pass only the trip id, under trip_id, to the
        // detail screen.
        Bundle bundle = new Bundle();
        bundle.putString("trip_id", mTrip.getId());
        ActivityUtils.next(getContext(), AllTripsDetailActivity.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
