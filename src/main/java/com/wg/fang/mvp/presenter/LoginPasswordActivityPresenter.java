/*
 * Declares password login, which takes the account and password together in one
 * LoginPasswordEntity.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.member.LoginPasswordEntity;

public interface LoginPasswordActivityPresenter {

    /**
     * 账号密码登录
     *
     * @param loginPasswordEntity
     */
    void loginMobilePassword(LoginPasswordEntity loginPasswordEntity);
}
