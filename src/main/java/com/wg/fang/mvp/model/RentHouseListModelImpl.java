/*
 * Sends the rental search as "rentHouseSearch" and adverts as "getAdverts", each through a new
 * ProgressSubscriber around the caller's listener and context.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.main.GetAdvertsForm;
import com.wg.fang.http.entity.main.RentHouseSearchForm;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 租房model层
 */
public class RentHouseListModelImpl implements RentHouseListModel {
    @Override
    public void requestHouseList(SubscriberOnNextListener listener, Context context, RentHouseSearchForm rentHouseSearchForm) {
        ProgressSubscriber subscriber = new ProgressSubscriber<RentHouseSearchForm>(listener, context);
        // This uses the same request name as MapActivityModelImpl's form-only overload, which uses
        // MapProgressSubscriber instead.
        ApiUtil.executeMethod(subscriber, "rentHouseSearch", rentHouseSearchForm);
    }

    @Override
    public void getAdverts(SubscriberOnNextListener listener, Context context, String position, int num) {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(listener, context);
        // This is identical to HouseListModelImpl.getAdverts, so a change to the advert form
        // belongs in both.
        GetAdvertsForm form = new GetAdvertsForm(position, num);
        ApiUtil.executeMethod(subscriber, "getAdverts", form);
    }
}
