/*
 * Walks the trip entity graph and queues every image it needs in the helper returned by
 * DownloadImageHelper.getInstance. Images come from three sources: cover, avatar and picture
 * fields; image URLs pulled out of rich-text JSON fields by JsonUtils.getImageUrls; and static map
 * URLs built by GoogleMapTools from coordinates, sized from the screen width. The methods call one
 * another down the tree. A trip day reaches cities, notes, accommodation, agenda items and
 * transit. Agenda items reach trip POIs or trip activities, and those in turn reach POIs,
 * activities and cards. Each method returns without doing anything when given null.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dorrorix.pieceful_android.lib.common.multi_image_selector.utils.ScreenUtils;
import com.dorrorix.pieceful_android.lib.common.sync.DownloadImageHelper;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Box;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.Comment;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.Picture;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripOverview;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.User;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; each method fetches the download helper itself, so callers can start from any
 * entity type.
 */
public class AddImageUrlTools {


    /**
     * Queues the trip cover as a square image, then the author's avatar, the overview's images and
     * a single route map for the whole schedule. The individual schedule days are not walked here.
     */
    public static void addTripUrl(Context context, Trip trip) {
        if (trip != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
            String cover = trip.getCover();
            if (!TextUtils.isEmpty(cover)) {
                helper.addUrl(ImageUtils.getSquareImageUrl(context, trip.getCover()));
            }

            addUserUrl(context, trip.getAuthor());
            addTripOverviewUrl(context, trip.getOverview());

            // The route list keeps destinations in schedule order. A destination is dropped only
            // when its id matches the one kept just before it, ignoring case. So A, A, B, A
            // becomes A, B, A. Because destinationTemp carries over between days, a day that ends
            // in A followed by a day that starts with A also collapses to one A.
            if (trip.getSchedule() != null) {
                Destination destinationTemp = null;
                List<Destination> mCities = new ArrayList<>();
                for (TripDay tripDay : trip.getSchedule()) {
                    if (tripDay.getCities() != null) {
                        for (Destination destination : tripDay.getCities()) {
                            if (destinationTemp != null && destination.getId().equalsIgnoreCase(destinationTemp.getId())) {
                                continue;
                            }
                            mCities.add(destination);
                            destinationTemp = destination;
                        }
                    }
                }

                List<LatLng> latLngs = new ArrayList<>();
                for (Destination destination : mCities) {
                    LatLng latLng = new LatLng(destination.getLatitude(), destination.getLongitude());
                    latLngs.add(latLng);
                }
                // The map is square, with its side equal to the screen width minus a 20dp margin
                // on each side. If 20dp converts to 60px, a 1080px-wide screen gives 1080 − 120 =
                // 960px.
                int marginLeftOrRight = DensityUtil.dip2px(context, 20);
                int width = ScreenUtils.getScreenSize(context).x;
                int radius = width - marginLeftOrRight * 2;
                // Passes true here, as addActivityUrl does, while the card, POI and hotel maps
                // pass false.
                String url = GoogleMapTools.getStaticMapUrl(context, latLngs, radius, radius, true);
                // This map URL is passed through getSquareImageUrl, unlike the other map URLs,
                // which are queued as built.
                helper.addUrl(ImageUtils.getSquareImageUrl(context, url));
            }
        }
    }

