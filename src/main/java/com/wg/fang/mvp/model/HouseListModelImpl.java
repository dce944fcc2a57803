/*
 * Routes a house-list search to the new-house or second-hand-house request by comparing houseType
 * with the HouseTypeEnum type strings. It also fetches adverts for a position and a count.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.main.GetAdvertsForm;
import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 本页面相关Model层
 */
public class HouseListModelImpl implements HouseListModel {
    /**
     * 请求房源列表
     */
    @Override
    public void requestHouseList(SubscriberOnNextListener listener, Context context, String houseType, HouseListForm params) {
        // houseType must not be null, since equals is called on it. A type matching neither
        // NEWHOUSE nor OLDHOUSE sends no request, and the listener is never called.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {//新房
            ProgressSubscriber subscriber = new ProgressSubscriber<HouseListForm>(listener, context);
            ApiUtil.executeMethod(subscriber, "newHouseSearch", params);//新房列表
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {//二手房
            ProgressSubscriber subscriber = new ProgressSubscriber<HouseListForm>(listener, context);
            ApiUtil.executeMethod(subscriber, "oldHouseSearch", params);//二手房列表
        }
    }

    /**
     * 获取广告
     */
    @Override
    public void getAdverts(SubscriberOnNextListener listener, Context context, String position, int num) {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(listener, context);
        // position and num go into the form unchanged; for example, getAdverts(l, c, p, 3) builds
        // GetAdvertsForm(p, 3).
        GetAdvertsForm form = new GetAdvertsForm(position, num);
        ApiUtil.executeMethod(subscriber, "getAdverts", form);
    }
}
