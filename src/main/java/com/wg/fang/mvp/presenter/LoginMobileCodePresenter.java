/*
 * Declares the two steps of logging in with an SMS code: requesting a code for a mobile number,
 * then logging in with it.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.member.LoginMobileCodeEntity;

public interface LoginMobileCodePresenter {

    /**
     * 验证码
     *
     * @param mobile
     */
    void sendMobileCode(String mobile);

    /**
     * 验证码登录
     *
     * @param loginMobileCodeEntity
     */
    void loginMobileCode(LoginMobileCodeEntity loginMobileCodeEntity);
}
