/*
 * Runs an Rx request with no progress dialog and turns failures into short toasts or listener
 * callbacks. onCompleted does nothing. onNext passes each result first to the listener and then to
 * the inherited onCompletedListener. A threadFollowTag, which is empty unless set, is handed to
 * ErrorTagSubscriberOnNextListener callbacks in both onNext and onError.
 */
package com.wg.fang.http.subscribers;

import android.content.Context;
import android.text.TextUtils;

import com.wg.fang.http.entity.member.LoginInvalidEntity;
import com.wg.fang.http.progress.ProgressCancelListener;
import com.wg.fang.http.util.NetWorkUtil;
import com.wg.fang.http.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

public class NoneProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {
    private String threadFollowTag = "";
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;

    public NoneProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    /**
     * Takes effect only if it is set before results or errors arrive, because onNext and onError
     * read the field at the moment they run.
     */
    public void setThreadFollowTag(String threadFollowTag) {
        this.threadFollowTag = threadFollowTag;
    }

    @Override
    public void onStart() {
        // Without a network it shows a short toast and calls onCompleted, which is empty in this
        // class.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast("当前网络不可用，请检查网络情况");
            onCompleted();
            return;
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        String msg = "";

        // Each failure type maps to its own message. For an HTTP 401, msg stays empty and a
        // LoginInvalidEntity(true) is posted on the default EventBus; any other HTTP code gets the
        // server-error message.
        if (e instanceof SocketTimeoutException) {
            msg = "请求超时";
        } else if (e instanceof ConnectException) {
            msg = "网络中断";
        } else if (e instanceof UnknownHostException) {
            msg = "请检查您的网络状态";
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == 401) {
                EventBus.getDefault().post(new LoginInvalidEntity(true));
            } else {
                msg = "服务器异常，稍后重试";
            }
        } else {
            msg = e.getMessage();
        }

        // A listener with an error callback takes the place of the toast, so msg is dropped,
        // although a 401 has already posted its event. A null or plain listener gets the toast
        // only when msg is non-empty, so a 401 shows no toast.
        if (mSubscriberOnNextListener instanceof ErrorSubscriberOnNextListener) {
            ((ErrorSubscriberOnNextListener) mSubscriberOnNextListener).onError();
        } else if (mSubscriberOnNextListener instanceof ErrorTagSubscriberOnNextListener) {
            ((ErrorTagSubscriberOnNextListener) mSubscriberOnNextListener).onError(threadFollowTag);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShortToast(msg);
            }
        }

    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            // ErrorTag listeners receive the tag along with the value, and their single-argument
            // onNext is not called from here.
            if (mSubscriberOnNextListener instanceof ErrorTagSubscriberOnNextListener) {
                ((ErrorTagSubscriberOnNextListener) mSubscriberOnNextListener).onNext(t, threadFollowTag);
            } else {
                mSubscriberOnNextListener.onNext(t);
            }
        }
        if (onCompletedListener != null) {
            onCompletedListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
