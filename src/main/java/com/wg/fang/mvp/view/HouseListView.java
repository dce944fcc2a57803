/*
 * Contract for a new-house list screen: a list result or failure, advert data, and the house type
 * it reads back.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.main.AdvertsEntity;
import com.wg.fang.http.entity.main.NewHouseBean;

public interface HouseListView {
    void requestListSuccess(NewHouseBean entity);

    void requestListFail();

    void advertsDataBack(AdvertsEntity entity);

    String getHouseType();
}
