/*
 * Plain data holder with no logic of its own. The define* lists carry ClassInfo options, while
 * direction, renovation and pay are stored as plain text and subsidiary as an int mask.
 */
package com.wg.fang.http.entity;

import com.wg.fang.http.entity.member.ClassInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 出租房源表单: the form of api/rent/{id} (with its option lists) and the body of POST api/rent.
 * id is 0 for a new listing; in edit mode it is copied from the server's form and sent back.
 */
public class ReleaseHouseRentInfo implements Serializable {
    /**
     * It has no getter or setter, so only serialization reads or writes it.
     */
    private int id;
    private String style;
    private String name;
    private String address;
    /**
     * These are primitive doubles, so an unset location reads as 0.0, 0.0.
     */
    private double lng;
    private double lat;
    /**
     * room, hall, toilet, area and price are boxed, so an empty entry stays null and can be told
     * apart from an entered 0.
     */
    private Integer room;
    private Integer hall;
    private Integer toilet;
    private Double area;
    private Double price;
    /**
     * floor and floors are primitive, unlike the values above, so unset means 0.
     */
    private int floor;
    private int floors;
    private String direction;
    private String renovation;
    private String pay;
    /**
     * Bitmask of the ids of the chosen defineSubsidiary options.
     */
    private int subsidiary;
    private String title;
    private ArrayList<String> images;
    private String cover;
    private String intro;
    /**
     * With no getter, the value is never read back in code and leaves only through serialization.
     */
    private int infoState;
    /**
     * The four define* lists are ClassInfo option catalogues; they stay null until set.
     */
    private List<ClassInfo> defineDirection;
    private List<ClassInfo> defineRenovation;
    private List<ClassInfo> definePayType;
    private List<ClassInfo> defineSubsidiary;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Returns null when unset, and unboxing that into an int throws NullPointerException, so check
     * it before using it as a number.
     */
    public Integer getRoom() {
        return room;
    }

    public void setRoom(Integer room) {
        this.room = room;
    }

    public Integer getHall() {
        return hall;
    }

    public void setHall(Integer hall) {
        this.hall = hall;
    }

    public Integer getToilet() {
        return toilet;
    }

    public void setToilet(Integer toilet) {
        this.toilet = toilet;
    }

    /**
     * The same null rule as getRoom applies to area and price.
     */
    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getFloors() {
        return floors;
    }

    public void setFloors(int floors) {
        this.floors = floors;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getRenovation() {
        return renovation;
    }

    public void setRenovation(String renovation) {
        this.renovation = renovation;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public int getSubsidiary() {
        return subsidiary;
    }

    /**
     * Takes the whole mask: choosing the options with ids 1, 4 and 8 gives 1 | 4 | 8 = 13, and 0
     * means none is chosen.
     */
    public void setSubsidiary(int subsidiary) {
        this.subsidiary = subsidiary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the held list itself, so a caller's changes alter this form.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Keeps the given list without copying it.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * No getter exists, so the stored state can only be read back through serialization.
     */
    public void setInfoState(int infoState) {
        this.infoState = infoState;
    }

    public List<ClassInfo> getDefineDirection() {
        return defineDirection;
    }

    public void setDefineDirection(List<ClassInfo> defineDirection) {
        this.defineDirection = defineDirection;
    }

    public List<ClassInfo> getDefineRenovation() {
        return defineRenovation;
    }

    public void setDefineRenovation(List<ClassInfo> defineRenovation) {
        this.defineRenovation = defineRenovation;
    }

    public List<ClassInfo> getDefinePayType() {
        return definePayType;
    }

    public void setDefinePayType(List<ClassInfo> definePayType) {
        this.definePayType = definePayType;
    }

    public List<ClassInfo> getDefineSubsidiary() {
        return defineSubsidiary;
    }

    public void setDefineSubsidiary(List<ClassInfo> defineSubsidiary) {
        this.defineSubsidiary = defineSubsidiary;
    }
}
