/*
 * Declares the single value callback that the subscribers forward results to.
 */
package com.wg.fang.http.subscribers;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
