/*
 * Copies the app's primitive entity objects (trips, days, pois, cards, destinations and their
 * parts) into their greenDAO row classes and writes them through the DAOs of the DaoSession that
 * DBManager hands out. Each save method either loads the row with the same id and overwrites it,
 * or builds a new row, then saves each nested object through another method here before storing a
 * reference to it. References are kept as comma-joined id strings, or as generated Long ids for
 * child types that carry no id of their own. Many types compare timeStamp so an older copy never
 * overwrites a newer stored row, and an isSimple flag limits a save to summary fields. When no
 * session is available nothing is written; trip saves also touch the account phone, share codes
 * and two sync helpers.
 */
package com.dorrorix.pieceful_android.lib.common.DBTools;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncTripFirstHelper;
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

import java.util.List;

/**
 * Holds no state: every member is static and each method fetches the session again, so any caller
 * with a Context can save objects in any order; nested saves are driven from the parent method
 * rather than by the caller.
 */
public class DBSetHelper {
    /**
     * Separator for id lists kept in one text column; writers append it after each id and then
     * drop the trailing one with convertIntervalChar, so a reader splits on this character.
     */
    public static final String INTERVAL_CHAR = ",";
    /**
     * Separator for lists of free-text strings such as hotel and accommodation facilities, as
     * opposed to ids; such lists are trimmed with convertStrIntervalChar instead.
     */
    public static final String STR_INTERVAL_CHAR = "<dorrorix>";

    /**
     * Synchronized on the class, the same monitor insertOrUpdateTripDay holds; the lock is
     * reentrant, so that method can call in here while holding it. Returns null when DBManager
     * gives no instance, and every caller then skips its write.
     */
    private synchronized static DaoSession getSession(Context context) {
        DaoSession session = null;
        DBManager manager = DBManager.getInstance(context);
        if (manager != null) {
            session = manager.getDaoSession();
        }
        return session;
    }

    /**
     * Cuts the string at its last comma, which removes the trailing separator callers append:
     * "12,34," has its last comma at index 5 and gives "12,34". A string with no comma, or whose
     * only comma is at index 0 (a single empty id, ","), yields "", and "" itself yields "".
     */
    private static String convertIntervalChar(String str){
        String convertStr = "";
        int lastIntervalIndex = str.lastIndexOf(INTERVAL_CHAR);
        if(lastIntervalIndex > 0){
            convertStr = str.substring(0, lastIntervalIndex);
        }
        return convertStr;
    }

    /**
     * Same trimming for STR_INTERVAL_CHAR lists: "wifi<dorrorix>pool<dorrorix>" has its last
     * marker at index 18 and becomes "wifi<dorrorix>pool"; no marker, or one at index 0, gives "".
     */
    private static String convertStrIntervalChar(String str){
        String convertStr = "";
        int lastStrIntervalIndex = str.lastIndexOf(STR_INTERVAL_CHAR);
        if(lastStrIntervalIndex > 0){
            convertStr = str.substring(0, lastStrIntervalIndex);
        }
        return convertStr;
    }

    //简单模式保存行程
    public static void insertOrUpdateTripSimple(Context context, Trip trip){
        // Saves only a trip's list-level fields, with no schedule, overview, remarks or view
        // config. The stored row is reused when present, so columns not set here survive, while
        // phone is set to the logged-in account, shareCode is cleared and baiduMap is forced to
        // true. Tag id columns change only when the incoming list is non-empty, so an empty or
        // null list leaves the old ids in place.
        DaoSession session = getSession(context);
        if(session != null) {
            TripDao tripDao = session.getTripDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Trip> queryBuilder = tripDao.queryBuilder();
            queryBuilder.where(TripDao.Properties.Id.eq(trip.getId()));
            // Lookup by primary key, so the list holds zero or one row; only index 0 is ever used.
            List<com.dorrorix.pieceful_android.lib.greendao.Trip> tripList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.Trip trip_db;
            if(tripList_db.size() == 0){
                // New rows get their creation time once here; existing rows keep the one they
                // already have.
                trip_db = new com.dorrorix.pieceful_android.lib.greendao.Trip();
                trip_db.setCreateTimeStamp(System.currentTimeMillis());
            }else{
                trip_db = tripList_db.get(0);
                if(!TextUtils.isEmpty(tripList_db.get(0).getShareCode())){
                    SyncDaoHelper.getInstance(context).updateSyncPhoneByTripID(trip.getId());
                }
            }
            trip_db.setId(trip.getId());
            trip_db.setTimeStamp(trip.getTimeStamp());
            trip_db.setSerial(trip.getSerial());
            trip_db.setCover(trip.getCover());
            trip_db.setName(trip.getName());
            // Author and organization are saved as rows of their own; when one is missing the id
            // column is set to "" rather than null, replacing any earlier id.
            User author = trip.getAuthor();
            if(author != null) {
                trip_db.setUserId(author.getId());
                insertOrUpdateUser(context, author);
            }else{
                trip_db.setUserId("");
            }
            Organization organization = trip.getOrganization();
            if(organization != null){
                trip_db.setOrganizationId(organization.getId());
                insertOrUpdateOrganization(context, organization);
            }else{
                trip_db.setOrganizationId("");
            }
            trip_db.setDuration(trip.getDuration());
            trip_db.setPlanRoute(trip.getPlanRoute());
            String displayTagIds = "";
            List<Tag> tagList = trip.getDisplayTags();
            // Ids are appended with a trailing comma and trimmed afterwards: tags 7 and 9 build
            // "7,9," and then "7,9". Each tag is also written to the tag table, replacing its
            // stored row.
            if(tagList != null && !tagList.isEmpty()) {
                for (Tag tag : tagList) {
                    displayTagIds += tag.getId()+",";
                    insertOrUpdateTag(context, tag);
                }
                displayTagIds = convertIntervalChar(displayTagIds);
                trip_db.setDisplayTagIds(displayTagIds);
            }
            // Built the same way as the display tags; tagList is reused for the filter list.
            String filterTagIds = "";
            tagList = trip.getFilterTags();
            if(tagList != null && !tagList.isEmpty()) {
                for (Tag tag : tagList) {
                    filterTagIds += tag.getId()+",";
                    insertOrUpdateTag(context, tag);
                }
                filterTagIds = convertIntervalChar(filterTagIds);
                trip_db.setFilterTagIds(filterTagIds);
            }
            TripInfo tripInfo = trip.getInfo();
            if(tripInfo != null){
                // Every call inserts a new TripInfo row and points infoId at it; a null id from a
                // missing session leaves the previous infoId in place.
                Long tripInfoId = insertOrUpdateTripInfo(context, tripInfo);
                if(tripInfoId != null){
                    trip_db.setInfoId(tripInfoId.toString());
                }
            }
            trip_db.setLastEdited(trip.getLastEdited());
            trip_db.setLastPublished(trip.getLastPublished());
            // Fixed to true on this path, whatever the incoming trip says; copyTrip instead takes
            // the value from trip.isBaiduMap().
            trip_db.setBaiduMap(true);
            // Ties the row to the current account, which is what deleteTripsByPhone matches on.
            trip_db.setPhone(AccountManager.getInstance(context).getUserPhone());
            // With the code cleared, this trip becomes subject to the pruning in
            // insertOrUpdateTrips and to the skip rule in the shareCode overload of
            // insertOrUpdateTrip.
            trip_db.setShareCode("");
            tripDao.insertOrReplace(trip_db);
            // Registered with SyncTripFirstHelper only after the row is written, and only when a
            // session existed.
            SyncTripFirstHelper.getInstance(context).addTrip(trip.getId());
        }
    }

