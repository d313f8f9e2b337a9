// Stand-in for the Mapbox Android SDK's LatLngBounds: the smallest box holding the points given to its Builder.
package com.mapbox.mapboxsdk.geometry;

public class LatLngBounds {
    private final double latNorth;
    private final double lonEast;
    private final double latSouth;
    private final double lonWest;
    private final boolean empty;

    LatLngBounds(double north, double east, double south, double west, boolean empty) {
        latNorth = north;
        lonEast = east;
        latSouth = south;
        lonWest = west;
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }

    public double getLatNorth() {
        return latNorth;
    }

    public double getLatSouth() {
        return latSouth;
    }

    public double getLonEast() {
        return lonEast;
    }

    public double getLonWest() {
        return lonWest;
    }

    public LatLng getCenter() {
        return new LatLng((latNorth + latSouth) / 2, (lonEast + lonWest) / 2);
    }

    public static final class Builder {
        private double north = -90, south = 90, east = -180, west = 180;
        private boolean empty = true;

        public Builder() {
        }

        public Builder include(LatLng point) {
            if (point != null) {
                north = Math.max(north, point.getLatitude());
                south = Math.min(south, point.getLatitude());
                east = Math.max(east, point.getLongitude());
                west = Math.min(west, point.getLongitude());
                empty = false;
            }
            return this;
        }

        /**
         * With no point this stub gives an empty box, and with one point a zero-size box, where
         * the SDK's builder throws for fewer than two points.
         */
        public LatLngBounds build() {
            if (empty) {
                return new LatLngBounds(0, 0, 0, 0, true);
            }
            return new LatLngBounds(north, east, south, west, false);
        }
    }
}