    /**
     * Queues nothing when there is no user or the avatar string is empty.
     */
    public static void addUserUrl(Context context, User user) {
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
            helper.addUrl(ImageUtils.getNewImageUrl(context, user.getAvatar()));
        }
    }


    /**
     * Covers the overview's note cards and the images embedded in its introduction JSON.
     */
    public static void addTripOverviewUrl(Context context, TripOverview tripOverview) {
        if (tripOverview != null) {
            List<Card> cardList = tripOverview.getNotes();
            if (cardList != null && !cardList.isEmpty()) {
                for (Card card : cardList) {
                    addCardUrl(context, card);
                }
            }

            List<String> imgUrlList = JsonUtils.getImageUrls(tripOverview.getIntroduction());
            for (String imgUrl : imgUrlList) {
                DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }
        }
    }

    /**
     * Queues the images in the card content, then each POI's own images, then one map showing all
     * the card's POI coordinates. The map URL is still built and queued when the card has no POIs,
     * with an empty coordinate list.
     */
    public static void addCardUrl(Context context, Card card) {
        if (card != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
            List<String> imgUrlList = JsonUtils.getImageUrls(card.getContent());
            for (String imgUrl : imgUrlList) {
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }

            List<Poi> poiList = card.getPois();
            List<LatLng> latLngList = new ArrayList<>();
            if (poiList != null && !poiList.isEmpty()) {
                for (Poi poi : poiList) {
                    addPoiUrl(context, poi);
                    LatLng latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
                    latLngList.add(latLng);
                }
            }
            // Card, POI and hotel maps share one size: screen width minus 40dp wide and 110dp
            // tall.
            int picWidth = getScreenWidth(context) - DensityUtil.dip2px(context, 40);
            int picHeight = DensityUtil.dip2px(context, 110);
            String url = GoogleMapTools.getStaticMapUrl(context, latLngList, picWidth, picHeight, false);
            helper.addUrl(url);
        }
    }

    /**
     * Queues the box cover image and its author's avatar.
     */
    public static void addBoxUrl(Context context, Box box) {
        if (box != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
            helper.addUrl(ImageUtils.getNewImageUrl(context, box.getCoverPic()));
            addUserUrl(context, box.getAuthor());
        }
    }

    private static void addDestinationsUrl(Context context, List<Destination> destinationList) {
        if (!AppUtils.isEmptyList(destinationList)) {
            for (Destination destination : destinationList) {
                addDestinationUrl(context, destination);
            }
        }
    }

    /**
     * Queues the POI cover, the images in its tips JSON, and a one-point map centred on the POI.
     */
    public static void addPoiUrl(Context context, Poi poi) {
        if (poi != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
            helper.addUrl(ImageUtils.getNewImageUrl(context, poi.getCoverPic()));
            addContentJsonUrl(context, poi.getTips());

            LatLng latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
            List<LatLng> latLngList = new ArrayList<>();
            latLngList.add(latLng);
            int picWidth = getScreenWidth(context) - DensityUtil.dip2px(context, 40);
            int picHeight = DensityUtil.dip2px(context, 110);
            String url = GoogleMapTools.getStaticMapUrl(context, latLngList, picWidth, picHeight, false);
            helper.addUrl(url);
        }
    }

    /**
     * Synchronized on the class, so two threads cannot run this method at the same time; the other
     * methods here have no such lock. An empty or null JSON string queues nothing.
     */
    public synchronized static void addContentJsonUrl(Context context, String contentJson){
        if(!TextUtils.isEmpty(contentJson)) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
            List<String> imgUrlList = JsonUtils.getImageUrls(contentJson);
            for(String imgUrl : imgUrlList){
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }
        }
    }


    /**
     * Queues the destination cover plus the images found in its default-card JSON.
     */
    public static void addDestinationUrl(Context context, Destination destination) {
        if (destination != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
            helper.addUrl(ImageUtils.getNewImageUrl(context, destination.getCoverPic()));

            List<String> imgUrlList = JsonUtils.getImageUrls(destination.getDefaultCard());
            for (String imgUrl : imgUrlList) {
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }
        }
    }

    /**
     * Walks one day in order: guide images, cities, notes, accommodation, agenda items, previous
     * and current accommodation, then transit memos.
     */
    public static void addTripDayUrl(Context context, TripDay tripDay) {
        if (tripDay != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);

            List<String> imgUrlList = JsonUtils.getImageUrls(tripDay.getGuide());
            for (String imgUrl : imgUrlList) {
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }

            List<Destination> destinationList = tripDay.getCities();
            if (destinationList != null && !destinationList.isEmpty()) {
                for (Destination destination : destinationList) {
                    addDestinationUrl(context, destination);
                }
            }

            List<Card> cardList = tripDay.getNotes();
            if (cardList != null && !cardList.isEmpty()) {
                for (Card card : cardList) {
                    addCardUrl(context, card);
                }
            }

            addTripAccomadationUrl(context, tripDay.getAccomadation());

            List<AgendaItem> agendaItemList = tripDay.getAgenda();
            if (agendaItemList != null && !agendaItemList.isEmpty()) {
                for (AgendaItem agendaItem : agendaItemList) {
                    addAgendaItem(context, agendaItem);
                }
            }

            addTripAccomadationUrl(context, tripDay.getPrevAccomadation());
            addTripAccomadationUrl(context, tripDay.getAccomadation());

            List<TripTransit> tripTransitList = tripDay.getTransit();
            if (tripTransitList != null && !tripTransitList.isEmpty()) {
                for (TripTransit tripTransit : tripTransitList) {
                    addTripTransitUrl(context, tripTransit);
                }
            }
        }
    }

    /**
     * Agenda item types other than the two constants are skipped without queuing anything.
     */
    public static void addAgendaItem(Context context, AgendaItem agendaItem) {
        if (agendaItem != null) {
            int itemType = agendaItem.getItemType();

            // 1: poi item, 2: activity item
            if (itemType == Constants.AgendaItem_Poi) {
                addTripPoiUrl(context, agendaItem.getPoi());
            }else if(itemType == Constants.AgendaItem_Activity){
                addTripActivityUrl(context, agendaItem.getActivity());
            }
        }
    }

    /**
     * Queues the trip POI's cover and guide images, the wrapped POI (with its map), and each note
     * card.
     */
    public static void addTripPoiUrl(Context context, TripPoi tripPoi) {
        if (tripPoi != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);

            helper.addUrl(ImageUtils.getNewImageUrl(context, tripPoi.getCover()));

            List<String> imgUrlList = JsonUtils.getImageUrls(tripPoi.getGuide());
            for (String imgUrl : imgUrlList) {
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }

            addPoiUrl(context, tripPoi.getPoi());

            List<Card> cardList = tripPoi.getNotes();
            if (cardList != null && !cardList.isEmpty()) {
                for (Card card : cardList) {
                    addCardUrl(context, card);
                }
            }
        }
    }

    /**
     * Only the images embedded in the memo JSON are queued for a transit.
     */
    public static void addTripTransitUrl(Context context, TripTransit tripTransit) {
        if (tripTransit != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);

            List<String> imgUrlList = JsonUtils.getImageUrls(tripTransit.getMemo());
            for (String imgUrl : imgUrlList) {
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }
        }
    }

    /**
     * Handles a long transit the same way as addTripTransitUrl: only the memo's embedded images.
     */
    public static void addTripLongTransitUrl(Context context, TripLongTransit tripLongTransit) {
        if (tripLongTransit != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);

            List<String> imgUrlList = JsonUtils.getImageUrls(tripLongTransit.getMemo());
            for (String imgUrl : imgUrlList) {
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }
        }
    }


    /**
     * Queues both the commenter's avatar and the reply user's avatar; either user may be null.
     */
    public static void addCommentUrl(Context context, Comment comment) {
        if (comment != null) {
            addUserUrl(context, comment.getCommenter());
            addUserUrl(context, comment.getReply());
        }
    }

    /**
     * For each location, queues its POI and records the location's own coordinates. It then queues
     * the introduction images and one map of all recorded points, which is built even when the
     * activity has no locations.
     */
    public static void addActivityUrl(Context context, Activity activity) {
        if (activity != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);

            helper.addUrl(ImageUtils.getNewImageUrl(context, activity.getCoverPic()));

            List<Location> locationList = activity.getLocations();
            List<LatLng> latLngList = new ArrayList<>();
            if (locationList != null && !locationList.isEmpty()) {
                for (Location location : locationList) {
                    addPoiUrl(context, location.getPoi());
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    latLngList.add(latLng);
                }
            }
            addContentJsonUrl(context, activity.getIntroduction());

            int picWidth = getScreenWidth(context) - DensityUtil.dip2px(context, 40);
            int picHeight = DensityUtil.dip2px(context, 110);
            String url = GoogleMapTools.getStaticMapUrl(context, latLngList, picWidth, picHeight, true);
            helper.addUrl(url);
        }
    }

    /**
     * Queues the trip activity's cover, the wrapped activity, guide images, note cards and
     * attached pictures.
     */
    public static void addTripActivityUrl(Context context, TripActivity tripActivity) {
        if (tripActivity != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
            helper.addUrl(ImageUtils.getNewImageUrl(context, tripActivity.getCover()));

            addActivityUrl(context, tripActivity.getActivity());

            List<String> imgUrlList = JsonUtils.getImageUrls(tripActivity.getGuide());
            for (String imgUrl : imgUrlList) {
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }

            List<Card> cardList = tripActivity.getNotes();
            if (cardList != null && !cardList.isEmpty()) {
                for (Card card : cardList) {
                    addCardUrl(context, card);
                }
            }

            addPicturesUrl(context, tripActivity.getPictures());
        }
    }

    /**
     * A null or empty list, as judged by AppUtils.isEmptyList, queues nothing.
     */
    private static void addPicturesUrl(Context context, List<Picture> pictureList){
        if (!AppUtils.isEmptyList(pictureList)) {
            for (Picture picture : pictureList) {
                addPictureUrl(context, picture);
            }
        }
    }

    /**
     * Pictures with an empty src are skipped.
     */
    private static void addPictureUrl(Context context, Picture picture){
        if(picture != null){
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
            String src = picture.getSrc();
            if(!TextUtils.isEmpty(src)){
                helper.addUrl(ImageUtils.getNewImageUrl(context, src));
            }
        }
    }

    /**
     * Queues the cover, the hotel POI, the images in the guide, policy and memo JSON, the note
     * cards, a map of the hotel, and the attached pictures.
     */
    public static void addTripAccomadationUrl(Context context, TripAccomadation tripAccomadation) {
        if (tripAccomadation != null) {
            DownloadImageHelper helper = DownloadImageHelper.getInstance(context);
            helper.addUrl(ImageUtils.getNewImageUrl(context, tripAccomadation.getCover()));

            addPoiUrl(context, tripAccomadation.getHotel());

            List<String> imgUrlList = JsonUtils.getImageUrls(tripAccomadation.getGuide());
            for (String imgUrl : imgUrlList) {
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }

            imgUrlList = JsonUtils.getImageUrls(tripAccomadation.getPolicy());
            for (String imgUrl : imgUrlList) {
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }

            List<Card> cardList = tripAccomadation.getNotes();
            if (cardList != null && !cardList.isEmpty()) {
                for (Card card : cardList) {
                    addCardUrl(context, card);
                }
            }


            imgUrlList = JsonUtils.getImageUrls(tripAccomadation.getMemo());
            for (String imgUrl : imgUrlList) {
                helper.addUrl(ImageUtils.getNewImageUrl(context, imgUrl));
            }

            // The hotel map is only built when a hotel is set; the guide, policy and memo images
            // are queued either way.
            Poi poi = tripAccomadation.getHotel();
            if (poi != null) {
                LatLng latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
                List<LatLng> latLngList = new ArrayList<>();
                latLngList.add(latLng);
                int picWidth = getScreenWidth(context) - DensityUtil.dip2px(context, 40);
                int picHeight = DensityUtil.dip2px(context, 110);
                String url = GoogleMapTools.getStaticMapUrl(context, latLngList, picWidth, picHeight, false);
                helper.addUrl(url);
            }

            addPicturesUrl(context, tripAccomadation.getPictures());
        }
    }


    /**
     * Current display width in pixels from the resources' display metrics; the map sizes above are
     * based on it.
     */
    private static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }
}
