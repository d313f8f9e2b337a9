/*
 * A lazily created, process-wide holder for the backpack being viewed, its full model, and a list
 * of POI cards used as filter cards. setBackpackFullModel stores the two objects and rebuilds the
 * filter list from the POI cards of every destination. Until it has been called, the getters
 * return null.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import com.dorrorix.pieceful_android.lib.entity.model.BackpackFullModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Backpack;
import com.dorrorix.pieceful_android.lib.entity.primitive.DestinationPackage;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 背包信息管理
 */
public class BackpackInfoManager {
    /**
     * Created on the first Instance() call and reused after that.
     */
    private static BackpackInfoManager _Instance = null;

    private Backpack backpack;
    private BackpackFullModel backpackFullModel;
    private List<PoiCard> mFilterCards;

    public static BackpackInfoManager Instance() {
        if (_Instance == null)
            _Instance = new BackpackInfoManager();

        return _Instance;
    }

    public Backpack getBackpack() {
        return backpack;
    }

    public void setFilterCards(List<PoiCard> mFilterCards) {
        this.mFilterCards = mFilterCards;
    }

    public List<PoiCard> getFilterCards(){
        return mFilterCards;
    }

    public void setBackpackFullModel(Backpack bp, BackpackFullModel bfm) {
        backpack = bp;
        backpackFullModel = bfm;

        //update filter cards
        List<PoiCard> filter_cards = new ArrayList<>();
        // The model is read back through Instance(). It must be non-null and have a non-null
        // destination list, or this throws after the two fields have already been set.
        List<DestinationPackage> all_dest = Instance().getBackpackFullModel().getDestinations();
        for (DestinationPackage dp : all_dest) {
            List<PoiCard> poiCards = dp.getPois();
            // Destinations with a null or empty POI list add nothing, so a backpack without POIs
            // gives an empty filter list, not null.
            if (poiCards != null && !poiCards.isEmpty())
                filter_cards.addAll(poiCards);
        }

        // The rebuilt list replaces whatever filter cards were set before, including any list a
        // caller set through setFilterCards.
        Instance().setFilterCards(filter_cards);
    }

    public BackpackFullModel getBackpackFullModel() {
        return backpackFullModel;
    }
}
