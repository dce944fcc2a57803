/*
 * Fetches hot search keywords by packing cityId and houseType into a HotKeysSearchForm and sending
 * it as "hotKeysSearch" through a SearchCacheNoProgressSubscriber from the cache package.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.main.HotKeysSearchForm;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.http.subscribers.cache.SearchCacheNoProgressSubscriber;

/**
 * 网络请求model实现类
 */
public class SearchActivityModelImpl implements SearchActivityModel {
    @Override
    public void getHotSearchKeys(SubscriberOnNextListener listener, Context context, int cityId, String houseType) {
        SearchCacheNoProgressSubscriber searchSubscriber = new SearchCacheNoProgressSubscriber(listener, context);
        // For example, city 5 with a house type string t becomes new HotKeysSearchForm(5, t).
        ApiUtil.executeMethod(searchSubscriber, "hotKeysSearch", new HotKeysSearchForm(cityId, houseType));
    }
}
