/*
 * Passes each response on unchanged when its state flag is true, and otherwise throws ApiException
 * with code 401.
 */
package com.wg.fang.http.entity;

import com.wg.fang.http.util.ApiException;

import rx.functions.Func1;

/**
 * 拦截服务器响应数据,响应失败时抛出异常
 */
public class HttpResultFunc<T> implements Func1<T, T> {
    @Override
    public T call(T httpResult) {

        // The cast throws ClassCastException unless T is a BaseEntity subtype.
        BaseEntity result = (BaseEntity) httpResult;
        if (!result.isState()) {
            throw new ApiException(401, result.getMsg()==null?"稍后重试":result.getMsg());
        }

        return httpResult;
    }
}
