/*
 * Adds a "TransitStep" entity with an autoincrementing Long id and integer distance and duration.
 * It stores start and end coordinates as four doubles, instruction, subStepsIds and mode strings,
 * and a long lineId.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TransitStepGenerator {

    private Entity transitStepGenerator;

    public TransitStepGenerator(Schema schema, StepLineGenerator stepLineGenerator) {
        transitStepGenerator = schema.addEntity("TransitStep");
        transitStepGenerator.addIdProperty().autoincrement();
        transitStepGenerator.addIntProperty("distance");
        transitStepGenerator.addIntProperty("duration");
        transitStepGenerator.addDoubleProperty("startLocation_latitude");
        transitStepGenerator.addDoubleProperty("startLocation_longitude");
        transitStepGenerator.addDoubleProperty("endLocation_latitude");
        transitStepGenerator.addDoubleProperty("endLocation_longitude");
        transitStepGenerator.addStringProperty("instruction");
        transitStepGenerator.addStringProperty("subStepsIds");
        transitStepGenerator.addStringProperty("mode");
        // lineId is a long, the same type as the StepLine entity's autoincrement key. No relation
        // is declared, so lines must be looked up by this value outside the schema.
        transitStepGenerator.addLongProperty("lineId");

    }

    public Entity getTransitStep() {
        return transitStepGenerator;
    }

}
