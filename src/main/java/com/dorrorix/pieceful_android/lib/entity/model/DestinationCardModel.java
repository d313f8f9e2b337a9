/*
 * Pairs a Card list with a hasMore flag. The list starts empty and the flag starts false, and
 * neither setter checks or copies its argument.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;

import java.util.ArrayList;
import java.util.List;

public class DestinationCardModel extends BaseModel {

    private boolean hasMore = false;

    private List<Card> cards = new ArrayList<>();

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<Card> getCards() {
        return cards;
    }
}
