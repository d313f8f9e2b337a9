/*
 * Marks a Poi as a station; it adds no fields or methods.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import java.io.Serializable;

public class Station extends Poi implements Serializable{

}
