/*
 * Declares one callback, which each subscriber here implements by ending its Rx subscription.
 */
package com.wg.fang.http.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
