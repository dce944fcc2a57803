/*
 * Declares loading the details of one push message by its integer id.
 */
package com.wg.fang.mvp.presenter;

/**
 * description：消息详情 presenter interface
 */

public interface PushMessageDetailPresenter {
    void requestMessageDetail(int id);
}
