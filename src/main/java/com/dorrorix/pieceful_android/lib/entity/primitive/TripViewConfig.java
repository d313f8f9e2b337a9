/*
 * Bundles display switches for a trip view (quote, schedule details, agenda expansion, POI tips,
 * trial) with the overview, agenda and arrangements objects it refers to. The boolean flags
 * default to false and the object references to null until set, and nothing links a flag to the
 * object it may affect.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class TripViewConfig extends BasePrimitive implements Serializable {

    private boolean showQuote;

    private boolean hideScheduleDetails;

    private boolean expandAgenda;

    private boolean showPoiTips;

    private TripOverview overview;

    private Agenda agenda;

    /**
     * As a primitive boolean this reads false on any instance where it was never set, so a false
     * value cannot be told apart from a missing one.
     */
    private boolean trial;

    /**
     * Serializing a config writes this reference too, so Arrangements, like TripOverview and
     * Agenda, must be serializable for the write to succeed.
     */
    private Arrangements arrangements;

    public boolean isShowQuote() {
        return showQuote;
    }

    public void setShowQuote(boolean showQuote) {
        this.showQuote = showQuote;
    }

    public boolean isHideScheduleDetails() {
        return hideScheduleDetails;
    }

    public void setHideScheduleDetails(boolean hideScheduleDetails) {
        this.hideScheduleDetails = hideScheduleDetails;
    }

    public boolean isExpandAgenda() {
        return expandAgenda;
    }

    public void setExpandAgenda(boolean expandAgenda) {
        this.expandAgenda = expandAgenda;
    }

    public boolean isShowPoiTips() {
        return showPoiTips;
    }

    public void setShowPoiTips(boolean showPoiTips) {
        this.showPoiTips = showPoiTips;
    }

    public TripOverview getOverview() {
        return overview;
    }

    public void setOverview(TripOverview overview) {
        this.overview = overview;
    }

    public Agenda getAgenda() {
        return agenda;
    }

    public void setAgenda(Agenda agenda) {
        this.agenda = agenda;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public Arrangements getArrangements() {
        return arrangements;
    }

    public void setArrangements(Arrangements arrangements) {
        this.arrangements = arrangements;
    }
}
