/*
 * Declares a rental list search driven by a form, and a separate request for adverts.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.main.RentHouseSearchForm;

/**
 * description：租房列表 presenter interface
 */

public interface RentHouseListPresenter {
    void requestHouseList(RentHouseSearchForm rentHouseSearchForm);

    void getAdverts();
}
