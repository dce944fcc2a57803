package com.wg.fang.mvp.presenter;

/**
 * description：搜索码Activity presenter interface
 */

public interface SearchActivityPresenter {
    /**
     * @param houseType         房源类型
     * @param currentCityPinyin 当前城市
     */
    void getHotSearchKeys(int houseType, String currentCityPinyin);
}
