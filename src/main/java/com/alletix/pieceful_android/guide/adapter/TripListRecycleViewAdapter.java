/*
 * Shows a list of Trip items in a RecyclerView, each as a card with a square cover image, the trip
 * name and an author line. Every position reports the cover view type, so onCreateViewHolder
 * inflates item_trip_list_recycleview into a CoverViewHolder and onBindViewHolder fills it. The
 * image side is the screen width minus two side margins. With exactly one trip, the card frame
 * gets top and bottom margins computed from the screen height below the action bar. Otherwise the
 * frame margins are reset to the ones recorded when the holder was built.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorix.pieceful_android.lib.common.tools.DorrorixAppTools;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.DeviceUtils;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.alletix.pieceful_android.guide.R;

import java.util.List;

public class TripListRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * getItemViewType returns only the ordinal of ITEM_TYPE_COVER, so ITEM_TYPE_NO_COVER never
     * reaches onCreateViewHolder.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_COVER,
        ITEM_TYPE_NO_COVER
    }

    private List<Trip> mTrips;

    public TripListRecycleViewAdapter(Context context, List<Trip> trips) {
        this.context = context;
        mTrips = trips;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE.ITEM_TYPE_COVER.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not read; every holder gets the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_list_recycleview, parent, false);
        return new CoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Trip trip = mTrips.get(position);

        int screenWidth = DeviceUtils.getScreenWidth(context);
        int screenHeight = DeviceUtils.getScreenHeight(context);
        int actionBarHeight = DeviceUtils.getActionBarHeight(context);
        // Taken as the list's visible height, used only for the single-trip case.
        int recycleViewHeight = screenHeight - actionBarHeight;

        int marginWidth = DensityUtil.dip2px(context, 20.0F);
        // For example, a 1080 px wide screen with marginWidth at 60 px gives picWidth 960, and the
        // image becomes 960 by 960.
        int picWidth = screenWidth - marginWidth * 2;

        // This cast holds because onCreateViewHolder builds only CoverViewHolder instances.
        CoverViewHolder coverViewHolder = (CoverViewHolder) viewHolder;

        // The cast requires the image's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams tripImageLp = (LinearLayout.LayoutParams) coverViewHolder.mTripImage.getLayoutParams();
        tripImageLp.height = picWidth;
        tripImageLp.width = picWidth;
        coverViewHolder.mTripImage.setLayoutParams(tripImageLp);
        if(!TextUtils.isEmpty(trip.getCover())) {
            // The cover string and the square's size go through ImageUtils.changeSize before being
            // loaded as a URI; an empty or null cover shows the bundled cover drawable instead.
            coverViewHolder.mTripImage.setImageURI(Uri.parse(ImageUtils.changeSize(trip.getCover(), picWidth, picWidth)));
        } else {
            coverViewHolder.mTripImage.setImageDrawable(context.getResources().getDrawable(R.drawable.cover));
        }
        coverViewHolder.mTripName.setText(trip.getName());
        // Organization trips show the organization name; others show the custom_author text
        // followed by the author's name.
        if(DorrorixAppTools.isOrganizationAccount(trip.getOrganization())) {
            coverViewHolder.mTripAuthor.setText(trip.getOrganization().getName());
        } else {
            coverViewHolder.mTripAuthor.setText(context.getString(R.string.custom_author) + trip.getAuthor().getName());
        }


        // A single trip is centered vertically in the visible list area
        if(mTrips .size() == 1) {
            // Text is measured against a width 98 dp narrower than the image, using sizes 28 and
            // 12 for name and author.
            int nameWidth = picWidth - DensityUtil.dip2px(context, 98);
            int nameHeight = DeviceUtils.getHeight(context, coverViewHolder.mTripName.getText(), 28, nameWidth, Typeface.DEFAULT, 0);
            int authorHeight = DeviceUtils.getHeight(context, coverViewHolder.mTripAuthor.getText(), 12, nameWidth, Typeface.DEFAULT, 0);
            int cellBottomHeight = DensityUtil.dip2px(context, 73) +nameHeight+ authorHeight;
            // For example, picWidth 960 plus a 240 px bottom part gives a 1200 px cell; in an 1800
            // px visible height, margin becomes (1800 - 1200) / 2 = 300.
            int cellHeight = picWidth +cellBottomHeight;
            int margin = (recycleViewHeight - cellHeight) / 2;

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) coverViewHolder.mFrame.getLayoutParams();
            lp.setMargins(marginWidth, margin, marginWidth, margin);
            coverViewHolder.mFrame.setLayoutParams(lp);
        } else {
            // Holders are recycled, so a frame that got centering margins while the list had one
            // item would keep them without this reset.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) coverViewHolder.mFrame.getLayoutParams();
            RecyclerView.LayoutParams defaultLp = coverViewHolder.mDefaultFrameLp;
            lp.setMargins(defaultLp.leftMargin, defaultLp.topMargin, defaultLp.rightMargin, defaultLp.bottomMargin);
            coverViewHolder.mFrame.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no items.
        return mTrips == null ? 0 : mTrips.size();
    }

    /**
     * Holds the bound views plus a copy of the frame's layout params taken right after binding,
     * before onBindViewHolder changes any margin.
     */
    public static class CoverViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.frame) LinearLayout mFrame;
        @Bind(R.id.trip_image) SimpleDraweeView mTripImage;
        @Bind(R.id.trip_name) TextView mTripName;
        @Bind(R.id.trip_author)
        TextView mTripAuthor;
        private final RecyclerView.LayoutParams mDefaultFrameLp;

        public CoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A copy is needed because getLayoutParams returns the same object that
            // onBindViewHolder modifies through setMargins.
            mDefaultFrameLp = new RecyclerView.LayoutParams((RecyclerView.LayoutParams) mFrame.getLayoutParams());
        }
    }

    /**
     * Binds frame, name and author only, with no image view.
     */
    public static class NoCoverViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.frame)
        LinearLayout mFrame;
        @Bind(R.id.trip_name)
        TextView mTripName;
        @Bind(R.id.trip_author)
        TextView mTripAuthor;

        public NoCoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
