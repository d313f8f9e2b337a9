/*
 * Declares a single setter for changing a picker's orientation.
 */
package com.dorrorix.pieceful_android.lib.common.wheelpicker.view;

interface IWheelCrossPicker {
    void setOrientation(int orientation);
}
