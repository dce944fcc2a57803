/*
 * Bridges the Baidu location SDK to the MVP view: each location the SDK delivers is passed
 * unchanged to the LocationActivityBaseView given at construction.
 */
package com.wg.fang.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.wg.fang.mvp.view.LocationActivityBaseView;

public class LocationListenner extends BDAbstractLocationListener {
    private LocationActivityBaseView locationActivityBaseView;

    public LocationListenner(LocationActivityBaseView locationActivityBaseView) {
        this.locationActivityBaseView = locationActivityBaseView;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        locationActivityBaseView.onReceiveLocation(bdLocation);
    }
}
