/*
 * Builds the whole greenDAO schema for the app and writes the generated entity and DAO sources.
 * main creates the Schema and then calls addBasicEntity, which builds the generators that need
 * nothing but the schema and keeps them in static fields. addEntity then builds the rest, giving
 * each one the generators or entities it references. Generator constructors add their entities to
 * the shared Schema as a side effect, so the schema is complete once addEntity returns.
 * DaoGenerator then writes every registered entity into the directory passed as the first
 * argument.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator;

import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.ActivityGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.AgendaGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.AgendaItemGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.AlbumGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.ArriveGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.BookingGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.BoundsGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.BoxGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.CardGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.ChannelGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.CommentGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.ConsumerGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.ContactGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.CustomerGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.DepartGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.DestinationGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.DownloadBaiduMapGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.DownloadImageGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.DownloadMapBoxGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.FeeOptionsGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.HotelGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.InfoGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.LocationGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.LongTransitGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.OrganizationGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.ParentGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.PictureGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.PoiGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.PoiInfoGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.PoiViewGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.PoiViewInfoGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.PriceOptionGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.RoomGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.StepLineGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.StopGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.SyncGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TagGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TransitStepGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripAccomadationGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripActivityGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripDayGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripInfoGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripLongTransitGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripOverviewGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripPoiGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripPoiInfoGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripRemarksGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripTransitGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.TripViewConfigGenerator;
import com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator.UserGenerator;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Schema;

public class TripDaoGenerator {
    /**
     * This value is written into the generated code as the database schema version. Raise it
     * whenever an entity or column changes, so that installed databases go through an upgrade
     * instead of keeping the old tables.
     */
    private static final int VERSION = 26;
    /**
     * These fields carry the basic generators from addBasicEntity to addEntity. They stay null
     * until addBasicEntity has run. Because they are static, running main a second time in the
     * same process overwrites them.
     */
    private static BoundsGenerator boundsGenerator;
    private static InfoGenerator infoGenerator;
    private static ParentGenerator parentGenerator;
    private static PoiInfoGenerator poiInfoGenerator;
    private static UserGenerator userGenerator;
    private static ContactGenerator contactGenerator;
    private static TagGenerator tagGenerator;
    private static PoiViewInfoGenerator poiViewInfoGenerator;
    private static TripPoiInfoGenerator tripPoiInfoGenerator;
    private static PriceOptionGenerator priceOptionGenerator;
    private static TripTransitGenerator tripTransitGenerator;
    private static RoomGenerator roomGenerator;
    private static CustomerGenerator customerGenerator;
    private static AgendaGenerator agendaGenerator;
    private static ConsumerGenerator consumerGenerator;
    private static ChannelGenerator channelGenerator;
    private static HotelGenerator hotelGenerator;
    private static StopGenerator stopGenerator;
    private static FeeOptionsGenerator feeOptionsGenerator;
    private static DownloadImageGenerator downloadImageGenerator;
    private static DownloadBaiduMapGenerator downloadBaiduMapGenerator;
    private static DownloadMapBoxGenerator downloadMapBoxGenerator;
    private static SyncGenerator syncGenerator;


    /**
     * Expects the output directory as args[0], and greenDAO needs that directory to exist already.
     * With no arguments, the array access throws ArrayIndexOutOfBoundsException only after the
     * schema has been fully built.
     */
    public static void main(String[] args) throws Exception {
        // The second argument is the default package for the generated entity classes.
        Schema schema = new Schema(VERSION, "com.dorrorix.pieceful_android.lib.greendao");
        // DAO classes, DaoMaster and DaoSession go to this separate package instead of the entity
        // package.
        schema.setDefaultJavaPackageDao("com.dorrorix.pieceful_android.lib.greendao.dao");
        // Must run before addEntity. addEntity calls getters such as userGenerator.getUser() on
        // the static fields, which would throw NullPointerException while they are still null.
        addBasicEntity(schema);
        addEntity(schema);
        // Writes sources for every entity in schema. Nothing is written if any step above throws.
        new DaoGenerator().generateAll(schema, args[0]);
    }

    /**
     * The constructors here take only the schema, so none depends on another. Their order still
     * sets the order in which entities sit in the schema, and that order carries into the
     * generated table creation.
     */
    private static void addBasicEntity(Schema schema) {
        boundsGenerator = new BoundsGenerator(schema);
        infoGenerator = new InfoGenerator(schema);
        parentGenerator = new ParentGenerator(schema);
        poiInfoGenerator = new PoiInfoGenerator(schema);
        userGenerator = new UserGenerator(schema);
        roomGenerator = new RoomGenerator(schema);
        contactGenerator = new ContactGenerator(schema);
        tagGenerator = new TagGenerator(schema);
        poiViewInfoGenerator = new PoiViewInfoGenerator(schema);
        tripPoiInfoGenerator = new TripPoiInfoGenerator(schema);
        priceOptionGenerator = new PriceOptionGenerator(schema);
        tripTransitGenerator = new TripTransitGenerator(schema);
        customerGenerator = new CustomerGenerator(schema);
        agendaGenerator = new AgendaGenerator(schema);
        consumerGenerator = new ConsumerGenerator(schema);
        channelGenerator = new ChannelGenerator(schema);
        hotelGenerator = new HotelGenerator(schema);
        stopGenerator = new StopGenerator(schema);
        feeOptionsGenerator = new FeeOptionsGenerator(schema);
        downloadImageGenerator = new DownloadImageGenerator(schema);
        downloadBaiduMapGenerator = new DownloadBaiduMapGenerator(schema);
        downloadMapBoxGenerator = new DownloadMapBoxGenerator(schema);
        syncGenerator = new SyncGenerator(schema);
    }

    /**
     * Builds the generators that reference others, so the order follows dependencies: a generator
     * must exist before any line uses it or its getter. For example, poiGenerator comes before
     * tripPoiGenerator, and departGenerator and arriveGenerator come before longTransitGenerator.
     * The compiler rejects a local used before its declaration, but it cannot catch a static field
     * from addBasicEntity that is still null.
     */
    private static void addEntity(Schema schema) {
        OrganizationGenerator organizationGenerator = new OrganizationGenerator(schema, userGenerator);
        StepLineGenerator stepLineGenerator = new StepLineGenerator(schema, stopGenerator);
        TransitStepGenerator transitStepGenerator = new TransitStepGenerator(schema, stepLineGenerator);
        // Several generators below receive a bare Entity from a getter rather than the generator
        // itself, so that getter must already return the built entity when it is called.
        PoiViewGenerator poiViewGenerator = new PoiViewGenerator(schema, userGenerator.getUser());
        BoxGenerator boxGenerator = new BoxGenerator(schema, userGenerator);
        // The destination generator goes whole to ActivityGenerator, and its entity is passed by
        // getter to Arrive, Depart and TripInfo.
        DestinationGenerator destinationGenerator = new DestinationGenerator(schema, boundsGenerator, parentGenerator);
        PoiGenerator poiGenerator = new PoiGenerator(schema, poiInfoGenerator);
        CardGenerator cardGenerator = new CardGenerator(schema, boxGenerator, poiGenerator, userGenerator);
        CommentGenerator commentGenerator = new CommentGenerator(schema, userGenerator);
        TripRemarksGenerator tripRemarksGenerator = new TripRemarksGenerator(schema);
        TripOverviewGenerator tripOverviewGenerator = new TripOverviewGenerator(schema);
        // TripPoi and the accommodation generator both take the POI view entity, so
        // poiViewGenerator has to be built before them.
        TripPoiGenerator tripPoiGenerator = new TripPoiGenerator(schema, poiGenerator.getPoi(), poiViewGenerator.getPoiView());
        TripAccomadationGenerator accomadationGenerator = new TripAccomadationGenerator(schema, poiGenerator, poiViewGenerator.getPoiView());
        TripDayGenerator tripDayGenerator = new TripDayGenerator(schema, accomadationGenerator);
        LocationGenerator locationGenerator = new LocationGenerator(schema, poiGenerator);

        ActivityGenerator activityGenerator = new ActivityGenerator(schema, destinationGenerator);
        TripActivityGenerator tripActivityGenerator = new TripActivityGenerator(schema, activityGenerator);

        // Arrive and Depart each receive the destination and POI entities they refer to through
        // cityId and poiId.
        ArriveGenerator arriveGenerator = new ArriveGenerator(schema, destinationGenerator.getDestination(), poiGenerator.getPoi());
        DepartGenerator departGenerator = new DepartGenerator(schema, destinationGenerator.getDestination(), poiGenerator.getPoi());
        BookingGenerator bookingGenerator = new BookingGenerator(schema, priceOptionGenerator.getPriceOption());
        PictureGenerator pictureGenerator = new PictureGenerator(schema, userGenerator.getUser());
        // LongTransit takes the Depart and Arrive entities, so both generators above must run
        // first. TripLongTransit then takes the resulting long transit entity.
        LongTransitGenerator longTransitGenerator = new LongTransitGenerator(schema, departGenerator.getDepart(), arriveGenerator.getArrive());

        TripLongTransitGenerator tripLongTransitGenerator = new TripLongTransitGenerator(schema, longTransitGenerator.getLongTransit());
        // AgendaItem receives the TripPoi, TripActivity and TripLongTransit generators, so it
        // comes after all three.
        AgendaItemGenerator agendaItemGenerator = new AgendaItemGenerator(schema, tripPoiGenerator, tripActivityGenerator, tripLongTransitGenerator);
        TripInfoGenerator tripInfoGenerator = new TripInfoGenerator(schema, destinationGenerator.getDestination(), customerGenerator.getCustomer());
        AlbumGenerator albumGenerator = new AlbumGenerator(schema, consumerGenerator.getConsumer());
        // TripViewConfig combines the overview, agenda and album entities, so albumGenerator must
        // come first.
        TripViewConfigGenerator tripViewConfigGenerator = new TripViewConfigGenerator(schema, tripOverviewGenerator.getTripOverview(), agendaGenerator.getAgenda(), albumGenerator.getAlbum());
        // TripGenerator takes the user, overview, organization, trip info and view config
        // generators, so it has to stay after all five of them.
        TripGenerator tripGenerator = new TripGenerator(schema, userGenerator, tripOverviewGenerator, organizationGenerator, tripInfoGenerator, tripViewConfigGenerator);
    }
}
