/*
 * Models a point of interest as a serializable set of values: names, address, text blocks,
 * coordinates, a price range with its PriceOption list, Tag lists, a PoiInfo and an author User.
 * Each getter returns its field as stored, and each setter overwrites it without checks. Most
 * fields are boxed types, so null stands for a value that was never set.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class Poi extends BasePrimitive implements Serializable {

    private String id;
    private String address;
    private User author;
    private String brief;
    private String coverPic;
    private String description;
    /**
     * The two Tag lists are separate. Nothing keeps displayTags and filterTags in step, and either
     * may be null or empty on its own.
     */
    private List<Tag> displayTags;
    private List<Tag> filterTags;
    private PoiInfo info;
    private String lastEdited;
    /**
     * Coordinates are Float, which holds about seven significant digits, so a longitude of
     * 121.473701 keeps roughly 121.4737. PoiView and Stop use Double for the same values.
     */
    private Float latitude;
    private Float longitude;
    /**
     * Nothing ties minPrice to maxPrice: either can be null alone, and the setters accept a
     * minimum above the maximum. As floats, a price of 19.99 is held as the nearest float value,
     * not exactly.
     */
    private Float maxPrice;
    private Float minPrice;
    private String name_cn;
    private String name_en;
    private String name_etc;
    private List<PriceOption> priceOptions;
    private String tips;
    /**
     * An Integer code whose values are not interpreted anywhere in this class; it may be null.
     */
    private Integer type;
    private Boolean collection;
    private Boolean isHotel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Tag> getDisplayTags() {
        return displayTags;
    }

    public void setDisplayTags(List<Tag> displayTags) {
        this.displayTags = displayTags;
    }

    public List<Tag> getFilterTags() {
        return filterTags;
    }

    public void setFilterTags(List<Tag> filterTags) {
        this.filterTags = filterTags;
    }

    public PoiInfo getInfo() {
        return info;
    }

    public void setInfo(PoiInfo info) {
        this.info = info;
    }

    public String getLastEdited() {
        return lastEdited;
    }

    public void setLastEdited(String lastEdited) {
        this.lastEdited = lastEdited;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public Float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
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

    public String getName_etc() {
        return name_etc;
    }

    public void setName_etc(String name_etc) {
        this.name_etc = name_etc;
    }

    public List<PriceOption> getPriceOptions() {
        return priceOptions;
    }

    public void setPriceOptions(List<PriceOption> priceOptions) {
        this.priceOptions = priceOptions;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the boxed field, so a caller that unboxes it, as in if (poi.isCollection()), throws
     * NullPointerException when collection was never set.
     */
    public Boolean isCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }

    public Boolean isHotel() {
        return isHotel;
    }

    /**
     * Writes the isHotel field, which the getter isHotel() reads back; the field and the getter
     * share the same name.
     */
    public void setHotel(Boolean isHotel) {
        this.isHotel = isHotel;
    }
}
