// Stand-in for the Baidu Map SDK's SDKInitializer. The stand-in map needs no set-up (no key check,
// no native library) and draws coordinates as it is given them, so both calls have nothing to do.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context ctx) {
    }

    public static void setCoordType(CoordType type) {
    }
}
