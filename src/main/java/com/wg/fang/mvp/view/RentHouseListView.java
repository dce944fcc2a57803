/*
 * Rental list contract that mirrors HouseListView but receives a RentHouseBean for list results.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.main.AdvertsEntity;
import com.wg.fang.http.entity.main.RentHouseBean;

public interface RentHouseListView {
    void requestListSuccess(RentHouseBean entity);

    void requestListFail();

    String getHouseType();

    void advertsDataBack(AdvertsEntity entity);
}
