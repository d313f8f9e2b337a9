/*
 * Turns an integer travel-mode code into an icon on an ImageView or a label on a TextView. Both
 * static methods use the same codes, 1 to 10, and fall back to the walk resource for any other
 * value.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.R;

/**
 * 交通工具方式视图设置类
 */
public class TrafficToolsTypeView {

    /**
     * Codes 3 and 7 share the traffic_caravan icon while their labels differ (public transit and
     * bus), and code 4 pairs location_tag_traffic with the drive label.
     */
    public static void setImageView(ImageView imageView, int tag){
        switch (tag){
            case 1:
                imageView.setImageResource(R.drawable.traffic_departure);
                break;
            case 2:
                imageView.setImageResource(R.drawable.traffic_train);
                break;
            case 3:
                imageView.setImageResource(R.drawable.traffic_caravan);
                break;
            case 4:
                imageView.setImageResource(R.drawable.location_tag_traffic);
                break;
            case 5:
                imageView.setImageResource(R.drawable.walk);
                break;
            case 6:
                imageView.setImageResource(R.drawable.traffic_boat);
                break;
            case 7:
                imageView.setImageResource(R.drawable.traffic_caravan);
                break;
            case 8:
                imageView.setImageResource(R.drawable.traffic_subway);
                break;
            case 9:
                imageView.setImageResource(R.drawable.traffic_car);
                break;
            case 10:
                imageView.setImageResource(R.drawable.traffic_bicycle);
                break;
            // Zero, negative numbers and values above 10 show the walk icon, the same as code 5.
            default:
                imageView.setImageResource(R.drawable.walk);
                break;
        }
    }

    /**
     * The string is loaded through the TextView's own context, so it resolves with that view's
     * resources and configuration.
     */
    public static void setTextView(TextView tv, int method){

        switch (method){
            case 1:
                tv.setText(tv.getContext().getString(R.string.plane));
                break;
            case 2:
                tv.setText(tv.getContext().getString(R.string.train));
                break;
            case 3:
                tv.setText(tv.getContext().getString(R.string.public_transit));
                break;
            case 4:
                tv.setText(tv.getContext().getString(R.string.drive));
                break;
            case 5:
                tv.setText(tv.getContext().getString(R.string.walk));
                break;
            case 6:
                tv.setText(tv.getContext().getString(R.string.boat));
                break;
            case 7:
                tv.setText(tv.getContext().getString(R.string.bus));
                break;
            case 8:
                tv.setText(tv.getContext().getString(R.string.subway));
                break;
            case 9:
                tv.setText(tv.getContext().getString(R.string.car));
                break;
            case 10:
                tv.setText(tv.getContext().getString(R.string.bicycle));
                break;
            // Unknown codes show the walk label, matching the icon fallback in setImageView.
            default:
                tv.setText(tv.getContext().getString(R.string.walk));
                break;
        }

    }


}
