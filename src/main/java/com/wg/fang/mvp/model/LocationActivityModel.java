/*
 * Declares one request, the enabled-city list, with the listener before the context.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求的Model接口
 */
public interface LocationActivityModel {
    void getEnableCities(SubscriberOnNextListener onSubscriberNext, Context context);

}
