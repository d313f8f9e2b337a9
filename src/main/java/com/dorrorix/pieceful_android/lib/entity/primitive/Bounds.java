/*
 * Holds a rectangle as four doubles named latitudeS, longitudeW, longitudeE and latitudeN, each
 * 0.0 until it is set.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Bounds extends BasePrimitive implements Serializable {

    private double latitudeS;
    private double longitudeW;

    private double longitudeE;
    private double latitudeN;

    public Bounds()
    {

    }

    /**
     * Takes the arguments in the order latitudeS, longitudeW, longitudeE, latitudeN; all are
     * doubles, so a swapped pair compiles without error. Nothing checks that latitudeS is smaller
     * than latitudeN or orders the two longitudes, and the setters likewise accept any value.
     */
    public Bounds(double latitudeS, double longitudeW, double longitudeE, double latitudeN)
    {
        this.latitudeS = latitudeS;
        this.longitudeW = longitudeW;
        this.longitudeE = longitudeE;
        this.latitudeN = latitudeN;
    }

    public double getLatitudeS() {
        return latitudeS;
    }

    public void setLatitudeS(double latitudeS) {
        this.latitudeS = latitudeS;
    }

    public double getLongitudeW() {
        return longitudeW;
    }

    public void setLongitudeW(double longitudeW) {
        this.longitudeW = longitudeW;
    }

    public double getLongitudeE() {
        return longitudeE;
    }

    public void setLongitudeE(double longitudeE) {
        this.longitudeE = longitudeE;
    }

    public double getLatitudeN() {
        return latitudeN;
    }

    public void setLatitudeN(double latitudeN) {
        this.latitudeN = latitudeN;
    }
}
