/*
 * Connects the entrust screen to EntrustModelImpl. The constructor creates one listener per kind
 * of request, and submitEntrust and sendMobileCode each pass the model the matching listener
 * together with the stored context.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.http.entity.main.EntrustForm;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.EntrustModel;
import com.wg.fang.mvp.model.EntrustModelImpl;
import com.wg.fang.mvp.view.EntrustView;

public class EntrustPresenterImpl implements EntrustPresenter {

    private EntrustModel entrustModel;
    /**
     * This listener is raw-typed, so it accepts whatever payload the submission returns and then
     * ignores it; only the success signal reaches the view.
     */
    private SubscriberOnNextListener onNextListener;
    private SubscriberOnNextListener<BaseEntity> sendOnNextListener;
    private Context context;

    /**
     * The view is not kept in a field; it is only captured by the anonymous listeners, which is
     * why the parameter is declared final.
     */
    public EntrustPresenterImpl(Context context, final EntrustView entrustView) {
        this.context = context;
        entrustModel = new EntrustModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                entrustView.submitSuccess();
            }
        };
        sendOnNextListener = new SubscriberOnNextListener<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                entrustView.sendCodeSuccess();
            }
        };
    }

    @Override
    public void submitEntrust(EntrustForm entrustForm) {
        entrustModel.submitEntrust(onNextListener, context, entrustForm);
    }

    @Override
    public void sendMobileCode(String mobile) {
        entrustModel.sendMobileCode(sendOnNextListener, context, mobile);
    }
}
