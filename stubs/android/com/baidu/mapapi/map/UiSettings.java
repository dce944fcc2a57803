// Stand-in for the Baidu Map SDK's UiSettings: which gestures the map follows. The stand-in map has
// no tilt (overlook), so switching it off has nothing to do.
package com.baidu.mapapi.map;

public final class UiSettings {

    UiSettings() {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
