/*
 * Carries a list of PoiCard objects; the constructor overwrites the default empty list, so passing
 * null leaves the field null.
 */
package com.dorrorix.pieceful_android.lib.eventbus;

import com.dorrorix.pieceful_android.lib.entity.primitive.PoiCard;

import java.util.ArrayList;

public class MapPoiEvent {

    public ArrayList<PoiCard> pois = new ArrayList<>();

    public MapPoiEvent(ArrayList<PoiCard> pois) {
        this.pois = pois;
    }
}
