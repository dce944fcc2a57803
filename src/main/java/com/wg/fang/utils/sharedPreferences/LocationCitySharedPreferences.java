/*
 * Keeps three strings in the private preferences file location_city: the chosen city bean, the
 * located city name and the navigation choice. Each getter returns an empty string for a missing
 * key. Each save uses apply, so the new value is readable at once while the disk write happens in
 * the background.
 */
package com.wg.fang.utils.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.wg.fang.app.FangApplication;

/**
 * 城市信息：当前选择的城市（EnableCityInfo 的 JSON）、定位到的城市名、导航方式（baidu|autonavi|browser）
 */
public class LocationCitySharedPreferences {

    private static final String FILE_NAME = "location_city";
    private static final String KEY_CITY_BEAN = "cityBean";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_NAV_THOD = "navThod";

    /**
     * Each call looks the file up again through FangApplication.context, which must be set before
     * any method here runs.
     */
    private static SharedPreferences preferences() {
        return FangApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveCityBean(String cityBean) {
        preferences().edit().putString(KEY_CITY_BEAN, cityBean).apply();
    }

    /**
     * 未保存时返回 ""
     */
    public static String getCityBean() {
        return preferences().getString(KEY_CITY_BEAN, "");
    }

    public static void saveLocation(String location) {
        preferences().edit().putString(KEY_LOCATION, location).apply();
    }

    /**
     * 未定位时返回 ""
     */
    public static String getLocation() {
        return preferences().getString(KEY_LOCATION, "");
    }

    public static void saveNavThod(String navThod) {
        preferences().edit().putString(KEY_NAV_THOD, navThod).apply();
    }

    /**
     * 未选择"永远"时返回 ""
     */
    public static String getNavThod() {
        return preferences().getString(KEY_NAV_THOD, "");
    }
}
