/*
 * Adds a "StepLine" entity with an autoincrementing Long id, long depart and arrive stop ids, and
 * direction, transit and method strings.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class StepLineGenerator {

    private Entity stepLineGenerator;

    public StepLineGenerator(Schema schema, StopGenerator stopGenerator) {
        stepLineGenerator = schema.addEntity("StepLine");
        stepLineGenerator.addIdProperty().autoincrement();
        // The stop ids are longs, the same type as the Stop entity's autoincrement key. No
        // addToOne is declared, so callers must look up stops by these values themselves.
        stepLineGenerator.addLongProperty("departStopId");
        stepLineGenerator.addLongProperty("arriveStopId");
        stepLineGenerator.addStringProperty("directionSign");
        stepLineGenerator.addStringProperty("transitName");
        stepLineGenerator.addStringProperty("methodName");
        stepLineGenerator.addStringProperty("methodCode");
        stepLineGenerator.addStringProperty("methodIcon");

    }

    public Entity getStepLine() {
        return stepLineGenerator;
    }
}
