/*
 * One step made of a mode string, an instruction, a StepLine, start and end Location values, and
 * an Integer distance and duration. Accessors copy nothing and check nothing.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class TransitStep extends BasePrimitive implements Serializable {

    /**
     * distance and duration are boxed Integers with no unit fixed in this class. Either is null
     * when absent, and nothing checks that they are non-negative.
     */
    private Integer distance;
    private Integer duration;
    /**
     * Start and end locations are held by reference, so if one Location is set on two consecutive
     * steps, both steps share the same object.
     */
    private Location endLocation;
    private String instruction;
    private StepLine line;
    private String mode;
    private Location startLocation;

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Location getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(Location endLocation) {
        this.endLocation = endLocation;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public StepLine getLine() {
        return line;
    }

    public void setLine(StepLine line) {
        this.line = line;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Location getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(Location startLocation) {
        this.startLocation = startLocation;
    }
}
