/*
 * Declares what the account-edit screen can request: saving changed personal details, and sending
 * a verification code to a mobile number.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.member.AccountUpdateBean;

public interface AccountUpdatePresenter {

    /**
     * 更改个人信息
     *
     * @param accountUpdateBean
     */
    void updateAccount(AccountUpdateBean accountUpdateBean);

    /**
     * 验证码
     *
     * @param mobile
     */
    void sendMobileCode(String mobile);
}
