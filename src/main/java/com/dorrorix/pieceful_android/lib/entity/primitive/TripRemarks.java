/*
 * Serializable holder for a trip's remarks: one free-text content string plus a list of Card
 * notes. The list is stored and returned as the same reference, so callers that change it change
 * this object.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class TripRemarks extends BasePrimitive implements Serializable {

    private String content;
    private List<Card> notes;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Card> getNotes() {
        return notes;
    }

    public void setNotes(List<Card> notes) {
        this.notes = notes;
    }
}
