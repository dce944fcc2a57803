/*
 * Reports whether the GPS provider is enabled in system settings. It says nothing about whether a
 * location fix is available.
 */
package com.wg.fang.utils;

import android.content.Context;
import android.location.LocationManager;

public class GPSutil {

    public static boolean isOpenGPS(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
