/*
 * Loads the push message list, passing only the listener and the context to the model. On success
 * the view gets the list through requestSuccess; on any error it gets requestFail.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.message.PushMessageBean;
import com.wg.fang.http.subscribers.ErrorSubscriberOnNextListener;
import com.wg.fang.mvp.model.PushMessageModel;
import com.wg.fang.mvp.model.PushMessageModelImpl;
import com.wg.fang.mvp.view.PushMessageView;

/**
 * description：消息列表 Presenter
 */

public class PushMessagePresenterImpl implements PushMessagePresenter {
    private Context context;
    private PushMessageModel pushMessageModel;
    private ErrorSubscriberOnNextListener onNextListener;

    public PushMessagePresenterImpl(Context context, final PushMessageView pushMessageView) {
        this.context = context;
        pushMessageModel = new PushMessageModelImpl();
        onNextListener = new ErrorSubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                // Raw listener: the Object payload is cast to PushMessageBean, so a payload of any
                // other type would throw ClassCastException.
                pushMessageView.requestSuccess((PushMessageBean) object);
            }

            @Override
            public void onError() {
                pushMessageView.requestFail();
            }
        };
    }

    @Override
    public void requestMessageList() {
        // Every call reuses the same listener that was built in the constructor.
        pushMessageModel.requestMessageList(onNextListener, context);
    }
}
