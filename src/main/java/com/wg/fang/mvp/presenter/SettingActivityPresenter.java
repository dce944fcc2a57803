/*
 * Declares the settings screen's requests: load the user, sign out, and update account data.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.member.AccountUpdateBean;

/**
 * description：设置 presenter interface
 */

public interface SettingActivityPresenter {
    void getUser();

    void signoutUser();

    void updateAccount(AccountUpdateBean accountUpdateBean);
}
