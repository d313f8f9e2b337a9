/*
 * Describes one line of a route step: the Stop it departs from, the Stop it arrives at, a
 * direction sign, a transit name and three method strings for name, code and icon. It is a plain
 * holder; the no-argument constructor leaves every field null and the seven-argument constructor
 * sets them all.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class StepLine extends BasePrimitive implements Serializable{

    private Stop departStop;
    private Stop arriveStop;
    private String directionSign;
    private String transitName;
    private String methodName;
    private String methodCode;
    private String methodIcon;

    public StepLine() {}

    /**
     * Each argument goes into the field of the same name, in the listed order. Both Stop
     * parameters share a type, as do the five strings, so swapping two of them at a call site
     * still compiles and silently stores them in each other's fields; null arguments are stored as
     * passed.
     */
    public StepLine(Stop departStop, Stop arriveStop, String directionSign, String transitName, String methodName, String methodCode, String methodIcon) {
        this.departStop = departStop;
        this.arriveStop = arriveStop;
        this.directionSign = directionSign;
        this.transitName = transitName;
        this.methodName = methodName;
        this.methodCode = methodCode;
        this.methodIcon = methodIcon;
    }

    public Stop getDepartStop() {
        return departStop;
    }

    public void setDepartStop(Stop departStop) {
        this.departStop = departStop;
    }

    public Stop getArriveStop() {
        return arriveStop;
    }

    public void setArriveStop(Stop arriveStop) {
        this.arriveStop = arriveStop;
    }

    public String getDirectionSign() {
        return directionSign;
    }

    public void setDirectionSign(String directionSign) {
        this.directionSign = directionSign;
    }

    public String getTransitName() {
        return transitName;
    }

    public void setTransitName(String transitName) {
        this.transitName = transitName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodCode() {
        return methodCode;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }

    public String getMethodIcon() {
        return methodIcon;
    }

    public void setMethodIcon(String methodIcon) {
        this.methodIcon = methodIcon;
    }
}
