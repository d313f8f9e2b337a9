/*
 * Wraps one Card as a BaseModel; getCard returns whatever setCard last stored, and null before any
 * call.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;

public class CardDetailsModel extends BaseModel {

    private Card card;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
