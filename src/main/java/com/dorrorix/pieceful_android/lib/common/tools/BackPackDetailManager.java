/*
 * Static lookups that search a BackpackFullModel's destination packages for one item by id and
 * return the first match, or null if nothing matches. Ids are compared with equalsIgnoreCase, so
 * "AB12" finds an item whose id is "ab12". The two POI searches first flatten every destination's
 * POI cards, then its hotels, then its stations into one list, and only then scan it. So when ids
 * collide, a POI card wins over a hotel and a hotel over a station, and an earlier destination
 * wins within each kind. Nothing is kept between calls; every lookup walks the model again.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import com.dorrorix.pieceful_android.lib.entity.model.BackpackFullModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.DestinationPackage;
import com.dorrorix.pieceful_android.lib.entity.primitive.HotelStay;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiCard;
import com.dorrorix.pieceful_android.lib.entity.primitive.StationTransit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Backpack 详情管理
 */

public class BackPackDetailManager {

    //获取poi-card详情
    public static PoiCard getPoiCardDetail(BackpackFullModel backpack, String poi_id) {
        // The backpack and its destination list must be non-null, and so must each destination's
        // POI, hotel and station lists, or the loops below throw NullPointerException.
        List<DestinationPackage> destinationPackages = backpack.getDestinations();

        List<PoiCard> poiCardList = new ArrayList<>();
        for (DestinationPackage destinationPackage : destinationPackages) {
            poiCardList.addAll(destinationPackage.getPois());
        }

        // Hotels have no PoiCard of their own, so each one is wrapped in a new PoiCard that
        // carries only the hotel's Poi. A match here returns that wrapper, with none of the other
        // card fields set.
        for (DestinationPackage destinationPackage : destinationPackages) {
            List<HotelStay> hotelStays = destinationPackage.getHotels();
            for (HotelStay hotelStay : hotelStays) {
                PoiCard temp_card = new PoiCard();
                temp_card.setPoi(hotelStay.getHotel());
                poiCardList.add(temp_card);
            }
        }

        // Stations are wrapped the same way as hotels and go at the end of the list, so they are
        // checked last.
        for (DestinationPackage destinationPackage : destinationPackages) {
            List<StationTransit> stationTransits = destinationPackage.getStations();
            for (StationTransit stationTransit : stationTransits) {
                PoiCard temp_card = new PoiCard();
                temp_card.setPoi(stationTransit.getStation());
                poiCardList.add(temp_card);
            }
        }

        // A null poi_id never matches, because equalsIgnoreCase(null) is false, so it yields null.
        // Every card must have a non-null Poi with a non-null id, or the scan throws before
        // reaching later cards.
        for (PoiCard poiCard : poiCardList) {
            if (poiCard.getPoi().getId().equalsIgnoreCase(poi_id)) {
                return poiCard;
            }
        }

        return null;
    }

    //获取poi详情
    public static Poi getPoiDetail(BackpackFullModel backpack, String poi_id) {
        List<DestinationPackage> destinationPackages = backpack.getDestinations();

        // Uses the same order as getPoiCardDetail (POI cards, hotels, stations) but collects the
        // bare Poi objects, so no wrapper cards are made.
        List<Poi> poi_list = new ArrayList<>();
        for (DestinationPackage destinationPackage : destinationPackages) {
            List<PoiCard> poiCards = destinationPackage.getPois();
            for (PoiCard temp_card : poiCards) {
                poi_list.add(temp_card.getPoi());
            }
        }

        for (DestinationPackage destinationPackage : destinationPackages) {
            List<HotelStay> hotelStays = destinationPackage.getHotels();
            for (HotelStay hotelStay : hotelStays) {
                poi_list.add(hotelStay.getHotel());
            }
        }

        for (DestinationPackage destinationPackage : destinationPackages) {
            List<StationTransit> stationTransits = destinationPackage.getStations();
            for (StationTransit stationTransit : stationTransits) {
                poi_list.add(stationTransit.getStation());
            }
        }

        for (Poi poi : poi_list) {
            if (poi.getId().equalsIgnoreCase(poi_id)) {
                return poi;
            }
        }

        return null;
    }

    //获取某张tip卡片详情
    public static Card getCardDetail(BackpackFullModel backpack, String card_id) {
        List<DestinationPackage> destinationPackages = backpack.getDestinations();

        // Tip cards from all destinations are gathered in destination order, so a duplicate id
        // resolves to the earliest destination.
        List<Card> card_list = new ArrayList<>();
        for (DestinationPackage destinationPackage : destinationPackages) {
            card_list.addAll(destinationPackage.getCards());
        }

        for (Card card : card_list) {
            if ((card.getId().equalsIgnoreCase(card_id))) {
                return card;
            }
        }

        return null;
    }

    /**
     * Matches on the id of each package's destination and returns the whole package. Each package
     * must have a non-null destination with a non-null id.
     */
    public static DestinationPackage getDestinationDetail(BackpackFullModel backpack, String destination_id) {
        List<DestinationPackage> destinationPackages = backpack.getDestinations();

        for (DestinationPackage temp : destinationPackages) {
            if (temp.getDestination().getId().equalsIgnoreCase(destination_id)) {
                return temp;
            }
        }

        return null;
    }
}
