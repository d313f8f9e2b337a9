/*
 * Carries one Destination and a mapPic string. Neither field has an initial value, so both getters
 * return null until the matching setter runs, and callers must handle null.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;

public class DestinationDitailsModel extends BaseModel {

    private Destination destination;

    private String mapPic;

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public void setMapPic(String mapPic) {
        this.mapPic = mapPic;
    }

    public Destination getDestination() {
        return destination;
    }

    public String getMapPic() {
        return mapPic;
    }
}
