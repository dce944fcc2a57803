// Stand-in for the Baidu Location SDK's BDLocation: one location fix, with its city when known.
package com.baidu.location;

public class BDLocation {
    private String city;

    /** The city name, or null when there is no fix or no address was found for it. */
    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }
}
