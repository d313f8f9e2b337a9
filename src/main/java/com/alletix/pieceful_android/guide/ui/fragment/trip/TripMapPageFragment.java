/*
 * Builds one info page for a plain Poi under a map. It reads the trip id and the Poi from the
 * arguments, then shows the name BussinessTools.getName picks from the Chinese and English names,
 * a type tag when the type is set, the address and a cover image. The navigate button passes the
 * Poi to MapNaviView. Unlike the agenda page, it has no tap-through to a detail screen and always
 * shows the navigate button.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.ui.common.LocationTagView;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.common.MapNaviView;

/**
 * 地图下方的地点信息页（游记中的地点）
 */
public class TripMapPageFragment extends BaseFragment {

    private String mTripId;
    private Poi mPoi;

    /**
     * All input comes through setArguments, read in onCreateView.
     */
    public TripMapPageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mTripId = getArguments().getString("trip_id");
        // "trip_id" and "poi" are expected; mPoi is dereferenced right after without a null check.
        mPoi = (Poi) getArguments().getSerializable("poi");

        View view = inflater.inflate(R.layout.fragment_trip_map_page, container, false);
        SimpleDraweeView imgCover = (SimpleDraweeView) view.findViewById(R.id.img_map_page_cover);
        ImageView imgTag = (ImageView) view.findViewById(R.id.img_map_page_tag);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_map_page_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_map_page_content);
        Button btnNavi = (Button) view.findViewById(R.id.btn_map_page_navi);

        tvTitle.setText(BussinessTools.getName(mPoi.getName_cn(), mPoi.getName_en()));
        Integer type = mPoi.getType();
        if (type != null) {
            LocationTagView.setImageView(imgTag, type);
        }
        String address = mPoi.getAddress();
        // An empty address hides the line; otherwise visibility stays as the layout sets it.
        if (TextUtils.isEmpty(address)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(address);
        }
        String cover = mPoi.getCoverPic();
        if (!TextUtils.isEmpty(cover)) {
            // The cover key goes through ImageUtils.getNewImageUrl before Fresco loads it; with no
            // cover the image view is hidden.
            imgCover.setImageURI(Uri.parse(ImageUtils.getNewImageUrl(getContext(), cover)));
        } else {
            imgCover.setVisibility(View.GONE);
        }

        // 导航
        btnNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null Activity makes the Poi the only navigation target.
                new MapNaviView(getContext()).show(mTripId, mPoi, null);
            }
        });
        return view;
    }
}
