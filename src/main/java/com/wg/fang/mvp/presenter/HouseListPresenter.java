/*
 * Declares loading of the house list and fetching of adverts for the list screen.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.member.HouseListForm;

public interface HouseListPresenter {

    /**
     * 请求房源列表
     *
     * @param houseListForm
     */
    void requestHouseList(HouseListForm houseListForm);

    /**
     * 获取广告
     */
    void getAdverts();
}
