/*
 * Reads rows from the app's greenDAO database and turns them into the entity.primitive model
 * objects, following the references between records. Each getter gets a DaoSession through
 * getSession, runs one equality query on a key and copies the first matching row into a new model
 * object. It then calls other getters here to fill nested objects, so one call such as getTrip can
 * run many queries. References are stored as comma-separated id strings, resolved in order, and
 * ids with no row are dropped. An isSimple flag selects a shallow copy. Getters that build one
 * model object return null when there is no id, no session or no matching row.
 */
package com.dorrorix.pieceful_android.lib.common.DBTools;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;
import com.dorrorix.pieceful_android.lib.entity.primitive.Agenda;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrangements;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrive;
import com.dorrorix.pieceful_android.lib.entity.primitive.Booking;
import com.dorrorix.pieceful_android.lib.entity.primitive.Bounds;
import com.dorrorix.pieceful_android.lib.entity.primitive.Box;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.Channel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Comment;
import com.dorrorix.pieceful_android.lib.entity.primitive.Consumer;
import com.dorrorix.pieceful_android.lib.entity.primitive.Contact;
import com.dorrorix.pieceful_android.lib.entity.primitive.Customer;
import com.dorrorix.pieceful_android.lib.entity.primitive.Depart;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.FeeOptions;
import com.dorrorix.pieceful_android.lib.entity.primitive.Hotel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Info;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Organization;
import com.dorrorix.pieceful_android.lib.entity.primitive.Parent;
import com.dorrorix.pieceful_android.lib.entity.primitive.Picture;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiView;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiViewInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.PriceOption;
import com.dorrorix.pieceful_android.lib.entity.primitive.Room;
import com.dorrorix.pieceful_android.lib.entity.primitive.StepLine;
import com.dorrorix.pieceful_android.lib.entity.primitive.Stop;
import com.dorrorix.pieceful_android.lib.entity.primitive.Tag;
import com.dorrorix.pieceful_android.lib.entity.primitive.TransitStep;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripOverview;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoiInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripRemarks;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripViewConfig;
import com.dorrorix.pieceful_android.lib.entity.primitive.User;
import com.dorrorix.pieceful_android.lib.greendao.dao.ActivityDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.AgendaDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.AgendaItemDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.ArriveDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.BookingDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.BoundsDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.BoxDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.CardDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.ChannelDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.CommentDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.ConsumerDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.ContactDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.CustomerDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.DaoSession;
import com.dorrorix.pieceful_android.lib.greendao.dao.DepartDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.DestinationDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.FeeOptionsDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.HotelDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.InfoDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.LocationDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.LongTransitDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.OrganizationDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.ParentDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.PictureDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.PoiDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.PoiInfoDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.PoiViewDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.PoiViewInfoDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.PriceOptionDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.RoomDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.StepLineDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.StopDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TagDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TransitStepDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripAccomadationDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripActivityDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripDayDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripInfoDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripLongTransitDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripOverviewDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripPoiDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripPoiInfoDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripRemarksDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripTransitDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripViewConfigDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.UserDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helper with no fields. Each call goes back to DBManager for the session and reads the
 * database again. Nothing is cached, so two calls for the same id return two distinct model
 * objects, and a change to one is not seen through the other.
 */
public class DBGetHelper {

    /**
     * Returns the session held by the DBManager singleton, or null when getInstance yields null.
     * Every getter checks for that null and returns an empty result instead of querying, so
     * callers get no exception for an unavailable database, only null or an empty list.
     */
    public static DaoSession getSession(Context context) {
        DBManager dbManager = DBManager.getInstance(context);
        return dbManager == null ? null : dbManager.getDaoSession();
    }

