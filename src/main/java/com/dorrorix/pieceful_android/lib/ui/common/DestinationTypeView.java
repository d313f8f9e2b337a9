/*
 * Sets a country icon for tag 1 or a city icon for tag 2 on the given ImageView.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.widget.ImageView;

import com.dorrorix.pieceful_android.lib.R;

public class DestinationTypeView {

    public static void setImageView(ImageView imageView, int tag) {
        // Any other tag leaves the current image unchanged.
        switch (tag) {
            case 1:
                imageView.setImageResource(R.drawable.destination_type_country);
                break;
            case 2:
                imageView.setImageResource(R.drawable.destination_type_city);
                break;
        }
    }
}
