/*
 * Loads and saves a second-hand listing. oldHouseInit sends the house id as "oldHouseInit" under a
 * NoneProgressSubscriber, and submitForm sends the ReleaseHouseInfo as "saveUpdateOldHouse" under
 * a ProgressSubscriber.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.member.ReleaseHouseInfo;
import com.wg.fang.http.subscribers.NoneProgressSubscriber;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求
 */
public class ReleaseHouseModelImpl implements ReleaseHouseModel {

    @Override
    public void oldHouseInit(SubscriberOnNextListener listener, Context context, int houseId) {
        NoneProgressSubscriber noneProgressSubscriber = new NoneProgressSubscriber<>(listener, context);
        // The bare int id is the whole argument; no form object wraps it, unlike the
        // PushMessageForm used for message ids.
        ApiUtil.executeMethod(noneProgressSubscriber, "oldHouseInit", houseId);
    }

    @Override
    public void submitForm(SubscriberOnNextListener listener, Context context, ReleaseHouseInfo releaseHouseInfo) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(listener, context);
        ApiUtil.executeMethod(progressSubscriber, "saveUpdateOldHouse", releaseHouseInfo);
    }
}