    /**
     * Builds a light list of all stored trips for list screens. It copies only id, cover, name,
     * organization, share code and author, so no schedule, tags, info or view config is loaded.
     * The result is never null: with no session or no rows it is an empty ArrayList.
     */
    public static List<Trip> getTrips(Context context) {
        List<Trip> tripList = new ArrayList<>();
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            TripDao tripInfoDao = daoSession.getTripDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Trip> qb =
                    tripInfoDao.queryBuilder();
            // Descending order on CreateTimeStamp puts the most recently created trip at index 0.
            // The database decides the order of rows whose timestamps are equal or null.
            qb.orderDesc(TripDao.Properties.CreateTimeStamp);

            List<com.dorrorix.pieceful_android.lib.greendao.Trip> tripList_db = qb.list();
            // Each trip row costs up to two further queries, one for the organization and one for
            // the author. Fifty trips can therefore mean up to a hundred extra lookups on the
            // calling thread.
            for (com.dorrorix.pieceful_android.lib.greendao.Trip trip_db : tripList_db) {
                Trip trip = new Trip();
                trip.setId(trip_db.getId());
                trip.setCover(trip_db.getCover());
                trip.setName(trip_db.getName());

                // A missing organization id or organization row leaves the field unset instead of
                // dropping the trip, so every stored trip shows up in the list whether or not its
                // references resolve.
                String organizationId = trip_db.getOrganizationId();
                if (!TextUtils.isEmpty(organizationId)) {
                    Organization organization = getOrganization(context, organizationId);
                    if (organization != null) {
                        trip.setOrganization(organization);
                    }
                }

                trip.setShareCode(trip_db.getShareCode());

                String userId = trip_db.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    User user = getUser(context, userId);
                    if (user != null) {
                        trip.setAuthor(user);
                    }
                }

                tripList.add(trip);
            }
        }
        return tripList;
    }

    /**
     * Finds a trip by its share code and returns it in full form, with overview, schedule and
     * remarks. Returns null for an empty code, no session or no matching row.
     */
    public static Trip getTripByShareCode(Context context, String shareCode) {
        Trip trip = null;
        if (!TextUtils.isEmpty(shareCode)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                TripDao tripInfoDao = daoSession.getTripDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Trip> qb =
                        tripInfoDao.queryBuilder();
                // eq builds an equality condition on the ShareCode column, and list() runs the
                // query and loads every matching row before the first is taken.
                qb.where(TripDao.Properties.ShareCode.eq(shareCode));
                List<com.dorrorix.pieceful_android.lib.greendao.Trip> tripList_db = qb.list();
                if (!tripList_db.isEmpty()) {
                    trip = new Trip();
                    // Only the first row is used. No ordering is set, so if several trips share a
                    // code, the database's row order decides which one is returned.
                    com.dorrorix.pieceful_android.lib.greendao.Trip trip_db = tripList_db.get(0);
                    copyTrip(context, trip_db, trip, false);
                }
            }
        }
        return trip;
    }

    /**
     * Copies one trip row into the model and resolves its references; getTrip and
     * getTripByShareCode both use it. Fields needed in every form come first, and isSimple false
     * also loads overview, schedule and remarks. Schedule days are always fetched with isSimple
     * true, so even a full trip carries days with cities only, without guide, notes, agenda,
     * accommodation or transits. Info, view config, overview and remarks ids are stored as strings
     * and parsed with Long.parseLong, so a non-numeric value throws NumberFormatException out of
     * this method.
     */
    private static void copyTrip(Context context, com.dorrorix.pieceful_android.lib.greendao.Trip trip_db, Trip trip, boolean isSimple) {
        trip.setId(trip_db.getId());
        trip.setSerial(trip_db.getSerial());
        trip.setCover(trip_db.getCover());
        trip.setName(trip_db.getName());
        // The map flag is a nullable Boolean column. It is copied only when present, so a null
        // column leaves the model's own value in place instead of unboxing null.
        Boolean isBaiduMap = trip_db.getBaiduMap();
        if (isBaiduMap != null)
            trip.setBaiduMap(isBaiduMap);

        String userId = trip_db.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            User user = getUser(context, userId);
            if (user != null) {
                trip.setAuthor(user);
            }
        }
        String organizationId = trip_db.getOrganizationId();
        if (!TextUtils.isEmpty(organizationId)) {
            Organization organization = getOrganization(context, organizationId);
            if (organization != null) {
                trip.setOrganization(organization);
            }
        }
        // A null duration is skipped the same way, leaving the model's current duration.
        // getDuration is read twice, once for the check and once for the value.
        if (trip_db.getDuration() != null)
            trip.setDuration(trip_db.getDuration());

        trip.setPlanRoute(trip_db.getPlanRoute());

        // Display tag ids are comma-separated; for example "3,7,9" with no row for 7 gives display
        // tags [3, 9] in stored order. When the column is null or empty, setDisplayTags is not
        // called at all, so the model keeps whatever default it has.
        String displayTagIds = trip_db.getDisplayTagIds();
        List<Tag> displayTags = new ArrayList<>();
        if (!TextUtils.isEmpty(displayTagIds)) {
            // String.split drops trailing empty pieces, so "3,7," yields ["3","7"]. An empty
            // middle piece, as in "3,,7", reaches getTag as "", which returns null and is skipped.
            String[] displayTagIdArray = displayTagIds.split(",");
            for (String displayTagId : displayTagIdArray) {
                Tag displayTag = getTag(context, displayTagId);
                if (displayTag != null) {
                    displayTags.add(displayTag);
                }
            }
            trip.setDisplayTags(displayTags);
        }
        String filterTagIds = trip_db.getFilterTagIds();
        List<Tag> filterTags = new ArrayList<>();
        if (!TextUtils.isEmpty(filterTagIds)) {
            String[] filterTagIdArray = filterTagIds.split(",");
            for (String filterTagId : filterTagIdArray) {
                Tag filterTag = getTag(context, filterTagId);
                if (filterTag != null) {
                    filterTags.add(filterTag);
                }
            }
            trip.setFilterTags(filterTags);
        }

        // getTripInfo takes a long, so this stored string must be numeric: "42" becomes 42L, while
        // "abc" throws NumberFormatException and the whole copy fails.
        String tripInfoId = trip_db.getInfoId();
        if (!TextUtils.isEmpty(tripInfoId)) {
            TripInfo info = getTripInfo(context, Long.parseLong(tripInfoId));
            if (info != null) {
                trip.setInfo(info);
            }
        }
        trip.setLastEdited(trip_db.getLastEdited());

        trip.setLastPublished(trip_db.getLastPublished());

        // The view config is loaded in every form, and getTripViewConfig resolves its own overview
        // and agenda. This overview is separate from the one loaded below for full trips.
        String viewConfigId = trip_db.getViewConfigId();
        if (!TextUtils.isEmpty(viewConfigId)) {
            TripViewConfig viewConfig = getTripViewConfig(context, Long.parseLong(viewConfigId));
            if (viewConfig != null) {
                trip.setViewConfig(viewConfig);
            }
        }

        // Only the full copy pays for overview, schedule and remarks, which fan out into note
        // cards, destinations and their parents.
        if (!isSimple) {
            String overviewId = trip_db.getTripOverviewId();
            if (!TextUtils.isEmpty(overviewId)) {
                TripOverview overview = getTripOverview(context,
                        Long.parseLong(overviewId));
                if (overview != null) {
                    trip.setOverview(overview);
                }
            }
            // Days keep the order of ids in scheduleIds. A day id with no row is skipped, so the
            // schedule list can be shorter than the id string and positions may shift. When the
            // column is empty, setSchedule is not called.
            String scheduleIds = trip_db.getScheduleIds();
            List<TripDay> schedule = new ArrayList<>();
            if (!TextUtils.isEmpty(scheduleIds)) {
                String[] scheduleIdArray = scheduleIds.split(",");
                for (String tripDayId : scheduleIdArray) {
                    // isSimple true here means each day gets only index, brief, cities and
                    // timestamp, whatever isSimple the trip itself was copied with.
                    TripDay tripDay = getTripDay(context, tripDayId, true);
                    if (tripDay != null) {
                        schedule.add(tripDay);
                    }
                }
                trip.setSchedule(schedule);
            }
            String remarksId = trip_db.getRemarksId();
            if (!TextUtils.isEmpty(remarksId)) {
                TripRemarks remarks = getTripRemarks(context, Long.parseLong(remarksId));
                if (remarks != null) {
                    trip.setRemarks(remarks);
                }
            }
        }
        trip.setTimeStamp(trip_db.getTimeStamp());

        trip.setShareCode(trip_db.getShareCode());

        trip.setCreateTimeStamp(trip_db.getCreateTimeStamp());
    }

    /**
     * Loads a trip by primary id. isSimple true skips overview, schedule and remarks; getShareCode
     * uses that form. Returns null for an empty id, no session or no row.
     */
    public static Trip getTrip(Context context, String id, boolean isSimple) {
        Trip trip = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                TripDao tripInfoDao = daoSession.getTripDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Trip> qb =
                        tripInfoDao.queryBuilder();
                // TextUtils.isEmpty above rejects both null and "", so this query never runs with
                // an empty key.
                qb.where(TripDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Trip> tripList_db = qb.list();
                if (!tripList_db.isEmpty()) {
                    trip = new Trip();
                    com.dorrorix.pieceful_android.lib.greendao.Trip trip_db = tripList_db.get(0);
                    copyTrip(context, trip_db, trip, isSimple);
                }
            }
        }
        return trip;
    }

    /**
     * Resolves an organization with logo, name, description and leader. Returns null for an empty
     * id, no session or no row.
     */
    public static Organization getOrganization(Context context, String id) {
        Organization organization = null;

        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                OrganizationDao organizationDao = daoSession.getOrganizationDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Organization> qb =
                        organizationDao.queryBuilder();
                qb.where(OrganizationDao.Properties.Id.eq(id));

                List<com.dorrorix.pieceful_android.lib.greendao.Organization> organizationList_db =
                        qb.list();

                if (!organizationList_db.isEmpty()) {
                    com.dorrorix.pieceful_android.lib.greendao.Organization organization_db =
                            organizationList_db.get(0);
                    organization = new Organization();
                    organization.setId(organization_db.getId());
                    organization.setLogo(organization_db.getLogo());
                    organization.setName(organization_db.getName());
                    organization.setDescription(organization_db.getDescription());

                    // When leaderId is set but has no user row, setLeader receives null. It is not
                    // skipped, unlike the null-checked organization and author setters in getTrips
                    // and copyTrip.
                    String leaderId = organization_db.getLeaderId();
                    if (!TextUtils.isEmpty(leaderId)) {
                        User leader = getUser(context, leaderId);
                        organization.setLeader(leader);
                    }
                }
            }
        }
        return organization;

    }

    /**
     * Returns a user with only id, name, timestamp and avatar. Every author, leader, commenter,
     * reply and creator in this class is built through here. Null for an empty id, no session or
     * no row.
     */
    public static User getUser(Context context, String userId) {
        User user = null;
        if (!TextUtils.isEmpty(userId)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                UserDao userDao = daoSession.getUserDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.User> qb =
                        userDao.queryBuilder();
                qb.where(UserDao.Properties.Id.eq(userId));
                List<com.dorrorix.pieceful_android.lib.greendao.User> userList_db = qb.list();
                if (!userList_db.isEmpty()) {
                    user = new User();
                    com.dorrorix.pieceful_android.lib.greendao.User user_db = userList_db.get(0);
                    user.setId(user_db.getId());
                    user.setName(user_db.getName());
                    user.setTimeStamp(user_db.getTimeStamp());
                    user.setAvatar(user_db.getAvatar());
                }
            }
        }
        return user;
    }

    /**
     * Loads an overview by numeric id with its introduction, hideRoute flag and note cards. There
     * is no empty-id guard because a long cannot be empty; an unknown id simply matches no row and
     * yields null.
     */
    public static TripOverview getTripOverview(Context context, long id) {
        TripOverview tripOverview;
        DaoSession daoSession = getSession(context);
        if (daoSession == null)  {
            tripOverview = null;
        } else {
            TripOverviewDao tripOverviewDao = daoSession.getTripOverviewDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripOverview> qb =
                    tripOverviewDao.queryBuilder();
            qb.where(TripOverviewDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.TripOverview> tripOverviewList_db =
                    qb.list();
            // An empty result means no overview with that id, and null goes back to the caller,
            // which then leaves the trip's overview unset.
            if (tripOverviewList_db.isEmpty()) {
                tripOverview = null;
            } else {
                tripOverview = new TripOverview();
                com.dorrorix.pieceful_android.lib.greendao.TripOverview tripOverview_db =
                        tripOverviewList_db.get(0);
                tripOverview.setTimeStamp(tripOverview_db.getTimeStamp());
                tripOverview.setIntroduction(tripOverview_db.getIntroduction());
                // hideRoute is set only when stored as true. Both null and false leave the model's
                // default, so a false column never overwrites anything.
                Boolean hideRoute = tripOverview_db.getHideRoute();
                if (hideRoute != null && hideRoute) {
                    tripOverview.setHideRoute(hideRoute);
                }
                // Note ids come from the noteIds column. Unlike the trip tags, setNotes is always
                // called here, with an empty list when there are no ids or none resolve.
                String cardIds = tripOverview_db.getNoteIds();
                List<Card> cardList = new ArrayList<>();
                if (!TextUtils.isEmpty(cardIds)) {
                    String[] cardIdArray = cardIds.split(",");
                    for (String cardId : cardIdArray) {
                        // Cards are loaded in simple form, without content, POIs or created time,
                        // which keeps the overview from pulling each card's full body.
                        Card card = getCard(context, cardId, true);
                        if (card != null) {
                            cardList.add(card);
                        }
                    }
                }
                tripOverview.setNotes(cardList);
            }
        }
        return tripOverview;
    }

    /**
     * Same pattern as getTripOverview: content plus simple note cards. Whenever a row exists,
     * notes is a non-null list, possibly empty.
     */
    public static TripRemarks getTripRemarks(Context context, long id) {
        TripRemarks tripRemarks;
        DaoSession daoSession = getSession(context);
        if (daoSession == null) {
            tripRemarks = null;
        } else {
            TripRemarksDao tripRemarksDao =
                    daoSession.getTripRemarksDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripRemarks> qb =
                    tripRemarksDao.queryBuilder();
            qb.where(TripRemarksDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.TripRemarks> tripRemarksListList_db =
                    qb.list();
            if (tripRemarksListList_db.isEmpty()) {
                tripRemarks = null;
            } else {
                tripRemarks = new TripRemarks();
                com.dorrorix.pieceful_android.lib.greendao.TripRemarks tripRemarks_db =
                        tripRemarksListList_db.get(0);
                tripRemarks.setTimeStamp(tripRemarks_db.getTimeStamp());
                tripRemarks.setContent(tripRemarks_db.getContent());
                String cardIds = tripRemarks_db.getNoteIds();
                List<Card> cardList = new ArrayList<>();
                if (!TextUtils.isEmpty(cardIds)) {
                    String[] cardIdArray = cardIds.split(",");
                    for (String cardId : cardIdArray) {
                        Card card = getCard(context, cardId, true);
                        if (card != null) {
                            cardList.add(card);
                        }
                    }
                }
                tripRemarks.setNotes(cardList);
            }
        }
        return tripRemarks;
    }

    /**
     * Builds one schedule day. Cities are always resolved as simple destinations, and setCities
     * always receives a list. With isSimple false it adds the guide, note cards, agenda items,
     * current and previous accommodation, and transits. That branch runs only when isSimple is
     * false, so the isSimple passed on to getTripAccomadation and getTripTransit there is always
     * false and both load in full form.
     */
    public static TripDay getTripDay(Context context, String id, boolean isSimple) {
        TripDay tripDay;
        if (TextUtils.isEmpty(id)) {
            tripDay = null;
        } else {
            DaoSession daoSession = getSession(context);
            if (daoSession == null) {
                tripDay = null;
            } else {
                TripDayDao tripDayDao =
                        daoSession.getTripDayDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripDay> qb =
                        tripDayDao.queryBuilder();
                qb.where(TripDayDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.TripDay> tripDayList_db =
                        qb.list();
                if (tripDayList_db.isEmpty()) {
                    tripDay = null;
                } else {
                    tripDay = new TripDay();
                    com.dorrorix.pieceful_android.lib.greendao.TripDay tripDay_db =
                            tripDayList_db.get(0);
                    tripDay.setId(tripDay_db.getId());
                    tripDay.setIndex(tripDay_db.getIndex());
                    tripDay.setBrief(tripDay_db.getBrief());
                    // City ids are stored under cityIds. For example "10,,11" splits into
                    // ["10","","11"]; the empty piece makes getDestination return null and is
                    // skipped, so two cities result.
                    String destinationIds = tripDay_db.getCityIds();
                    List<Destination> destinationList = new ArrayList<>();
                    if (!TextUtils.isEmpty(destinationIds)) {
                        String[] destinationIdArray = destinationIds.split(",");
                        for (String destinationId : destinationIdArray) {
                            Destination destination = getDestination(context, destinationId, true);
                            if (destination != null) {
                                destinationList.add(destination);
                            }
                        }
                    }
                    // setCities is called even when no city resolved, so a day always has a
                    // non-null city list, unlike the trip's schedule field.
                    tripDay.setCities(destinationList);
                    tripDay.setTimeStamp(tripDay_db.getTimeStamp());
                    // Everything below loads only for a full day and can cost dozens of queries,
                    // because agenda items and transits each resolve several nested records.
                    if (!isSimple) {
                        tripDay.setGuide(tripDay_db.getGuide());
                        ArrayList<Card> cardList = new ArrayList<>();
                        String cardIds = tripDay_db.getNoteIds();
                        if (!TextUtils.isEmpty(cardIds)) {
                            String[] cardIdArray = cardIds.split(",");
                            for (String cardId : cardIdArray) {
                                Card card = getCard(context, cardId, true);
                                if (card != null) {
                                    cardList.add(card);
                                }
                            }
                        }
                        tripDay.setNotes(cardList);
                        // Agenda items keep their stored order. Each item loads its POI and
                        // activity in full form, so this loop is the heaviest part of a full day.
                        ArrayList<AgendaItem> agendaItemList = new ArrayList<>();
                        String agendaIds = tripDay_db.getAgendaIds();
                        if (!TextUtils.isEmpty(agendaIds)) {
                            String[] agendaItemIds = agendaIds.split(",");
                            for (String agendaItemId : agendaItemIds) {
                                AgendaItem agendaItem = getAgendaItem(context, agendaItemId);
                                if (agendaItem != null) {
                                    agendaItemList.add(agendaItem);
                                }
                            }
                        }
                        tripDay.setAgenda(agendaItemList);
                        // Accommodation ids are strings passed on as is. A missing row leaves the
                        // field unset because of the null check.
                        String tripAccomdationId = tripDay_db.getTripAccomadationId();
                        if (!TextUtils.isEmpty(tripAccomdationId)) {
                            TripAccomadation tripAccomadation = getTripAccomadation(context,
                                    tripAccomdationId, isSimple);
                            if (tripAccomadation != null) {
                                tripDay.setAccomadation(tripAccomadation);
                            }
                        }
                        // The previous accommodation is resolved from its own id the same way.
                        // Even if both ids name the same row, two separate objects are built.
                        String tripPreAccomdationId = tripDay_db.getTripPreAccomadationId();
                        if (!TextUtils.isEmpty(tripPreAccomdationId)) {
                            TripAccomadation tripPreAccomadation =
                                    getTripAccomadation(context,
                                            tripPreAccomdationId, isSimple);
                            if (tripPreAccomadation != null) {
                                tripDay.setPrevAccomadation(tripPreAccomadation);
                            }
                        }
                        // Transits load in full form here, and a full transit resolves its start
                        // and end agenda items. Those can repeat lookups already done in the
                        // agenda loop above.
                        ArrayList<TripTransit> tripTransitList = new ArrayList<>();
                        String tripTransitIds = tripDay_db.getTransitIds();
                        if (!TextUtils.isEmpty(tripTransitIds)) {
                            String[] tripTransitIdArray = tripTransitIds.split(",");
                            for (String tripTransitId : tripTransitIdArray) {
                                TripTransit tripTransit = getTripTransit(context, tripTransitId, isSimple);
                                if (tripTransit != null) {
                                    tripTransitList.add(tripTransit);
                                }
                            }
                        }
                        tripDay.setTransit(tripTransitList);
                    }
                }
            }
        }
        return tripDay;
    }

    /**
     * Builds an agenda entry that can point at a trip POI, a trip activity and a long transit;
     * each is resolved only if its id column is non-empty. POI and activity load with isSimple
     * false, so they include pictures, info, notes and their linked base records. The item type is
     * copied as stored, and nothing here checks it against which target is set.
     */
    public static AgendaItem getAgendaItem(Context context, String agendaItemId) {
        AgendaItem agendaItem;
        if (TextUtils.isEmpty(agendaItemId)) {
            agendaItem = null;
        } else {
            DaoSession daoSession = getSession(context);
            if (daoSession == null) {
                agendaItem = null;
            } else {
                AgendaItemDao agendaItemDao =
                        daoSession.getAgendaItemDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.AgendaItem> qb =
                        agendaItemDao.queryBuilder();
                qb.where(AgendaItemDao.Properties.Id.eq(agendaItemId));
                List<com.dorrorix.pieceful_android.lib.greendao.AgendaItem> agendaItemList_db =
                        qb.list();
                if (agendaItemList_db.isEmpty()) {
                    agendaItem = null;
                } else {
                    agendaItem = new AgendaItem();
                    com.dorrorix.pieceful_android.lib.greendao.AgendaItem agendaItem_db =
                            agendaItemList_db.get(0);
                    agendaItem.setId(agendaItem_db.getId());
                    agendaItem.setItemType(agendaItem_db.getItemType());

                    // When the POI id is set but the lookup returns null, the null check leaves
                    // setPoi uncalled, so the item's POI stays at its default.
                    String tripPoiId = agendaItem_db.getPoiId();
                    if (!TextUtils.isEmpty(tripPoiId)) {
                        TripPoi tripPoi = getTripPoi(context, tripPoiId, false);
                        if (tripPoi != null) {
                            agendaItem.setPoi(tripPoi);
                        }
                    }
                    String tripActivityId = agendaItem_db.getActivityId();
                    if (!TextUtils.isEmpty(tripActivityId)) {
                        TripActivity tripActivity = getTripActivity(context, tripActivityId, false);
                        if (tripActivity != null) {
                            agendaItem.setActivity(tripActivity);
                        }
                    }
                    // Unlike the POI and activity above, the long transit is set even when the
                    // lookup returns null.
                    String longTransitId = agendaItem_db.getLongTransitId();
                    if (!TextUtils.isEmpty(longTransitId)) {
                        TripLongTransit tripLongTransit = getTripLongTransit(context, longTransitId);
                        agendaItem.setLongTransit(tripLongTransit);
                    }
                }
            }
        }
        return agendaItem;
    }

    /**
     * Converts a card row. Tags, related cities and related countries go through list helpers that
     * return null, not an empty list, for an empty column, so those fields can be null. isSimple
     * false adds content, POIs in simple form and the created time. Every card loaded by other
     * methods in this class uses the simple form.
     */
    public static Card getCard(Context context, String id, boolean isSimple) {
        Card card = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                CardDao cardDao = daoSession.getCardDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Card> qb =
                        cardDao.queryBuilder();
                // list() loads all rows whose Id equals the given id; only the first is used,
                // since ids are expected to match one row.
                qb.where(CardDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Card> cardList_db =
                        qb.list();
                if (!cardList_db.isEmpty()) {
                    card = new Card();
                    com.dorrorix.pieceful_android.lib.greendao.Card card_db =
                            cardList_db.get(0);
                    card.setId(card_db.getId());
                    card.setTitle(card_db.getTitle());
                    // The author is set whenever authorId is non-empty, even if the user row is
                    // missing and getUser returns null.
                    String authorId = card_db.getAuthorId();
                    if (!TextUtils.isEmpty(authorId)) {
                        User author = getUser(context, authorId);
                        card.setAuthor(author);
                    }
                    // Display and filter tags are resolved separately, one query per tag id, so a
                    // card with five of each costs ten tag queries.
                    card.setDisplayTags(getTags(context, card_db.getDisplayTagIds()));
                    card.setFilterTags(getTags(context, card_db.getFilterTagIds()));
                    card.setBrief(card_db.getBrief());
                    card.setCover(card_db.getCover());
                    // A null collection flag is skipped, so the model keeps its own value instead
                    // of unboxing null.
                    Boolean collection = card_db.getCollection();
                    if (collection != null) {
                        card.setCollection(collection);
                    }

                    // Related cities and countries both go through getDestinations, and each
                    // destination also climbs its parent chain. A card with two related cities and
                    // a two-level parent chain therefore costs six destination queries.
                    card.setRelatedCities(getDestinations(context, card_db.getRelatedCityIds()));
                    card.setRelatedCountries(getDestinations(context,
                            card_db.getRelatedCountryIds()));

                    card.setLastEdited(card_db.getLastEdited());
                    card.setTimeStamp(card_db.getTimeStamp());
                    // Only the full form copies content and resolves POIs, which are themselves
                    // simple POIs without description, info or price options.
                    if (!isSimple) {
                        card.setContent(card_db.getContent());
                        card.setPois(getPois(context, card_db.getPoiIds()));
                        card.setCreated(card_db.getCreated());
                    }
                }
            }
        }

        return card;
    }

    /**
     * Turns a comma-separated POI id list into simple POIs, keeping order and dropping ids with no
     * row. Returns null for empty or null input, but an empty list when ids are present and none
     * resolve, so callers must handle both.
     */
    private static List<Poi> getPois(Context context, String poiIds) {
        List<Poi> poiList;
        if (TextUtils.isEmpty(poiIds)) {
            poiList = null;
        } else {
            poiList = new ArrayList<>();
            String[] poiIdArray = poiIds.split(",");
            for (String poiId : poiIdArray) {
                Poi poi = getPoi(context, poiId, true);
                if (poi != null) {
                    poiList.add(poi);
                }
            }
        }
        return poiList;
    }

    /**
     * Loads a box with id, timestamp, title, cover and author. The author is set whenever userId
     * is present, possibly to null when the user row is missing.
     */
    public static Box getBox(Context context, String id) {
        Box box = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                BoxDao boxDao = daoSession.getBoxDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Box> qb =
                        boxDao.queryBuilder();
                qb.where(BoxDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Box> boxList_db =
                        qb.list();
                if (!boxList_db.isEmpty()) {
                    com.dorrorix.pieceful_android.lib.greendao.Box box_db
                            = boxList_db.get(0);
                    box = new Box();
                    box.setId(box_db.getId());
                    box.setTimeStamp(box_db.getTimeStamp());
                    box.setTitle(box_db.getTitle());
                    box.setCoverPic(box_db.getCoverPic());

                    String userId = box_db.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        User user = getUser(context, userId);
                        box.setAuthor(user);
                    }
                }
            }
        }
        return box;
    }

    /**
     * Converts a destination and resolves its bounds and parent. The parent loads in simple form,
     * but simple destinations still resolve their own parents, so the whole ancestor chain is
     * read, one query per level. isSimple false adds default card, visa info, introduction and the
     * info list.
     */
    public static Destination getDestination(Context context, String id, boolean isSimple) {
        Destination destination;
        if (TextUtils.isEmpty(id)) {
            destination = null;
        } else {
            DaoSession daoSession = getSession(context);
            if (daoSession == null) {
                destination = null;
            } else {
                DestinationDao destinationDao =
                        daoSession.getDestinationDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Destination> qb =
                        destinationDao.queryBuilder();
                qb.where(DestinationDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Destination> destinationList_db =
                        qb.list();
                if (destinationList_db.isEmpty()) {
                    destination = null;
                } else {
                    com.dorrorix.pieceful_android.lib.greendao.Destination destination_db =
                            destinationList_db.get(0);
                    destination = new Destination();
                    destination.setId(destination_db.getId());
                    destination.setName_en(destination_db.getName_en());
                    destination.setName_cn(destination_db.getName_cn());
                    destination.setCoverPic(destination_db.getCoverPic());
                    // Type, latitude, longitude and timestamp are nullable columns copied only
                    // when present, so a null column never unboxes and the model keeps its
                    // default.
                    Integer type = destination_db.getType();
                    if (type != null) {
                        destination.setType(type);
                    }
                    Double lat = destination_db.getLatitude();
                    if (lat != null) {
                        destination.setLatitude(lat);
                    }
                    Double lng = destination_db.getLongitude();
                    if (lng != null) {
                        destination.setLongitude(lng);
                    }
                    // getBounds takes the nullable Long as is and returns null for a null id, so
                    // setBounds can receive null without a guard here.
                    Long boundsId = destination_db.getBoundsId();
                    Bounds bounds = getBounds(context, boundsId);
                    destination.setBounds(bounds);
                    // The parent is set whenever parentId is non-empty, possibly to null when the
                    // parent row is missing. A city whose country has a continent as parent costs
                    // two extra destination queries.
                    String parentId = destination_db.getParentId();
                    if (!TextUtils.isEmpty(parentId)) {
                        Destination parent = getDestination(context, parentId, true);
                        destination.setParent(parent);
                    }
                    Long timeStamp = destination_db.getTimeStamp();
                    if (timeStamp != null) {
                        destination.setTimeStamp(timeStamp);
                    }
                    // Infos keep stored order, and setInfos always receives a list in full form,
                    // empty when there are no ids or none resolve.
                    if (!isSimple) {
                        destination.setDefaultCard(destination_db.getDefaultCard());
                        destination.setVisaInfo(destination_db.getVisaInfo());
                        destination.setIntroduction(destination_db.getIntroduction());
                        List<Info> infoList = new ArrayList<>();
                        String infoIds = destination_db.getInfoIds();
                        if (!TextUtils.isEmpty(infoIds)) {
                            String[] infoIdArray = infoIds.split(",");
                            for (String infoId : infoIdArray) {
                                Info info = getInfo(context, infoId);
                                if (info != null) {
                                    infoList.add(info);
                                }
                            }
                        }
                        destination.setInfos(infoList);
                    }
                }
            }
        }
        return destination;
    }

    /**
     * Copies a parent row's id, timestamp and both names, with no nested lookups. Null for an
     * empty id, no session or no row.
     */
    public static Parent getParent(Context context, String id) {
        Parent parent = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                ParentDao parentDao = daoSession.getParentDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Parent> qb =
                        parentDao.queryBuilder();
                qb.where(ParentDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Parent> parentList_db =
                        qb.list();
                if (!parentList_db.isEmpty()) {
                    parent = new Parent();
                    com.dorrorix.pieceful_android.lib.greendao.Parent parent_db =
                            parentList_db.get(0);
                    parent.setId(parent_db.getId());
                    parent.setTimeStamp(parent_db.getTimeStamp());
                    parent.setName_en(parent_db.getName_en());
                    parent.setName_cn(parent_db.getName_cn());
                }
            }
        }
        return parent;
    }

    /**
     * Looks up bounds by a nullable Long id. A null id returns null without fetching a session,
     * which is what lets getDestination pass its column through without a check.
     */
    public static Bounds getBounds(Context context, Long id) {
        Bounds bounds = null;
        if (id != null) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                BoundsDao boundsDao = daoSession.getBoundsDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Bounds> qb =
                        boundsDao.queryBuilder();
                qb.where(BoundsDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Bounds> boundsList_db =
                        qb.list();
                if (!boundsList_db.isEmpty()) {
                    bounds = new Bounds();
                    com.dorrorix.pieceful_android.lib.greendao.Bounds bounds_db =
                            boundsList_db.get(0);
                    // The timestamp is nullable and skipped when absent. The four edge coordinates
                    // are passed straight through to the model.
                    if (bounds_db.getTimeStamp() != null)
                        bounds.setTimeStamp(bounds_db.getTimeStamp());
                    bounds.setLatitudeN(bounds_db.getLatitudeN());
                    bounds.setLatitudeS(bounds_db.getLatitudeS());
                    bounds.setLongitudeE(bounds_db.getLongitudeE());
                    bounds.setLongitudeW(bounds_db.getLongitudeW());
                }
            }
        }
        return bounds;
    }

    /**
     * Builds an info entry with title, content and timestamp. The row's id is not copied onto the
     * model.
     */
    public static Info getInfo(Context context, String id) {
        Info info = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                InfoDao infoDao = daoSession.getInfoDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Info> qb =
                        infoDao.queryBuilder();
                qb.where(InfoDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Info> infoList_db =
                        qb.list();
                if (!infoList_db.isEmpty()) {
                    info = new Info();
                    com.dorrorix.pieceful_android.lib.greendao.Info info_db =
                            infoList_db.get(0);
                    info.setTimeStamp(info_db.getTimeStamp());
                    info.setTitle(info_db.getTitle());
                    info.setContent(info_db.getContent());
                }
            }
        }
        return info;
    }

    /**
     * Converts a trip POI. The simple form has identity, type, title, cover, tags, position, brief
     * and timestamp. The full form adds pictures, info entries, guide, note cards, the base POI
     * and the original view. Both the base POI and the view load in simple form, so a full trip
     * POI does not pull in their descriptions, price options or pictures.
     */
    public static TripPoi getTripPoi(Context context, String id, boolean isSimple) {
        TripPoi tripPoi = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                TripPoiDao tripPoiDao =
                        daoSession.getTripPoiDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripPoi> qb =
                        tripPoiDao.queryBuilder();
                qb.where(TripPoiDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.TripPoi> tripPoiList_db =
                        qb.list();
                if (!tripPoiList_db.isEmpty()) {
                    tripPoi = new TripPoi();
                    com.dorrorix.pieceful_android.lib.greendao.TripPoi tripPoi_db =
                            tripPoiList_db.get(0);
                    tripPoi.setId(tripPoi_db.getId());
                    tripPoi.setType(tripPoi_db.getType());
                    tripPoi.setTitle(tripPoi_db.getTitle());
                    tripPoi.setCover(tripPoi_db.getCover());
                    // getTags returns null for an empty column, so displayTags can be null on a
                    // trip POI. getTripActivity instead leaves the field unset in that case.
                    tripPoi.setDisplayTags(getTags(context, tripPoi_db.getDisplayTagIds()));
                    tripPoi.setLatitude(tripPoi_db.getLatitude());
                    tripPoi.setLongitude(tripPoi_db.getLongitude());
                    tripPoi.setBrief(tripPoi_db.getBrief());
                    tripPoi.setTimeStamp(tripPoi_db.getTimeStamp());
                    if (!isSimple) {
                        tripPoi.setPictures(getPictures(context, tripPoi_db.getPictureIds()));
                        // getTripPoiInfos parses each info id with Long.parseLong, so a
                        // non-numeric piece throws. Its null result for an empty column is passed
                        // straight to setInfo, unlike getTripAccomadation, which skips the setter.
                        tripPoi.setInfo(getTripPoiInfos(context, tripPoi_db.getInfoIds()));
                        tripPoi.setGuide(tripPoi_db.getGuide());
                        tripPoi.setNotes(getCards(context, tripPoi_db.getNoteIds()));
                        // getPoi and getPoiView both return null for an empty or null id, so these
                        // setters may receive null without any check here.
                        tripPoi.setPoi(getPoi(context, tripPoi_db.getPoiId(), true));
                        tripPoi.setOriView(getPoiView(context, tripPoi_db.getOriViewId(), true));
                    }
                }
            }
        }
        return tripPoi;
    }

    /**
     * Converts a base POI. The simple form covers names, type, brief, tags, cover, address,
     * coordinates, price range, hotel flag, author, collection flag and timestamps. The full form
     * adds description, info record, price options and tips. Nullable price and flag columns are
     * copied only when present.
     */
    public static Poi getPoi(Context context, String id, boolean isSimple) {
        Poi poi;
        if (TextUtils.isEmpty(id)) {
            poi = null;
        } else {
            DaoSession daoSession = getSession(context);
            if (daoSession == null) {
                poi = null;
            } else {
                PoiDao poiDao =
                        daoSession.getPoiDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Poi> qb =
                        poiDao.queryBuilder();
                qb.where(PoiDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Poi> poiList_db =
                        qb.list();
                if (poiList_db.isEmpty()) {
                    poi = null;
                } else {
                    poi = new Poi();
                    com.dorrorix.pieceful_android.lib.greendao.Poi poi_db =
                            poiList_db.get(0);
                    poi.setId(poi_db.getId());
                    poi.setName_cn(poi_db.getName_cn());
                    poi.setName_en(poi_db.getName_en());
                    poi.setName_etc(poi_db.getName_etc());
                    poi.setType(poi_db.getType());
                    poi.setBrief(poi_db.getBrief());
                    // Display and filter tags come from separate id columns; each helper returns
                    // null for an empty column.
                    poi.setDisplayTags(getTags(context, poi_db.getDisplayTagIds()));
                    poi.setFilterTags(getTags(context, poi_db.getFilterTagIds()));
                    poi.setCoverPic(poi_db.getCoverPic());
                    poi.setAddress(poi_db.getAddress());
                    poi.setLatitude(poi_db.getLatitude());
                    poi.setLongitude(poi_db.getLongitude());
                    // minPrice and maxPrice are handled independently, so a row with only a
                    // minimum copies just that bound and leaves the maximum at the model's
                    // default.
                    Float minPrice = poi_db.getMinPrice();
                    if (minPrice != null) {
                        poi.setMinPrice(minPrice);
                    }
                    Float maxPrice = poi_db.getMaxPrice();
                    if (maxPrice != null) {
                        poi.setMaxPrice(maxPrice);
                    }
                    // The hotel flag is nullable too; a null value is skipped instead of unboxed.
                    Boolean isHotel = poi_db.getIsHotel();
                    if (isHotel != null) {
                        poi.setHotel(isHotel);
                    }

                    String authorId = poi_db.getAuthorId();
                    if (!TextUtils.isEmpty(authorId)) {
                        User author = getUser(context, authorId);
                        poi.setAuthor(author);
                    }

                    Boolean collection = poi_db.getCollection();
                    if (collection != null) {
                        poi.setCollection(collection);
                    }

                    poi.setLastEdited(poi_db.getLastEdited());
                    poi.setTimeStamp(poi_db.getTimeStamp());
                    if (!isSimple) {
                        poi.setDescription(poi_db.getDescription());

                        // The info id is stored as a string but getPoiInfo takes a long: "15"
                        // resolves row 15, and setInfo receives null when that row is missing. A
                        // non-numeric value throws NumberFormatException.
                        String poiInfoId = poi_db.getInfoId();
                        if (!TextUtils.isEmpty(poiInfoId)) {
                            PoiInfo poiInfo = getPoiInfo(context, Long.parseLong(poiInfoId));

                            poi.setInfo(poiInfo);
                        }
                        // getPriceOptions returns null for an empty column, so priceOptions can be
                        // null on a full POI.
                        poi.setPriceOptions(getPriceOptions(context, poi_db.getPriceOptionIds()));
                        poi.setTips(poi_db.getTips());
                    }
                }
            }
        }
        return poi;
    }

    /**
     * Same contract as getPois: null for empty input, otherwise the resolved options in stored
     * order, with missing ids skipped.
     */
    private static List<PriceOption> getPriceOptions(Context context, String priceOptionIds) {
        List<PriceOption> priceOptionList;
        if (TextUtils.isEmpty(priceOptionIds)) {
            priceOptionList = null;
        } else {
            priceOptionList = new ArrayList<>();
            String[] priceOptionIdArray = priceOptionIds.split(",");
            for (String priceOptionId : priceOptionIdArray) {
                PriceOption priceOption = getPriceOption(context, priceOptionId);
                if (priceOption != null) {
                    priceOptionList.add(priceOption);
                }
            }
        }
        return priceOptionList;
    }

    /**
     * Resolves comma-separated destination ids into simple destinations, or null for empty input.
     * Each destination still climbs its parent chain inside getDestination.
     */
    private static List<Destination> getDestinations(
            Context context, String destinationIds) {
        List<Destination> destinationList;
        if (TextUtils.isEmpty(destinationIds)) {
            destinationList = null;
        } else {
            destinationList = new ArrayList<>();
            String[] destinationIdArray = destinationIds.split(",");
            for (String destinationId : destinationIdArray) {
                Destination destination = getDestination(context, destinationId, true);
                if (destination != null) {
                    destinationList.add(destination);
                }
            }
        }
        return destinationList;
    }

    /**
     * Copies contact and visiting details for a POI by numeric id: phone, website, traffic,
     * pricing, opening and recommended time, all as stored.
     */
    public static PoiInfo getPoiInfo(Context context, long id) {
        PoiInfo poiInfo = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            PoiInfoDao poiInfoDao = daoSession.getPoiInfoDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.PoiInfo> qb =
                    poiInfoDao.queryBuilder();
            qb.where(PoiInfoDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.PoiInfo> poiInfoList_db = qb.list();
            if (!poiInfoList_db.isEmpty()) {
                poiInfo = new PoiInfo();
                com.dorrorix.pieceful_android.lib.greendao.PoiInfo poiInfo_db = poiInfoList_db.get(0);
                poiInfo.setTimeStamp(poiInfo_db.getTimeStamp());
                poiInfo.setPhone(poiInfo_db.getPhone());
                poiInfo.setWebsite(poiInfo_db.getWebsite());
                poiInfo.setTraffic(poiInfo_db.getTraffic());
                poiInfo.setPricing(poiInfo_db.getPricing());
                poiInfo.setOpening(poiInfo_db.getOpening());
                poiInfo.setRecommendTime(poiInfo_db.getRecommendTime());
            }
        }
        return poiInfo;
    }

    /**
     * Collects every comment stored for a card. The first query finds rows by CardId; each row's
     * id is then looked up again through getComment to build the model with commenter and reply
     * users. Returns null for an empty card id or no session, and an empty list when the card has
     * no comments. No ordering is applied, so the list follows the database's row order for the
     * CardId query.
     */
    public static List<Comment> getCommentsByCardId(Context context, String cardId) {
        List<Comment> commentList;
        if (TextUtils.isEmpty(cardId)) {
            commentList = null;
        } else {
            // The list is created before the session check but replaced by null when there is no
            // session, so callers must handle both null and an empty list.
            commentList = new ArrayList<>();
            DaoSession daoSession = getSession(context);
            if (daoSession == null) {
                commentList = null;
            } else {
                CommentDao commentDao =
                        daoSession.getCommentDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Comment> qb =
                        commentDao.queryBuilder();
                qb.where(CommentDao.Properties.CardId.eq(cardId));
                List<com.dorrorix.pieceful_android.lib.greendao.Comment> commentList_db =
                        qb.list();
                if (!commentList_db.isEmpty()) {
                    // A card with n comments costs one query here plus, for each comment, one by
                    // id and up to two user lookups, about 3n+1 in all.
                    for (com.dorrorix.pieceful_android.lib.greendao.Comment comment_db : commentList_db) {
                        Long commentId = comment_db.getId();
                        Comment comment = getComment(context, commentId);
                        if (comment != null) {
                            commentList.add(comment);
                        }
                    }
                }
            }
        }

        return commentList;
    }

    /**
     * Builds one comment by primary key with text, comment time, timestamp, commenter and reply. A
     * null id returns null without a query.
     */
    private static Comment getComment(Context context, Long id) {
        Comment comment = null;
        if (id != null) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                CommentDao commentDao =
                        daoSession.getCommentDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Comment> qb =
                        commentDao.queryBuilder();
                qb.where(CommentDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Comment> commentList_db =
                        qb.list();
                if (!commentList_db.isEmpty()) {
                    comment = new Comment();
                    com.dorrorix.pieceful_android.lib.greendao.Comment comment_db = commentList_db
                            .get(0);
                    comment.setTimeStamp(comment_db.getTimeStamp());

                    comment.setComment(comment_db.getComment());
                    comment.setCommentTime(comment_db.getCommentTime());

                    // The commenter is set whenever userId is stored, possibly to null when the
                    // user row is missing.
                    String userId = comment_db.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                       User user = getUser(context, userId);
                        comment.setCommenter(user);
                    }

                    // replyId is resolved through getUser, so setReply receives a User record, or
                    // null if that row is missing, not another comment.
                    String replyId = comment_db.getReplyId();
                    if (!TextUtils.isEmpty(replyId)) {
                        User reply = getUser(context, replyId);
                        comment.setReply(reply);
                    }
                }
            }
        }
        return comment;
    }

    /**
     * Returns a trip's share code by loading the trip in simple form. Gives "" when tripId is
     * empty or no trip row matches, so those two cases never yield null.
     */
    public static String getShareCode(Context context, String tripId) {
        String shareCode;
        if (TextUtils.isEmpty(tripId))
            shareCode = "";
        else {
            Trip trip = getTrip(context, tripId, true);
            shareCode = trip == null ? "" : trip.getShareCode();
        }
        return shareCode;
    }

    /**
     * Converts an in-day transit. The simple form copies both ends' types, ids and places, plus
     * method, shift code, distance, duration, polyline and depart/arrive values, straight from the
     * row. The full form also resolves start and end accommodations in full form, start and end
     * agenda items, the ordered transit steps and the memo.
     */
    public static TripTransit getTripTransit(Context context, String id, boolean isSimple) {
        TripTransit tripTransit;
        if (TextUtils.isEmpty(id)) {
            tripTransit = null;
        } else {
            DaoSession daoSession = getSession(context);
            if (daoSession == null) {
                tripTransit = null;
            } else {
                TripTransitDao tripTransitDao =
                        daoSession.getTripTransitDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripTransit> qb =
                        tripTransitDao.queryBuilder();
                qb.where(TripTransitDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.TripTransit> tripTransitList_db =
                        qb.list();
                if (tripTransitList_db.isEmpty()) {
                    tripTransit = null;
                } else {
                    tripTransit = new TripTransit();
                    com.dorrorix.pieceful_android.lib.greendao.TripTransit tripTransit_db =
                            tripTransitList_db.get(0);
                    tripTransit.setId(tripTransit_db.getId());
                    tripTransit.setTimeStamp(tripTransit_db.getTimeStamp());
                    tripTransit.setStartType(tripTransit_db.getStartType());
                    tripTransit.setStartId(tripTransit_db.getStartId());
                    tripTransit.setStartPlace(tripTransit_db.getStartPlace());
                    tripTransit.setEndType(tripTransit_db.getEndType());
                    tripTransit.setEndId(tripTransit_db.getEndId());
                    tripTransit.setEndPlace(tripTransit_db.getEndPlace());
                    tripTransit.setMethod(tripTransit_db.getMethod());
                    tripTransit.setShiftCode(tripTransit_db.getShiftCode());
                    tripTransit.setDistance(tripTransit_db.getDistance());
                    tripTransit.setDuration(tripTransit_db.getDuration());
                    tripTransit.setPolyline(tripTransit_db.getPolyline());
                    // Depart and arrive are copied as column values here. The separate Depart and
                    // Arrive records, with city and POI, are resolved only by getLongTransit.
                    tripTransit.setDepart(tripTransit_db.getDepart());
                    tripTransit.setArrive(tripTransit_db.getArrive());
                    // isSimple is false inside this branch, so the accommodations passed isSimple
                    // load in full form, with hotel, pictures and notes.
                    if (!isSimple) {
                        String startAccomdationId = tripTransit_db.getStartAccomadationId();
                        if (!TextUtils.isEmpty(startAccomdationId)) {
                            TripAccomadation startAccomadation = getTripAccomadation(context,
                                    startAccomdationId, isSimple);
                            if (startAccomadation != null) {
                                tripTransit.setStartAccomadation(startAccomadation);
                            }
                        }
                        // Start and end agenda items each load a full trip POI or activity, so a
                        // full transit can resolve several layers of records.
                        String startItemId = tripTransit_db.getStartItemId();
                        if (!TextUtils.isEmpty(startItemId)) {
                            AgendaItem startItem = getAgendaItem(context,
                                    startItemId);
                            if (startItem != null) {
                                tripTransit.setStartItem(startItem);
                            }
                        }
                        String endAccomdationId = tripTransit_db.getEndAccomadationId();
                        if (!TextUtils.isEmpty(endAccomdationId)) {
                            TripAccomadation endAccomadation = getTripAccomadation(context,
                                    endAccomdationId, isSimple);
                            if (endAccomadation != null) {
                                tripTransit.setEndAccomadation(endAccomadation);
                            }
                        }
                        String endItemId = tripTransit_db.getEndItemId();
                        if (!TextUtils.isEmpty(endItemId)) {
                            AgendaItem endItem = getAgendaItem(context, endItemId);
                            if (endItem != null) {
                                tripTransit.setEndItem(endItem);
                            }
                        }
                        // setTransitSteps is always called in full form, with an empty list when
                        // no step ids are stored.
                        ArrayList<TransitStep> transitStepList = new ArrayList<>();
                        String subStepsIds = tripTransit_db.getTransitStepIds();
                        if (!TextUtils.isEmpty(subStepsIds)) {
                            String[] subStepIdArray = subStepsIds.split(",");
                            // Step ids must parse as long. An empty piece, as in "5,,6", reaches
                            // Long.parseLong("") and throws NumberFormatException, unlike the
                            // string-id loops, which skip it. A trailing comma is harmless because
                            // String.split drops trailing empty strings.
                            for (String subStepId : subStepIdArray) {
                                TransitStep transitStepElement =
                                        getTransitStep(context,
                                                Long.parseLong(subStepId));
                                if (transitStepElement != null) {
                                    transitStepList.add(transitStepElement);
                                }
                            }
                        }
                        tripTransit.setTransitSteps(transitStepList);
                        tripTransit.setMemo(tripTransit_db.getMemo());
                    }
                }
            }
        }

        return tripTransit;
    }

    public static List<TripTransit> getTripTransitByTripId(Context context,
                                                           String tripId, int endType,
                                                           String poiId, String activityId) {
        return null;
    }


    /**
     * Copies a fee option's id, name and count. Null for an empty id, no session or no row.
     */
    public static FeeOptions getFeeOptions(Context context, String id) {
        FeeOptions feeOptions = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                FeeOptionsDao feeOptionsDao = daoSession.getFeeOptionsDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.FeeOptions> qb =
                        feeOptionsDao.queryBuilder();
                qb.where(FeeOptionsDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.FeeOptions> feeOptionsList_db =
                        qb.list();
                if (!feeOptionsList_db.isEmpty()) {
                    feeOptions = new FeeOptions();
                    com.dorrorix.pieceful_android.lib.greendao.FeeOptions feeOptions_db =
                            feeOptionsList_db.get(0);
                    feeOptions.setId(feeOptions_db.getId());
                    feeOptions.setName(feeOptions_db.getName());
                    feeOptions.setCount(feeOptions_db.getCount());
                }
            }
        }
        return feeOptions;
    }

    /**
     * Builds one step of a transit route: distance, duration, start and end points, instruction,
     * mode and, when a line id is stored, the line with its stops.
     */
    public static TransitStep getTransitStep(Context context, long id) {
        TransitStep transitStep = null;

        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            TransitStepDao transitStepDao = daoSession.getTransitStepDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TransitStep> qb =
                    transitStepDao.queryBuilder();
            qb.where(TransitStepDao.Properties.Id.eq(id));

            List<com.dorrorix.pieceful_android.lib.greendao.TransitStep> transitStepList_db =
                    qb.list();
            if (!transitStepList_db.isEmpty()) {
                transitStep = new TransitStep();
                com.dorrorix.pieceful_android.lib.greendao.TransitStep transitStep_db =
                        transitStepList_db.get(0);
                transitStep.setDistance(transitStep_db.getDistance());
                transitStep.setDuration(transitStep_db.getDuration());
                // Start and end are stored as separate latitude/longitude columns and rebuilt into
                // new Location objects. These carry no address or POI, unlike locations from
                // getLocation.
                transitStep.setStartLocation(new Location(transitStep_db.getStartLocation_latitude(),
                        transitStep_db.getStartLocation_longitude()));
                transitStep.setEndLocation(new Location(transitStep_db.getEndLocation_latitude(),
                        transitStep_db.getEndLocation_longitude()));
                transitStep.setInstruction(transitStep_db.getInstruction());
                transitStep.setMode(transitStep_db.getMode());
                // getLineId is a nullable Long. The null check avoids unboxing it into
                // getStepLine's long parameter, which would throw NullPointerException.
                if (transitStep_db.getLineId() != null)
                    transitStep.setLine(getStepLine(context, transitStep_db.getLineId()));
            }
        }
        return transitStep;
    }

    /**
     * Builds the line a step rides on, with depart and arrive stops, direction sign, transit name
     * and method name, code and icon.
     */
    public static StepLine getStepLine(Context context, long id) {
        StepLine stepLine = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            StepLineDao stepLineDao = daoSession.getStepLineDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.StepLine> qb =
                    stepLineDao.queryBuilder();
            qb.where(StepLineDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.StepLine> stepLineList_db =
                    qb.list();
            if (!stepLineList_db.isEmpty()) {
                stepLine = new StepLine();
                com.dorrorix.pieceful_android.lib.greendao.StepLine stepLine_db =
                        stepLineList_db.get(0);
                // Stop ids are nullable Longs, checked before unboxing into getStop's long
                // parameter. A missing stop id leaves that stop unset.
                if (stepLine_db.getDepartStopId() != null)
                    stepLine.setDepartStop(getStop(context, stepLine_db.getDepartStopId()));
                if (stepLine_db.getArriveStopId() != null)
                    stepLine.setArriveStop(getStop(context, stepLine_db.getArriveStopId()));
                stepLine.setDirectionSign(stepLine_db.getDirectionSign());
                stepLine.setTransitName(stepLine_db.getTransitName());
                stepLine.setMethodName(stepLine_db.getMethodName());
                stepLine.setMethodCode(stepLine_db.getMethodCode());
                stepLine.setMethodIcon(stepLine_db.getMethodIcon());
            }
        }
        return stepLine;
    }

    /**
     * Copies a stop's coordinates and name by numeric id. The stop id itself is not set on the
     * model.
     */
    public static Stop getStop(Context context, long id) {
        Stop stop = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            StopDao stopDao = daoSession.getStopDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Stop> qb =
                    stopDao.queryBuilder();
            qb.where(StopDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.Stop> stopList_db =
                    qb.list();
            if (!stopList_db.isEmpty()) {
                stop = new Stop();
                com.dorrorix.pieceful_android.lib.greendao.Stop stop_db =
                        stopList_db.get(0);
                stop.setLatitude(stop_db.getLatitude());
                stop.setLongitude(stop_db.getLongitude());
                stop.setName(stop_db.getName());
            }
        }
        return stop;
    }

    /**
     * Converts a trip accommodation. The simple form has id, check-in and check-out days, star,
     * facilities, type, title, cover, tags, coordinates, brief and timestamp. The full form adds
     * memo, pictures, info entries, notes, policy, guide, the hotel record and the original POI
     * view in simple form.
     */
    public static TripAccomadation getTripAccomadation(Context context, String id, boolean isSimple) {
        TripAccomadation tripAccomadation = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                TripAccomadationDao tripAccomadationDao = daoSession.getTripAccomadationDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripAccomadation> qb =
                        tripAccomadationDao.queryBuilder();
                qb.where(TripAccomadationDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.TripAccomadation>
                        tripAccomadationList_db = qb.list();
                if (!tripAccomadationList_db.isEmpty()) {
                    tripAccomadation = new TripAccomadation();
                    com.dorrorix.pieceful_android.lib.greendao.TripAccomadation tripAccomadation_db =
                            tripAccomadationList_db.get(0);
                    tripAccomadation.setId(tripAccomadation_db.getId());
                    tripAccomadation.setCheckInDay(tripAccomadation_db.getCheckInDay());
                    tripAccomadation.setCheckOutDay(tripAccomadation_db.getCheckOutDay());
                    tripAccomadation.setStar(tripAccomadation_db.getStar());
                    // Facilities are stored as one string joined by a fixed separator token and
                    // split back by convertToList, which gives a fixed-size list.
                    tripAccomadation.setFacilities(convertToList(tripAccomadation_db.getFacilities()));
                    tripAccomadation.setType(tripAccomadation_db.getType());
                    tripAccomadation.setTitle(tripAccomadation_db.getTitle());
                    tripAccomadation.setCover(tripAccomadation_db.getCover());
                    tripAccomadation.setDisplayTags(getTags(context,
                            tripAccomadation_db.getDisplayTagIds()));
                    tripAccomadation.setLatitude(tripAccomadation_db.getLatitude());
                    tripAccomadation.setLongitude(tripAccomadation_db.getLongitude());
                    tripAccomadation.setBrief(tripAccomadation_db.getBrief());
                    tripAccomadation.setTimeStamp(tripAccomadation_db.getTimeStamp());
                    // The full form is reached both from getTripDay and from full transits, and
                    // each call rebuilds the hotel and pictures again.
                    if (!isSimple) {
                        tripAccomadation.setMemo(tripAccomadation_db.getMemo());
                        tripAccomadation.setPictures(getPictures(context,
                                tripAccomadation_db.getPictureIds()));
                        // setInfo is skipped when the info column is empty, so the model keeps its
                        // default instead of receiving null. getTripPoi, by contrast, passes null
                        // through.
                        List<TripPoiInfo> tripPoiInfoList = getTripPoiInfos(context, tripAccomadation_db.getInfoIds());
                        if (tripPoiInfoList != null)
                            tripAccomadation.setInfo(tripPoiInfoList);

                        tripAccomadation.setNotes(getCards(context, tripAccomadation_db.getNoteIds()));
                        tripAccomadation.setPolicy(tripAccomadation_db.getPolicy());
                        tripAccomadation.setGuide(tripAccomadation_db.getGuide());
                        // hotelId is parsed with Long.parseLong, so a non-numeric value throws
                        // NumberFormatException. The hotel is set even when getHotel finds no row
                        // and returns null.
                        String hotelId = tripAccomadation_db.getHotelId();
                        if (!TextUtils.isEmpty(hotelId)) {
                            tripAccomadation.setHotel(getHotel(context,
                                    Long.parseLong(hotelId)));
                        }
                        String poiViewId = tripAccomadation_db.getPoiViewId();
                        if (!TextUtils.isEmpty(poiViewId)) {
                            // The view loads in simple form, so it has no author, pictures, info
                            // entries, introduction or notes.
                            tripAccomadation.setOriView(getPoiView(context, poiViewId, true));
                        }
                    }
                }
            }
        }
        return tripAccomadation;
    }

    /**
     * Resolves comma-separated numeric info ids in order, or null for empty input. Each piece is
     * parsed as long, so an empty middle piece throws instead of being skipped.
     */
    private static List<TripPoiInfo> getTripPoiInfos(Context context, String tripPoiInfoIds) {
        List<TripPoiInfo> tripPoiInfoList;
        if (TextUtils.isEmpty(tripPoiInfoIds)) {
            tripPoiInfoList = null;
        } else {
            tripPoiInfoList = new ArrayList<>();
            String[] tripPoiIdArray = tripPoiInfoIds.split(",");
            for (String tripPoiId : tripPoiIdArray) {
                TripPoiInfo tripPoiInfo = getTripPoiInfo(context, Long.parseLong(tripPoiId));
                if (tripPoiInfo != null) {
                    tripPoiInfoList.add(tripPoiInfo);
                }
            }
        }
        return tripPoiInfoList;
    }


    /**
     * Copies a room's id, name and count. Null for an empty id, no session or no row.
     */
    public static Room getRoom(Context context, String id) {
        Room room = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                RoomDao stopDao = daoSession.getRoomDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Room> qb =
                        stopDao.queryBuilder();
                qb.where(RoomDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Room> roomList_db =
                        qb.list();
                if (!roomList_db.isEmpty()) {
                    room = new Room();
                    com.dorrorix.pieceful_android.lib.greendao.Room room_db =
                            roomList_db.get(0);
                    room.setId(room_db.getId());
                    room.setName(room_db.getName());
                    room.setCount(room_db.getCount());
                }
            }
        }
        return room;
    }

    /**
     * Copies a contact's name and phone by numeric id. There is no id guard because a long cannot
     * be empty; an unknown id yields null.
     */
    public static Contact getContact(Context context, long id) {
        Contact contact = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            ContactDao contactDao = daoSession.getContactDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Contact> qb =
                    contactDao.queryBuilder();
            qb.where(ContactDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.Contact> contactList_db =
                    qb.list();
            if (!contactList_db.isEmpty()) {
                contact = new Contact();
                com.dorrorix.pieceful_android.lib.greendao.Contact contact_db =
                        contactList_db.get(0);
                contact.setName(contact_db.getName());
                contact.setPhone(contact_db.getPhone());
                contact.setName(contact_db.getName());
            }
        }
        return contact;
    }

    /**
     * Converts a trip activity. The simple form has id, title, brief, display tags, cover,
     * locations, price range and timestamp. The full form adds purchase note, guide, pictures,
     * note cards and the linked base activity. isSimple is false inside that branch, so the base
     * activity also loads in full form.
     */
    public static TripActivity getTripActivity(Context context, String id, boolean isSimple) {
        TripActivity tripActivity;
        if (TextUtils.isEmpty(id)) {
            tripActivity = null;
        } else {
            DaoSession daoSession = getSession(context);
            if (daoSession == null) {
                tripActivity = null;
            } else {
                TripActivityDao tripActivityDao =
                        daoSession.getTripActivityDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripActivity> qb =
                        tripActivityDao.queryBuilder();
                qb.where(TripActivityDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.TripActivity> tripActivityList_db =
                        qb.list();
                if (tripActivityList_db.isEmpty()) {
                    tripActivity = null;
                } else {
                    tripActivity = new TripActivity();
                    com.dorrorix.pieceful_android.lib.greendao.TripActivity tripActivity_db =
                            tripActivityList_db.get(0);
                    tripActivity.setId(tripActivity_db.getId());
                    tripActivity.setTitle(tripActivity_db.getTitle());
                    tripActivity.setBrief(tripActivity_db.getBrief());
                    // Display tags and locations are set only when their id columns are non-empty;
                    // otherwise their setters are not called at all.
                    String displayTagIds = tripActivity_db.getDisplayTagIds();
                    List<Tag> displayTags = new ArrayList<>();
                    if (!TextUtils.isEmpty(displayTagIds)) {
                        String[] displayTagIdArray = displayTagIds.split(",");
                        for (String displayTagId : displayTagIdArray) {
                            Tag tag = getTag(context, displayTagId);
                            if (tag != null) {
                                displayTags.add(tag);
                            }
                        }
                        tripActivity.setDisplayTags(displayTags);
                    }
                    tripActivity.setCover(tripActivity_db.getCover());
                    // Location ids are numeric and parsed with Long.parseLong, so a non-numeric
                    // piece throws. Each location also resolves its POI in simple form when one is
                    // linked.
                    List<Location> locations = new ArrayList<>();
                    String locationIds = tripActivity_db.getLocationIds();
                    if (!TextUtils.isEmpty(locationIds)) {
                        String[] locationIdArray = locationIds.split(",");
                        for (String locationId : locationIdArray) {
                            Location location = getLocation(context, Long.parseLong(locationId));
                            if (location != null) {
                                locations.add(location);
                            }
                        }
                        tripActivity.setLocations(locations);
                    }
                    tripActivity.setMinPrice(tripActivity_db.getMinPrice());
                    tripActivity.setMaxPrice(tripActivity_db.getMaxPrice());
                    tripActivity.setTimeStamp(tripActivity_db.getTimeStamp());
                    // The full form adds pictures, notes and the base activity, each with its own
                    // nested lookups.
                    if (!isSimple) {
                        tripActivity.setPurchaseNote(tripActivity_db.getPurchaseNote());
                        tripActivity.setGuide(tripActivity_db.getGuide());
                        List<Picture> pictureList = new ArrayList<>();
                        String pictureIds = tripActivity_db.getPictureIds();
                        if (!TextUtils.isEmpty(pictureIds)) {
                            String[] picIdArray = pictureIds.split(",");
                            for (String picId : picIdArray) {
                                // Pictures load in simple form, without POIs, related places or
                                // creator, and are set only when picture ids exist.
                                Picture picture = getPicture(context, picId, true);
                                if (picture != null) {
                                    pictureList.add(picture);
                                }
                            }
                            tripActivity.setPictures(pictureList);
                        }
                        // Notes are always set in the full form, even as an empty list, while
                        // pictures are set only when ids exist.
                        ArrayList<Card> cardList = new ArrayList<>();
                        String cardIds = tripActivity_db.getNoteIds();
                        if (!TextUtils.isEmpty(cardIds)) {
                            String[] cardIdArray = cardIds.split(",");
                            for (String cardId : cardIdArray) {
                                Card card = getCard(context, cardId, true);
                                if (card != null) {
                                    cardList.add(card);
                                }
                            }
                        }
                        tripActivity.setNotes(cardList);
                        // The base activity id is passed without a check here; getActivity returns
                        // null for an empty id, so setActivity may receive null.
                        tripActivity.setActivity(getActivity(context, tripActivity_db.getActivityId(), isSimple));
                    }
                }
            }
        }
        return tripActivity;
    }

    /**
     * Copies a booking's id, name, price, count and price option. The nullable price is copied
     * only when present, and the option is set whenever its id is stored, possibly to null.
     */
    public static Booking getBooking(Context context, String id) {
        Booking booking = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                BookingDao bookingDao = daoSession.getBookingDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Booking> qb =
                        bookingDao.queryBuilder();
                qb.where(BookingDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Booking> bookingList_db =
                        qb.list();
                if (!bookingList_db.isEmpty()) {
                    booking = new Booking();
                    com.dorrorix.pieceful_android.lib.greendao.Booking booking_db =
                            bookingList_db.get(0);
                    booking.setId(booking_db.getId());
                    booking.setName(booking_db.getName());
                    Float price = booking_db.getPrice();
                    if (price != null) {
                        booking.setPrice(price);
                    }
                    booking.setCount(booking_db.getCount());
                    String priceOptionId = booking_db.getPriceOptionId();
                    if (!TextUtils.isEmpty(priceOptionId)) {
                        PriceOption priceOption = getPriceOption(context, priceOptionId);
                        booking.setPriceOption(priceOption);
                    }
                }
            }
        }
        return booking;
    }

    /**
     * Converts a base activity. The simple form has id, name, brief, display and filter tags,
     * cover, locations, price range, collection flag and timestamp. The full form adds pictures,
     * purchase note, introduction, price options and note cards. Each list field is set only when
     * its id column is non-empty, so an absent column leaves the model untouched rather than
     * empty.
     */
    public static Activity getActivity(Context context, String id, boolean isSimple) {
        Activity activity;
        if (TextUtils.isEmpty(id)) {
            activity = null;
        } else {
            DaoSession daoSession = getSession(context);
            if (daoSession == null) {
                activity = null;
            } else {
                ActivityDao activityDao =
                        daoSession.getActivityDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Activity> qb =
                        activityDao.queryBuilder();
                qb.where(ActivityDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Activity> activityList_db =
                        qb.list();
                if (activityList_db.isEmpty()) {
                    activity = null;
                } else {
                    activity = new Activity();
                    com.dorrorix.pieceful_android.lib.greendao.Activity activity_db =
                            activityList_db.get(0);
                    activity.setId(activity_db.getId());
                    activity.setName(activity_db.getName());
                    activity.setBrief(activity_db.getBrief());

                    // For example, display ids "2,4" with no row for 4 give one tag. An empty
                    // column skips setDisplayTags, and filter tags follow the same rule from their
                    // own column.
                    String displayTagIds = activity_db.getDisplayTagIds();
                    List<Tag> displayTags = new ArrayList<>();
                    if (!TextUtils.isEmpty(displayTagIds)) {
                        String[] displayTagIdArray = displayTagIds.split(",");
                        for (String displayTagId : displayTagIdArray) {
                            Tag displayTag = getTag(context, displayTagId);
                            if (displayTag != null) {
                                displayTags.add(displayTag);
                            }
                        }
                        activity.setDisplayTags(displayTags);
                    }
                    String filterTagIds = activity_db.getFilterTagIds();
                    List<Tag> filterTags = new ArrayList<>();
                    if (!TextUtils.isEmpty(filterTagIds)) {
                        String[] filterTagIdArray = filterTagIds.split(",");
                        for (String filterTagId : filterTagIdArray) {
                            Tag filterTag = getTag(context, filterTagId);
                            if (filterTag != null) {
                                filterTags.add(filterTag);
                            }
                        }
                        activity.setFilterTags(filterTags);
                    }

                    activity.setCoverPic(activity_db.getCoverPic());
                    // Location ids are parsed as long, and each location may resolve a simple POI,
                    // so an activity with three locations can cost six queries.
                    String locationIds = activity_db.getLocationIds();
                    List<Location> locations = new ArrayList<>();
                    if (!TextUtils.isEmpty(locationIds)) {
                        String[] locationIdArray = locationIds.split(",");
                        for (String locationId : locationIdArray) {
                            Location location = getLocation(context, Long.parseLong(locationId));
                            if (location != null) {
                                locations.add(location);
                            }
                        }
                        activity.setLocations(locations);
                    }
                    activity.setMinPrice(activity_db.getMinPrice());
                    activity.setMaxPrice(activity_db.getMaxPrice());
                    String relatedCityIds = activity_db.getRelatedCityIds();

                    List<Destination> relatedCities = new ArrayList<>();
                    Boolean collection = activity_db.getCollection();
                    if (collection != null) {
                        activity.setCollection(collection);
                    }
                    activity.setTimeStamp(activity_db.getTimeStamp());

                    // Pictures here load in simple form, so they carry no POIs, related places or
                    // creator.
                    if (!isSimple) {
                        String pictureIds = activity_db.getPictureIds();
                        List<Picture> pictures = new ArrayList<>();
                        if (!TextUtils.isEmpty(pictureIds)) {
                            String[] pictureIdArray = pictureIds.split(",");
                            for (String pictureId : pictureIdArray) {
                                Picture picture = getPicture(context, pictureId, true);
                                if (picture != null) {
                                    pictures.add(picture);
                                }
                            }
                            activity.setPictures(pictures);
                        }

                        activity.setPurchaseNote(activity_db.getPurchaseNote());
                        activity.setIntroduction(activity_db.getIntroduction());
                        // Price options keep stored order; ids with no row are dropped and the
                        // list is set only when ids exist.
                        String priceOptionIds = activity_db.getPriceOptionIds();
                        List<PriceOption> priceOptions = new ArrayList<>();
                        if (!TextUtils.isEmpty(priceOptionIds)) {
                            String[] priceOptionIdArray = priceOptionIds.split(",");
                            for (String priceOptionId : priceOptionIdArray) {
                                PriceOption priceOption = getPriceOption(context, priceOptionId);
                                if (priceOption != null) {
                                    priceOptions.add(priceOption);
                                }
                            }
                            activity.setPriceOptions(priceOptions);
                        }
                        // Notes are simple cards and, unlike in getTripActivity, are set only when
                        // note ids exist.
                        String noteIds = activity_db.getNoteIds();
                        List<Card> notes = new ArrayList<>();
                        if (!TextUtils.isEmpty(noteIds)) {
                            String[] cardIdArray = noteIds.split(",");
                            for (String cardId : cardIdArray) {
                                Card card = getCard(context, cardId, true);
                                if (card != null) {
                                    notes.add(card);
                                }
                            }
                            activity.setNotes(notes);
                        }
                    }
                }
            }
        }
        return activity;
    }

    /**
     * Builds a location by numeric id with coordinates, address and, when a POI id is stored, that
     * POI in simple form.
     */
    public static Location getLocation(Context context, long id) {
        Location location = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            LocationDao locationDao = daoSession.getLocationDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Location> qb =
                    locationDao.queryBuilder();
            qb.where(LocationDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.Location> locationList_db =
                    qb.list();
            if (!locationList_db.isEmpty()) {
                location = new Location();
                com.dorrorix.pieceful_android.lib.greendao.Location location_db =
                        locationList_db.get(0);
                location.setLatitude(location_db.getLatitude());
                location.setLongitude(location_db.getLongitude());
                location.setAddress(location_db.getAddress());
                // getPoiId is checked for null only. An empty string passes the check, getPoi
                // returns null for it, and setPoi then receives null.
                if (location_db.getPoiId() != null)
                    location.setPoi(getPoi(context, location_db.getPoiId(), true));
            }
        }
        return location;
    }

    /**
     * Builds a tag with id, name, category and the nullable hasChildren flag. Every display and
     * filter tag in this class comes from here.
     */
    private static Tag getTag(Context context, String id) {
        Tag tag = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                TagDao tagDao = daoSession.getTagDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Tag> qb =
                        tagDao.queryBuilder();
                qb.where(TagDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Tag> tagList_db =
                        qb.list();
                if (!tagList_db.isEmpty()) {
                    com.dorrorix.pieceful_android.lib.greendao.Tag tag_db =
                            tagList_db.get(0);
                    tag = new Tag();
                    tag.setId(tag_db.getId());
                    tag.setName(tag_db.getName());
                    tag.setCategory(tag_db.getCategory());
                    // hasChildren is nullable and copied only when present, so the model keeps its
                    // default for a null column.
                    Boolean hasChildren = tag_db.getHasChildren();
                    if (hasChildren != null) {
                        tag.setHasChildren(hasChildren);
                    }
                }
            }
        }
        return tag;
    }

    /**
     * Builds one info entry of a POI view by numeric id: title, content and field. The id is not
     * copied.
     */
    private static PoiViewInfo getPoiViewInfo(Context context, long id) {
        PoiViewInfo poiViewInfo = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            PoiViewInfoDao poiViewInfoDao = daoSession.getPoiViewInfoDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.PoiViewInfo> qb =
                    poiViewInfoDao.queryBuilder();
            qb.where(PoiViewInfoDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.PoiViewInfo> poiViewInfoList_db =
                    qb.list();
            if (!poiViewInfoList_db.isEmpty()) {
                com.dorrorix.pieceful_android.lib.greendao.PoiViewInfo poiViewInfo_db =
                        poiViewInfoList_db.get(0);
                poiViewInfo = new PoiViewInfo();
                poiViewInfo.setTitle(poiViewInfo_db.getTitle());
                poiViewInfo.setContent(poiViewInfo_db.getContent());
                poiViewInfo.setField(poiViewInfo_db.getField());
            }

        }

        return poiViewInfo;
    }

    private static Channel getChannel(Context context, String id) {
        Channel channel = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                ChannelDao channelDao = daoSession.getChannelDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Channel> qb =
                        channelDao.queryBuilder();
                qb.where(ChannelDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Channel> channelList_db =
                        qb.list();
                if (!channelList_db.isEmpty()) {
                    com.dorrorix.pieceful_android.lib.greendao.Channel channel_db =
                            channelList_db.get(0);
                    channel = new Channel();
                    channel.setId(channel_db.getId());
                    channel.setName(channel_db.getName());
                    channel.setIntroduction(channel_db.getIntroduction());
                }
            }
        }
        return channel;
    }

    /**
     * Builds one info entry of a trip POI or accommodation by numeric id: title, content and
     * field, without the id.
     */
    private static TripPoiInfo getTripPoiInfo(Context context, long id) {
        TripPoiInfo tripPoiInfo = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            TripPoiInfoDao tripPoiInfoDao = daoSession.getTripPoiInfoDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripPoiInfo> qb =
                    tripPoiInfoDao.queryBuilder();
            qb.where(TripPoiInfoDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.TripPoiInfo> tripPoiInfoList_db =
                    qb.list();
            if (!tripPoiInfoList_db.isEmpty()) {
                com.dorrorix.pieceful_android.lib.greendao.TripPoiInfo tripPoiInfo_db =
                        tripPoiInfoList_db.get(0);
                tripPoiInfo = new TripPoiInfo();
                tripPoiInfo.setTitle(tripPoiInfo_db.getTitle());
                tripPoiInfo.setContent(tripPoiInfo_db.getContent());
                tripPoiInfo.setField(tripPoiInfo_db.getField());
            }

        }

        return tripPoiInfo;
    }

    /**
     * Builds a price option with id, name and price. Shared by POIs, activities, long transits and
     * bookings.
     */
    private static PriceOption getPriceOption(Context context, String id) {
        PriceOption priceOption = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                PriceOptionDao priceOptionDao = daoSession.getPriceOptionDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.PriceOption> qb =
                        priceOptionDao.queryBuilder();
                qb.where(PriceOptionDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.PriceOption> priceOptionList_db =
                        qb.list();
                if (!priceOptionList_db.isEmpty()) {
                    com.dorrorix.pieceful_android.lib.greendao.PriceOption priceOption_db =
                            priceOptionList_db.get(0);
                    priceOption = new PriceOption();
                    priceOption.setId(priceOption_db.getId());
                    priceOption.setName(priceOption_db.getName());
                    priceOption.setPrice(priceOption_db.getPrice());
                }
            }
        }
        return priceOption;
    }

    /**
     * Builds a customer with name, phone and email, looked up by numeric id from a trip info's
     * customer list.
     */
    private static Customer getCustomer(Context context, long id) {
        Customer customer = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            CustomerDao customerDao = daoSession.getCustomerDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Customer> qb =
                    customerDao.queryBuilder();
            qb.where(CustomerDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.Customer> customerList_db =
                    qb.list();
            if (!customerList_db.isEmpty()) {
                com.dorrorix.pieceful_android.lib.greendao.Customer customer_db = customerList_db
                        .get(0);
                customer = new Customer();
                customer.setName(customer_db.getName());
                customer.setPhone(customer_db.getPhone());
                customer.setEmail(customer_db.getEmail());
            }
        }
        return customer;
    }

    /**
     * Builds the agenda display switches for a view config. Both flags are nullable and copied
     * only when present. getTripViewConfig checks the Long id for null before calling.
     */
    private static Agenda getAgenda(Context context, Long id) {
        Agenda agenda = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            AgendaDao agendaDao = daoSession.getAgendaDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Agenda> qb =
                    agendaDao.queryBuilder();
            qb.where(AgendaDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.Agenda> agendaList_db =
                    qb.list();
            if (!agendaList_db.isEmpty()) {
                com.dorrorix.pieceful_android.lib.greendao.Agenda agenda_db = agendaList_db
                        .get(0);
                agenda = new Agenda();
                Boolean hideAgendaDetails = agenda_db.getHideAgendaDetails();
                if (hideAgendaDetails != null) {
                    agenda.setHideAgendaDetails(hideAgendaDetails);
                }
                Boolean hideTransitDetails = agenda_db.getHideTransitDetails();
                if (hideTransitDetails != null) {
                    agenda.setHideTransitDetails(hideTransitDetails);
                }
            }
        }

        return agenda;
    }

    private static Consumer getConsumer(Context context, long id) {
        Consumer consumer = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            ConsumerDao consumerDao = daoSession.getConsumerDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Consumer> qb =
                    consumerDao.queryBuilder();
            qb.where(ConsumerDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.Consumer> consumerList_db =
                    qb.list();
            if (!consumerList_db.isEmpty()) {
                com.dorrorix.pieceful_android.lib.greendao.Consumer consumer_db = consumerList_db
                        .get(0);
                consumer = new Consumer();
                Boolean allowCreate = consumer_db.getAllowCreate();
                if (allowCreate != null) {
                    consumer.setAllowCreate(allowCreate);
                }
                Boolean includeTips = consumer_db.getIncludeTips();
                if (includeTips != null) {
                    consumer.setIncludeTips(includeTips);
                }
            }
        }
        return consumer;
    }

    /**
     * Builds the arrival end of a long transit: time plus city and POI, both in simple form. Each
     * is set whenever its id is stored, possibly to null.
     */
    private static Arrive getArrive(Context context, long id) {
        Arrive arrive;
        DaoSession daoSession = getSession(context);
        if (daoSession == null) {
            arrive = null;
        } else {
            ArriveDao arriveDao = daoSession.getArriveDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Arrive> qb =
                    arriveDao.queryBuilder();
            qb.where(ArriveDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.Arrive> arriveList_db =
                    qb.list();
            if (arriveList_db.isEmpty()) {
                arrive = null;
            } else {
                com.dorrorix.pieceful_android.lib.greendao.Arrive arrive_db =
                        arriveList_db.get(0);
                arrive = new Arrive();
                arrive.setTime(arrive_db.getTime());
                // The city is a simple destination, but it still resolves its parent chain.
                String cityId = arrive_db.getCityId();
                if (!TextUtils.isEmpty(cityId)) {
                    Destination city = getDestination(context, cityId, true);
                    arrive.setCity(city);
                }
                String poiId = arrive_db.getPoiId();
                if (!TextUtils.isEmpty(poiId)) {
                    Poi poi = getPoi(context, poiId, true);
                    arrive.setPoi(poi);
                }
            }
        }
        return arrive;
    }

    /**
     * Builds the departure end of a long transit, the same way as getArrive: time, then city and
     * POI in simple form, each set whenever its id is stored.
     */
    public static Depart getDepart(Context context, long id) {
        Depart depart;
        DaoSession daoSession = getSession(context);
        if (daoSession == null) {
            depart = null;
        } else {
            DepartDao departDao = daoSession.getDepartDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Depart> qb =
                    departDao.queryBuilder();
            qb.where(DepartDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.Depart> departList_db =
                    qb.list();
            if (departList_db.isEmpty()) {
                depart = null;
            } else {
                com.dorrorix.pieceful_android.lib.greendao.Depart depart_db =
                        departList_db.get(0);
                depart = new Depart();
                depart.setTime(depart_db.getTime());
                String cityId = depart_db.getCityId();
                if (!TextUtils.isEmpty(cityId)) {
                    Destination city = getDestination(context, cityId, true);
                    depart.setCity(city);
                }
                String poiId = depart_db.getPoiId();
                if (!TextUtils.isEmpty(poiId)) {
                    Poi poi = getPoi(context, poiId, true);
                    depart.setPoi(poi);
                }
            }
        }
        return depart;
    }

    /**
     * Converts a picture; the stored imageUrl becomes the model's src. The simple form has id,
     * src, subtitle and created time. The full form adds POIs, related cities and countries, and
     * the creator. Every picture loaded by other methods in this class uses the simple form.
     */
    public static Picture getPicture(Context context, String id, boolean isSimple) {
        Picture picture = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                PictureDao pictureDao =
                        daoSession.getPictureDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Picture> qb =
                        pictureDao.queryBuilder();
                qb.where(PictureDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.Picture> pictureList_db =
                        qb.list();
                if (!pictureList_db.isEmpty()) {
                    com.dorrorix.pieceful_android.lib.greendao.Picture picture_db =
                            pictureList_db.get(0);
                    picture = new Picture();
                    picture.setId(picture_db.getId());
                    picture.setSrc(picture_db.getImageUrl());
                    picture.setSubtitle(picture_db.getSubtitle());
                    picture.setCreated(picture_db.getCreated());

                    // creatorId is read in both forms but resolved only in the full form.
                    String creatorId = picture_db.getCreatorId();

                    // Related cities and countries use getDestinations, which returns null for an
                    // empty column, so those fields can be null on a full picture.
                    if (!isSimple) {
                        picture.setPois(getPois(context, picture_db.getPoiIds()));
                        picture.setRelatedCities(getDestinations(context,
                                picture_db.getRelatedCityIds()));
                        picture.setRelatedCountries(getDestinations(context,
                                picture_db.getRelatedCountryIds()));

                        if (!TextUtils.isEmpty(creatorId)) {

                            User creator = getUser(context, creatorId);
                            picture.setCreator(creator);
                        }

                    }
                }
            }
        }
        return picture;
    }



    /**
     * Converts a long-distance transit with name, method, depart and arrive records, duration,
     * price range, collection flag and price options. There is no simple form. Returns null for an
     * empty id, no session or no row.
     */
    public static LongTransit getLongTransit(Context context, String id) {
        LongTransit longTransit;
        if (TextUtils.isEmpty(id)) {
            longTransit = null;
        } else {
            DaoSession daoSession = getSession(context);
            if (daoSession == null) {
                longTransit = null;
            } else {
                LongTransitDao longTransitDao =
                        daoSession.getLongTransitDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.LongTransit> qb =
                        longTransitDao.queryBuilder();
                qb.where(LongTransitDao.Properties.Id.eq(id));

                List<com.dorrorix.pieceful_android.lib.greendao.LongTransit> longTransitList_db =
                        qb.list();
                if (longTransitList_db.isEmpty()) {
                    longTransit = null;
                } else {
                    com.dorrorix.pieceful_android.lib.greendao.LongTransit longTransit_db =
                            longTransitList_db.get(0);
                    longTransit = new LongTransit();
                    longTransit.setId(longTransit_db.getId());
                    longTransit.setName(longTransit_db.getName());
                    longTransit.setMethod(longTransit_db.getMethod());
                    // Depart and arrive ids are strings parsed to long, so "8" resolves depart row
                    // 8 while a non-numeric value throws NumberFormatException.
                    String departId = longTransit_db.getDepartId();
                    if (!TextUtils.isEmpty(departId)) {
                        Depart depart = getDepart(context, Long.parseLong(departId));
                        longTransit.setDepart(depart);
                    }
                    String arriveId = longTransit_db.getArriveId();
                    if (!TextUtils.isEmpty(arriveId)) {
                        Arrive arrive = getArrive(context, Long.parseLong(arriveId));
                        longTransit.setArrive(arrive);
                    }
                    longTransit.setDuration(longTransit_db.getDuration());
                    longTransit.setMinPrice(longTransit_db.getMinPrice());
                    longTransit.setMaxPrice(longTransit_db.getMaxPrice());
                    Boolean collection = longTransit_db.getCollection();
                    if (collection != null) {
                        longTransit.setCollection(collection);
                    }

                    // Price options are set only when ids are stored, leaving the field untouched
                    // otherwise, whereas getPoi's helper sets null in that case.
                    String priceOptionIds = longTransit_db.getPriceOptionIds();
                    if (!TextUtils.isEmpty(priceOptionIds)) {
                        List<PriceOption> priceOptions = new ArrayList<>();
                        String[] priceOptionIdArray = priceOptionIds.split(",");
                        for (String priceOptionId : priceOptionIdArray) {
                            PriceOption priceOption = getPriceOption(context, priceOptionId);
                            if (priceOption != null) {
                                priceOptions.add(priceOption);
                            }
                        }
                        longTransit.setPriceOptions(priceOptions);
                    }

                }
            }
        }
        return longTransit;
    }

    /**
     * Wraps a long transit for use in a trip with id, timestamp, memo and the long transit itself.
     */
    public static TripLongTransit getTripLongTransit(Context context, String id) {
        TripLongTransit tripLongTransit = null;
        if (!TextUtils.isEmpty(id)) {
            DaoSession daoSession = getSession(context);
            if (daoSession != null) {
                TripLongTransitDao tripLongTransitDao =
                        daoSession.getTripLongTransitDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripLongTransit> qb =
                        tripLongTransitDao.queryBuilder();
                qb.where(TripLongTransitDao.Properties.Id.eq(id));

                List<com.dorrorix.pieceful_android.lib.greendao.TripLongTransit>
                        tripLongTransitList_db = qb.list();
                if (!tripLongTransitList_db.isEmpty()) {
                    com.dorrorix.pieceful_android.lib.greendao.TripLongTransit tripLongTransit_db =
                            tripLongTransitList_db.get(0);
                    tripLongTransit = new TripLongTransit();
                    tripLongTransit.setId(tripLongTransit_db.getId());
                    tripLongTransit.setTimeStamp(tripLongTransit_db.getTimeStamp());
                    tripLongTransit.setMemo(tripLongTransit_db.getMemo());
                    // The long transit is set whenever its id is stored, even if the lookup
                    // returns null.
                    String longTransitId = tripLongTransit_db.getLongTransitId();
                    if (!TextUtils.isEmpty(longTransitId)) {
                        LongTransit longTransit = getLongTransit(context, longTransitId);
                        tripLongTransit.setLongTransit(longTransit);
                    }
                }
            }
        }
        return tripLongTransit;
    }

    /**
     * Builds the per-trip view settings: five nullable display flags copied only when present, an
     * optional overview, an optional agenda with its own flags, and the arrangements converted
     * from the stored string by Arrangements.converJsonToBean.
     */
    public static TripViewConfig getTripViewConfig(Context context, long id) {
        TripViewConfig tripViewConfig;
        DaoSession daoSession = getSession(context);
        if (daoSession == null) {
            tripViewConfig = null;
        } else {
            TripViewConfigDao tripViewConfigDao =
                    daoSession.getTripViewConfigDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripViewConfig> qb =
                    tripViewConfigDao.queryBuilder();
            qb.where(TripViewConfigDao.Properties.Id.eq(id));
            List<com.dorrorix.pieceful_android.lib.greendao.TripViewConfig> tripViewConfigList_db =
                    qb.list();
            if (tripViewConfigList_db.isEmpty()) {
                tripViewConfig = null;
            } else {
                com.dorrorix.pieceful_android.lib.greendao.TripViewConfig tripViewConfig_db =
                        tripViewConfigList_db.get(0);
                tripViewConfig = new TripViewConfig();
                // Each flag is skipped when null, so only columns that hold a value override the
                // model's defaults.
                Boolean showQuote = tripViewConfig_db.getShowQuote();
                if (showQuote != null) {
                    tripViewConfig.setShowQuote(showQuote);
                }
                Boolean trial = tripViewConfig_db.getTrial();
                if (trial != null) {
                    tripViewConfig.setTrial(trial);
                }
                Boolean hideScheduleDetails = tripViewConfig_db.getHideScheduleDetails();
                if (hideScheduleDetails != null) {
                    tripViewConfig.setHideScheduleDetails(hideScheduleDetails);
                }
                Boolean expandAgenda = tripViewConfig_db.getExpandAgenda();
                if (expandAgenda != null) {
                    tripViewConfig.setExpandAgenda(expandAgenda);
                }
                Boolean showPoiTips = tripViewConfig_db.getShowPoiTips();
                if (showPoiTips != null) {
                    tripViewConfig.setShowPoiTips(showPoiTips);
                }

                // The overview id is a string parsed to long. This overview is loaded on its own,
                // apart from the trip's own overview id, so a full trip can hold two separate
                // TripOverview objects.
                String tripOverviewId = tripViewConfig_db.getOverviewId();
                if (!TextUtils.isEmpty(tripOverviewId)) {
                    TripOverview tripOverview = getTripOverview(context,
                            Long.parseLong(tripOverviewId));
                    if (tripOverview != null) {
                        tripViewConfig.setOverview(tripOverview);
                    }
                }
                // agendaId is a nullable Long, checked before the call so that a missing agenda
                // does not trigger a query.
                Long agendaId = tripViewConfig_db.getAgendaId();
                if (agendaId != null) {
                    Agenda agenda = getAgenda(context, agendaId);
                    if (agenda != null) {
                        tripViewConfig.setAgenda(agenda);
                    }
                }
                // The raw column is handed to the converter unchecked, and whatever it returns is
                // set directly on the config.
                Arrangements arrangements = Arrangements.converJsonToBean(
                        tripViewConfig_db.getArrangements());
                tripViewConfig.setArrangements(arrangements);
            }
        }
        return tripViewConfig;
    }

    /**
     * Builds trip info with departure and return cities in simple form, depart and brief values,
     * and the customer list. Returns null when there is no session or no row.
     */
    public static TripInfo getTripInfo(Context context, long id) {
        TripInfo tripInfo;
        DaoSession daoSession = getSession(context);
        if (daoSession == null) {
            tripInfo = null;
        } else {
            TripInfoDao tripInfoDao =
                    daoSession.getTripInfoDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripInfo> qb =
                    tripInfoDao.queryBuilder();
            qb.where(TripInfoDao.Properties.Id.eq(id));

            List<com.dorrorix.pieceful_android.lib.greendao.TripInfo> tripInfoList_db =
                    qb.list();
            if (tripInfoList_db.isEmpty()) {
                tripInfo = null;
            } else {
                com.dorrorix.pieceful_android.lib.greendao.TripInfo tripInfo_db =
                        tripInfoList_db.get(0);
                tripInfo = new TripInfo();

                // Each city is set whenever its id is stored, possibly to null when the
                // destination row is missing.
                String departCityId = tripInfo_db.getDepartCityId();
                if (!TextUtils.isEmpty(departCityId)) {
                    Destination departCity = getDestination(context,
                            departCityId, true);
                    tripInfo.setDepartCity(departCity);
                }

                String backCityId = tripInfo_db.getBackCityId();
                if (!TextUtils.isEmpty(backCityId)) {
                    Destination backCity = getDestination(context, backCityId, true);
                    tripInfo.setBackCity(backCity);
                }

                tripInfo.setDepart(tripInfo_db.getDepart());
                tripInfo.setBrief(tripInfo_db.getBrief());

                // Customer ids are numeric strings; "3,9" resolves customers 3 and 9 in that
                // order. The list is set only when ids are stored.
                String customerIds = tripInfo_db.getCustomerIds();
                if (!TextUtils.isEmpty(customerIds)) {
                    List<Customer> customers = new ArrayList<>();
                    String[] customerIdArray = customerIds.split(",");
                    // Long.parseLong makes an empty or non-numeric piece throw
                    // NumberFormatException instead of being skipped.
                    for (String customerId : customerIdArray) {
                        Customer customer =
                                getCustomer(context, Long.parseLong(customerId));
                        if (customer != null) {
                            customers.add(customer);
                        }
                    }
                    tripInfo.setCustomers(customers);
                }
            }
        }
        return tripInfo;

    }

    /**
     * Converts a POI view; the isSample parameter plays the role isSimple plays elsewhere. The
     * simple form has id, type, name, title, cover, tags, coordinates, brief, and the collection
     * and default flags. The full form adds author, pictures, info entries, introduction and note
     * cards. getTripPoi and getTripAccomadation load views in simple form.
     */
    public static PoiView getPoiView(Context context, String id, boolean isSample) {
        PoiView poiView;
        if (TextUtils.isEmpty(id)) {
            poiView = null;
        } else {
            DaoSession daoSession = getSession(context);
            if (daoSession == null) {
                poiView = null;
            } else {
                PoiViewDao poiViewDao = daoSession.getPoiViewDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.PoiView> qb =
                        poiViewDao.queryBuilder();
                qb.where(PoiViewDao.Properties.Id.eq(id));
                List<com.dorrorix.pieceful_android.lib.greendao.PoiView> poiViewList_db =
                        qb.list();
                if (poiViewList_db.isEmpty()) {
                    poiView = null;
                } else {
                    com.dorrorix.pieceful_android.lib.greendao.PoiView poiView_db =
                            poiViewList_db.get(0);
                    poiView = new PoiView();
                    poiView.setId(poiView_db.getId());
                    poiView.setType(poiView_db.getType());
                    poiView.setName(poiView_db.getName());
                    poiView.setTitle(poiView_db.getTitle());
                    poiView.setCover(poiView_db.getCover());
                    // getTags returns null for an empty column, so displayTags can be null on a
                    // view.
                    poiView.setDisplayTags(getTags(context, poiView_db.getDisplayTagIds()));
                    poiView.setLatitude(poiView_db.getLatitude());
                    poiView.setLongitude(poiView_db.getLongitude());
                    poiView.setBrief(poiView_db.getBrief());

                    Boolean collection = poiView_db.getCollection();
                    if (collection != null) {
                        poiView.setCollection(collection);
                    }
                    // The default flag is nullable and copied only when present.
                    Boolean isDefault = poiView_db.getIsDefault();
                    if (isDefault != null) {
                        poiView.setDefault(isDefault);
                    }
                    // The author is set whenever userId is stored, possibly to null when the user
                    // row is missing.
                    if (!isSample) {
                        String authorId = poiView_db.getUserId();
                        if (!TextUtils.isEmpty(authorId)) {
                            User author = getUser(context, authorId);
                            poiView.setAuthor(author);
                        }
                        poiView.setPictures(getPictures(context, poiView_db.getPictureIds()));
                        List<PoiViewInfo> poiViewInfoList = new ArrayList<>();

                        String poiViewInfoIds = poiView_db.getInfoIds();
                        // Info ids are parsed as long, and the info list is set only when ids are
                        // stored. An empty middle piece throws NumberFormatException.
                        if (!TextUtils.isEmpty(poiViewInfoIds)) {
                            String[] poiViewInfoIdArray = poiViewInfoIds.split(",");
                            for (String poiViewInfoId : poiViewInfoIdArray) {
                                PoiViewInfo poiViewInfo =
                                        getPoiViewInfo(context, Long.parseLong(poiViewInfoId));
                                if (poiViewInfo != null) {
                                    poiViewInfoList.add(poiViewInfo);
                                }
                            }
                            poiView.setInfo(poiViewInfoList);
                        }
                        poiView.setIntroduction(poiView_db.getIntroduction());
                        // getCards returns null for an empty column, so notes can be null on a
                        // full view.
                        poiView.setNotes(getCards(context, poiView_db.getNoteIds()));
                    }
                }
            }
        }
        return poiView;
    }

    /**
     * Resolves comma-separated card ids into simple cards in order, skipping ids with no row.
     * Returns null for empty input and an empty list when none resolve.
     */
    private static List<Card> getCards(Context context, String cardIds) {
        List<Card> cardList;
        if (TextUtils.isEmpty(cardIds)) {
            cardList = null;
        } else {
            cardList = new ArrayList<>();
            String[] cardIdArray = cardIds.split(",");
            for (String cardId : cardIdArray) {
                Card card = getCard(context, cardId, true);
                if (card != null) {
                    cardList.add(card);
                }
            }
        }
        return cardList;
    }

    /**
     * Resolves comma-separated picture ids into simple pictures in order. Returns null for empty
     * input and an empty list when ids are present but none resolve.
     */
    private static List<Picture> getPictures(Context context, String pictureIds) {
        List<Picture> pictureList;
        if (TextUtils.isEmpty(pictureIds)) {
            pictureList = null;
        } else {
            pictureList = new ArrayList<>();
            String[] pictureIdArray = pictureIds.split(",");
            for (String pictureId : pictureIdArray) {
                Picture picture = getPicture(context, pictureId, true);
                if (picture != null) {
                    pictureList.add(picture);
                }
            }
        }
        return pictureList;
    }

    /**
     * Resolves comma-separated tag ids in order: "5,6,,7" with tag 6 missing gives [5, 7], since
     * the empty piece and the missing row are both skipped. Returns null for empty or null input.
     */
    private static List<Tag> getTags(Context context, String tagIds) {
        List<Tag> tagList;
        if (TextUtils.isEmpty(tagIds)) {
            tagList = null;
        } else {
            tagList = new ArrayList<>();
            String[] tagIdArray = tagIds.split(",");
            for (String tagId : tagIdArray) {
                Tag tag = getTag(context, tagId);
                if (tag != null) {
                    tagList.add(tag);
                }
            }
        }
        return tagList;

    }

    /**
     * Splits a stored string on a fixed separator token into a list of strings, or returns null
     * for null or empty input.
     */
    private static List<String> convertToList(String str) {
        List list;
        if (TextUtils.isEmpty(str)) {
            list = null;
        } else {
            // String.split drops trailing empty pieces, so a value ending with the separator gives
            // no empty last element.
            String[] strArray = str.split("<dorrorix>");
            // Arrays.asList returns a fixed-size list backed by the array, so a caller that adds
            // or removes elements gets UnsupportedOperationException.
            list = Arrays.asList(strArray);
        }
        return list;
    }

    /**
     * Builds hotel details by numeric id: star, facilities split the same way as accommodation
     * facilities, and policy. Returns null when there is no session or no row.
     */
    private static Hotel getHotel(Context context, long id) {
        Hotel hotel = null;
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            HotelDao hotelDao = daoSession.getHotelDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Hotel> qb =
                    hotelDao.queryBuilder();
            qb.where(HotelDao.Properties.Id.eq(id));

            List<com.dorrorix.pieceful_android.lib.greendao.Hotel> hotelList_db =
                    qb.list();

            if (!hotelList_db.isEmpty()) {
                com.dorrorix.pieceful_android.lib.greendao.Hotel hotel_db =
                        hotelList_db.get(0);
                hotel = new Hotel();
                hotel.setStar(hotel_db.getStar());
                hotel.setFacilities(convertToList(hotel_db.getFacilities()));
                hotel.setPolicy(hotel_db.getPolicy());
            }
        }
        return hotel;
    }
}
