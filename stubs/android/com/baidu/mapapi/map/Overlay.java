// Stand-in for the Baidu Map SDK's Overlay: something drawn on the map, with its extra data.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    void changed() {
        if (map != null) map.invalidate();
    }
}
