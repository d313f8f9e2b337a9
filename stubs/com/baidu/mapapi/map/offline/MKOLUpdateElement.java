// Stand-in for the Baidu Map SDK's MKOLUpdateElement: progress of one city's offline map (none is made here).
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
}
