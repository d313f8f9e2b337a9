/*
 * Maps location tags 1 to 7 to an icon or a name string: restaurant, hotel, traffic, spot,
 * shopping, entertainment and tip. The three switches must list the same tags in the same order so
 * icon and name stay paired.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.R;

public class LocationTagView {

    public static void setImageView(ImageView imageView, int tag) {
        // There is no default branch, so a tag outside 1–7 leaves the current image as it was.
        switch (tag) {
            case 1:
                imageView.setImageResource(R.drawable.location_tag_resturant);
                break;

            case 2:
                imageView.setImageResource(R.drawable.location_tag_hotel);
                break;

            case 3:
                imageView.setImageResource(R.drawable.location_tag_traffic);
                break;

            case 4:
                imageView.setImageResource(R.drawable.location_tag_spot);
                break;

            case 5:
                imageView.setImageResource(R.drawable.location_tag_shopping);
                break;

            case 6:
                imageView.setImageResource(R.drawable.location_tag_entertainment);
                break;

            case 7:
                imageView.setImageResource(R.drawable.location_tag_tip);
                break;
        }
    }

    public static void setTagName(TextView textView, int tag) {
        switch (tag) {
            case 1:
                textView.setText(R.string.tag_resturant);
                break;

            case 2:
                textView.setText(R.string.tag_hotel);
                break;

            case 3:
                textView.setText(R.string.tag_traffic);
                break;

            case 4:
                textView.setText(R.string.tag_spot);
                break;

            case 5:
                textView.setText(R.string.tag_shopping);
                break;

            case 6:
                textView.setText(R.string.tag_entertainment);
                break;

            case 7:
                textView.setText(R.string.tag_tip);
                break;

            // Any tag outside 1–7, such as 0, shows the "all" label.
            default:
                textView.setText(R.string.all);
                break;
        }
    }

    /**
     * Returns a string resource id rather than text, so the caller resolves it, for example with
     * getString. Unknown tags return the "all" id, matching setTagName.
     */
    public static int getTagName(int tag) {
        int result;

        switch (tag) {
            case 1:
                result = R.string.tag_resturant;
                break;

            case 2:
                result = R.string.tag_hotel;
                break;

            case 3:
                result = R.string.tag_traffic;
                break;

            case 4:
                result = R.string.tag_spot;
                break;

            case 5:
                result = R.string.tag_shopping;
                break;

            case 6:
                result = R.string.tag_entertainment;
                break;

            case 7:
                result = R.string.tag_tip;
                break;

            default:
                result = R.string.all;
                break;
        }

        return result;
    }
}
