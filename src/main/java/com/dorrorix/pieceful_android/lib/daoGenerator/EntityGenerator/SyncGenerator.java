/*
 * Registers a "Sync" entity keyed by trip id. It holds a phone string, two long timestamps, an
 * integer download status and two groups of boolean flags: ten prefixed collection_ and eleven
 * prefixed details_.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class SyncGenerator {

    private Entity syncGenerator;

    public SyncGenerator(Schema schema) {
        syncGenerator = schema.addEntity("Sync");
        // tripId is the primary key, so the table holds at most one sync row per trip id.
        syncGenerator.addStringProperty("tripId").primaryKey();
        syncGenerator.addStringProperty("phone");
        syncGenerator.addLongProperty("sync_collection_timestamp");
        syncGenerator.addLongProperty("sync_details_timestamp");
        // download_status is an int column, with the same name and type used by the two
        // map-download entities.
        syncGenerator.addIntProperty("download_status");
        syncGenerator.addBooleanProperty("collection_card");
        syncGenerator.addBooleanProperty("collection_poi");
        syncGenerator.addBooleanProperty("collection_destination");
        syncGenerator.addBooleanProperty("collection_tripDay");
        syncGenerator.addBooleanProperty("collection_tripPoi");
        syncGenerator.addBooleanProperty("collection_tripTransit");
        syncGenerator.addBooleanProperty("collection_activity");
        syncGenerator.addBooleanProperty("collection_tripActivity");
        syncGenerator.addBooleanProperty("collection_tripAccomadation");
        syncGenerator.addBooleanProperty("collection_tripLongTransit");
        // details_trip has no collection_ counterpart. The other ten flag names appear in both
        // groups.
        syncGenerator.addBooleanProperty("details_trip");
        syncGenerator.addBooleanProperty("details_card");
        syncGenerator.addBooleanProperty("details_poi");
        syncGenerator.addBooleanProperty("details_destination");
        syncGenerator.addBooleanProperty("details_tripDay");
        syncGenerator.addBooleanProperty("details_tripPoi");
        syncGenerator.addBooleanProperty("details_tripTransit");
        syncGenerator.addBooleanProperty("details_activity");
        syncGenerator.addBooleanProperty("details_tripActivity");
        syncGenerator.addBooleanProperty("details_tripAccomadation");
        syncGenerator.addBooleanProperty("details_tripLongTransit");


    }

    public Entity getSyncGenerator() {
        return syncGenerator;
    }
}
