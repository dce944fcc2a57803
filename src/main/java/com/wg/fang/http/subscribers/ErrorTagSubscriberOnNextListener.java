/*
 * Adds error and value callbacks that also receive the subscriber's threadFollowTag.
 */
package com.wg.fang.http.subscribers;

public interface ErrorTagSubscriberOnNextListener<T> extends SubscriberOnNextListener {
    void onError(String threadFollowTag);

    void onNext(Object t, String threadFollowTag);

}
