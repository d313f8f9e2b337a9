/*
 * Carries a single liked flag, which is false until it is set.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;

public class CardLikeModel extends BaseModel {

    private boolean liked = false;

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isLiked() {
        return liked;
    }
}
