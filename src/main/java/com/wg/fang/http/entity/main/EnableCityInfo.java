package com.wg.fang.http.entity.main;

/**
 * 可用城市: an item of cities[] of api/universal/enableCities; also kept as JSON for the
 * current city. lat/lng are text (parsed with Double.valueOf); check is set on the client only.
 */
public class EnableCityInfo {
    private int id;
    private String name;
    private String lat;
    private String lng;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
