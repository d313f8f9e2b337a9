/*
 * Has no fields, so an instance carries meaning only through its type.
 */
package com.dorrorix.pieceful_android.lib.eventbus;

public class BindPhoneEvent {

    public BindPhoneEvent() {
    }
}
