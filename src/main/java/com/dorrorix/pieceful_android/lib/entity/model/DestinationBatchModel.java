/*
 * Read-only BaseModel carrying a list of Destination objects; with no setter, the list is filled
 * only from outside these methods and may be null.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;

import java.util.List;

public class DestinationBatchModel extends BaseModel {

    private List<Destination> destinations;

    public List<Destination> getDestinations() {
        return destinations;
    }
}
