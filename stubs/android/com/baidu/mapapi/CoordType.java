// Stand-in for the Baidu Map SDK's CoordType: the coordinate system the app's coordinates use.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
