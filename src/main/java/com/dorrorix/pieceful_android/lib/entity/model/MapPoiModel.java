/*
 * Pairs a PoiCard list with a hasMore flag. The list starts empty and the flag starts false.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiCard;

import java.util.ArrayList;

public class MapPoiModel extends BaseModel {

    private ArrayList<PoiCard> pois = new ArrayList<>();

    private boolean hasMore;

    /**
     * Keeps the empty list and the false flag.
     */
    public MapPoiModel() {
    }

    /**
     * The flag comes first and the list second, and the list is stored by reference, not copied.
     */
    public MapPoiModel(boolean hasMore, ArrayList<PoiCard> pois) {
        this.hasMore = hasMore;
        this.pois = pois;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<PoiCard> getPois() {
        return pois;
    }

    public void setPois(ArrayList<PoiCard> pois) {
        this.pois = pois;
    }
}
