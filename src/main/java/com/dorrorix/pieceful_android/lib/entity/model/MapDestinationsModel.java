/*
 * Holds a hasMore flag and a list of CityPackage wrappers, each wrapping one Destination. The list
 * starts empty and the flag starts false.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;

import java.io.Serializable;
import java.util.ArrayList;

public class MapDestinationsModel extends BaseModel {

    private boolean hasMore;

    private ArrayList<CityPackage> cities = new ArrayList<>();

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<CityPackage> getCities() {
        return cities;
    }

    public void setCities(ArrayList<CityPackage> cities) {
        this.cities = cities;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing MapDestinationsModel and
     * must be created through one. Its only constructor takes the Destination. Java serialization
     * of a CityPackage also writes out the enclosing model it refers to.
     */
    public class CityPackage implements Serializable {
        private Destination city;

        public CityPackage(Destination city) {
            this.city = city;
        }

        public Destination getCity() {
            return city;
        }

        public void setCity(Destination city) {
            this.city = city;
        }
    }
}
