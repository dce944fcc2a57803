/*
 * Carries the criteria for a house-list query: range filters for area, coordinates, price and
 * total, plus city, room, classify, direction, renovation, keyword, sorting, a paging index and
 * creates and updates lists. Object fields stay null until set, while int and boolean fields
 * default to 0 and false. getParams gives BaseForm the form object itself as its single parameter,
 * not its separate fields. Because the class implements Serializable, any MinMaxValue and list
 * instances it holds must also be serializable when the form is serialized.
 */
package com.wg.fang.http.entity.member;

import com.wg.fang.http.entity.BaseForm;

import java.io.Serializable;
import java.util.List;

//房源列表form
public class HouseListForm extends BaseForm implements Serializable {
    private MinMaxValue<Number> area;
    private List<Integer> cities;
    private int cityId;
    private String classify;
    private int createUserId;
    private List<String> creates;
    private String direction;
    private int index;
    /**
     * Kept as Integer rather than int so it can hold null, which the int setter stores for any
     * value other than 0 or 1.
     */
    private Integer infoState;
    private String keyWord;
    private MinMaxValue<Number> lat;
    private MinMaxValue<Number> lng;
    private MinMaxValue<Integer> price;
    private String renovation;
    private int room;
    private boolean sortDesc;
    private String sortField;
    private MinMaxValue<Integer> total;
    private List<String> updates;

    public MinMaxValue<Integer> getTotal() {
        return total;
    }

    public void setTotal(MinMaxValue<Integer> total) {
        this.total = total;
    }

    public boolean isSortDesc() {
        return sortDesc;
    }

    public void setSortDesc(boolean isOrderDesc) {
        this.sortDesc = isOrderDesc;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public Integer getInfoState() {
        return infoState;
    }

    /**
     * An int argument selects this overload. Example: setInfoState(1) stores 1, but
     * setInfoState(7) stores null, so only 0, 1 or null can come out of this path.
     */
    public void setInfoState(int infoState) {
        if (infoState == 1 || infoState == 0) {
            this.infoState = infoState;
        } else {
            this.infoState = null;
        }
    }

    public MinMaxValue<Integer> getPrice() {
        return price;
    }

    public void setPrice(MinMaxValue<Integer> price) {
        this.price = price;
    }

    /**
     * This Integer overload stores its argument as given, so setInfoState(Integer.valueOf(7))
     * keeps 7 and skips the 0/1 check. A null argument also resolves here, because it cannot match
     * the int overload.
     */
    public void setInfoState(Integer infoState) {
        this.infoState = infoState;
    }

    public MinMaxValue<Number> getArea() {
        return area;
    }

    public void setArea(MinMaxValue<Number> area) {
        this.area = area;
    }

    public MinMaxValue<Number> getLng() {
        return lng;
    }

    public void setLng(MinMaxValue<Number> lng) {
        this.lng = lng;
    }

    public MinMaxValue<Number> getLat() {
        return lat;
    }

    public void setLat(MinMaxValue<Number> lat) {
        this.lat = lat;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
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

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public List<Integer> getCities() {
        return cities;
    }

    public void setCities(List<Integer> cities) {
        this.cities = cities;
    }

    public List<String> getCreates() {
        return creates;
    }

    public void setCreates(List<String> creates) {
        this.creates = creates;
    }

    public List<String> getUpdates() {
        return updates;
    }

    public void setUpdates(List<String> updates) {
        this.updates = updates;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public Object[] getParams() {
        // Returns a one-element array that holds the form itself.
        return new Object[]{this};
    }

}
