/*
 * Holds a hasMore flag and a list of Place entries, each pairing a Poi with a Destination. The
 * list starts empty and the flag starts false.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;

import java.io.Serializable;
import java.util.ArrayList;

public class PlacesModel extends BaseModel {

    private boolean hasMore;

    private ArrayList<Place> places = new ArrayList<>();

    public ArrayList<Place> getPlaces() {
        return places;
    }

    public void setPlaces(ArrayList<Place> places) {
        this.places = places;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * A non-static inner class: each Place keeps a reference to its enclosing PlacesModel, so it
     * can only be built through one. Java serialization of a Place also writes out that enclosing
     * model.
     */
    public class Place implements Serializable {
        private Poi poi;
        private Destination destination;

        /**
         * Leaves both poi and destination null.
         */
        public Place() {
        }

        /**
         * Takes poi first and destination second and stores both by reference.
         */
        public Place(Poi poi, Destination destination) {
            this.poi = poi;
            this.destination = destination;
        }

        public Poi getPoi() {
            return poi;
        }

        public void setPoi(Poi poi) {
            this.poi = poi;
        }

        public Destination getDestination() {
            return destination;
        }

        public void setDestination(Destination destination) {
            this.destination = destination;
        }
    }
}
