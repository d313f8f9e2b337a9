/*
 * Declares one method through which an implementing widget receives a digit type as an int.
 */
package com.dorrorix.pieceful_android.lib.common.wheelpicker.widget;

public interface IDigital {
	public void setDigitType(int type);
}
