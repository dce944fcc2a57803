/*
 * Maps a house type and, for operations, an operation type onto named requests for the user's own
 * listings. Only "oldHouse" and "rentHouse" are recognized, and each type and operation pair
 * selects a fixed request name; for example, delete with oldHouse gives deleteOldSelf. Every
 * branch builds a fresh ProgressSubscriber around the listener and context and calls
 * ApiUtil.executeMethod with the form.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.entity.member.OperationHouseForm;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 本页面相关网络请求
 */
public class ManageHouseListModelImpl implements ManageHouseListModel {
    /**
     * 请求房源列表
     */
    @Override
    public void requestInit(SubscriberOnNextListener listener, Context context, HouseListForm params, String houseType) {
        // The types are compared as literal strings here rather than as HouseTypeEnum values. A
        // null houseType throws NullPointerException, and any other string sends nothing, leaving
        // the listener uncalled.
        if (houseType.equals("oldHouse")) {//二手房
            ProgressSubscriber subscriber = new ProgressSubscriber<HouseListForm>(listener, context);
            ApiUtil.executeMethod(subscriber, "searchOldSelf", params);//二手房列表
        } else if (houseType.equals("rentHouse")) {//租房
            ProgressSubscriber subscriber = new ProgressSubscriber<HouseListForm>(listener, context);
            ApiUtil.executeMethod(subscriber, "searchRentSelf", params);//租房列表
        }
    }

    /**
     * 房源操作
     */
    @Override
    public void operationHouse(SubscriberOnNextListener listener, Context context, OperationHouseForm operationHouseForm, String houseType, String operationType) {
        // Both arguments must be non-null. The outer test picks the listing type and the inner one
        // picks the action, so four actions across two types give eight request names.
        if (houseType.equals("oldHouse")) {//二手房
            // The recognized operations are "delete", "online", "off" and "refresh". Any other
            // value, including a different capitalization, matches no branch, and no request is
            // sent.
            if (operationType.equals("delete")) {
                ProgressSubscriber subscriber = new ProgressSubscriber<OperationHouseForm>(listener, context);
                ApiUtil.executeMethod(subscriber, "deleteOldSelf", operationHouseForm);
            } else if (operationType.equals("online")) {
                ProgressSubscriber subscriber = new ProgressSubscriber<OperationHouseForm>(listener, context);
                ApiUtil.executeMethod(subscriber, "onOldSelf", operationHouseForm);
            } else if (operationType.equals("off")) {
                ProgressSubscriber subscriber = new ProgressSubscriber<OperationHouseForm>(listener, context);
                ApiUtil.executeMethod(subscriber, "offOldSelf", operationHouseForm);
            } else if (operationType.equals("refresh")) {
                ProgressSubscriber subscriber = new ProgressSubscriber<OperationHouseForm>(listener, context);
                ApiUtil.executeMethod(subscriber, "refreshOldSelf", operationHouseForm);
            }
        } else if (houseType.equals("rentHouse")) {//租房
            // This branch mirrors the oldHouse branch with the Rent request names; for example,
            // "off" selects offRentSelf. A new operation must be added to both branches to work
            // for both types.
            if (operationType.equals("delete")) {
                ProgressSubscriber subscriber = new ProgressSubscriber<OperationHouseForm>(listener, context);
                ApiUtil.executeMethod(subscriber, "deleteRentSelf", operationHouseForm);
            } else if (operationType.equals("online")) {
                ProgressSubscriber subscriber = new ProgressSubscriber<OperationHouseForm>(listener, context);
                ApiUtil.executeMethod(subscriber, "onRentSelf", operationHouseForm);
            } else if (operationType.equals("off")) {
                ProgressSubscriber subscriber = new ProgressSubscriber<OperationHouseForm>(listener, context);
                ApiUtil.executeMethod(subscriber, "offRentSelf", operationHouseForm);
            } else if (operationType.equals("refresh")) {
                ProgressSubscriber subscriber = new ProgressSubscriber<OperationHouseForm>(listener, context);
                ApiUtil.executeMethod(subscriber, "refreshRentSelf", operationHouseForm);
            }
        }
    }
}
