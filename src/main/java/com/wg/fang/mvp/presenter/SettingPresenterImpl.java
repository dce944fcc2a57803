/*
 * Connects the settings screen to its model through three success-only listeners built once in the
 * constructor, one per request. getUser passes the SettingUserEntity to getUserSuccess.
 * signoutUser and updateAccount each call a view method with no arguments once the model reports
 * success. Every call passes the stored context to the model.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.http.entity.member.AccountUpdateBean;
import com.wg.fang.http.entity.member.SettingUserEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.SettingActivityModel;
import com.wg.fang.mvp.model.SettingActivityModelImpl;
import com.wg.fang.mvp.view.SettingActivityView;

/**
 * description：设置 presenter impl
 */

public class SettingPresenterImpl implements SettingActivityPresenter {
    private Context context;
    private SettingActivityModel settingActivityModel;
    private SubscriberOnNextListener <SettingUserEntity>onNextListener;
    /**
     * The BaseEntity payload is ignored; the view only learns that sign-out succeeded.
     */
    private SubscriberOnNextListener <BaseEntity>signoutOnNextListener;
    /**
     * Its BaseEntity payload is also discarded when the listener fires.
     */
    private SubscriberOnNextListener <BaseEntity>updateOnNextListener;
    public SettingPresenterImpl(Context context, final SettingActivityView settingActivityView) {
        this.context = context;
        settingActivityModel =new SettingActivityModelImpl();

        onNextListener = new SubscriberOnNextListener <SettingUserEntity>() {
            @Override
            public void onNext(SettingUserEntity settingUserEntity) {
                settingActivityView.getUserSuccess(settingUserEntity);
            }
        };

        signoutOnNextListener = new SubscriberOnNextListener <BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                settingActivityView.signoutSuccess();
            }
        };

        updateOnNextListener = new SubscriberOnNextListener <BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                // Every successful account update is reported as updateHeaderSuccess, whatever
                // fields the AccountUpdateBean changed.
                settingActivityView.updateHeaderSuccess();
            }
        };
    }

    @Override
    public void getUser() {
        settingActivityModel.getUser(onNextListener,context);
    }

    @Override
    public void signoutUser() {
        settingActivityModel.signoutUser(signoutOnNextListener,context);
    }

    @Override
    public void updateAccount(AccountUpdateBean accountUpdateBean) {
        // The interface method updateAccount maps to the model's updateInfo.
        settingActivityModel.updateInfo(updateOnNextListener,context,accountUpdateBean);
    }
}
