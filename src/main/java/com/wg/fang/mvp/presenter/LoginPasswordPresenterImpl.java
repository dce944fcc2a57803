/*
 * Handles password login. loginMobilePassword forwards the form to LoginPasswordActivityModelImpl
 * with a listener built in the constructor, and on success the returned UserEntity goes to the
 * view's loginSuccess.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.member.LoginPasswordEntity;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.LoginPasswordActivityModel;
import com.wg.fang.mvp.model.LoginPasswordActivityModelImpl;
import com.wg.fang.mvp.view.LoginMobilePasswordView;

public class LoginPasswordPresenterImpl implements LoginPasswordActivityPresenter {

    private LoginPasswordActivityModel passwordActivityModel;
    private SubscriberOnNextListener<UserEntity> onNextListener;
    private Context context;
    /**
     * The view is stored here, but the listener reads the final constructor parameter instead;
     * both refer to the same view.
     */
    private LoginMobilePasswordView loginMobilePasswordView;

    public LoginPasswordPresenterImpl(Context context, final LoginMobilePasswordView loginMobilePasswordView) {
        this.context = context;
        this.loginMobilePasswordView = loginMobilePasswordView;
        passwordActivityModel = new LoginPasswordActivityModelImpl();
        // Only success is handled; this presenter defines no failure callback for the view.
        onNextListener = new SubscriberOnNextListener<UserEntity>() {
            @Override
            public void onNext(UserEntity userEntity) {
                loginMobilePasswordView.loginSuccess(userEntity);
            }
        };
    }

    @Override
    public void loginMobilePassword(LoginPasswordEntity loginPasswordEntity) {
        passwordActivityModel.loginMobilePassword(onNextListener, context, loginPasswordEntity);
    }
}