    /**
     * Upserts an organization by id. Because an existing row is reused, a null leader leaves any
     * stored leaderId untouched; the leader itself is saved as a user, subject to that method's
     * timestamp rule.
     */
    private static void insertOrUpdateOrganization(Context context, Organization organization){
        DaoSession session = getSession(context);
        if(session != null) {
            OrganizationDao organizationDao = session.getOrganizationDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Organization> queryBuilder = organizationDao.queryBuilder();
            queryBuilder.where(OrganizationDao.Properties.Id.eq(organization.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.Organization> organizationList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.Organization organization_db;
            // Empty means no row with this id; otherwise the stored row is overwritten in place by
            // insertOrReplace.
            if(organizationList_db.isEmpty()){
                organization_db = new com.dorrorix.pieceful_android.lib.greendao.Organization();
            }else{
                organization_db = organizationList_db.get(0);
            }
            organization_db.setId(organization.getId());
            organization_db.setLogo(organization.getLogo());
            organization_db.setName(organization.getName());
            organization_db.setDescription(organization.getDescription());
            User leader = organization.getLeader();
            if(leader != null) {
                organization_db.setLeaderId(leader.getId());
                insertOrUpdateUser(context, leader);
            }
            organizationDao.insertOrReplace(organization_db);
        }
    }

    /**
     * Full save of one trip with no share-code handling: the stored row, if any, is reused, so its
     * phone and shareCode columns stay as they were, and copyTrip fills the other fields and saves
     * every nested object before the trip row is written.
     */
    public static void insertOrUpdateTrip(Context context, Trip trip) {
        DaoSession session = getSession(context);
        if(session != null) {
            TripDao tripDao = session.getTripDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Trip> queryBuilder = tripDao.queryBuilder();
            queryBuilder.where(TripDao.Properties.Id.eq(trip.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.Trip> tripList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.Trip tripElement;
            if(tripList_db.size() == 0){
                tripElement = new com.dorrorix.pieceful_android.lib.greendao.Trip();
                tripElement.setCreateTimeStamp(System.currentTimeMillis());
            }else{
                tripElement = tripList_db.get(0);
            }
            // copyTrip saves the children first, so the trip row written next only refers to rows
            // already stored.
            copyTrip(context, trip, tripElement);
            tripDao.insertOrReplace(tripElement);
        }
    }

    /**
     * Saves a trip that arrived with a share code. A new trip is inserted with the code; an
     * existing trip is overwritten only if its stored share code is non-empty, so a trip stored
     * without one (as insertOrUpdateTripSimple leaves it) is returned from untouched, children
     * included.
     */
    public static void insertOrUpdateTrip(Context context, Trip trip, String shareCode) {
        DaoSession session = getSession(context);
        if(session != null) {
            TripDao tripDao = session.getTripDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Trip> queryBuilder = tripDao.queryBuilder();
            queryBuilder.where(TripDao.Properties.Id.eq(trip.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.Trip> tripList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.Trip tripElement;
            if(tripList_db.size() == 0){
                tripElement = new com.dorrorix.pieceful_android.lib.greendao.Trip();
                tripElement.setCreateTimeStamp(System.currentTimeMillis());
            }else{
                tripElement = tripList_db.get(0);
                if(TextUtils.isEmpty(tripElement.getShareCode())) {
                    //已存在且没有分享码的行程不覆盖
                    return;
                }
            }
            // Set before copyTrip, which never writes shareCode, so the code passed in is what
            // ends up stored.
            tripElement.setShareCode(shareCode);
            copyTrip(context, trip, tripElement);
            tripDao.insertOrReplace(tripElement);
        }
    }

    /**
     * Copies every trip field onto trip_db and writes each nested object first, so the ids stored
     * here refer to rows already saved; trip_db itself is written by the caller. Unlike
     * insertOrUpdateTripSimple, the tag and schedule id columns are always written, as "" for
     * empty lists, and baiduMap comes from the trip. Schedule days are saved with isSimple true,
     * so their notes, agenda, accommodations and transit are not written on this path.
     */
    private static void copyTrip(Context context, Trip trip, com.dorrorix.pieceful_android.lib.greendao.Trip trip_db){
        trip_db.setId(trip.getId());
        trip_db.setTimeStamp(trip.getTimeStamp());
        trip_db.setSerial(trip.getSerial());
        trip_db.setCover(trip.getCover());
        trip_db.setName(trip.getName());
        trip_db.setBaiduMap(trip.isBaiduMap());
        User user = trip.getAuthor();
        if(user != null) {
            trip_db.setUserId(user.getId());
            insertOrUpdateUser(context, user);
        }else{
            // A missing author clears the column to "" instead of keeping the previous author id.
            trip_db.setUserId("");
        }
        Organization organization = trip.getOrganization();
        if(organization != null){
            trip_db.setOrganizationId(organization.getId());
            insertOrUpdateOrganization(context, organization);
        }else{
            trip_db.setOrganizationId("");
        }
        trip_db.setDuration(trip.getDuration());
        trip_db.setPlanRoute(trip.getPlanRoute());
        String displayTagIds = "";
        List<Tag> tagList = trip.getDisplayTags();
        if(tagList != null && !tagList.isEmpty()) {
            for (Tag tag : tagList) {
                displayTagIds += tag.getId()+",";
                insertOrUpdateTag(context, tag);
            }
            displayTagIds = convertIntervalChar(displayTagIds);
        }
        // Written outside the if, so a trip with no display tags clears the column to "" rather
        // than keeping old ids.
        trip_db.setDisplayTagIds(displayTagIds);
        String filterTagIds = "";
        tagList = trip.getFilterTags();
        if(tagList != null && !tagList.isEmpty()) {
            for (Tag tag : tagList) {
                filterTagIds += tag.getId()+",";
                insertOrUpdateTag(context, tag);
            }
            filterTagIds = convertIntervalChar(filterTagIds);
        }
        // Same rule for filter tags: an empty or null list stores "".
        trip_db.setFilterTagIds(filterTagIds);
        TripInfo tripInfo = trip.getInfo();
        if(tripInfo != null){
            // Trip info, view config, overview and remarks carry no id of their own here: each
            // save inserts a new row, and the returned Long is stored as text; when the child is
            // null the old id column is left as it was.
            Long tripInfoId = insertOrUpdateTripInfo(context, tripInfo);
            if(tripInfoId != null){
                trip_db.setInfoId(tripInfoId.toString());
            }
        }
        trip_db.setLastEdited(trip.getLastEdited());
        trip_db.setLastPublished(trip.getLastPublished());
        TripViewConfig tripViewConfig = trip.getViewConfig();
        if(tripViewConfig != null){
            // insertOrUpdateTripViewConfig also writes its own overview row, separate from the one
            // saved just below for the trip.
            Long tripViewConfigId = insertOrUpdateTripViewConfig(context,tripViewConfig);
            if(tripViewConfigId != null){
                trip_db.setViewConfigId(tripViewConfigId.toString());
            }
        }
        TripOverview overview = trip.getOverview();
        if(overview != null){
            Long tripOverviewId = insertOrUpdateTripOverview(context, overview);
            if(tripOverviewId != null){
                trip_db.setTripOverviewId(tripOverviewId.toString());
            }
        }
        // Day ids keep the trip's order. A day whose stored copy is newer is skipped by
        // insertOrUpdateTripDay, but its id is still listed here.
        String scheduleIds = "";
        List<TripDay> tripDays = trip.getSchedule();
        if(tripDays != null && !tripDays.isEmpty()) {
            for (TripDay tripDay : tripDays) {
                scheduleIds += tripDay.getId()+",";
                insertOrUpdateTripDay(context,tripDay,true);
            }
            scheduleIds = convertIntervalChar(scheduleIds);
        }
        // Always written, so a trip with no schedule stores "".
        trip_db.setScheduleIds(scheduleIds);
        TripRemarks tripRemarks = trip.getRemarks();
        if(tripRemarks != null){
            // Remarks follow the same new-row pattern; a null returned id leaves the old
            // remarksId.
            Long tripRemarksId = insertOrUpdateTripRemarks(context, tripRemarks);
            if(tripRemarksId != null){
                trip_db.setRemarksId(tripRemarksId.toString());
            }
        }
    }

    /**
     * Deletes every trip row whose phone column equals phone. Only trip rows are removed; their
     * days, tags, info and other child rows stay in their tables. Trips whose phone column was
     * never set, such as new rows written only by insertOrUpdateTrip, are not matched.
     */
    public static void deleteTripsByPhone(Context context, String phone){
        DaoSession session = getSession(context);
        if(session != null) {
            TripDao tripDao = session.getTripDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Trip> queryBuilder = tripDao.queryBuilder();
            queryBuilder.where(TripDao.Properties.Phone.eq(phone));
            List<com.dorrorix.pieceful_android.lib.greendao.Trip> tripList_db = queryBuilder.list();
            if (tripList_db == null || tripList_db.isEmpty()) {
                return;
            }
            // Deletes one row at a time; each delete goes to the database separately.
            for(com.dorrorix.pieceful_android.lib.greendao.Trip trip_db : tripList_db) {
                tripDao.delete(trip_db);
            }
        }
    }

    //插入行程概览
    public static Long insertOrUpdateTripOverview(Context context, TripOverview tripOverview){
        // Inserts a new overview row on every call, since no id is copied onto it, and returns the
        // key read back after the write, or null when there is no session. Notes are saved as
        // simple cards and stored as comma-joined card ids, "" when there are none.
        Long tripOverviewId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.TripOverview tripOverview_db = new com.dorrorix.pieceful_android.lib.greendao.TripOverview();
            tripOverview_db.setTimeStamp(tripOverview.getTimeStamp());
            tripOverview_db.setIntroduction(tripOverview.getIntroduction());
            boolean isHideRoute = tripOverview.isHideRoute();
            tripOverview_db.setHideRoute(isHideRoute);
            List<Card> cards = tripOverview.getNotes();
            String noteIds = "";
            if(cards != null && !cards.isEmpty()){
                for(Card card : cards){
                    noteIds += card.getId()+",";
                    // Cards are saved in simple mode, so an existing card keeps its stored
                    // content, poi ids and created time.
                    insertOrUpdateCard(context, card, true);
                }
                noteIds = convertIntervalChar(noteIds);
            }
            tripOverview_db.setNoteIds(noteIds);
            TripOverviewDao tripOverviewDao = session.getTripOverviewDao();
            tripOverviewDao.insertOrReplace(tripOverview_db);
            // Read only after insertOrReplace, once the new row has been given its key.
            tripOverviewId = tripOverview_db.getId();
        }
        return tripOverviewId;
    }

    //插入行程备注
    public static Long insertOrUpdateTripRemarks(Context context, TripRemarks tripRemarks){
        // Same pattern as insertOrUpdateTripOverview: a new remarks row per call holding
        // timestamp, content and the ids of its note cards, which are saved simple; returns the
        // generated id, or null without a session.
        Long remarksId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.TripRemarks tripRemarks_db = new com.dorrorix.pieceful_android.lib.greendao.TripRemarks();
            tripRemarks_db.setTimeStamp(tripRemarks.getTimeStamp());
            tripRemarks_db.setContent(tripRemarks.getContent());
            List<Card> cards = tripRemarks.getNotes();
            String noteIds = "";
            if(cards != null && !cards.isEmpty()){
                for(Card card : cards){
                    noteIds += card.getId()+",";
                    insertOrUpdateCard(context, card, true);
                }
                noteIds = convertIntervalChar(noteIds);
            }
            tripRemarks_db.setNoteIds(noteIds);
            TripRemarksDao tripRemarksDao = session.getTripRemarksDao();
            tripRemarksDao.insertOrReplace(tripRemarks_db);
            remarksId = tripRemarks_db.getId();
        }
        return remarksId;
    }

    /**
     * Brings the local trip table in line with tripList: each trip gets a simple save, then local
     * trips missing from the list are deleted unless they hold a share code. Example: local A, B
     * (share code set) and C with tripList [A] leaves A and B. An empty list removes every trip
     * without a share code; tripList must not be null, as the loop dereferences it at once.
     */
    public static void insertOrUpdateTrips(Context context, List<Trip> tripList) {
        for (Trip trip : tripList) {
            // Each simple save clears the trip's share code, so the trips in tripList end up
            // without one; they survive the pruning only because they match by id.
            insertOrUpdateTripSimple(context, trip);
        }
        //删除本地多余的行程
        DaoSession session = getSession(context);
        if (session != null) {
            TripDao tripDao = session.getTripDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Trip> queryBuilder = tripDao.queryBuilder();
            // Reads all trips after the saves above, so the ones just written are found and kept
            // by the id match.
            List<com.dorrorix.pieceful_android.lib.greendao.Trip> tripList_db = queryBuilder.list();
            for(com.dorrorix.pieceful_android.lib.greendao.Trip trip_db : tripList_db) {
                boolean isExist = false;
                for (Trip trip : tripList) {
                    // Ids are compared ignoring case; the scan is nested, so the work grows with
                    // the local count times the list size.
                    if(trip_db.getId().equalsIgnoreCase(trip.getId())) {
                        isExist = true;
                        break;
                    }
                }
                // Only the trip row is deleted; its child rows stay.
                if(!isExist && TextUtils.isEmpty(trip_db.getShareCode())) {
                    //有分享码的行程保留
                    tripDao.deleteByKey(trip_db.getId());
                }
            }
        }
    }

    /**
     * Synchronized on the class like getSession, so two day saves never overlap. An existing day
     * is skipped when its stored timeStamp is greater than the incoming one; equal stamps
     * overwrite. Cities are always written, and with isSimple false the guide, notes, agenda, both
     * accommodations and transits are saved too, an absent accommodation clearing its id to null.
     */
    public synchronized static void insertOrUpdateTripDay(Context context, TripDay tripDay, boolean isSimple){
        DaoSession session = getSession(context);
        if(session != null) {
            TripDayDao tripDayDao = session.getTripDayDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripDay> queryBuilder = tripDayDao.queryBuilder();
            queryBuilder.where(TripDayDao.Properties.Id.eq(tripDay.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.TripDay> tripDayList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.TripDay tripDayElement;
            if(tripDayList_db.size() == 0){
                tripDayElement = new com.dorrorix.pieceful_android.lib.greendao.TripDay();
            }else{
                //本地数据更新时不覆盖
                if(tripDayList_db.get(0).getTimeStamp() > tripDay.getTimeStamp()){
                    // Example: stored 500 and incoming 400 returns here without writing anything,
                    // nested objects included; stored 400 and incoming 400 goes on and overwrites.
                    return;
                }
                tripDayElement = tripDayList_db.get(0);
            }
            tripDayElement.setId(tripDay.getId());
            tripDayElement.setIndex(tripDay.getIndex());
            tripDayElement.setBrief(tripDay.getBrief());
            String destinationIds = "";
            List<Destination> cities = tripDay.getCities();
            if(cities != null && !cities.isEmpty()) {
                for(Destination desinationElement : cities){
                    destinationIds += desinationElement.getId() + INTERVAL_CHAR;
                    // Cities are saved in simple mode; one with a null or empty id is still listed
                    // here but is not written by insertOrUpdateDestination.
                    insertOrUpdateDestination(context, desinationElement, true);
                }
                //去除最后一个','
                destinationIds = convertIntervalChar(destinationIds);
            }
            // Written even when the list is empty, so a day that lost its cities stores "".
            tripDayElement.setCityIds(destinationIds);
            tripDayElement.setTimeStamp(tripDay.getTimeStamp());
            // A simple save leaves the stored guide, notes, agenda, accommodations and transits of
            // an existing day untouched, since the row object is reused.
            if(!isSimple) {
                tripDayElement.setGuide(tripDay.getGuide());
                String noteIds = "";
                List<Card> cardList = tripDay.getNotes();
                if(cardList != null && !cardList.isEmpty()) {
                    for (Card cardElement : cardList) {
                        noteIds += cardElement.getId() + INTERVAL_CHAR;
                        insertOrUpdateCard(context, cardElement, true);
                    }
                    noteIds = convertIntervalChar(noteIds);
                }
                // Always written in a full save, "" when the day has no notes.
                tripDayElement.setNoteIds(noteIds);
                String agendaIds = "";
                List<AgendaItem> agendaItems = tripDay.getAgenda();
                if (agendaItems != null && !agendaItems.isEmpty()) {
                    for (AgendaItem agendaItemElement : agendaItems) {
                        agendaIds += agendaItemElement.getId() + INTERVAL_CHAR;
                        // Agenda items have no timestamp check, so each full day save rewrites
                        // them.
                        insertOrUpdateAgendaItem(context, agendaItemElement);
                    }
                    agendaIds = convertIntervalChar(agendaIds);
                }
                tripDayElement.setAgendaIds(agendaIds);
                TripAccomadation accomadation = tripDay.getAccomadation();
                if(accomadation != null){
                    tripDayElement.setTripAccomadationId(accomadation.getId());
                    // Passes isSimple, which is false inside this branch, so accommodations are
                    // saved in full, while the transits below are saved simple.
                    insertOrUpdateTripAccomadation(context, accomadation, isSimple);
                }else{
                    // Cleared rather than kept, so a day that no longer has an accommodation drops
                    // the old link.
                    tripDayElement.setTripAccomadationId(null);
                }
                TripAccomadation prevAccomadation = tripDay.getPrevAccomadation();
                if(prevAccomadation != null){
                    tripDayElement.setTripPreAccomadationId(prevAccomadation.getId());
                    insertOrUpdateTripAccomadation(context, prevAccomadation, isSimple);
                }else{
                    tripDayElement.setTripPreAccomadationId(null);
                }
                String transitIds = "";
                List<TripTransit> tripTransitList = tripDay.getTransit();
                if(tripTransitList != null && !tripTransitList.isEmpty()) {
                    for (TripTransit tripTransitElement : tripTransitList) {
                        transitIds += tripTransitElement.getId()+INTERVAL_CHAR;
                        // Transits are saved simple: route fields only, no accommodations, items,
                        // steps or memo.
                        insertOrUpdateTripTransit(context, tripTransitElement, true);
                    }
                    transitIds = convertIntervalChar(transitIds);
                }
                tripDayElement.setTransitIds(transitIds);
            }

            // Written last, after all children, so stored ids point at rows that already exist.
            tripDayDao.insertOrReplace(tripDayElement);
        }
    }

    /**
     * Upserts an agenda item by id with no timestamp check. The poi, activity and long transit are
     * saved simple and their ids are set only when present, so a reused row keeps any id the new
     * item does not supply.
     */
    private static void insertOrUpdateAgendaItem(Context context, AgendaItem agendaItem){
        DaoSession session = getSession(context);
        if(session != null) {
            AgendaItemDao agendaItemDao = session.getAgendaItemDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.AgendaItem> queryBuilder = agendaItemDao.queryBuilder();
            queryBuilder.where(AgendaItemDao.Properties.Id.eq(agendaItem.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.AgendaItem> agendaItemList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.AgendaItem agendaItemElement_db;
            if(agendaItemList_db.isEmpty()){
                agendaItemElement_db = new com.dorrorix.pieceful_android.lib.greendao.AgendaItem();
            }else {
                agendaItemElement_db = agendaItemList_db.get(0);
            }
            agendaItemElement_db.setId(agendaItem.getId());
            agendaItemElement_db.setItemType(agendaItem.getItemType());
            TripPoi poi = agendaItem.getPoi();
            if(poi != null) {
                agendaItemElement_db.setPoiId(poi.getId());
                // Goes through insertOrUpdateTripPoi, whose own timestamp guard may skip the poi
                // while its id is still stored here.
                insertOrUpdateTripPoi(context, poi, true);
            }
            TripActivity activity = agendaItem.getActivity();
            if(activity != null) {
                agendaItemElement_db.setActivityId(activity.getId());
                insertOrUpdateTripActivity(context, activity, true);
            }
            TripLongTransit longTransit = agendaItem.getLongTransit();
            if(longTransit != null) {
                agendaItemElement_db.setLongTransitId(longTransit.getId());
                // insertOrUpdateTripLongTransit replaces the transit row with a new object, so its
                // memo is written empty on this simple call.
                insertOrUpdateTripLongTransit(context, longTransit, true);
            }
            agendaItemDao.insertOrReplace(agendaItemElement_db);
        }
    }

    /**
     * Timestamp-guarded upsert of a trip activity; a greater stored stamp skips the whole save.
     * Display tags and locations are replaced only when the incoming lists are non-empty, and each
     * location save adds new Location rows. With isSimple false it also stores purchase note,
     * guide, pictures, notes (always written, "" when none) and the source Activity, saved simple.
     */
    public static void insertOrUpdateTripActivity(Context context, TripActivity activity, boolean isSimple) {
        DaoSession session = getSession(context);
        if(session != null) {
            TripActivityDao tripActivityDao = session.getTripActivityDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripActivity> queryBuilder = tripActivityDao.queryBuilder();
            queryBuilder.where(TripActivityDao.Properties.Id.eq(activity.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.TripActivity> activityList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.TripActivity activityElement_db;
            if(activityList_db.isEmpty()){
                activityElement_db = new com.dorrorix.pieceful_android.lib.greendao.TripActivity();
            }else{
                // Example: stored 800 and incoming 700 returns; equal stamps continue and
                // overwrite.
                if(activityList_db.get(0).getTimeStamp() > activity.getTimeStamp()){
                    return;
                }
                activityElement_db = activityList_db.get(0);
            }
            activityElement_db.setId(activity.getId());
            activityElement_db.setTitle(activity.getTitle());
            activityElement_db.setBrief(activity.getBrief());
            String tagIds = "";
            List<Tag> tagList = activity.getDisplayTags();
            if (tagList != null && !tagList.isEmpty()) {
                for (Tag tag : tagList) {
                    tagIds += tag.getId() + INTERVAL_CHAR;
                    insertOrUpdateTag(context, tag);
                }
                tagIds = convertIntervalChar(tagIds);
                activityElement_db.setDisplayTagIds(tagIds);
            }
            activityElement_db.setCover(activity.getCover());
            List<Location> locationList = activity.getLocations();
            if(locationList != null && !locationList.isEmpty()) {
                // insertLocations always inserts new rows, so repeated saves add rows and this
                // column points at the newest ones; an empty result keeps the old column.
                String locationIds = insertLocations(context, locationList);
                if(!TextUtils.isEmpty(locationIds)){
                    activityElement_db.setLocationIds(locationIds);
                }
            }
            activityElement_db.setMinPrice(activity.getMinPrice());
            activityElement_db.setMaxPrice(activity.getMaxPrice());
            activityElement_db.setTimeStamp(activity.getTimeStamp());
            if(!isSimple) {
                activityElement_db.setPurchaseNote(activity.getPurchaseNote());
                activityElement_db.setGuide(activity.getGuide());
                List<Picture> pictures = activity.getPictures();
                if (pictures != null && !pictures.isEmpty()) {
                    String pictureIds = insertOrUpdatePictures(context, pictures);
                    // Pictures are only replaced when at least one id came back; an empty list
                    // keeps the stored ids.
                    if(!TextUtils.isEmpty(pictureIds)){
                        activityElement_db.setPictureIds(pictureIds);
                    }
                }
                String noteIds = "";
                List<Card> cardList = activity.getNotes();
                if (cardList != null && !cardList.isEmpty()) {
                    for (Card card : cardList) {
                        noteIds += card.getId() + INTERVAL_CHAR;
                        insertOrUpdateCard(context, card, true);
                    }
                    noteIds = convertIntervalChar(noteIds);
                }
                activityElement_db.setNoteIds(noteIds);
                Activity activityOrigin = activity.getActivity();
                if(activityOrigin != null) {
                    activityElement_db.setActivityId(activityOrigin.getId());
                    // The source activity is saved simple, so its pictures, price options and
                    // notes are not written from here.
                    insertOrUpdateActivity(context, activityOrigin, true);
                }
            }
            tripActivityDao.insertOrReplace(activityElement_db);
        }
    }

    /**
     * Upserts a booking by id, with no timestamp check, and saves its price option; a missing
     * option leaves the stored priceOptionId as it was.
     */
    private static void insertOrUpdateBooking(Context context, Booking booking){
        DaoSession session = getSession(context);
        if(session != null) {
            BookingDao bookingDao = session.getBookingDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Booking> queryBuilder = bookingDao.queryBuilder();
            queryBuilder.where(BookingDao.Properties.Id.eq(booking.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.Booking> bookingList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.Booking bookingElement_db;
            if(bookingList_db.isEmpty()){
                bookingElement_db = new com.dorrorix.pieceful_android.lib.greendao.Booking();
            }else {
                bookingElement_db = bookingList_db.get(0);
            }
            bookingElement_db.setId(booking.getId());
            bookingElement_db.setName(booking.getName());
            bookingElement_db.setPrice(booking.getPrice());
            bookingElement_db.setCount(booking.getCount());
            PriceOption priceOption = booking.getPriceOption();
            if(priceOption != null){
                bookingElement_db.setPriceOptionId(priceOption.getId());
                // insertOrUpdatePriceOption replaces the option row, so the latest name and price
                // win.
                insertOrUpdatePriceOption(context, priceOption);
            }
            bookingDao.insertOrReplace(bookingElement_db);
        }
    }

    /**
     * Timestamp-guarded upsert of a catalogue activity: a stored row with a greater stamp wins and
     * nothing is written. Tag, location, picture, price option and note columns change only when
     * their incoming lists are non-empty, so empty lists keep the previous ids. Pictures and notes
     * are saved simple even in a full save.
     */
    public static void insertOrUpdateActivity(Context context, Activity activityElement, boolean isSimple) {
        DaoSession session = getSession(context);
        if(session != null) {
            ActivityDao activityDao = session.getActivityDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Activity> queryBuilder = activityDao.queryBuilder();
            queryBuilder.where(ActivityDao.Properties.Id.eq(activityElement.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.Activity> activityList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.Activity activityElement_db;
            if (activityList_db.isEmpty()) {
                activityElement_db = new com.dorrorix.pieceful_android.lib.greendao.Activity();
            } else {
                if(activityList_db.get(0).getTimeStamp() > activityElement.getTimeStamp()){
                    return;
                }
                activityElement_db = activityList_db.get(0);
            }
            activityElement_db.setId(activityElement.getId());
            activityElement_db.setName(activityElement.getName());
            activityElement_db.setBrief(activityElement.getBrief());
            String tagIds = "";
            List<Tag> tagList = activityElement.getDisplayTags();
            if (tagList != null && !tagList.isEmpty()) {
                for (Tag tag : tagList) {
                    tagIds += tag.getId() + INTERVAL_CHAR;
                    insertOrUpdateTag(context, tag);
                }
                tagIds = convertIntervalChar(tagIds);
                activityElement_db.setDisplayTagIds(tagIds);
            }
            // Reset so the filter ids are not appended after the display ids built above.
            tagIds = "";
            tagList = activityElement.getFilterTags();
            if (tagList != null && !tagList.isEmpty()) {
                for (Tag tag : tagList) {
                    tagIds += tag.getId() + INTERVAL_CHAR;
                    insertOrUpdateTag(context, tag);
                }
                tagIds = convertIntervalChar(tagIds);
                activityElement_db.setFilterTagIds(tagIds);
            }
            activityElement_db.setCoverPic(activityElement.getCoverPic());
            List<Location> locationList = activityElement.getLocations();
            if(locationList != null && !locationList.isEmpty()) {
                String locationIds = insertLocations(context, locationList);
                if(!TextUtils.isEmpty(locationIds)){
                    activityElement_db.setLocationIds(locationIds);
                }
            }
            activityElement_db.setMinPrice(activityElement.getMinPrice());
            activityElement_db.setMaxPrice(activityElement.getMaxPrice());
            // The collection flag is copied in both modes, so a simple save still updates it.
            activityElement_db.setCollection(activityElement.isCollection());
            activityElement_db.setTimeStamp(activityElement.getTimeStamp());
            if(!isSimple) {
                String pictureIds = "";
                List<Picture> pictureList = activityElement.getPictures();
                if (pictureList != null && !pictureList.isEmpty()) {
                    for (Picture picture : pictureList) {
                        pictureIds += picture.getId() + INTERVAL_CHAR;
                        // Each picture is saved simple, so its pois and related places are not
                        // written from here.
                        insertOrUpdatePicture(context, picture, true);
                    }
                    pictureIds = convertIntervalChar(pictureIds);
                    activityElement_db.setPictureIds(pictureIds);
                }
                activityElement_db.setPurchaseNote(activityElement.getPurchaseNote());
                activityElement_db.setIntroduction(activityElement.getIntroduction());
                String priceOptionIds = "";
                List<PriceOption> priceOptionList = activityElement.getPriceOptions();
                if (priceOptionList != null && !priceOptionList.isEmpty()) {
                    for (PriceOption priceOptionElement : priceOptionList) {
                        priceOptionIds += priceOptionElement.getId() + INTERVAL_CHAR;
                        // Price options are replaced by id, so the latest name and price overwrite
                        // earlier ones.
                        insertOrUpdatePriceOption(context, priceOptionElement);
                    }
                    priceOptionIds = convertIntervalChar(priceOptionIds);
                    activityElement_db.setPriceOptionIds(priceOptionIds);
                }
                String noteIds = "";
                List<Card> cardList = activityElement.getNotes();
                if (cardList != null && !cardList.isEmpty()) {
                    for (Card card : cardList) {
                        noteIds += card.getId() + INTERVAL_CHAR;
                        insertOrUpdateCard(context, card, true);
                    }
                    noteIds = convertIntervalChar(noteIds);
                    activityElement_db.setNoteIds(noteIds);
                }
            }

            activityDao.insertOrReplace(activityElement_db);
        }
    }

    /**
     * Inserts one new Location row per element, each pointing at its Poi (saved simple) when
     * present, and returns the generated ids joined by commas. Nothing is matched against existing
     * rows, so saving the same list twice adds it twice. Returns "" for a null or empty list or
     * with no session.
     */
    public static String insertLocations(Context context, List<Location> locationList){
        String locationIds = "";
        DaoSession session = getSession(context);
        if(session != null) {
            if(locationList != null && !locationList.isEmpty()) {
                LocationDao locationDao = session.getLocationDao();
                for (Location location : locationList) {
                    com.dorrorix.pieceful_android.lib.greendao.Location location_db = new com.dorrorix.pieceful_android.lib.greendao.Location();
                    location_db.setAddress(location.getAddress());
                    location_db.setLatitude(location.getLatitude());
                    location_db.setLongitude(location.getLongitude());
                    Poi poi = location.getPoi();
                    if (poi != null) {
                        location_db.setPoiId(poi.getId());
                        // A poi failure is swallowed inside insertOrUpdatePoi, so the location row
                        // is still written with this poiId.
                        insertOrUpdatePoi(context, poi, true);
                    }
                    locationDao.insertOrReplace(location_db);
                    // The id is taken only after insertOrReplace, once the new row has been given
                    // its key.
                    locationIds += location_db.getId() + INTERVAL_CHAR;
                }
                locationIds = convertIntervalChar(locationIds);
            }
        }
        return locationIds;
    }

    /**
     * Timestamp-guarded upsert of a poi placed in a trip. Display tags are always rewritten, ""
     * when none. A full save adds pictures, info rows (new ones each call), guide, notes, and the
     * source Poi and original PoiView, both saved simple; info ids change only when the list is
     * non-empty.
     */
    public static void insertOrUpdateTripPoi(Context context, TripPoi poi, boolean isSimple) {
        DaoSession session = getSession(context);
        if(session != null) {
            TripPoiDao tripPoiDao = session.getTripPoiDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripPoi> queryBuilder = tripPoiDao.queryBuilder();
            queryBuilder.where(TripPoiDao.Properties.Id.eq(poi.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.TripPoi> poiList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.TripPoi poiElement_db;
            if(poiList_db.size() == 0){
                poiElement_db = new com.dorrorix.pieceful_android.lib.greendao.TripPoi();
            }else{
                // Example: stored 300 and incoming 200 returns; a greater or equal incoming stamp
                // carries on.
                if(poiList_db.get(0).getTimeStamp() > poi.getTimeStamp()) {
                    return;
                }
                poiElement_db = poiList_db.get(0);
            }
            poiElement_db.setId(poi.getId());
            poiElement_db.setType(poi.getType());
            poiElement_db.setTitle(poi.getTitle());
            poiElement_db.setCover(poi.getCover());
            // Written unconditionally, so a poi with no display tags ends with "".
            String displayTagIds = insertOrUpdateTags(context, poi.getDisplayTags());
            poiElement_db.setDisplayTagIds(displayTagIds);
            poiElement_db.setLatitude(poi.getLatitude());
            poiElement_db.setLongitude(poi.getLongitude());
            poiElement_db.setBrief(poi.getBrief());
            poiElement_db.setTimeStamp(poi.getTimeStamp());
            if(!isSimple){
                // Pictures and notes are written in every full save, "" when the lists are empty.
                poiElement_db.setPictureIds(insertOrUpdatePictures(context, poi.getPictures()));
                String tripPoiInfoIds = "";
                List<TripPoiInfo> poiInfoList = poi.getInfo();
                if(poiInfoList != null && !poiInfoList.isEmpty()){
                    for(TripPoiInfo info : poiInfoList){
                        // Null ids from a missing session are left out rather than written as
                        // "null".
                        Long tripPoiInfoId = insertOrUpdateTripPoiInfo(context, info);
                        if(tripPoiInfoId != null){
                            tripPoiInfoIds += tripPoiInfoId.toString() + ",";
                        }
                    }
                    tripPoiInfoIds = convertIntervalChar(tripPoiInfoIds);
                    poiElement_db.setInfoIds(tripPoiInfoIds);
                }
                poiElement_db.setGuide(poi.getGuide());
                poiElement_db.setNoteIds(insertOrUpdateCards(context, poi.getNotes()));
                Poi poiOrigin = poi.getPoi();
                if(poiOrigin != null) {
                    poiElement_db.setPoiId(poiOrigin.getId());
                    insertOrUpdatePoi(context, poiOrigin, true);
                }
                PoiView oriView = poi.getOriView();
                if(oriView != null) {
                    poiElement_db.setOriViewId(oriView.getId());
                    // The view is saved simple, which replaces its stored row and blanks its
                    // detail columns.
                    insertOrUpdatePoiView(context, oriView, true);
                }
            }

            tripPoiDao.insertOrReplace(poiElement_db);
        }
    }

    /**
     * Writes a poi view by building a new object with the given id and replacing any stored row,
     * with no timestamp check. Because nothing is loaded first, a simple save (isSample true)
     * writes the author, pictures, infos, introduction and notes with the new object's empty
     * values, replacing detail saved earlier.
     */
    private static void insertOrUpdatePoiView(Context context, PoiView poiView, boolean isSample){
        DaoSession session = getSession(context);
        if (session != null) {
            com.dorrorix.pieceful_android.lib.greendao.PoiView poiView_db = new com.dorrorix.pieceful_android.lib.greendao.PoiView();
            poiView_db.setId(poiView.getId());
            poiView_db.setType(poiView.getType());
            poiView_db.setName(poiView.getName());
            poiView_db.setTitle(poiView.getTitle());
            // Tags are always rewritten, "" when the view has none.
            String displayTagIds = insertOrUpdateTags(context, poiView.getDisplayTags());
            poiView_db.setDisplayTagIds(displayTagIds);
            poiView_db.setLatitude(poiView.getLatitude());
            poiView_db.setLongitude(poiView.getLongitude());
            poiView_db.setBrief(poiView.getBrief());
            poiView_db.setCollection(poiView.isCollection());
            poiView_db.setIsDefault(poiView.isDefault());

            // Only a full save writes the author and the detail lists.
            if(!isSample){
                User user = poiView.getAuthor();
                if(user != null) {
                    poiView_db.setUserId(user.getId());
                    insertOrUpdateUser(context, user);
                }
                poiView_db.setPictureIds(insertOrUpdatePictures(context, poiView.getPictures()));
                String poiViewInfoIds = "";
                List<PoiViewInfo> poiViewInfoList = poiView.getInfo();
                if(poiViewInfoList != null && !poiViewInfoList.isEmpty()){
                    for(PoiViewInfo info : poiViewInfoList){
                        Long poiViewInfoId = insertOrUpdatePoiViewInfo(context, info);
                        if(poiViewInfoId != null){
                            // Info rows are new on each call; only ids that came back are listed.
                            poiViewInfoIds += poiViewInfoId.toString() + ",";
                        }
                    }
                    poiViewInfoIds = convertIntervalChar(poiViewInfoIds);
                    poiView_db.setInfoIds(poiViewInfoIds);
                }
                poiView_db.setIntroduction(poiView.getIntroduction());
                poiView_db.setNoteIds(insertOrUpdateCards(context, poiView.getNotes()));
            }
            PoiViewDao poiViewDao = session.getPoiViewDao();
            poiViewDao.insertOrReplace(poiView_db);
        }
    }

    /**
     * Saves each card simple and returns their ids joined by commas, or "" for a null or empty
     * list, so callers can store the result directly.
     */
    private static String insertOrUpdateCards(Context context, List<Card> cardList){
        String noteIds = "";
        if(cardList != null && !cardList.isEmpty()){
            for(Card card : cardList){
                noteIds += card.getId()+",";
                insertOrUpdateCard(context, card, true);
            }
            noteIds = convertIntervalChar(noteIds);
        }
        return noteIds;
    }

    /**
     * Saves each picture simple and returns their ids joined by commas, or "" for a null or empty
     * list.
     */
    private static String insertOrUpdatePictures(Context context, List<Picture> pictureList){
        String pictureIds = "";
        if(pictureList != null && !pictureList.isEmpty()){
            for(Picture picture : pictureList){
                pictureIds += picture.getId()+",";
                insertOrUpdatePicture(context, picture, true);
            }
            pictureIds = convertIntervalChar(pictureIds);
        }
        return pictureIds;
    }

    /**
     * Saves each tag and returns their ids joined by commas, or "" for a null or empty list; tags
     * are replaced on each save with no timestamp check.
     */
    private static String insertOrUpdateTags(Context context, List<Tag> tagList){
        String tagIds = "";
        if(tagList != null && !tagList.isEmpty()){
            for(Tag tag : tagList){
                tagIds += tag.getId()+",";
                insertOrUpdateTag(context, tag);
            }
            tagIds = convertIntervalChar(tagIds);
        }
        return tagIds;
    }

    /**
     * Timestamp-guarded upsert of a catalogue poi. Any exception inside, including one from a
     * nested save, is printed and swallowed, so the caller never learns of a failure and rows
     * written before it stay. Tags, author and collection are written in both modes; a full save
     * adds description, a new PoiInfo row, price options and tips.
     */
    public static void insertOrUpdatePoi(Context context, Poi poi, boolean isSimple) {
        try {
            DaoSession session = getSession(context);
            if (session != null) {
                PoiDao poiDao = session.getPoiDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Poi> queryBuilder = poiDao.queryBuilder();
                queryBuilder.where(PoiDao.Properties.Id.eq(poi.getId()));
                List<com.dorrorix.pieceful_android.lib.greendao.Poi> poiList_db = queryBuilder.list();
                com.dorrorix.pieceful_android.lib.greendao.Poi poiElement_db;
                if (poiList_db.size() == 0) {
                    poiElement_db = new com.dorrorix.pieceful_android.lib.greendao.Poi();
                } else {
                    if (poiList_db.get(0).getTimeStamp() > poi.getTimeStamp()) {
                        //之前本地已存储有更新的数据，丢弃
                        return;
                    }
                    // Example: stored 300 and incoming 200 returned above; stored 200 and incoming
                    // 200 reaches here and overwrites.
                    poiElement_db = poiList_db.get(0);
                }
                poiElement_db.setId(poi.getId());
                poiElement_db.setName_en(poi.getName_en());
                poiElement_db.setName_cn(poi.getName_cn());
                poiElement_db.setName_etc(poi.getName_etc());
                poiElement_db.setType(poi.getType());
                poiElement_db.setBrief(poi.getBrief());
                String displayTagIds = insertOrUpdateTags(context, poi.getDisplayTags());
                poiElement_db.setDisplayTagIds(displayTagIds);
                // Both tag columns are always rewritten, "" for an empty list.
                String filterTagIds = insertOrUpdateTags(context, poi.getFilterTags());
                poiElement_db.setFilterTagIds(filterTagIds);
                poiElement_db.setCoverPic(poi.getCoverPic());
                poiElement_db.setAddress(poi.getAddress());
                poiElement_db.setLatitude(poi.getLatitude());
                poiElement_db.setLongitude(poi.getLongitude());
                poiElement_db.setMinPrice(poi.getMinPrice());
                poiElement_db.setMaxPrice(poi.getMaxPrice());
                poiElement_db.setIsHotel(poi.isHotel());
                User user = poi.getAuthor();
                // A missing author leaves the stored authorId of an existing row in place.
                if (user != null) {
                    poiElement_db.setAuthorId(user.getId());
                    insertOrUpdateUser(context, user);
                }
                poiElement_db.setCollection(poi.isCollection());
                poiElement_db.setLastEdited(poi.getLastEdited());
                poiElement_db.setTimeStamp(poi.getTimeStamp());
                if (!isSimple) {
                    poiElement_db.setDescription(poi.getDescription());
                    PoiInfo info = poi.getInfo();
                    if (info != null) {
                        // A new PoiInfo row is inserted on every full save; a null returned id
                        // leaves the old infoId.
                        Long infoId = insertOrUpdatePoiInfo(context, info);
                        if (infoId != null) {
                            poiElement_db.setInfoId(infoId.toString());
                        }
                    }
                    // insertOrUpdatePriceOptions returns null, not "", when there are none, so the
                    // column becomes null.
                    String priceOptionIds = insertOrUpdatePriceOptions(context, poi.getPriceOptions());
                    poiElement_db.setPriceOptionIds(priceOptionIds);
                    poiElement_db.setTips(poi.getTips());
                }
                poiDao.insertOrReplace(poiElement_db);
            }
        }catch (Exception e){
            // Failure is only printed; the method returns normally either way.
            e.printStackTrace();
        }
    }

    /**
     * Saves each price option and returns their ids joined by commas; returns null rather than ""
     * for a null or empty list.
     */
    private static String insertOrUpdatePriceOptions(Context context, List<PriceOption> options){
        String optionIds = null;
        if(options != null && !options.isEmpty()) {
            optionIds = "";
            for (PriceOption option : options) {
                optionIds += option.getId() + INTERVAL_CHAR;
                insertOrUpdatePriceOption(context, option);
            }
            optionIds = convertIntervalChar(optionIds);
        }
        return optionIds;
    }

    /**
     * Saves each destination simple and returns their ids joined by commas, or null for a null or
     * empty list; an entry with a null or empty id is still listed but not saved.
     */
    private static String insertOrUpdateDestinations(Context context, List<Destination> destinations){
        String destinationIds = null;
        if(destinations != null && !destinations.isEmpty()){
            destinationIds = "";
            for(Destination destination : destinations){
                destinationIds += destination.getId()+",";
                insertOrUpdateDestination(context, destination, true);
            }
            destinationIds = convertIntervalChar(destinationIds);
        }
        return destinationIds;
    }

    /**
     * Always inserts a new PoiInfo row with opening, phone, pricing, recommended time, traffic and
     * website, returning its generated id, or null without a session.
     */
    private static Long insertOrUpdatePoiInfo(Context context, PoiInfo poiInfoElement){
        Long infoId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            PoiInfoDao poiInfoDao = session.getPoiInfoDao();
            com.dorrorix.pieceful_android.lib.greendao.PoiInfo poiInfoElement_db = new com.dorrorix.pieceful_android.lib.greendao.PoiInfo();
            poiInfoElement_db.setTimeStamp(poiInfoElement.getTimeStamp());
            poiInfoElement_db.setOpening(poiInfoElement.getOpening());
            poiInfoElement_db.setPhone(poiInfoElement.getPhone());
            poiInfoElement_db.setPricing(poiInfoElement.getPricing());
            poiInfoElement_db.setRecommendTime(poiInfoElement.getRecommendTime());
            poiInfoElement_db.setTraffic(poiInfoElement.getTraffic());
            poiInfoElement_db.setWebsite(poiInfoElement.getWebsite());
            poiInfoDao.insertOrReplace(poiInfoElement_db);
            infoId = poiInfoElement_db.getId();
        }
        return infoId;
    }

    /**
     * Deletes a poi row by key; null or empty ids are ignored. Rows that refer to the poi by id
     * are not changed.
     */
    public static void deletePoi(Context context, String poiId){
        if(!TextUtils.isEmpty(poiId)) {
            DaoSession session = getSession(context);
            if (session != null) {
                PoiDao poiDao = session.getPoiDao();
                poiDao.deleteByKey(poiId);
            }
        }
    }

    /**
     * Timestamp-guarded upsert of a card. Because an existing row is reused, a simple save leaves
     * its stored content, poi ids and created time as they were. Related city and country columns
     * become null when their lists are empty, while tag columns become "".
     */
    public static void insertOrUpdateCard(Context context, Card card, boolean isSimple) {
        DaoSession session = getSession(context);
        if(session != null) {
            CardDao cardDao = session.getCardDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Card> queryBuilder = cardDao.queryBuilder();
            queryBuilder.where(CardDao.Properties.Id.eq(card.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.Card> cardList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.Card cardElement_db;
            if (cardList_db.size() == 0) {
                cardElement_db = new com.dorrorix.pieceful_android.lib.greendao.Card();
            } else {
                if(cardList_db.get(0).getTimeStamp() > card.getTimeStamp()){
                    // Example: stored 900 and incoming 800 skips; equal stamps overwrite.
                    return;
                }
                cardElement_db = cardList_db.get(0);
            }
            cardElement_db.setId(card.getId());
            cardElement_db.setTitle(card.getTitle());
            User user = card.getAuthor();
            if(user != null) {
                // A missing author leaves the stored authorId as it was.
                cardElement_db.setAuthorId(user.getId());
                insertOrUpdateUser(context, user);
            }
            String displayTagIds = insertOrUpdateTags(context, card.getDisplayTags());
            cardElement_db.setDisplayTagIds(displayTagIds);
            String filterTagIds = insertOrUpdateTags(context, card.getFilterTags());
            cardElement_db.setFilterTagIds(filterTagIds);
            cardElement_db.setBrief(card.getBrief());
            cardElement_db.setCover(card.getCover());
            cardElement_db.setCollection(card.isCollection());
            // Related places are saved simple and may store null through
            // insertOrUpdateDestinations.
            cardElement_db.setRelatedCityIds(insertOrUpdateDestinations(context,card.getRelatedCities()));
            cardElement_db.setRelatedCountryIds(insertOrUpdateDestinations(context,card.getRelatedCountries()));
            cardElement_db.setLastEdited(card.getLastEdited());
            cardElement_db.setTimeStamp(card.getTimeStamp());

            if(!isSimple){
                cardElement_db.setContent(card.getContent());
                // The card's pois are saved simple; an empty list stores null.
                cardElement_db.setPoiIds(insertOrUpdatePois(context,card.getPois()));
                cardElement_db.setCreated(card.getCreated());
            }
            cardDao.insertOrReplace(cardElement_db);
        }
    }

    /**
     * Deletes a card by key with no check on cardId; its comments, stored under that card id, are
     * left in place.
     */
    public static void deleteCard(Context context, String cardId){
        DaoSession session = getSession(context);
        if(session != null) {
            CardDao cardDao = session.getCardDao();
            cardDao.deleteByKey(cardId);
        }
    }

    /**
     * Replaces the whole comment set of one card: all stored comments with this cardId are
     * deleted, then each given comment is inserted as a new row with a generated id, with its
     * commenter and reply user saved too. An empty list just clears the card's comments;
     * commentList must not be null, and by the time it is read the deletion has already happened.
     */
    public static void insertOrUpdateComment(Context context, List<Comment> commentList, String cardId){
        DaoSession session = getSession(context);
        if(session != null) {
            CommentDao commentDao = session.getCommentDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Comment> queryBuilder = commentDao.queryBuilder();
            queryBuilder.where(CommentDao.Properties.CardId.eq(cardId));
            List<com.dorrorix.pieceful_android.lib.greendao.Comment> commentList_db = queryBuilder.list();
            for(com.dorrorix.pieceful_android.lib.greendao.Comment comment_db : commentList_db){
                // Deletes one row at a time by key before any insert, so old and new comments
                // never coexist.
                commentDao.deleteByKey(comment_db.getId());
            }
            for (Comment comment : commentList) {
                // No id is set, so each comment becomes a new row even if the same comment was
                // saved before.
                com.dorrorix.pieceful_android.lib.greendao.Comment comment_db = new com.dorrorix.pieceful_android.lib.greendao.Comment();
                comment_db.setCardId(cardId);
                comment_db.setTimeStamp(comment.getTimeStamp());
                comment_db.setCommentTime(comment.getCommentTime());
                comment_db.setComment(comment.getComment());
                User user = comment.getCommenter();
                if(user != null) {
                    comment_db.setUserId(user.getId());
                    insertOrUpdateUser(context, user);
                }
                // The reply user is saved like the commenter, under the same timestamp rule.
                user = comment.getReply();
                if(user != null) {
                    comment_db.setReplyId(user.getId());
                    insertOrUpdateUser(context, user);
                }
                commentDao.insertOrReplace(comment_db);
            }
        }
    }

    /**
     * Writes a user only when it is new or strictly newer: the stored stamp must be less than the
     * incoming one. Example: stored 100 and incoming 100 skips, incoming 101 updates. Trip, poi,
     * card and transit guards instead let equal stamps overwrite.
     */
    private static void insertOrUpdateUser(Context context, User user){
        DaoSession session = getSession(context);
        if(session != null) {
            UserDao userDao = session.getUserDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.User> queryBuilder = userDao.queryBuilder();
            queryBuilder.where(UserDao.Properties.Id.eq(user.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.User> userList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.User user_db;
            if(userList_db.size() == 0){
                user_db = new com.dorrorix.pieceful_android.lib.greendao.User();
            }else{
                if(userList_db.get(0).getTimeStamp() < user.getTimeStamp()){
                    user_db = userList_db.get(0);
                }else{
                    //之前本地已存储有更新的数据，丢弃
                    return;
                }
            }
            // Id, name, timestamp and avatar are the only columns written.
            user_db.setId(user.getId());
            user_db.setName(user.getName());
            user_db.setTimeStamp(user.getTimeStamp());
            user_db.setAvatar(user.getAvatar());
            userDao.insertOrReplace(user_db);
        }
    }

    /**
     * Saves a destination and, through its parent, each ancestor up the chain, the parents in
     * simple mode. A null destination or empty id is ignored. A stored row is updated when its
     * stamp is null or not greater than the incoming one: stored 200 with incoming 150 returns, a
     * stored null always updates. Bounds get a new row per save; a full save adds default card,
     * visa info, introduction and new Info rows.
     */
    public static void insertOrUpdateDestination(Context context, Destination destination, boolean isSimple) {
        if(destination != null && !TextUtils.isEmpty(destination.getId())) {
            DaoSession session = getSession(context);
            if(session != null) {
                DestinationDao destinationDao = session.getDestinationDao();
                QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Destination> queryBuilder = destinationDao.queryBuilder();
                queryBuilder.where(DestinationDao.Properties.Id.eq(destination.getId()));
                List<com.dorrorix.pieceful_android.lib.greendao.Destination> destinationList_db = queryBuilder.list();
                com.dorrorix.pieceful_android.lib.greendao.Destination destinationElement_db;
                if (destinationList_db.size() == 0) {
                    destinationElement_db = new com.dorrorix.pieceful_android.lib.greendao.Destination();
                } else {
                    //本地如果有已有相同的目的地并且本地的该目的地的时间戳较新则不更新
                    if (destinationList_db.get(0).getTimeStamp() == null || destinationList_db.get(0).getTimeStamp() <= destination.getTimeStamp()) {
                        destinationElement_db = destinationList_db.get(0);
                    } else {
                        return;
                    }
                }
                destinationElement_db.setId(destination.getId());
                destinationElement_db.setName_en(destination.getName_en());
                destinationElement_db.setName_cn(destination.getName_cn());
                destinationElement_db.setCoverPic(destination.getCoverPic());
                destinationElement_db.setType(destination.getType());
                destinationElement_db.setLongitude(destination.getLongitude());
                destinationElement_db.setLatitude(destination.getLatitude());
                Bounds boundsElement = destination.getBounds();
                if (boundsElement != null) {
                    // A new bounds row is written on each save and the destination is pointed at
                    // it.
                    Long boundsId = insertOrUpdateBounds(context, boundsElement);
                    destinationElement_db.setBoundsId(boundsId);
                }
                Destination parent = destination.getParent();
                if (parent != null) {
                    destinationElement_db.setParentId(parent.getId());
                    // Recursion ends at the first destination with no parent, or when a stored
                    // ancestor is newer.
                    insertOrUpdateDestination(context, parent, true);
                }
                destinationElement_db.setTimeStamp(destination.getTimeStamp());

                if (!isSimple) {
                    destinationElement_db.setDefaultCard(destination.getDefaultCard());
                    destinationElement_db.setVisaInfo(destination.getVisaInfo());
                    destinationElement_db.setIntroduction(destination.getIntroduction());
                    // A full save always rewrites the info ids; a null list stores "".
                    String infoIds = insertOrUpdateInfos(context, destination.getInfos());
                    destinationElement_db.setInfoIds(infoIds);
                }

                destinationDao.insertOrReplace(destinationElement_db);
            }
        }
    }

    /**
     * Always inserts a new bounds row with the four edges and returns its generated id, or null
     * without a session.
     */
    private static Long insertOrUpdateBounds(Context context, Bounds bounds){
        Long boundsId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            BoundsDao boundsDao = session.getBoundsDao();
            com.dorrorix.pieceful_android.lib.greendao.Bounds boundsElement_db = new com.dorrorix.pieceful_android.lib.greendao.Bounds();
            boundsElement_db.setLatitudeN(bounds.getLatitudeN());
            boundsElement_db.setLatitudeS(bounds.getLatitudeS());
            boundsElement_db.setLongitudeE(bounds.getLongitudeE());
            boundsElement_db.setLongitudeW(bounds.getLongitudeW());
            boundsDao.insertOrReplace(boundsElement_db);
            boundsId = boundsElement_db.getId();
        }
        return boundsId;
    }

    /**
     * Replaces the parent row with the given id by a new object holding timestamp and both names,
     * and returns that id; null without a session.
     */
    private static String insertOrUpdateParent(Context context, Parent parent){
        String parentId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            ParentDao parentDao = session.getParentDao();
            com.dorrorix.pieceful_android.lib.greendao.Parent parentElement_db = new com.dorrorix.pieceful_android.lib.greendao.Parent();
            parentElement_db.setId(parent.getId());
            parentElement_db.setTimeStamp(parent.getTimeStamp());
            parentElement_db.setName_cn(parent.getName_cn());
            parentElement_db.setName_en(parent.getName_en());
            parentDao.insertOrReplace(parentElement_db);
            parentId = parentElement_db.getId();
        }
        return parentId;
    }

    /**
     * Inserts a new Info row per entry and returns their generated ids joined by commas. A null
     * list gives "", while a missing session gives null.
     */
    private static String insertOrUpdateInfos(Context context, List<Info> infoList){
        String new_infoIds = null;
        DaoSession session = getSession(context);
        if(session != null) {
            InfoDao infoDao = session.getInfoDao();
            new_infoIds = "";
            if(infoList == null){
                return new_infoIds;
            }
            for (Info infoElement : infoList) {
                com.dorrorix.pieceful_android.lib.greendao.Info infoElement_db = new com.dorrorix.pieceful_android.lib.greendao.Info();
                infoElement_db.setTimeStamp(infoElement.getTimeStamp());
                infoElement_db.setContent(infoElement.getContent());
                infoElement_db.setTitle(infoElement.getTitle());
                infoDao.insertOrReplace(infoElement_db);
                new_infoIds += infoElement_db.getId() + INTERVAL_CHAR;
            }
            new_infoIds = convertIntervalChar(new_infoIds);
        }
        return new_infoIds;
    }

    /**
     * Replaces the box row by id with no timestamp check; box.getAuthor() must be non-null, since
     * its id is read before the user is saved.
     */
    private static void insertOrUpdateBox(Context context, Box box){
        DaoSession session = getSession(context);
        if(session != null){
            BoxDao boxDao = session.getBoxDao();
            com.dorrorix.pieceful_android.lib.greendao.Box box_db = new com.dorrorix.pieceful_android.lib.greendao.Box();
            box_db.setId(box.getId());
            box_db.setTimeStamp(box.getTimeStamp());
            box_db.setTitle(box.getTitle());
            box_db.setCoverPic(box.getCoverPic());
            box_db.setUserId(box.getAuthor().getId());
            insertOrUpdateUser(context, box.getAuthor());
            boxDao.insertOrReplace(box_db);
        }
    }

    /**
     * Timestamp-guarded upsert of a transit leg between two places. Route fields (endpoints,
     * method, shift code, distance, duration, polyline, depart and arrive) are written in both
     * modes. A full save also saves start and end accommodations in full and start and end agenda
     * items, clearing each id to null when absent, plus new rows for each transit step and the
     * memo.
     */
    public static void insertOrUpdateTripTransit(Context context, TripTransit tripTransit, boolean isSimple){
        DaoSession session = getSession(context);
        if(session != null) {
            TripTransitDao tripTransitDao = session.getTripTransitDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripTransit> queryBuilder = tripTransitDao.queryBuilder();
            queryBuilder.where(TripTransitDao.Properties.Id.eq(tripTransit.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.TripTransit> tripTransitList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.TripTransit tripTransitElement_db;
            if(tripTransitList_db.size() == 0){
                tripTransitElement_db = new com.dorrorix.pieceful_android.lib.greendao.TripTransit();
            }else{
                // Example: stored 600 and incoming 500 returns; equal stamps overwrite.
                if(tripTransitList_db.get(0).getTimeStamp() > tripTransit.getTimeStamp()){
                    return;
                }
                tripTransitElement_db = tripTransitList_db.get(0);
            }
            tripTransitElement_db.setId(tripTransit.getId());
            tripTransitElement_db.setTimeStamp(tripTransit.getTimeStamp());
            tripTransitElement_db.setStartType(tripTransit.getStartType());
            tripTransitElement_db.setStartId(tripTransit.getStartId());
            tripTransitElement_db.setStartPlace(tripTransit.getStartPlace());
            tripTransitElement_db.setEndType(tripTransit.getEndType());
            tripTransitElement_db.setEndId(tripTransit.getEndId());
            tripTransitElement_db.setEndPlace(tripTransit.getEndPlace());
            tripTransitElement_db.setMethod(tripTransit.getMethod());
            tripTransitElement_db.setShiftCode(tripTransit.getShiftCode());
            tripTransitElement_db.setDistance(tripTransit.getDistance());
            tripTransitElement_db.setDuration(tripTransit.getDuration());
            tripTransitElement_db.setPolyline(tripTransit.getPolyline());
            tripTransitElement_db.setDepart(tripTransit.getDepart());
            tripTransitElement_db.setArrive(tripTransit.getArrive());

            // A simple save leaves the stored accommodations, items, steps and memo of an existing
            // row untouched.
            if(!isSimple){
                TripAccomadation startAccomadation = tripTransit.getStartAccomadation();
                if(startAccomadation != null){
                    tripTransitElement_db.setStartAccomadationId(startAccomadation.getId());
                    // isSimple is false inside this branch, so the start accommodation is saved in
                    // full.
                    insertOrUpdateTripAccomadation(context, startAccomadation, isSimple);
                }else{
                    tripTransitElement_db.setStartAccomadationId(null);
                }
                AgendaItem startItem = tripTransit.getStartItem();
                if(startItem != null){
                    tripTransitElement_db.setStartItemId(startItem.getId());
                    // Agenda items carry no timestamp check and are rewritten on each full save.
                    insertOrUpdateAgendaItem(context, startItem);
                }else{
                    tripTransitElement_db.setStartItemId(null);
                }
                TripAccomadation endAccomadation = tripTransit.getEndAccomadation();
                if(endAccomadation != null){
                    tripTransitElement_db.setEndAccomadationId(endAccomadation.getId());
                    insertOrUpdateTripAccomadation(context, endAccomadation, isSimple);
                }else{
                    tripTransitElement_db.setEndAccomadationId(null);
                }
                AgendaItem endItem = tripTransit.getEndItem();
                if(endItem != null){
                    tripTransitElement_db.setEndItemId(endItem.getId());
                    insertOrUpdateAgendaItem(context, endItem);
                }else{
                    tripTransitElement_db.setEndItemId(null);
                }

                // Step ids are replaced only when the step list is non-null; each step becomes a
                // new row, and an empty list stores "".
                if(tripTransit.getTransitSteps() != null){
                    String new_subStepsIds = "";
                    List<TransitStep> subSteps = tripTransit.getTransitSteps();
                    for(TransitStep transitStepElement : subSteps) {
                        Long subStepId = insertOrUpdateTransitStep(context,transitStepElement);
                        new_subStepsIds += subStepId.longValue() + INTERVAL_CHAR;
                    }
                    new_subStepsIds = convertIntervalChar(new_subStepsIds);
                    tripTransitElement_db.setTransitStepIds(new_subStepsIds);
                }
                tripTransitElement_db.setMemo(tripTransit.getMemo());
            }
            tripTransitDao.insertOrReplace(tripTransitElement_db);
        }
    }

    private static void insertOrUpdateFeeOptions(Context context, FeeOptions feeOptions) {
        DaoSession session = getSession(context);
        if(session != null) {
            FeeOptionsDao feeOptionsDao = session.getFeeOptionsDao();
            com.dorrorix.pieceful_android.lib.greendao.FeeOptions feeOptionsElement_db = new com.dorrorix.pieceful_android.lib.greendao.FeeOptions();
            feeOptionsElement_db.setId(feeOptions.getId());
            feeOptionsElement_db.setName(feeOptions.getName());
            feeOptionsElement_db.setCount(feeOptions.getCount());
            feeOptionsDao.insertOrReplace(feeOptionsElement_db);
        }
    }

    /**
     * Inserts a new transit step row; the start and end locations must be non-null since their
     * coordinates are read directly. The line, if present, is saved first so its generated id can
     * be stored.
     */
    private static Long insertOrUpdateTransitStep(Context context, TransitStep transitStepElement){
        Long transitId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            TransitStepDao transitStepDao = session.getTransitStepDao();
            com.dorrorix.pieceful_android.lib.greendao.TransitStep transitStepElement_db = new com.dorrorix.pieceful_android.lib.greendao.TransitStep();
            transitStepElement_db.setDistance(transitStepElement.getDistance());
            transitStepElement_db.setDuration(transitStepElement.getDuration());
            transitStepElement_db.setStartLocation_latitude(transitStepElement.getStartLocation().getLatitude());
            transitStepElement_db.setStartLocation_longitude(transitStepElement.getStartLocation().getLongitude());
            transitStepElement_db.setEndLocation_latitude(transitStepElement.getEndLocation().getLatitude());
            transitStepElement_db.setEndLocation_longitude(transitStepElement.getEndLocation().getLongitude());
            transitStepElement_db.setInstruction(transitStepElement.getInstruction());
            transitStepElement_db.setMode(transitStepElement.getMode());
            if (transitStepElement.getLine() != null) {
                Long lineId = insertOrUpdateStepLine(context, transitStepElement.getLine());
                transitStepElement_db.setLineId(lineId);
            }
            transitStepDao.insertOrReplace(transitStepElement_db);
            transitId = transitStepElement_db.getId();
        }
        return transitId;
    }

    /**
     * Inserts a new step line, first inserting its depart and arrive stops as new rows and storing
     * their generated ids, then returns the line's own generated id.
     */
    private static Long insertOrUpdateStepLine(Context context, StepLine stepLineElement){
        Long stepLineId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            StepLineDao stepLineDao = session.getStepLineDao();
            com.dorrorix.pieceful_android.lib.greendao.StepLine stepLineElement_db = new com.dorrorix.pieceful_android.lib.greendao.StepLine();
            if (stepLineElement.getDepartStop() != null) {
                Long departStopId = insertOrUpdateStop(context, stepLineElement.getDepartStop());
                stepLineElement_db.setDepartStopId(departStopId);
            }
            if (stepLineElement.getArriveStop() != null) {
                Long arriveStopId = insertOrUpdateStop(context, stepLineElement.getArriveStop());
                stepLineElement_db.setArriveStopId(arriveStopId);
            }

            stepLineElement_db.setDirectionSign(stepLineElement.getDirectionSign());
            stepLineElement_db.setTransitName(stepLineElement.getTransitName());
            stepLineElement_db.setMethodName(stepLineElement.getMethodName());
            stepLineElement_db.setMethodCode(stepLineElement.getMethodCode());
            stepLineElement_db.setMethodIcon(stepLineElement.getMethodIcon());

            stepLineDao.insertOrReplace(stepLineElement_db);
            stepLineId = stepLineElement_db.getId();
        }
        return stepLineId;
    }

    /**
     * Inserts a new stop row with coordinates and name and returns its generated id, or null
     * without a session.
     */
    private static Long insertOrUpdateStop(Context context, Stop stopElement){
        Long stopId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            StopDao stopDao = session.getStopDao();
            com.dorrorix.pieceful_android.lib.greendao.Stop stopElement_db = new com.dorrorix.pieceful_android.lib.greendao.Stop();
            stopElement_db.setLatitude(stopElement.getLatitude());
            stopElement_db.setLongitude(stopElement.getLongitude());
            stopElement_db.setName(stopElement.getName());
            stopDao.insertOrReplace(stopElement_db);
            stopId = stopElement_db.getId();
        }
        return stopId;
    }

    /**
     * Timestamp-guarded upsert of a trip accommodation. Facilities are joined with
     * STR_INTERVAL_CHAR and replaced only when the list is non-empty; display tags are always
     * rewritten. A full save adds memo, pictures, trip poi infos and notes, policy, guide, a new
     * Hotel row, and the original PoiView saved simple.
     */
    public static void insertOrUpdateTripAccomadation(Context context, TripAccomadation tripAccomadation, boolean isSimple) {
        DaoSession session = getSession(context);
        if(session != null){
            TripAccomadationDao tripAccomadationDao = session.getTripAccomadationDao();
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.TripAccomadation> queryBuilder = tripAccomadationDao.queryBuilder();
            queryBuilder.where(TripAccomadationDao.Properties.Id.eq(tripAccomadation.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.TripAccomadation> tripAccomadationList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.TripAccomadation tripAccomadationElement_db;
            if(tripAccomadationList_db.size() == 0){
                tripAccomadationElement_db = new com.dorrorix.pieceful_android.lib.greendao.TripAccomadation();
            }else{
                // Example: stored 700 and incoming 650 returns; equal stamps overwrite.
                if(tripAccomadationList_db.get(0).getTimeStamp() > tripAccomadation.getTimeStamp()){
                    return;
                }
                tripAccomadationElement_db = tripAccomadationList_db.get(0);
            }
            tripAccomadationElement_db.setId(tripAccomadation.getId());
            tripAccomadationElement_db.setCheckInDay(tripAccomadation.getCheckInDay());
            tripAccomadationElement_db.setCheckOutDay(tripAccomadation.getCheckOutDay());
            tripAccomadationElement_db.setStar(tripAccomadation.getStar());
            List<String> facilityList = tripAccomadation.getFacilities();
            if(facilityList != null && !facilityList.isEmpty()){
                String facilities = "";
                for(String facility : facilityList){
                    // Facilities are free text, so they take the longer separator; ["wifi","pool"]
                    // ends as "wifi<dorrorix>pool".
                    facilities += facility+STR_INTERVAL_CHAR;
                }
                facilities = convertStrIntervalChar(facilities);
                tripAccomadationElement_db.setFacilities(facilities);
            }
            tripAccomadationElement_db.setType(tripAccomadation.getType());
            tripAccomadationElement_db.setTitle(tripAccomadation.getTitle());
            tripAccomadationElement_db.setCover(tripAccomadation.getCover());
            List<Tag> displayTags = tripAccomadation.getDisplayTags();
            // Always written, "" when the accommodation has no display tags.
            String displayTagIds = insertOrUpdateTags(context, displayTags);
            tripAccomadationElement_db.setDisplayTagIds(displayTagIds);
            tripAccomadationElement_db.setLatitude(tripAccomadation.getLatitude());
            tripAccomadationElement_db.setLongitude(tripAccomadation.getLongitude());
            tripAccomadationElement_db.setBrief(tripAccomadation.getBrief());
            tripAccomadationElement_db.setTimeStamp(tripAccomadation.getTimeStamp());
            if(!isSimple) {
                tripAccomadationElement_db.setMemo(tripAccomadation.getMemo());
                tripAccomadationElement_db.setPictureIds(insertOrUpdatePictures(context, tripAccomadation.getPictures()));
                // insertOrUpdateTripPoiInfos returns null for an empty list, so this column can
                // become null, unlike pictures and notes which become "".
                tripAccomadationElement_db.setInfoIds(insertOrUpdateTripPoiInfos(context, tripAccomadation.getInfo()));
                tripAccomadationElement_db.setNoteIds(insertOrUpdateCards(context, tripAccomadation.getNotes()));
                tripAccomadationElement_db.setPolicy(tripAccomadation.getPolicy());
                tripAccomadationElement_db.setGuide(tripAccomadation.getGuide());
                Hotel hotel = tripAccomadation.getHotel();
                // A hotel gets a new row on each full save; hotelId changes only when a row was
                // written.
                Long hotelId = hotel != null ? insertOrUpdateHotel(context, hotel) : null;
                if(hotelId != null){
                    tripAccomadationElement_db.setHotelId(hotelId.toString());
                }

                PoiView oriView = tripAccomadation.getOriView();
                if(oriView != null) {
                    tripAccomadationElement_db.setPoiViewId(oriView.getId());
                    // Saved simple, which replaces the stored view and blanks its detail columns.
                    insertOrUpdatePoiView(context, oriView, true);
                }
            }

            tripAccomadationDao.insertOrReplace(tripAccomadationElement_db);
        }
    }

    /**
     * Inserts a new hotel row with star, policy and facilities joined by STR_INTERVAL_CHAR (null
     * when none), and returns its generated id, or null without a session.
     */
    private static Long insertOrUpdateHotel(Context context, Hotel hotel){
        Long hotelId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.Hotel hotel_db = new com.dorrorix.pieceful_android.lib.greendao.Hotel();
            hotel_db.setStar(hotel.getStar());
            hotel_db.setFacilities(convertToString(hotel.getFacilities()));
            hotel_db.setPolicy(hotel.getPolicy());
            HotelDao hotelDao = session.getHotelDao();
            hotelDao.insertOrReplace(hotel_db);
            hotelId = hotel_db.getId();
        }
        return hotelId;
    }

    /**
     * Joins strings with STR_INTERVAL_CHAR; returns null for a null or empty list. Example:
     * ["a","b"] builds "a<dorrorix>b<dorrorix>" and trims to "a<dorrorix>b".
     */
    private static String convertToString(List<String> list){
        String msg = null;
        if(!isEmptyList(list)){
            msg = "";
            for(String item : list){
                msg += item + STR_INTERVAL_CHAR;
            }
            msg = convertStrIntervalChar(msg);
        }
        return msg;
    }

    /**
     * Treats null the same as an empty list, so callers need only one check.
     */
    private static boolean isEmptyList(List list){
        return list == null || list.isEmpty();
    }

    /**
     * Inserts each trip poi info as a new row and joins the non-null ids; returns null for a null
     * or empty list.
     */
    private static String insertOrUpdateTripPoiInfos(Context context, List<TripPoiInfo> tripPoiInfoList){
        String tripPoiInfoIds = null;
        if(!isEmptyList(tripPoiInfoList)){
            tripPoiInfoIds = "";
            for (TripPoiInfo tripPoiInfo : tripPoiInfoList) {
                Long tripPoiInfoId = insertOrUpdateTripPoiInfo(context, tripPoiInfo);
                if(tripPoiInfoId != null){
                    tripPoiInfoIds += tripPoiInfoId.toString() + ",";
                }
            }
            tripPoiInfoIds = convertIntervalChar(tripPoiInfoIds);
        }
        return tripPoiInfoIds;
    }

    /**
     * Inserts a new contact row with name, phone and email and returns its generated id, or null
     * without a session.
     */
    private static Long insertOrUpdateContact(Context context, Contact contact){
        Long contactId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            ContactDao contactDao = session.getContactDao();
            com.dorrorix.pieceful_android.lib.greendao.Contact contact_db = new com.dorrorix.pieceful_android.lib.greendao.Contact();
            contact_db.setName(contact.getName());
            contact_db.setPhone(contact.getPhone());
            contact_db.setEmail(contact.getEmail());
            contactDao.insertOrReplace(contact_db);
            contactId = contact_db.getId();
        }
        return contactId;
    }

    /**
     * Replaces the room row with the same id by a new object holding name and count.
     */
    private static void insertOrUpdateRoom(Context context, Room room){
        DaoSession session = getSession(context);
        if(session != null) {
            RoomDao roomDao = session.getRoomDao();
            com.dorrorix.pieceful_android.lib.greendao.Room room_db = new com.dorrorix.pieceful_android.lib.greendao.Room();
            room_db.setId(room.getId());
            room_db.setName(room.getName());
            room_db.setCount(room.getCount());
            roomDao.insertOrReplace(room_db);
        }
    }

    /**
     * Replaces the tag row by id on every call, with no timestamp check, so the last copy written
     * wins.
     */
    private static void insertOrUpdateTag(Context context, Tag tag) {
        DaoSession session = getSession(context);
        if(session != null) {
            TagDao tagDao = session.getTagDao();
            com.dorrorix.pieceful_android.lib.greendao.Tag tagElement_db = new com.dorrorix.pieceful_android.lib.greendao.Tag();
            tagElement_db.setId(tag.getId());
            tagElement_db.setName(tag.getName());
            tagElement_db.setCategory(tag.getCategory());
            tagElement_db.setHasChildren(tag.isHasChildren());
            tagDao.insertOrReplace(tagElement_db);
        }
    }

    /**
     * Inserts a new poi view info row with title, content and field and returns its generated id,
     * or null without a session.
     */
    public static Long insertOrUpdatePoiViewInfo(Context context, PoiViewInfo poiViewInfo){
        Long insertOrUpdatePoiViewInfoId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.PoiViewInfo poiViewInfo_db = new com.dorrorix.pieceful_android.lib.greendao.PoiViewInfo();
            poiViewInfo_db.setTitle(poiViewInfo.getTitle());
            poiViewInfo_db.setContent(poiViewInfo.getContent());
            poiViewInfo_db.setField(poiViewInfo.getField());
            PoiViewInfoDao poiViewInfoDao = session.getPoiViewInfoDao();
            poiViewInfoDao.insertOrReplace(poiViewInfo_db);
            insertOrUpdatePoiViewInfoId = poiViewInfo_db.getId();
        }
        return insertOrUpdatePoiViewInfoId;
    }

    /**
     * Replaces the channel row with the same id by a new object holding name, avatar and
     * introduction.
     */
    private static void insertOrUpdateChannel(Context context, Channel channel){
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.Channel channel_db = new com.dorrorix.pieceful_android.lib.greendao.Channel();
            channel_db.setId(channel.getId());
            channel_db.setName(channel.getName());
            channel_db.setAvatar(channel.getAvatar());
            channel_db.setIntroduction(channel.getIntroduction());
            ChannelDao channelDao = session.getChannelDao();
            channelDao.insertOrReplace(channel_db);
        }
    }

    /**
     * Inserts a new trip poi info row with title, content and field and returns its generated id,
     * or null without a session.
     */
    private static Long insertOrUpdateTripPoiInfo(Context context, TripPoiInfo tripPoiInfoElement) {
        Long infoId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.TripPoiInfo tripPoiInfoElement_db = new com.dorrorix.pieceful_android.lib.greendao.TripPoiInfo();
            tripPoiInfoElement_db.setTitle(tripPoiInfoElement.getTitle());
            tripPoiInfoElement_db.setContent(tripPoiInfoElement.getContent());
            tripPoiInfoElement_db.setField(tripPoiInfoElement.getField());
            TripPoiInfoDao tripPoiInfoDao = session.getTripPoiInfoDao();
            tripPoiInfoDao.insertOrReplace(tripPoiInfoElement_db);
            infoId = tripPoiInfoElement_db.getId();
        }
        return infoId;
    }

    /**
     * Replaces the price option row with the same id by a new object holding name and price; no
     * timestamp check.
     */
    private static void insertOrUpdatePriceOption(Context context, PriceOption priceOptionElement){
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.PriceOption priceOptionElement_db = new com.dorrorix.pieceful_android.lib.greendao.PriceOption();
            priceOptionElement_db.setId(priceOptionElement.getId());
            priceOptionElement_db.setName(priceOptionElement.getName());
            priceOptionElement_db.setPrice(priceOptionElement.getPrice());
            PriceOptionDao priceOptionDao = session.getPriceOptionDao();
            priceOptionDao.insertOrReplace(priceOptionElement_db);
        }
    }

    /**
     * Inserts a new customer row with name, email and phone and returns its generated id, or null
     * without a session.
     */
    private static Long insertOrUpdateCustomer(Context context, Customer customer){
        Long customerId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.Customer customer_db = new com.dorrorix.pieceful_android.lib.greendao.Customer();
            customer_db.setName(customer.getName());
            customer_db.setEmail(customer.getEmail());
            customer_db.setPhone(customer.getPhone());
            CustomerDao customerDao = session.getCustomerDao();
            customerDao.insertOrReplace(customer_db);
            customerId = customer_db.getId();
        }
        return customerId;
    }

    /**
     * Inserts a new agenda row holding the two hide flags and returns its generated id.
     */
    private static Long insertOrUpdateAgenda(Context context, Agenda agenda){
        Long agendaId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.Agenda agenda_db = new com.dorrorix.pieceful_android.lib.greendao.Agenda();
            agenda_db.setHideAgendaDetails(agenda.isHideAgendaDetails());
            agenda_db.setHideTransitDetails(agenda.isHideTransitDetails());
            AgendaDao agendaDao = session.getAgendaDao();
            agendaDao.insertOrReplace(agenda_db);
            agendaId = agenda_db.getId();
        }
        return agendaId;
    }

    /**
     * Inserts a new consumer row holding the two flags and returns its generated id.
     */
    private static Long insertOrUpdateConsumer(Context context, Consumer consumer){
        Long consumerId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.Consumer consumer_db = new com.dorrorix.pieceful_android.lib.greendao.Consumer();
            consumer_db.setAllowCreate(consumer.isAllowCreate());
            consumer_db.setIncludeTips(consumer.isIncludeTips());
            ConsumerDao consumerDao = session.getConsumerDao();
            consumerDao.insertOrReplace(consumer_db);
            consumerId = consumer_db.getId();
        }
        return consumerId;
    }

    /**
     * Inserts a new arrival row holding time, city id and poi id; the city and poi are saved
     * simple first, and a missing one leaves its id unset.
     */
    private static Long insertOrUpdateArrive(Context context, Arrive arrive){
        Long arriveId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.Arrive arrive_db = new com.dorrorix.pieceful_android.lib.greendao.Arrive();
            arrive_db.setTime(arrive.getTime());
            Destination city = arrive.getCity();
            if(city != null){
                arrive_db.setCityId(city.getId());
                insertOrUpdateDestination(context, city, true);
            }
            Poi poi = arrive.getPoi();
            if(poi != null){
                arrive_db.setPoiId(poi.getId());
                insertOrUpdatePoi(context, poi, true);
            }
            ArriveDao arriveDao = session.getArriveDao();
            arriveDao.insertOrReplace(arrive_db);
            arriveId = arrive_db.getId();
        }
        return arriveId;
    }

    /**
     * Same as insertOrUpdateArrive for the departure side: a new row per call, with the city and
     * poi saved simple first.
     */
    public static Long insertOrUpdateDepart(Context context, Depart depart){
        Long departId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.Depart depart_db = new com.dorrorix.pieceful_android.lib.greendao.Depart();
            depart_db.setTime(depart.getTime());
            Destination city = depart.getCity();
            if(city != null){
                depart_db.setCityId(city.getId());
                insertOrUpdateDestination(context, city, true);
            }
            Poi poi = depart.getPoi();
            if(poi != null){
                depart_db.setPoiId(poi.getId());
                insertOrUpdatePoi(context, poi, true);
            }
            DepartDao departDao = session.getDepartDao();
            departDao.insertOrReplace(depart_db);
            departId = depart_db.getId();
        }
        return departId;
    }

    /**
     * Saves each poi simple and joins their ids; returns null for a null or empty list.
     */
    private static String insertOrUpdatePois(Context context, List<Poi> poiList){
        String poiIds = null;
        if(!isEmptyList(poiList)){
            poiIds = "";
            for (Poi poi : poiList) {
                poiIds += poi.getId() + ",";
                insertOrUpdatePoi(context, poi, true);
            }
            poiIds = convertIntervalChar(poiIds);
        }
        return poiIds;
    }

    /**
     * Upserts a picture by id with no timestamp check; src is stored as imageUrl. Reusing a stored
     * row means a simple save keeps its pois, related places and created time, while a full save
     * rewrites them, null when the lists are empty.
     */
    public static void insertOrUpdatePicture(Context context, Picture picture, boolean isSimple){
        DaoSession session = getSession(context);
        if(session != null) {
            QueryBuilder<com.dorrorix.pieceful_android.lib.greendao.Picture> queryBuilder = session.getPictureDao().queryBuilder();
            queryBuilder.where(PictureDao.Properties.Id.eq(picture.getId()));
            List<com.dorrorix.pieceful_android.lib.greendao.Picture> pictureList_db = queryBuilder.list();
            com.dorrorix.pieceful_android.lib.greendao.Picture picture_db;
            if(pictureList_db.isEmpty()){
                picture_db = new com.dorrorix.pieceful_android.lib.greendao.Picture();
            }else{
                picture_db = pictureList_db.get(0);
            }
            picture_db.setId(picture.getId());
            picture_db.setImageUrl(picture.getSrc());
            picture_db.setSubtitle(picture.getSubtitle());
            User creator = picture.getCreator();
            if (creator != null) {
                picture_db.setCreatorId(creator.getId());
                // A missing creator leaves the stored creatorId as it was.
                insertOrUpdateUser(context, creator);
            }
            if (!isSimple) {
                picture_db.setPoiIds(insertOrUpdatePois(context, picture.getPois()));
                picture_db.setRelatedCityIds(insertOrUpdateDestinations(context, picture.getRelatedCities()));
                picture_db.setRelatedCountryIds(insertOrUpdateDestinations(context, picture.getRelatedCountries()));
                picture_db.setCreated(picture.getCreated());
            }
            PictureDao pictureDao = session.getPictureDao();
            pictureDao.insertOrReplace(picture_db);
        }
    }

    /**
     * Replaces a long transit row by id with a new object, so columns left unset here, such as
     * price option ids when there are none, are written empty. Depart and arrive become new rows
     * on each call, with their generated ids stored as text.
     */
    public static void insertOrUpdateLongTransit(Context context, LongTransit longTransit) {
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.LongTransit longTransit_db = new com.dorrorix.pieceful_android.lib.greendao.LongTransit();
            longTransit_db.setId(longTransit.getId());
            longTransit_db.setName(longTransit.getName());
            longTransit_db.setMethod(longTransit.getMethod());
            Depart depart = longTransit.getDepart();
            if (depart != null) {
                Long departId = insertOrUpdateDepart(context, depart);
                if(departId != null){
                    // Stored only when an id came back; otherwise the new row has no depart id.
                    longTransit_db.setDepartId(departId.toString());
                }
            }
            Arrive arrive = longTransit.getArrive();
            if (arrive != null) {
                Long arriveId = insertOrUpdateArrive(context, arrive);
                if(arriveId != null){
                    longTransit_db.setArriveId(arriveId.toString());
                }
            }
            longTransit_db.setDuration(longTransit.getDuration());
            longTransit_db.setMinPrice(longTransit.getMinPrice());
            longTransit_db.setMaxPrice(longTransit.getMaxPrice());
            longTransit_db.setCollection(longTransit.isCollection());
            String priceOptionIds = "";
            List<PriceOption> priceOptionList = longTransit.getPriceOptions();
            if (priceOptionList != null && !priceOptionList.isEmpty()) {
                for (PriceOption priceOptionElement : priceOptionList) {
                    priceOptionIds += priceOptionElement.getId() + ",";
                    insertOrUpdatePriceOption(context, priceOptionElement);
                }
                priceOptionIds = convertIntervalChar(priceOptionIds);
                longTransit_db.setPriceOptionIds(priceOptionIds);
            }
            LongTransitDao longTransitDao = session.getLongTransitDao();
            longTransitDao.insertOrReplace(longTransit_db);
        }
    }

    /**
     * Replaces a trip long transit row by id with no timestamp check, though the timestamp is
     * still written. In a simple save the memo is not set, so the replacement writes it empty.
     */
    public static void insertOrUpdateTripLongTransit(Context context, TripLongTransit tripLongTransit, boolean isSimple){
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.TripLongTransit tripLongTransit_db = new com.dorrorix.pieceful_android.lib.greendao.TripLongTransit();
            tripLongTransit_db.setId(tripLongTransit.getId());
            tripLongTransit_db.setTimeStamp(tripLongTransit.getTimeStamp());
            LongTransit longTransit = tripLongTransit.getLongTransit();
            if (longTransit != null) {
                tripLongTransit_db.setLongTransitId(longTransit.getId());
                // The long transit is saved on every call, which also adds new depart and arrive
                // rows.
                insertOrUpdateLongTransit(context, longTransit);
            }
            if(!isSimple){
                tripLongTransit_db.setMemo(tripLongTransit.getMemo());
            }

            TripLongTransitDao tripLongTransitDao = session.getTripLongTransitDao();
            tripLongTransitDao.insertOrReplace(tripLongTransit_db);
        }
    }

    /**
     * Inserts a new view config row on each call, together with a new overview and agenda row;
     * arrangements are stored as their JSON string. Returns the generated id, or null without a
     * session.
     */
    public static Long insertOrUpdateTripViewConfig(Context context, TripViewConfig config){
        Long configId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.TripViewConfig tripViewConfig_db = new com.dorrorix.pieceful_android.lib.greendao.TripViewConfig();
            tripViewConfig_db.setShowPoiTips(config.isShowPoiTips());
            tripViewConfig_db.setHideScheduleDetails(config.isHideScheduleDetails());
            tripViewConfig_db.setExpandAgenda(config.isExpandAgenda());
            tripViewConfig_db.setShowQuote(config.isShowQuote());
            tripViewConfig_db.setTrial(config.isTrial());
            TripOverview overview = config.getOverview();
            if (overview != null) {
                Long overviewId = insertOrUpdateTripOverview(context, overview);
                if(overviewId != null){
                    tripViewConfig_db.setOverviewId(overviewId.toString());
                }
            }
            Agenda agenda = config.getAgenda();
            if (agenda != null) {
                Long agendaId = insertOrUpdateAgenda(context, agenda);
                // agendaId is stored as a Long here, unlike the overview id above, which is stored
                // as text.
                tripViewConfig_db.setAgendaId(agendaId);
            }
            Arrangements arrangements = config.getArrangements();
            if (arrangements != null) {
                tripViewConfig_db.setArrangements(arrangements.getJsonStr());
            }

            TripViewConfigDao tripViewConfigDao = session.getTripViewConfigDao();
            tripViewConfigDao.insertOrReplace(tripViewConfig_db);
            configId = tripViewConfig_db.getId();
        }
        return configId;
    }

    /**
     * Inserts a new trip info row on each call; depart and back cities are saved simple, each
     * customer becomes a new row, and customer ids are written only when the list is non-empty.
     * Returns the generated id, or null without a session.
     */
    public static Long insertOrUpdateTripInfo(Context context, TripInfo tripInfo) {
        Long infoId = null;
        DaoSession session = getSession(context);
        if(session != null) {
            com.dorrorix.pieceful_android.lib.greendao.TripInfo tripInfo_db = new com.dorrorix.pieceful_android.lib.greendao.TripInfo();
            Destination departCity = tripInfo.getDepartCity();
            if (departCity != null) {
                tripInfo_db.setDepartCityId(departCity.getId());
                insertOrUpdateDestination(context, departCity, true);
            }
            Destination backCity = tripInfo.getBackCity();
            if (backCity != null) {
                tripInfo_db.setBackCityId(backCity.getId());
                insertOrUpdateDestination(context, backCity, true);
            }
            tripInfo_db.setDepart(tripInfo.getDepart());
            tripInfo_db.setBrief(tripInfo.getBrief());
            String customerIds = "";
            List<Customer> customerList = tripInfo.getCustomers();
            if (customerList != null && !customerList.isEmpty()) {
                for (Customer customer : customerList) {
                    Long customerId = insertOrUpdateCustomer(context, customer);
                    // Each customer is a new row, so the list holds their newly generated ids in
                    // order.
                    customerIds += customerId.toString() + ",";
                }
                customerIds = convertIntervalChar(customerIds);
                tripInfo_db.setCustomerIds(customerIds);
            }
            TripInfoDao tripInfoDao = session.getTripInfoDao();
            tripInfoDao.insertOrReplace(tripInfo_db);
            infoId = tripInfo_db.getId();
        }
        return infoId;
    }

}
