/*
 * Adds a no-argument error callback, which the subscribers call instead of showing a toast.
 */
package com.wg.fang.http.subscribers;

public interface ErrorSubscriberOnNextListener<T> extends SubscriberOnNextListener<T> {
    void onError();

}
