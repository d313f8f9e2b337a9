/*
 * Stores one map rectangle as four nullable Double edges (south and north latitude, west and east
 * longitude) with a Long id and timestamp. Values are kept exactly as given; nothing orders the
 * edges or checks their ranges.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class Bounds {

    private Long id;
    private Long timeStamp;
    /**
     * Each edge is a boxed Double, so any edge can be null, and reading one as a primitive double
     * then throws NullPointerException.
     */
    private Double latitudeS;
    private Double longitudeW;
    private Double longitudeE;
    private Double latitudeN;

    public Bounds() {
    }

    public Bounds(Long id) {
        this.id = id;
    }

    /**
     * Takes the edges in the order south, west, east, north, not as corner pairs: a caller with a
     * south-west corner (30.0, 120.0) and a north-east corner (31.0, 121.0) must pass 30.0, 120.0,
     * 121.0, 31.0.
     */
    public Bounds(Long id, Long timeStamp, Double latitudeS, Double longitudeW, Double longitudeE, Double latitudeN) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.latitudeS = latitudeS;
        this.longitudeW = longitudeW;
        this.longitudeE = longitudeE;
        this.latitudeN = latitudeN;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Null until set; its unit is not defined in this class.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Double getLatitudeS() {
        return latitudeS;
    }

    public void setLatitudeS(Double latitudeS) {
        this.latitudeS = latitudeS;
    }

    public Double getLongitudeW() {
        return longitudeW;
    }

    public void setLongitudeW(Double longitudeW) {
        this.longitudeW = longitudeW;
    }

    public Double getLongitudeE() {
        return longitudeE;
    }

    public void setLongitudeE(Double longitudeE) {
        this.longitudeE = longitudeE;
    }

    public Double getLatitudeN() {
        return latitudeN;
    }

    public void setLatitudeN(Double latitudeN) {
        this.latitudeN = latitudeN;
    }

}
