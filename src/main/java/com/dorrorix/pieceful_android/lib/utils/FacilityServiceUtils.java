/*
 * Builds a grid of hotel facility tags sized to their text. The parent width becomes the grid's
 * span count. Each item's span count comes from the adapter's width estimate for the tag name,
 * found through the numeric code mapping in getFacilityService. That mapping also supplies each
 * code's icon. FacilityInfo carries the icon id and name pair.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.adapter.FacilityServiceAdapter;

import java.util.List;

public class FacilityServiceUtils {

    /**
     * parentWidth serves both as the view's layout width and as the number of grid spans. An
     * item's span size is therefore measured in the same units as its estimated width.
     */
    public static View getFacilityServiceView(final Context context, List<String> hotelfacilityList, int parentWidth) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(false);

        final int columns = parentWidth;
        // With zero width the RecyclerView is returned bare, with no layout manager, adapter or
        // layout params.
        if (columns == 0) {
            return recyclerView;
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
        recyclerView.setLayoutManager(layoutManager);

        final FacilityServiceAdapter adapter = new FacilityServiceAdapter(context, hotelfacilityList);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                List<String> facilityList = adapter.getFacilityList();
                int type = Integer.parseInt(facilityList.get(position));
                FacilityInfo info = getFacilityService(context, type);
                String tagName = info.getTagName();
                return adapter.getItemEstimateWidth(context, tagName);
            }

        });

        recyclerView.setAdapter(adapter);

        // LinearLayout params are used, so the view is meant to go into a LinearLayout. It gets a
        // 10dp left margin converted to pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(parentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dip2px(context, 10);
        recyclerView.setLayoutParams(lp);

        return recyclerView;
    }

    /**
     * Returns 15dp converted to pixels for the current display density.
     */
    public static int getItemSpacing(Context context) {
        return DensityUtil.dip2px(context, 15);
    }

    /**
     * Maps codes 1 to 7 and 11 to 14 to an icon and a name. Any other code leaves imageId 0 and
     * tagName empty.
     */
    public static FacilityInfo getFacilityService(Context context, int type) {
        FacilityInfo info = new FacilityInfo();
        switch (type) {
            case 1:
                info.setImageId(R.drawable.breakfast);
                info.setTagName(context.getString(R.string.breakfast));
                break;
            case 2:
                info.setImageId(R.drawable.wifi);
                // This one label is a fixed literal, not a string resource, so it is not
                // localized.
                info.setTagName("WIFI");
                break;
            case 3:
                info.setImageId(R.drawable.bath);
                info.setTagName(context.getString(R.string.bathtub));
                break;
            case 4:
                info.setImageId(R.drawable.pay_tv);
                info.setTagName(context.getString(R.string.pay_tv));
                break;
            case 5:
                info.setImageId(R.drawable.scenery);
                info.setTagName(context.getString(R.string.scenery));
                break;
            case 6:
                info.setImageId(R.drawable.restaurant);
                info.setTagName(context.getString(R.string.restaurant));
                break;
            case 7:
                info.setImageId(R.drawable.airportbus);
                info.setTagName(context.getString(R.string.airportBus));
                break;
            case 11:
                info.setImageId(R.drawable.fitness_centre);
                info.setTagName(context.getString(R.string.gym));
                break;
            case 12:
                info.setImageId(R.drawable.swimming_pool);
                info.setTagName(context.getString(R.string.swimming_pool));
                break;
            case 13:
                info.setImageId(R.drawable.dry_clean);
                info.setTagName(context.getString(R.string.dry_cleaning));
                break;
            case 14:
                info.setImageId(R.drawable.parking);
                info.setTagName(context.getString(R.string.parking_lot));
                break;
        }
        return info;
    }

    /**
     * tagName starts as an empty string, so unmatched codes yield an empty name rather than null.
     */
    public static class FacilityInfo {
        private int imageId;
        private String tagName = "";

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
