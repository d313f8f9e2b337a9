/*
 * Groups six lists in one object: destinations, transit, stay, agenda, route and memos. Each list
 * starts empty, so an instance from the no-argument constructor returns empty lists rather than
 * null. The six-argument constructor and the setters store the given lists by reference, so later
 * changes the caller makes to them show through the getters.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaInRoute;
import com.dorrorix.pieceful_android.lib.entity.primitive.DestinationPackage;
import com.dorrorix.pieceful_android.lib.entity.primitive.Memo;
import com.dorrorix.pieceful_android.lib.entity.primitive.RouteInFull;
import com.dorrorix.pieceful_android.lib.entity.primitive.Stay;
import com.dorrorix.pieceful_android.lib.entity.primitive.Transit;

import java.util.ArrayList;
import java.util.List;

public class BackpackFullModel extends BaseModel {

    private List<DestinationPackage> destinations = new ArrayList<>();
    private List<Transit> transit = new ArrayList<>();
    private List<Stay> stay = new ArrayList<>();
    private List<AgendaInRoute> agenda = new ArrayList<>();
    private List<RouteInFull> route = new ArrayList<>();
    private List<Memo> memos = new ArrayList<>();

    /**
     * Leaves all six lists at their empty initial values.
     */
    public BackpackFullModel() {
    }

    /**
     * The arguments follow the same order as the fields. Passing null for one of them makes its
     * getter return null instead of an empty list.
     */
    public BackpackFullModel(List<DestinationPackage> destinations, List<Transit> transit, List<Stay> stay, List<AgendaInRoute> agenda, List<RouteInFull> route, List<Memo> memos) {
        this.destinations = destinations;
        this.transit = transit;
        this.stay = stay;
        this.agenda = agenda;
        this.route = route;
        this.memos = memos;
    }

    public void setRoute(List<RouteInFull> route) {
        this.route = route;
    }

    public List<RouteInFull> getRoute() {
        return route;
    }

    public void setAgenda(List<AgendaInRoute> agenda) {
        this.agenda = agenda;
    }

    public List<AgendaInRoute> getAgenda() {
        return agenda;
    }

    public void setStay(List<Stay> stay) {
        this.stay = stay;
    }

    public List<Stay> getStay() {
        return stay;
    }

    public void setTransit(List<Transit> transit) {
        this.transit = transit;
    }

    public List<Transit> getTransit() {
        return transit;
    }

    public void setDestinations(List<DestinationPackage> destinations) {
        this.destinations = destinations;
    }

    public List<DestinationPackage> getDestinations() {
        return destinations;
    }

    public void setMemos(List<Memo> memos) {
        this.memos = memos;
    }

    public List<Memo> getMemos() {
        return memos;
    }
}
