// Stand-in for the Baidu Map SDK's Dot: a filled circle on the map, made from DotOptions (nothing draws it here).
package com.baidu.mapapi.map;

public final class Dot extends Overlay {
}
