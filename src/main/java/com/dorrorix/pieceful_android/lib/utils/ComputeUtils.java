/*
 * Formats minute durations and metre distances into localized strings. It also measures the gap
 * between two consecutive agenda items: it takes the point where the first item ends and the point
 * where the next begins, using the item type to choose each. Formatting of that distance is handed
 * to DistanceTools.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.common.tools.DistanceTools;
import com.dorrorix.pieceful_android.lib.common.tools.DorrorixAppTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrive;
import com.dorrorix.pieceful_android.lib.entity.primitive.Depart;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;

import java.util.List;

/**
 * @描述: 计算
 */
public class ComputeUtils {

    /**
     * duration is in minutes: 1440 per day, 60 per hour. For example, 1565 gives days 1, remainder
     * 125, hours 2, minutes 5, so the result is 1+days+2+hours+5+minutes.
     */
    public static String getDuration(Context context, int duration) {
        String strDays = context.getString(R.string.days);
        String strHours = context.getString(R.string.hours);
        String strMinutes = context.getString(R.string.minutes);

        int days = duration / 1440;
        int hours = (duration % 1440) / 60;
        int minutes = (duration % 1440) % 60;

        String newDuration;
        // Zero parts are dropped. 1440 gives only the days part, and 1500 gives days plus 60
        // minutes' worth of hours, i.e. 1+days+1+hours.
        if (days != 0) {
            if (hours != 0 && minutes != 0) {
                newDuration = days + strDays + hours + strHours + minutes + strMinutes;
            } else if (hours == 0 && minutes != 0) {
                newDuration = days + strDays + minutes + strMinutes;
            } else if (hours != 0 && minutes == 0) {
                newDuration = days + strDays + hours + strHours;
            } else {
                newDuration = days + strDays;
            }
        } else {
            if (hours != 0) {
                newDuration = hours + strHours;
                if (minutes != 0) {
                    newDuration = newDuration + minutes + strMinutes;
                }
            } else {
                // Under one hour, including 0, the minutes part is always written, so the result
                // is never empty.
                newDuration = minutes + strMinutes;
            }
        }
        return newDuration;
    }

    /**
     * distance is in metres. Below 1000 it is shown as whole metres with the metre suffix.
     */
    public static String getDistance(Context context, int distance) {
        String strMeter = context.getString(R.string.meter);
        String strKm = context.getString(R.string.Km);

        String newDistance;
        if (distance < 1000) {
            newDistance = distance + strMeter;
        } else {
            // Whole kilometres come from integer division and only the remainder becomes a
            // fraction. For example, 2345 gives 2 + 345/1000.0 = 2.345, which is passed to format
            // and followed by the km suffix.
            newDistance = DorrorixAppTools.format(distance / 1000 + (distance % 1000) / 1000.0) + strKm;
        }

        return newDistance;
    }

    /**
     * Measures from where startAgendaItem ends to where endAgendaItem begins.
     */
    public static String getDistance(Context context, AgendaItem startAgendaItem, AgendaItem endAgendaItem) {

        // These zero defaults survive when an item's type is not handled, or when it has no POI or
        // location. In that case 0,0 coordinates still go into the distance call.
        double startLat = 0;
        double startLng = 0;
        double endLat = 0;
        double endLng = 0;
        if (startAgendaItem.getItemType() == Constants.AgendaItem_LongTransit) {

            // A long transit is left from its arrival point, so its arrive POI is the start.
            LongTransit longTransit = startAgendaItem.getLongTransit().getLongTransit();
            Arrive arrive = longTransit.getArrive();
            Poi poi = arrive.getPoi();
            if (poi != null) {
                startLat = poi.getLatitude();
                startLng = poi.getLongitude();
            }
        } else if (startAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
            List<Location> startLocationList = startAgendaItem.getActivity().getActivity().getLocations();
            if (startLocationList != null && !startLocationList.isEmpty()) {
                // An activity's last location is taken as the place it ends.
                Location startLocation = startLocationList.get(startLocationList.size() - 1);
                startLat = startLocation.getLatitude();
                startLng = startLocation.getLongitude();
            }
        } else if (startAgendaItem.getItemType() == Constants.AgendaItem_Poi || startAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
            TripPoi tripPoi = startAgendaItem.getPoi();
            if (tripPoi != null) {
                startLat = tripPoi.getLatitude();
                startLng = tripPoi.getLongitude();
            }
        }

        if (endAgendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
            // A following long transit begins at its departure point, so its depart POI is the
            // end.
            LongTransit longTransit = endAgendaItem.getLongTransit().getLongTransit();
            Depart depart = longTransit.getDepart();
            Poi poi = depart.getPoi();

            if (poi != null) {
                endLat = poi.getLatitude();
                endLng = poi.getLongitude();
            }
        } else if (endAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
            List<Location> locationList = endAgendaItem.getActivity().getActivity().getLocations();
            if (locationList != null && !locationList.isEmpty()) {
                // A following activity begins at its first location.
                Location location = locationList.get(0);
                endLat = location.getLatitude();
                endLng = location.getLongitude();
            }
        } else if (endAgendaItem.getItemType() == Constants.AgendaItem_Poi || endAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {

            TripPoi tripPoi = endAgendaItem.getPoi();

            if (tripPoi != null) {
                endLat = tripPoi.getLatitude();
                endLng = tripPoi.getLongitude();
            }
        }

        LatLng startLatLng = new LatLng(startLat, startLng);
        LatLng endLatLng = new LatLng(endLat, endLng);

        return DistanceTools.getTripDistance(context, startLatLng, endLatLng);
    }
}
