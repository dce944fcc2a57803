package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求Model
 */
public interface SearchActivityModel {
    /**
     * 获取热搜词
     */
    void getHotSearchKeys(SubscriberOnNextListener listener, Context context, int cityId, String houseType);
}
