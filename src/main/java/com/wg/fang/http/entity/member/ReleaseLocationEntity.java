package com.wg.fang.http.entity.member;

/**
 * A location for a listing: posted with the current point to the map picker, and back with the
 * picked one; from names the release screen it belongs to.
 */
public class ReleaseLocationEntity {
    private double longitude;
    private double latitude;
    private String from;

    public ReleaseLocationEntity(double longitude, double latitude, String from) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.from = from;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getFrom() {
        return from;
    }
}
