/*
 * Declares sending a verification code to a phone number and submitting a password change.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.member.UserPasswordEntity;

/**
 * description：修改密码 presenter interface
 */

public interface UpdatePasswordPresenter {

    void sendMobileCode(String phone);

    void userPassword(UserPasswordEntity userPasswordEntity);
}
