/*
 * Fetches the enabled-city list by passing an EnableCityCacheProgressSubscriber, the
 * "enableCities" request name and a new NoParamsNoCacheForm to ApiUtil.executeMethod.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.NoParamsNoCacheForm;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.http.subscribers.cache.EnableCityCacheProgressSubscriber;

/**
 * 网络请求Model接口实现类
 */
public class LocationActivityModelImpl implements LocationActivityModel {
    /**
     * 获取城市列表
     */
    @Override
    public void getEnableCities(SubscriberOnNextListener onSubscriberNext, Context context) {
        // This matches HomeFragmentModelImpl.enableCities exactly, so a change to how cities are
        // requested should be made in both.
        EnableCityCacheProgressSubscriber subscriber = new EnableCityCacheProgressSubscriber(onSubscriberNext, context);
        ApiUtil.executeMethod(subscriber, "enableCities", new NoParamsNoCacheForm());
    }
}
