/*
 * Implements the three home requests, each by building a subscriber around the listener and
 * context and passing it, a request name and a form to ApiUtil.executeMethod. Home data and the
 * city list use subscriber classes from the cache package, HomeCacheProgressSubscriber and
 * EnableCityCacheProgressSubscriber. The update check uses NoneProgressSubscriber.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.NoParamsNoCacheForm;
import com.wg.fang.http.entity.main.HomeForm;
import com.wg.fang.http.entity.main.UpdateAppForm;
import com.wg.fang.http.subscribers.NoneProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.http.subscribers.cache.EnableCityCacheProgressSubscriber;
import com.wg.fang.http.subscribers.cache.HomeCacheProgressSubscriber;
import com.wg.fang.utils.VersionUtil;

/**
 * 网络请求Model接口实现类
 */
public class HomeFragmentModelImpl implements HomeFragmentModel {
    /**
     * 首页初始化数据
     */
    @Override
    public void homeIndex(Context context, SubscriberOnNextListener subscriberOnNextListener, HomeForm homeForm) {
        HomeCacheProgressSubscriber homeCacheProgressSubscriber = new HomeCacheProgressSubscriber(subscriberOnNextListener, context);
        ApiUtil.executeMethod(homeCacheProgressSubscriber, "index", homeForm);
    }

    /**
     * 获取城市列表
     */
    @Override
    public void enableCities(Context context, SubscriberOnNextListener onSubscriberNext) {
        // This uses the same request name and form as LocationActivityModelImpl.getEnableCities,
        // so both screens get the enabled-city list the same way.
        EnableCityCacheProgressSubscriber subscriber = new EnableCityCacheProgressSubscriber(onSubscriberNext, context);
        ApiUtil.executeMethod(subscriber, "enableCities", new NoParamsNoCacheForm());
    }

    /**
     * 检查应用更新
     */
    @Override
    public void updateApp(Context context, SubscriberOnNextListener onSubscriberNext) {
        NoneProgressSubscriber subscriber = new NoneProgressSubscriber<>(onSubscriberNext, context);
        // The update form pairs the fixed platform string "android" with the version name that
        // VersionUtil reads for this context.
        ApiUtil.executeMethod(subscriber, "updateApp", new UpdateAppForm("android", VersionUtil.getVersionName(context)));
    }
}
