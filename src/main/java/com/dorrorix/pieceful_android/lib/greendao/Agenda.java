/*
 * Stores an agenda's Long id and two nullable Boolean flags for hiding agenda and transit details,
 * settable by constructor or setter.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class Agenda {

    private Long id;
    /**
     * Boxed, so each flag may be null; unboxing an unset one in a condition throws
     * NullPointerException.
     */
    private Boolean hideAgendaDetails;
    private Boolean hideTransitDetails;

    public Agenda() {
    }

    public Agenda(Long id) {
        this.id = id;
    }

    /**
     * Argument order is id, agenda flag, transit flag; the two Booleans share a type, so swapping
     * them compiles unnoticed.
     */
    public Agenda(Long id, Boolean hideAgendaDetails, Boolean hideTransitDetails) {
        this.id = id;
        this.hideAgendaDetails = hideAgendaDetails;
        this.hideTransitDetails = hideTransitDetails;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getHideAgendaDetails() {
        return hideAgendaDetails;
    }

    public void setHideAgendaDetails(Boolean hideAgendaDetails) {
        this.hideAgendaDetails = hideAgendaDetails;
    }

    public Boolean getHideTransitDetails() {
        return hideTransitDetails;
    }

    public void setHideTransitDetails(Boolean hideTransitDetails) {
        this.hideTransitDetails = hideTransitDetails;
    }

}
