/*
 * Holds two independent flags, hideAgendaDetails and hideTransitDetails, read and written through
 * plain getters and setters; the class is Serializable and extends BasePrimitive.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Agenda extends BasePrimitive implements Serializable
{
    private boolean hideAgendaDetails;
    private boolean hideTransitDetails;

    /**
     * Leaves both flags false, the Java default for boolean fields, until a setter is called.
     */
    public Agenda()
    {

    }

    /**
     * Sets both flags at once, with the arguments in the same order as the fields.
     */
    public Agenda(boolean hideAgendaDetails, boolean hideTransitDetails)
    {
        this.hideAgendaDetails = hideAgendaDetails;
        this.hideTransitDetails = hideTransitDetails;
    }

    public boolean isHideAgendaDetails()
    {
        return hideAgendaDetails;
    }

    public void setHideAgendaDetails(boolean hideAgendaDetails)
    {
        this.hideAgendaDetails = hideAgendaDetails;
    }

    public boolean isHideTransitDetails()
    {
        return hideTransitDetails;
    }

    public void setHideTransitDetails(boolean hideTransitDetails)
    {
        this.hideTransitDetails = hideTransitDetails;
    }
}
