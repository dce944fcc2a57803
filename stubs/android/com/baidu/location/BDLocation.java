// Stand-in for the Baidu Location SDK's BDLocation: one location fix, with its city when known.
// Coordinates are the device's own (WGS-84); no conversion to Baidu's coordinate systems is made.
package com.baidu.location;

public class BDLocation {
    /** Fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** No usable location source (no provider has a fix, or permission is missing). */
    public static final int TypeCriteriaException = 62;
    /** Fix from the network provider. */
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeCriteriaException;
    private double latitude, longitude;
    private float radius;
    private String city;
    private String addrStr;
    private long time;

    public int getLocType() {
        return locType;
    }

    void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    void setPosition(double latitude, double longitude, float radius, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.time = time;
    }

    public float getRadius() {
        return radius;
    }

    /** The city name, or null when there is no fix or no address was found for it. */
    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    void setAddress(String city, String addrStr) {
        this.city = city;
        this.addrStr = addrStr;
    }

    public long getTime() {
        return time;
    }
}
