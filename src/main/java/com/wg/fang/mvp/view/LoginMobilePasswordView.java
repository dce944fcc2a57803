/*
 * Reports a successful login with its UserEntity, or a third-party login error.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.member.UserEntity;

public interface LoginMobilePasswordView {
    void loginSuccess(UserEntity entity);
    void loginThirdError();
}
