package com.wg.fang.mvp.presenter;

/**
 * description：消息列表 Presenter interface
 */

public interface PushMessagePresenter {
    /**
     * Takes no paging or filter arguments. Results come back through the view.
     */
    void requestMessageList();
}
