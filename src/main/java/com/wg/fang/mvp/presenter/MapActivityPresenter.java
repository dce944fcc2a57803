/*
 * Declares the one request a map house-search screen makes to load its listings.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.BaseForm;

/**
 * description：地图找房Activity presenter interface
 */

public interface MapActivityPresenter {
    void requestHouseList(String houseType, BaseForm baseForm);
}
