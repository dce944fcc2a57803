/*
 * Presents the account-edit screen. The constructor builds the model and two listeners once, and
 * each public call forwards to the model with the matching listener. A successful update therefore
 * ends in the view's updateSuccess, and a successful code request ends in its sendCodeSuccess.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.http.entity.member.AccountUpdateBean;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.AccountUpdateModel;
import com.wg.fang.mvp.model.AccountUpdateModelImpl;
import com.wg.fang.mvp.view.AccountUpdateView;

public class AccountUpdateImpl implements AccountUpdatePresenter {

    private AccountUpdateModel accountUpdateModel;
    /**
     * The two listeners are kept separate so the view can tell which request succeeded; both
     * ignore the BaseEntity payload.
     */
    private SubscriberOnNextListener<BaseEntity> onNextListener,sendCodeOnNextListener;
    private Context context;
    private AccountUpdateView accountUpdateView;

    public AccountUpdateImpl(Context context, AccountUpdateView accountUpdateView){
        this.context=context;
        this.accountUpdateView=accountUpdateView;
        accountUpdateModel=new AccountUpdateModelImpl();
        onNextListener=new SubscriberOnNextListener<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                accountUpdateView.updateSuccess();
            }
        };
        sendCodeOnNextListener=new SubscriberOnNextListener<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                accountUpdateView.sendCodeSuccess();
            }
        };
    }

    @Override
    public void updateAccount(AccountUpdateBean accountUpdateBean) {
        // The same listener instance serves every update call, so repeated updates all report to
        // the one view given to the constructor.
        accountUpdateModel.updateInfo(onNextListener,context,accountUpdateBean);
    }

    @Override
    public void sendMobileCode(String mobile) {
        accountUpdateModel.sendMobileCode(sendCodeOnNextListener,context,mobile);
    }
}
