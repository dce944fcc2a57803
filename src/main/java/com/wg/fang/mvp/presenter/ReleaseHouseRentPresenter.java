/*
 * Declares an init request keyed by rent_house_id and the submission of the rental listing form.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.ReleaseHouseRentInfo;

/**
 * description：租房发布 presenter interface
 */

public interface ReleaseHouseRentPresenter {
    void rentHouseInit(int rent_house_id);

    void submitForm(ReleaseHouseRentInfo releaseHouseInfo);
}
