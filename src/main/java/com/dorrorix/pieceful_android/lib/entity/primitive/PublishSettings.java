/*
 * Holds the choices for how a trip is published. Eleven of its fifteen fields are hide switches;
 * includeQuote, compressed and expandAgenda are switches as well, and days is a list of strings.
 * Each field has a plain getter and setter with no checks, so the object only carries the choices
 * and leaves their effect to whatever reads them.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class PublishSettings extends BasePrimitive implements Serializable{
    /**
     * Every boolean here starts false when the object is built, so no part is hidden until a
     * setter turns its hide flag on.
     */
    private boolean hideRoute;
    private boolean hideTripIntro;
    private boolean hideTripTips;
    /**
     * days has no initializer, so it stays null until setDays is called and readers must check for
     * null before iterating.
     */
    private List<String> days;
    private boolean hideDayIntro;
    private boolean hideDayTips;
    private boolean hideAgenda;
    private boolean hideAgendaDetails;
    private boolean hideAccomadationBookings;
    private boolean hideActivityBookings;

    /**
     * Transit details and transit bookings have separate flags, so either one can be hidden
     * without the other.
     */
    private boolean hideTransitDetails;
    private boolean hideTransitBookings;
    /**
     * Unlike the hide flags, these three switch something on when true, and they also default to
     * false.
     */
    private boolean includeQuote;
    private boolean compressed;
    private boolean expandAgenda;

    public boolean isHideRoute() {
        return hideRoute;
    }

    public void setHideRoute(boolean hideRoute) {
        this.hideRoute = hideRoute;
    }

    public boolean isHideTripIntro() {
        return hideTripIntro;
    }

    public void setHideTripIntro(boolean hideTripIntro) {
        this.hideTripIntro = hideTripIntro;
    }

    public boolean isHideTripTips() {
        return hideTripTips;
    }

    public void setHideTripTips(boolean hideTripTips) {
        this.hideTripTips = hideTripTips;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change these
     * settings.
     */
    public List<String> getDays() {
        return days;
    }

    /**
     * Keeps the caller's list reference as given, and a null argument makes getDays return null.
     */
    public void setDays(List<String> days) {
        this.days = days;
    }

    public boolean isHideDayIntro() {
        return hideDayIntro;
    }

    public void setHideDayIntro(boolean hideDayIntro) {
        this.hideDayIntro = hideDayIntro;
    }

    public boolean isHideDayTips() {
        return hideDayTips;
    }

    public void setHideDayTips(boolean hideDayTips) {
        this.hideDayTips = hideDayTips;
    }

    public boolean isHideAgenda() {
        return hideAgenda;
    }

    public void setHideAgenda(boolean hideAgenda) {
        this.hideAgenda = hideAgenda;
    }

    public boolean isHideAgendaDetails() {
        return hideAgendaDetails;
    }

    public void setHideAgendaDetails(boolean hideAgendaDetails) {
        this.hideAgendaDetails = hideAgendaDetails;
    }

    public boolean isHideAccomadationBookings() {
        return hideAccomadationBookings;
    }

    public void setHideAccomadationBookings(boolean hideAccomadationBookings) {
        this.hideAccomadationBookings = hideAccomadationBookings;
    }

    public boolean isHideActivityBookings() {
        return hideActivityBookings;
    }

    public void setHideActivityBookings(boolean hideActivityBookings) {
        this.hideActivityBookings = hideActivityBookings;
    }

    public boolean isHideTransitDetails() {
        return hideTransitDetails;
    }

    public void setHideTransitDetails(boolean hideTransitDetails) {
        this.hideTransitDetails = hideTransitDetails;
    }

    public boolean isHideTransitBookings() {
        return hideTransitBookings;
    }

    public void setHideTransitBookings(boolean hideTransitBookings) {
        this.hideTransitBookings = hideTransitBookings;
    }

    public boolean isIncludeQuote() {
        return includeQuote;
    }

    public void setIncludeQuote(boolean includeQuote) {
        this.includeQuote = includeQuote;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isExpandAgenda() {
        return expandAgenda;
    }

    public void setExpandAgenda(boolean expandAgenda) {
        this.expandAgenda = expandAgenda;
    }
}
