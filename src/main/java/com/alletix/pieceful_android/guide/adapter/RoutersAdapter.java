/*
 * Lists the transit legs of a trip in a RecyclerView, one row per TripTransit. onCreateViewHolder
 * inflates item_router, and the ViewHolder constructor fills its fields through Butter Knife.
 * onBindViewHolder sets the transport icon from the leg's method, builds a "start > end" label by
 * resolving each endpoint's name from its agenda type, and shows distance and duration only when
 * at least one is known.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.common.tools.DistanceTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.ui.common.TrafficToolsTypeView;
import com.alletix.pieceful_android.guide.R;

import java.util.List;

public class RoutersAdapter extends RecyclerView.Adapter<RoutersAdapter.ViewHolder> {

	private Context context;
	/**
	 * A null list counts as empty in getItemCount.
	 */
	private List<TripTransit> tripTransits;

	public RoutersAdapter(Context context, List<TripTransit> tripTransits) {
		this.context = context;
		this.tripTransits = tripTransits;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_router, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		TripTransit tripTransit = tripTransits.get(position);
		TrafficToolsTypeView.setImageView(holder.mImageType, tripTransit.getMethod());

		// Both names start empty, so an endpoint type outside the four handled ones leaves its
		// side blank; e.g. a start poi titled "Museum" with an unhandled end type gives "Museum >
		// ".
		String startPlace = "";
		String endPlace = "";
		int startType = tripTransit.getStartType();
		int endType = tripTransit.getEndType();
		// 1:poi, 2:活动, 3:住宿, 4:大交通
		if (startType == Constants.AgendaItem_Poi) { // 1:poi
			// A linked agenda item is preferred; without one the leg's own start place text is
			// used.
			if (tripTransit.getStartItem() != null) {
				startPlace = tripTransit.getStartItem().getPoi().getTitle();
			} else {
				startPlace = tripTransit.getStartPlace();
			}
		} else if (startType == Constants.AgendaItem_Activity) { // 2:活动
			if (tripTransit.getStartItem() != null) {
				startPlace = tripTransit.getStartItem().getActivity().getTitle();
			} else {
				startPlace = tripTransit.getStartPlace();
			}
		} else if (startType == Constants.AgendaItem_LongTransit) { // 4:大交通
			// For a long-transit start, this leg begins where the long transit arrives, so the
			// arrival poi's Chinese and English names go to BussinessTools.getName.
			if (tripTransit.getStartItem() != null) {
				startPlace = BussinessTools.getName(tripTransit.getStartItem().getLongTransit().getLongTransit().getArrive().getPoi().getName_cn(),
						tripTransit.getStartItem().getLongTransit().getLongTransit().getArrive().getPoi().getName_en());
			} else {
				startPlace = tripTransit.getStartPlace();
			}
		} else if (startType == Constants.AgendaItem_Hotel) { // 3:住宿
			// Hotel endpoints read the separate accommodation field rather than the start item.
			if(tripTransit.getStartAccomadation()!=null){
				startPlace = tripTransit.getStartAccomadation().getTitle();
			}else{
				startPlace = tripTransit.getStartPlace();
			}
		}
		
		if (endType == Constants.AgendaItem_Poi) { // 1:poi
			if (tripTransit.getEndItem() != null) {
				endPlace = tripTransit.getEndItem().getPoi().getTitle();
			} else {
				endPlace = tripTransit.getEndPlace();
			}
		} else if (endType == Constants.AgendaItem_Activity) { // 2:活动
			if (tripTransit.getEndItem() != null) {
				endPlace = tripTransit.getEndItem().getActivity().getTitle();
			} else {
				endPlace = tripTransit.getEndPlace();
			}
		} else if (endType == Constants.AgendaItem_LongTransit) { // 4:大交通
			// For a long-transit end, this leg finishes where the long transit departs, so the
			// departure poi's names are used.
			if (tripTransit.getEndItem() != null) {
				endPlace = BussinessTools.getName(tripTransit.getEndItem().getLongTransit().getLongTransit().getDepart().getPoi().getName_cn(),
						tripTransit.getEndItem().getLongTransit().getLongTransit().getDepart().getPoi().getName_en());
			} else {
				endPlace = tripTransit.getEndPlace();
			}
		} else if (endType == Constants.AgendaItem_Hotel) { // 3:住宿
			if(tripTransit.getEndAccomadation()!=null){
				endPlace = tripTransit.getEndAccomadation().getTitle();
			}else{
				endPlace = tripTransit.getEndPlace();
			}
		}
		holder.mStartEndPlace.setText(startPlace + " > " + endPlace);

		String distance = "";
		// A distance or duration of zero counts as unknown and stays empty instead of being
		// formatted.
		if (tripTransit.getDistance() != 0) {
			distance = DistanceTools.getNewDistance(context, tripTransit.getDistance());
		}

		String duration = "";
		if (tripTransit.getDuration() != 0) {
			duration = DistanceTools.getNewDuration(context, tripTransit.getDuration());
		}

		// The line is hidden only when both parts are empty; if just one is known the text still
		// joins both with a space, so it begins or ends with it.
		if (TextUtils.isEmpty(distance) && TextUtils.isEmpty(duration)) {
			holder.mDistanceDuration.setVisibility(View.GONE);
		} else {
			holder.mDistanceDuration.setVisibility(View.VISIBLE);
			holder.mDistanceDuration.setText(distance + " " + duration);
		}
	}

	
	
	@Override
	public int getItemCount() {
		return tripTransits == null ? 0 : tripTransits.size();
	}

	/**
	 * Fields are package-private so the generated binder in this package can assign them.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.item_image_type)
		ImageView mImageType;
		@Bind(R.id.item_start_end_Place)
		TextView mStartEndPlace;
		@Bind(R.id.item_distance_duration)
		TextView mDistanceDuration;

		public ViewHolder(View itemView) {
			super(itemView);
			// Runs the generated binder, which fills the three fields from itemView before any
			// bind call.
			ButterKnife.bind(this, itemView);
		}

	}

}
