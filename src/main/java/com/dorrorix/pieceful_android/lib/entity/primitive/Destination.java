/*
 * Mutable, serializable place record: name_cn and name_en strings, coordinates, bounds, a list of
 * Info title-and-content entries, and a parent that is itself a Destination. Parents chain upward
 * until one is null, so a nested place can be walked to its root. Getters return stored references
 * and setters replace them with no checks.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class Destination extends BasePrimitive implements Serializable {

    private String id;
    private Bounds bounds;
    private String coverPic;
    /**
     * defaultCard is held as a string, not as a Card object.
     */
    private String defaultCard;
    private List<Info> infos;
    private String introduction;
    /**
     * Latitude and longitude are boxed Doubles, null when unknown; nothing here checks their
     * ranges or keeps them inside bounds.
     */
    private Double latitude;
    private Double longitude;
    private String name_cn;
    private String name_en;
    /**
     * A chain that loops back to an earlier Destination would make a walk up the parents never
     * reach null.
     */
    private Destination parent;
    /**
     * type is a boxed Integer with no named values here, so its meaning lies with the code that
     * reads it.
     */
    private Integer type;
    private String visaInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Bounds getBounds() {
        return bounds;
    }

    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(String defaultCard) {
        this.defaultCard = defaultCard;
    }

    public List<Info> getInfos() {
        return infos;
    }

    public void setInfos(List<Info> infos) {
        this.infos = infos;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public Destination getParent() {
        return parent;
    }

    public void setParent(Destination parent) {
        this.parent = parent;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getVisaInfo() {
        return visaInfo;
    }

    public void setVisaInfo(String visaInfo) {
        this.visaInfo = visaInfo;
    }
}
