/*
 * An empty serializable BasePrimitive subtype with no fields of its own.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class AgendaInRoute extends BasePrimitive implements Serializable {
}
