/*
 * Checks whether the Baidu or Gaode map app is installed, converts Baidu BD-09 coordinates to
 * GCJ-02, and builds addresses that open a Baidu marker in the app or in a browser. Both install
 * checks share one PackageManager lookup. Both public conversion methods run the same private
 * transform and each picks one half of its result.
 */
package com.wg.fang.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 第三方地图是否安装、百度/高德坐标转换、地图调起地址
 */
public class AppInstallUtil {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_MAP_PACKAGE = "com.autonavi.minimap";
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 是否安装百度地图
     */
    public static boolean InstallBDmap(Context context) {
        return isInstalled(context, BAIDU_MAP_PACKAGE);
    }

    /**
     * 是否安装高德地图
     */
    public static boolean InstallGDmap(Context context) {
        return isInstalled(context, GAODE_MAP_PACKAGE);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
     * return means the app is installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度坐标(BD-09)转火星坐标(GCJ-02)的纬度
     */
    public static Double bd09_To_Gcj02_lat(Double lon, Double lat) {
        // The arguments unbox to double, so neither may be null; index 1 of the pair is the
        // latitude.
        return bd09ToGcj02(lon, lat)[1];
    }

    /**
     * 百度坐标(BD-09)转火星坐标(GCJ-02)的经度
     */
    public static Double bd09_To_Gcj02_lon(Double lon, Double lat) {
        return bd09ToGcj02(lon, lat)[0];
    }

    /**
     * Subtracts fixed offsets from both axes, then corrects the distance from the origin and the
     * angle with small sine and cosine terms, and turns the polar result back into {longitude,
     * latitude}.
     */
    private static double[] bd09ToGcj02(double lon, double lat) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * 调起百度地图客户端标注点的 intent 地址，供 Intent.parseUri 使用
     */
    public static String getBaiduMapUri(String lat, String lon, String name) {
        // Only the name is URL-encoded. lat and lon go in as given, in latitude,longitude order,
        // and coord_type=bd09ll marks them as BD-09.
        String title = Uri.encode(name == null ? "" : name);
        return "intent://map/marker?location=" + lat + "," + lon + "&title=" + title + "&content=" + title
                + "&coord_type=bd09ll&src=com.wg.fang#Intent;scheme=baidumap;package=" + BAIDU_MAP_PACKAGE + ";end";
    }

    /**
     * 浏览器打开百度网页地图标注点的地址
     */
    public static String getWebBaiduMapUri(String lat, String lon, String name) {
        String title = Uri.encode(name == null ? "" : name);
        return "http://api.map.baidu.com/marker?location=" + lat + "," + lon + "&title=" + title + "&content=" + title
                + "&coord_type=bd09ll&output=html&src=com.wg.fang";
    }
}
