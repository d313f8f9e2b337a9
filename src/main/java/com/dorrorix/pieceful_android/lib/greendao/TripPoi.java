/*
 * Holds one point of interest within a trip and, once given a DaoSession, acts as a live greenDAO
 * entity. Plain fields hold the stored values, while poiId and oriViewId reference a Poi and a
 * PoiView. getPoi and getOriView load those objects lazily through the session's DAOs and cache
 * each result beside the key it was loaded for. The session must be attached with __setDaoSession
 * before any relation getter or any delete, update or refresh call; otherwise those calls throw
 * DaoException. The setters for the related objects keep each cached object, its id field and its
 * resolved key in step.
 */
package com.dorrorix.pieceful_android.lib.greendao;

import com.dorrorix.pieceful_android.lib.greendao.dao.DaoSession;
import com.dorrorix.pieceful_android.lib.greendao.dao.PoiDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.PoiViewDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.TripPoiDao;

import de.greenrobot.dao.DaoException;

public class TripPoi {

    private String id;
    private Long timeStamp;
    private Integer type;
    private String title;
    private String cover;
    private String displayTagIds;
    private Float latitude;
    private Float longitude;
    private String brief;
    private String pictureIds;
    private String infoIds;
    private String guide;
    private String noteIds;
    private String poiId;
    private String oriViewId;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TripPoiDao myDao;

    /**
     * Cached Poi for poiId. poi__resolvedKey records the key this cache was loaded or set for, and
     * a null resolved key means nothing is cached yet; oriView and oriView__resolvedKey follow the
     * same scheme for oriViewId.
     */
    private Poi poi;
    private String poi__resolvedKey;

    private PoiView oriView;
    private String oriView__resolvedKey;


    public TripPoi() {
    }

    public TripPoi(String id) {
        this.id = id;
    }

    public TripPoi(String id, Long timeStamp, Integer type, String title, String cover, String displayTagIds, Float latitude, Float longitude, String brief, String pictureIds, String infoIds, String guide, String noteIds, String poiId, String oriViewId) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.type = type;
        this.title = title;
        this.cover = cover;
        this.displayTagIds = displayTagIds;
        this.latitude = latitude;
        this.longitude = longitude;
        this.brief = brief;
        this.pictureIds = pictureIds;
        this.infoIds = infoIds;
        this.guide = guide;
        this.noteIds = noteIds;
        this.poiId = poiId;
        this.oriViewId = oriViewId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so that delete, update and
        // refresh throw DaoException. Both fields are transient, so a deserialized TripPoi starts
        // detached as well.
        myDao = daoSession != null ? daoSession.getTripPoiDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDisplayTagIds() {
        return displayTagIds;
    }

    public void setDisplayTagIds(String displayTagIds) {
        this.displayTagIds = displayTagIds;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPictureIds() {
        return pictureIds;
    }

    public void setPictureIds(String pictureIds) {
        this.pictureIds = pictureIds;
    }

    public String getInfoIds() {
        return infoIds;
    }

    public void setInfoIds(String infoIds) {
        this.infoIds = infoIds;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getNoteIds() {
        return noteIds;
    }

    public void setNoteIds(String noteIds) {
        this.noteIds = noteIds;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getOriViewId() {
        return oriViewId;
    }

    public void setOriViewId(String oriViewId) {
        this.oriViewId = oriViewId;
    }

    /** To-one relationship, resolved on first access. */
    public Poi getPoi() {
        String __key = this.poiId;
        // The cache is reused only while poi__resolvedKey is the very key object last loaded or
        // set. Otherwise, including on the first call, the Poi is fetched from PoiDao.
        if (poi__resolvedKey == null || poi__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PoiDao targetDao = daoSession.getPoiDao();
            Poi poiNew = targetDao.load(__key);
            // The load runs outside the lock. Only the paired write of poi and poi__resolvedKey is
            // synchronized, matching setPoi, so the two fields are updated as one step.
            synchronized (this) {
                poi = poiNew;
            	poi__resolvedKey = __key;
            }
        }
        return poi;
    }

    public void setPoi(Poi poi) {
        synchronized (this) {
            this.poi = poi;
            // Deriving poiId from the object and reusing it as the resolved key makes the next
            // getPoi return this object without a load. For example, setPoi(p) with p.getId()
            // returning "a1" leaves poiId and poi__resolvedKey both set to "a1". Passing null
            // clears poiId and the resolved key, so the next getPoi goes back to the load path.
            poiId = poi == null ? null : poi.getId();
            poi__resolvedKey = poiId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PoiView getOriView() {
        String __key = this.oriViewId;
        // Same resolve-and-cache logic as getPoi, using PoiViewDao and oriViewId.
        if (oriView__resolvedKey == null || oriView__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PoiViewDao targetDao = daoSession.getPoiViewDao();
            PoiView oriViewNew = targetDao.load(__key);
            synchronized (this) {
                oriView = oriViewNew;
            	oriView__resolvedKey = __key;
            }
        }
        return oriView;
    }

    public void setOriView(PoiView oriView) {
        synchronized (this) {
            this.oriView = oriView;
            // As in setPoi, the id and resolved key are taken from the object, so a later
            // getOriView returns it without loading.
            oriViewId = oriView == null ? null : oriView.getId();
            oriView__resolvedKey = oriViewId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // delete, update and refresh check myDao rather than daoSession. Since myDao is set only
        // by __setDaoSession, these calls require that method to have been called with a non-null
        // session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
