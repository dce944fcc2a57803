/*
 * Contract for the map screen: it receives new-house and rental results as separate beans, inserts
 * a searched detail of either kind, and clears the previous marker.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.main.HouseListNewInfo;
import com.wg.fang.http.entity.main.HouseListRentInfo;
import com.wg.fang.http.entity.main.NewHouseBean;
import com.wg.fang.http.entity.main.RentHouseBean;

public interface MapHouseView {
    void requestSuccess(NewHouseBean entity);

    void requestSuccessRent(RentHouseBean entity);

    void insertSearchNewDetail(HouseListNewInfo newInfo);

    void insertSearchRentDetail(HouseListRentInfo rentInfo);

    void clearLastMark();
}
