// Stand-in for the Mapbox Android SDK's Source: a data source of the map style.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
}
