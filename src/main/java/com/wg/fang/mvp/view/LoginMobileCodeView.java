/*
 * Callbacks for code sending and for a successful login carrying the user's UserEntity.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.member.UserEntity;

public interface LoginMobileCodeView {
    void sendCodeSuccess();
    void loginSuccess(UserEntity entity);
}
