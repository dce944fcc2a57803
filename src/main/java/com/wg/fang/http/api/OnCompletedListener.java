/*
 * Saves each result passed to onNext into the local page cache as JSON under the form's cache key,
 * passing 86400 as savePage's last argument, but only when the form enables caching.
 */
package com.wg.fang.http.api;

import com.google.gson.Gson;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.BaseForm;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

public class OnCompletedListener<T> implements SubscriberOnNextListener<T> {

    private BaseForm baseForm;

    public OnCompletedListener(BaseForm baseForm){
        this.baseForm = baseForm;
    }


    @Override
    public void onNext(T t) {
        if (baseForm.isCache()){
            //本地缓存
            FangDao.getInstance(FangApplication.context).savePage(baseForm.getCachekey(),
                        new Gson().toJson(t),86400);
        }
    }
}
