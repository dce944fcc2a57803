/*
 * Declares the rental search list request for a RentHouseSearchForm and an advert request taking a
 * position string and a count.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.main.RentHouseSearchForm;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

public interface RentHouseListModel {
    /**
     * 租房找房列表请求
     */
    public void requestHouseList(SubscriberOnNextListener listener, Context context, RentHouseSearchForm rentHouseSearchForm);

    public void getAdverts(SubscriberOnNextListener listener, Context context, String position, int num);
}
