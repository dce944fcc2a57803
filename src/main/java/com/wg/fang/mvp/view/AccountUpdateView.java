/*
 * Callbacks that report code sending and update results to the account-update screen.
 */
package com.wg.fang.mvp.view;

public interface AccountUpdateView {
    void initView();

    void sendCodeSuccess();

    void updateSuccess();
}
