/*
 * Wraps one Account in a public field that the constructor sets and any holder may reassign.
 */
package com.dorrorix.pieceful_android.lib.eventbus;

import com.dorrorix.pieceful_android.lib.entity.primitive.Account;

public class AccountEvent {

    public Account account;

    public AccountEvent(Account account) {
        this.account = account;
    }
}
