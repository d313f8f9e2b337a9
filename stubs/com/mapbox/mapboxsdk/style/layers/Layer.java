// Stand-in for the Mapbox Android SDK's Layer: a style layer keeping its id and the properties set on it.
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    protected Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProperties(Property<?>... props) {
        for (Property<?> p : props) {
            properties.put(p.name, p.value);
        }
    }

    /** The value last set for a property name, or null. */
    public Object getProperty(String name) {
        return properties.get(name);
    }
}
