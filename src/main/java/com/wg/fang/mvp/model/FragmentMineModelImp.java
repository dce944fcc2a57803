/*
 * Refreshes user info by sending the "refreshUserInfo" request through ApiUtil.executeMethod with
 * a NoneProgressSubscriber around the caller's listener and context.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.NoParamsNoCacheForm;
import com.wg.fang.http.subscribers.NoneProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 本页面相关操作
 */
public class FragmentMineModelImp implements FragmentMineModel {
    @Override
    public void refreshUserInfo(SubscriberOnNextListener listener, Context context) {
        NoneProgressSubscriber subscriber = new NoneProgressSubscriber<>(listener, context);
        // The request takes no parameters, so a new NoParamsNoCacheForm stands as its argument.
        ApiUtil.executeMethod(subscriber, "refreshUserInfo", new NoParamsNoCacheForm());
    }

}
