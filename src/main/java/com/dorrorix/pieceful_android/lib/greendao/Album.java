/*
 * Stores an album record: a string id, a Long timestamp, a nullable Boolean for whether an album
 * exists, and the owning consumer's id as a String.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class Album {

    private String id;
    /**
     * A Long with no unit fixed here; it is null until set.
     */
    private Long timeStamp;
    /**
     * Three-state: true, false, or null when never set.
     */
    private Boolean hasAlbum;
    private String consumerId;

    public Album() {
    }

    public Album(String id) {
        this.id = id;
    }

    /**
     * Argument order is id, timeStamp, hasAlbum, consumerId; both id and consumerId are Strings
     * and can be swapped without a compile error.
     */
    public Album(String id, Long timeStamp, Boolean hasAlbum, String consumerId) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.hasAlbum = hasAlbum;
        this.consumerId = consumerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Boolean getHasAlbum() {
        return hasAlbum;
    }

    public void setHasAlbum(Boolean hasAlbum) {
        this.hasAlbum = hasAlbum;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

}
