/*
 * Adds a Bounds entity: a latitude/longitude rectangle with an autoincrementing Long id and a
 * timestamp.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class BoundsGenerator {

    private Entity bounds;
    public BoundsGenerator(Schema schema) {
        addBounds(schema);
    }

    //些地点的boundary
    private void addBounds(Schema schema) {
        bounds = schema.addEntity("Bounds");
        bounds.addIdProperty().autoincrement();
        bounds.addLongProperty("timeStamp");
        // Property order fixes column order, so the table reads S, W, E, N. For example, latitudeS
        // 30.0 with latitudeN 31.0 spans one degree of latitude.
        bounds.addDoubleProperty("latitudeS");//x2
        bounds.addDoubleProperty("longitudeW");//y1
        bounds.addDoubleProperty("longitudeE");//y2
        bounds.addDoubleProperty("latitudeN");//x1
    }



    public Entity getBounds() {
        return bounds;
    }
}
