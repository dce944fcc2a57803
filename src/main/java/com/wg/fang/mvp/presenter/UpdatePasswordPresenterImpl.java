/*
 * Handles a password change in two steps. sendMobileCode asks the model to send a code to the
 * phone and then calls sendCodeSuccess. userPassword submits the UserPasswordEntity and passes the
 * returned UserEntity to the view. The view is a LoginMobileCodeView, and a successful password
 * change is reported through its loginSuccess callback.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.http.entity.member.UserPasswordEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.UpdatePasswordModel;
import com.wg.fang.mvp.model.UpdatePasswordModelImpl;
import com.wg.fang.mvp.view.LoginMobileCodeView;

/**
 * description：修改密码 presenter impl
 */

public class UpdatePasswordPresenterImpl implements UpdatePasswordPresenter {
    private Context context;
    private UpdatePasswordModel updatePasswordModel;
    /**
     * Typed listener, so onNext gets the UserEntity with no cast.
     */
    private SubscriberOnNextListener <UserEntity>onNextListener;
    private SubscriberOnNextListener <BaseEntity>sendOnNextListener;
    public UpdatePasswordPresenterImpl(Context context, final LoginMobileCodeView loginMobilePasswordView) {
        this.context = context;
        updatePasswordModel =new UpdatePasswordModelImpl();

        //用户信息
        onNextListener = new SubscriberOnNextListener <UserEntity>() {
            @Override
            public void onNext(UserEntity o) {
                // A successful password change is delivered to the view as loginSuccess with the
                // returned user.
                loginMobilePasswordView.loginSuccess(o);
            }
        };
        //发送验证码
        sendOnNextListener = new SubscriberOnNextListener <BaseEntity>() {
            @Override
            public void onNext(BaseEntity result) {
                // The BaseEntity reply is not inspected; any successful response counts as the
                // code having been sent.
                loginMobilePasswordView.sendCodeSuccess();
            }
        };
    }

    @Override
    public void sendMobileCode(String phone) {
        // The phone string is passed to the model as given; it is not checked here.
        updatePasswordModel.sendMobileCode(sendOnNextListener,context,phone);
    }

    @Override
    public void userPassword(UserPasswordEntity userPasswordEntity) {
        updatePasswordModel.userPassword(onNextListener,context,userPasswordEntity);
    }
}
