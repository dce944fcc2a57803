/*
 * Sends house searches for the map through MapProgressSubscriber, reusing the search request names
 * of the list screens. newHouseSearch and oldHouseSearch are chosen by houseType, and
 * rentHouseSearch comes from the form-only overload.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.BaseForm;
import com.wg.fang.http.subscribers.MapProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求实现类
 */
public class MapActivityModelImpl implements MapActivityModel {
    @Override
    public void requestHouseList(SubscriberOnNextListener listener, Context context, String houseType, BaseForm form) {
        // houseType must be non-null, and a value matching neither HouseTypeEnum type sends no
        // request. Rentals must go through the three-argument overload instead.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {//新房
            MapProgressSubscriber subscriber = new MapProgressSubscriber<BaseForm>(listener, context);
            ApiUtil.executeMethod(subscriber, "newHouseSearch", form);//新房列表
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {//二手房
            MapProgressSubscriber subscriber = new MapProgressSubscriber<BaseForm>(listener, context);
            ApiUtil.executeMethod(subscriber, "oldHouseSearch", form);//二手房列表
        }
    }

    /**
     * 请求租房列表
     *
     * @param listener 回调
     * @param context  上下文
     * @param form     参数表单
     */
    @Override
    public void requestHouseList(SubscriberOnNextListener listener, Context context, BaseForm form) {
        // This overload needs no type check, since it always sends rentHouseSearch.
        MapProgressSubscriber subscriber = new MapProgressSubscriber<BaseForm>(listener, context);
        ApiUtil.executeMethod(subscriber, "rentHouseSearch", form);//租房列表
    }
}
