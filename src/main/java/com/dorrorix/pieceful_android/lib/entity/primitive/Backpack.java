/*
 * Holds the summary of one backpack: its identity (id, name, version), a card count, its
 * destinations and visited places, the owning Account, and String fields for the departure, the
 * last edit time and two picture references. Most accessors store and return fields directly, but
 * the two picture getters pass the stored value to ImageUtils.getTranImageUrl on every read, so a
 * getter may not return exactly what its setter stored. Lists are kept by reference, so changes a
 * caller makes to a returned list are seen by every holder of this object.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;

import java.io.Serializable;
import java.util.List;

public class Backpack extends BasePrimitive implements Serializable {
    private String id;
    private String name;
    private int cardCnt;
    private int version;
    private List<Destination> destinations;
    private List<VisitedPoi> visitedPois;
    private List<VisitedDestination> visitedDestinations;
    private Account owner;
    private String depart;
    private String coverPic;
    private String routePic;
    private String lastEdited;
    /**
     * Starts false in both constructors; only setSample changes it, because the full constructor
     * has no parameter for it.
     */
    private boolean isSample = false;

    public Backpack() {
    }

    /**
     * Takes lastEdited before coverPic and routePic, which differs from the field order; all three
     * are Strings, so swapping them still compiles. For example, a picture path passed as the
     * tenth argument is stored as lastEdited.
     */
    public Backpack(String id, String name, int cardCnt, int version, List<Destination> destinations, List<VisitedPoi> visitedPois, List<VisitedDestination> visitedDestinations, Account owner, String depart, String lastEdited, String coverPic, String routePic) {
        this.id = id;
        this.name = name;
        this.cardCnt = cardCnt;
        this.version = version;
        this.destinations = destinations;
        this.visitedPois = visitedPois;
        this.visitedDestinations = visitedDestinations;
        this.owner = owner;
        this.depart = depart;
        this.lastEdited = lastEdited;
        this.coverPic = coverPic;
        this.routePic = routePic;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCardCnt() {
        return cardCnt;
    }

    public void setCardCnt(int cardCnt) {
        this.cardCnt = cardCnt;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<Destination> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<Destination> destinations) {
        this.destinations = destinations;
    }

    public List<VisitedPoi> getVisitedPois() {
        return visitedPois;
    }

    public void setVisitedPois(List<VisitedPoi> visitedPois) {
        this.visitedPois = visitedPois;
    }

    public List<VisitedDestination> getVisitedDestinations() {
        return visitedDestinations;
    }

    public void setVisitedDestinations(List<VisitedDestination> visitedDestinations) {
        this.visitedDestinations = visitedDestinations;
    }

    public Account getOwner() {
        return owner;
    }

    public void setOwner(Account owner) {
        this.owner = owner;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getLastEdited() {
        return lastEdited;
    }

    public void setLastEdited(String lastEdited) {
        this.lastEdited = lastEdited;
    }

    /**
     * Returns the result of ImageUtils.getTranImageUrl applied to the stored coverPic, not
     * coverPic itself; getRoutePic works the same way for routePic.
     */
    public String getCoverPic() {
        return ImageUtils.getTranImageUrl(coverPic);
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getRoutePic() {
        return ImageUtils.getTranImageUrl(routePic);
    }

    public void setRoutePic(String routePic) {
        this.routePic = routePic;
    }

    public boolean isSample() {
        return isSample;
    }

    public void setSample(boolean sample) {
        isSample = sample;
    }
}
