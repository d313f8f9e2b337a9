/*
 * Read-only BaseModel holding a batch of Card objects, returned as the same list reference, or
 * null when absent.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;

import java.util.List;

public class CardBatchModel extends BaseModel {

    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
}
