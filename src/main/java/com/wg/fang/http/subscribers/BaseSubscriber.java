package com.wg.fang.http.subscribers;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.api.OnCompletedListener;

import rx.Subscriber;

/**
 * Common base of the request subscribers. ApiUtil sets onCompletedListener for cached forms, and the
 * subscribers hand each result to it so that it is stored in the page cache.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    public OnCompletedListener<T> onCompletedListener;

    /**
     * The class given as T by the subscriber's declaration (e.g. HomeEntity for
     * HomeCacheProgressSubscriber), used to parse a cached page. Object.class when T is not fixed
     * there.
     */
    @SuppressWarnings("unchecked")
    public Class<T> getClazz() {
        return ApiUtil.getSuperClassGenricType(getClass(), 0);
    }
}
