package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.entity.member.OperationHouseForm;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求的Model接口
 */
public interface ManageHouseListModel {
    /**
     * 请求房源列表
     */
    void requestInit(SubscriberOnNextListener listener, Context context, HouseListForm params, String houseType);

    /**
     * 房源操作
     */
    void operationHouse(SubscriberOnNextListener listener, Context context, OperationHouseForm operationHouseForm, String houseType, String operationType);
}
