/*
 * Builds the addresses of mobile web pages by appending paths to BASE_URL, and detail pages put
 * the listing id into the file name.
 */
package com.wg.fang.http;

public class H5UrlConstant {
    public static final String BASE_URL = "https://m.house-portal.example/";
    /**
     * A bare host with no scheme or trailing slash, unlike BASE_URL.
     */
    public static final String WG_BASE_URL = "m.estate-partner.example";

    //新房详情
    public static String newHouseDetail(int id) {
        // For id 12 this gives BASE_URL followed by new/12.html.
        return BASE_URL + "new/" + id + ".html";
    }

    //二手房详情
    public static String oldHouseDetail(int id) {
        return BASE_URL + "old/" + id + ".html";
    }

    //出租详情
    public static String rentHouseDetail(int id) {
        return BASE_URL + "rent/" + id + ".html";
    }

    //委托 经纪公司-房产推广评估
    public static String assessUrl() {
        return BASE_URL + "entrust/assess.html";
    }

    //委托 经纪公司-房产推广认证
    public static String certifUrl() {
        return BASE_URL + "entrust/certif.html";
    }

    //委托 贷款经纪-房产推广
    public static String loanUrl() {
        return BASE_URL + "entrust/loan.html";
    }
}
