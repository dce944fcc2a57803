// Stand-in for the Baidu Map SDK's UiSettings: which gestures the map follows. The stand-in map has
// no tilt (overlook), so the switch is only kept.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean overlookingEnabled = true;

    UiSettings() {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingEnabled = enabled;
    }
}
