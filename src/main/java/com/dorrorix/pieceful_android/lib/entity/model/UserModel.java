/*
 * Read-only BaseModel wrapping one Account under the field user, null if absent.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Account;

public class UserModel extends BaseModel {

    private Account user;

    public Account getUser() {
        return user;
    }
}
