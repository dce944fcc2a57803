/*
 * Drives code-based login. The constructor builds one listener for code delivery and one for
 * login, and each public call forwards to LoginMobileCodeModelImpl with the matching listener and
 * the stored context. A successful login passes the returned UserEntity to loginSuccess, while a
 * sent code only triggers sendCodeSuccess.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.http.entity.member.LoginMobileCodeEntity;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.LoginMobileCodeModel;
import com.wg.fang.mvp.model.LoginMobileCodeModelImpl;
import com.wg.fang.mvp.view.LoginMobileCodeView;

public class LoginMobileCodePresenterImpl implements LoginMobileCodePresenter {

    private LoginMobileCodeModel loginMobileCodeModel;
    private SubscriberOnNextListener<BaseEntity> sendOnNextListener;
    private SubscriberOnNextListener<UserEntity> onNextListener;
    private Context context;

    /**
     * The view parameter is named loginMobilePasswordView but typed LoginMobileCodeView; it is not
     * stored, only captured by the two listeners below.
     */
    public LoginMobileCodePresenterImpl(Context context, final LoginMobileCodeView loginMobilePasswordView){
        this.context=context;
        loginMobileCodeModel=new LoginMobileCodeModelImpl();
        onNextListener=new SubscriberOnNextListener<UserEntity>() {
            @Override
            public void onNext(UserEntity userEntity) {
                loginMobilePasswordView.loginSuccess(userEntity);
            }
        };
        sendOnNextListener=new SubscriberOnNextListener<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                loginMobilePasswordView.sendCodeSuccess();
            }
        };
    }

    @Override
    public void sendMobileCode(String mobile) {
        loginMobileCodeModel.sendMobileCode(sendOnNextListener,context,mobile);
    }

    @Override
    public void loginMobileCode(LoginMobileCodeEntity loginMobileCodeEntity) {
        // Nothing here enforces the order of the two calls; the login is sent whether or not a
        // code was requested first.
        loginMobileCodeModel.loginMobileCode(onNextListener,context,loginMobileCodeEntity);
    }

}
