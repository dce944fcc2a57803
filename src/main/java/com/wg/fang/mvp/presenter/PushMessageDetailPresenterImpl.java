/*
 * Fetches the details of one push message and reports the outcome to the view. The constructor
 * builds a single error-aware listener. Every requestMessageDetail call passes that listener, the
 * stored context and the id to the model.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.message.PushMessageDetailBean;
import com.wg.fang.http.subscribers.ErrorSubscriberOnNextListener;
import com.wg.fang.mvp.model.PushMessageDetailImpl;
import com.wg.fang.mvp.model.PushMessageDetailModel;
import com.wg.fang.mvp.view.PushMessageDetailView;

/**
 * description：消息详情 presenter impl
 */

public class PushMessageDetailPresenterImpl implements PushMessageDetailPresenter {
    private Context context;
    private PushMessageDetailModel pushMessageDetailModel;
    private ErrorSubscriberOnNextListener onNextListener;

    public PushMessageDetailPresenterImpl(Context context, final PushMessageDetailView pushMessageDetailView) {
        this.context = context;
        pushMessageDetailModel = new PushMessageDetailImpl();

        onNextListener = new ErrorSubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                // The listener is raw, so the payload arrives as an Object and is cast. Any
                // payload that is not a PushMessageDetailBean would throw ClassCastException here.
                pushMessageDetailView.requestSuccess((PushMessageDetailBean) object);
            }

            @Override
            public void onError() {
                // A failure only calls requestFail; no error details are passed to the view.
                pushMessageDetailView.requestFail();
            }
        };
    }

    @Override
    public void requestMessageDetail(int id) {
        pushMessageDetailModel.requestMessageDetail(onNextListener, context, id);
    }
}
