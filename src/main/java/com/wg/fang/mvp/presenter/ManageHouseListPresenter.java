/*
 * Declares the house-management list calls: loading the initial list, and deleting a house or
 * listing or delisting it, with an operation string passed alongside its form.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.entity.member.OperationHouseForm;

public interface ManageHouseListPresenter {

    /**
     * 请求初始化列表
     *
     * @param houseListForm
     */
    void requestInit(HouseListForm houseListForm);

    /**
     * 删除/上下架房源
     *
     * @param operationHouseForm
     */
    void operationHouse(OperationHouseForm operationHouseForm, String operation);
}
