/*
 * Adds an Agenda entity with a Long primary key and two boolean flags. getAgenda hands it to the
 * trip view config generator.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class AgendaGenerator {
    private Entity agenda;
    public AgendaGenerator(Schema schema) {
        agenda = schema.addEntity("Agenda");
        agenda.addIdProperty().primaryKey();
        agenda.addBooleanProperty("hideAgendaDetails");
        agenda.addBooleanProperty("hideTransitDetails");
    }

    public Entity getAgenda() {
        return agenda;
    }
}
