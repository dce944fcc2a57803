/*
 * Runs an Rx request behind the standard progress dialog. It combines show and dismiss messages
 * sent through a ProgressDialogHandler with tag-aware routing of errors and results to the
 * listener. onStart checks connectivity and shows the dialog. onNext passes each value to the
 * listener, with threadFollowTag where the listener accepts it, and then to the inherited
 * onCompletedListener. onCompleted and onError dismiss the dialog. The handler reference is
 * dropped after the first dismiss, so any later show or dismiss does nothing.
 */
package com.wg.fang.http.subscribers;

import android.content.Context;
import android.text.TextUtils;

import com.wg.fang.http.entity.member.LoginInvalidEntity;
import com.wg.fang.http.progress.ProgressCancelListener;
import com.wg.fang.http.progress.ProgressDialogHandler;
import com.wg.fang.http.util.NetWorkUtil;
import com.wg.fang.http.util.ProgressDialogUtil;
import com.wg.fang.http.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

public class ProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {
    private String threadFollowTag = "";
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;
    private ProgressDialogHandler mProgressDialogHandler;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        // Uses the ProgressDialogUtil singleton with false, where the map variant uses
        // ProgressDialogMapUtil with true, and passes itself as the cancel listener.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, ProgressDialogUtil.getInstance(context), false);
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Nulling the handler means onError followed by onCompleted sends one dismiss message,
            // not two.
            mProgressDialogHandler = null;
        }
    }

    public void setThreadFollowTag(String threadFollowTag) {
        this.threadFollowTag = threadFollowTag;
    }

    @Override
    public void onStart() {
        // With no network it shows a long toast, where the other branches show short ones, and
        // onCompleted then nulls the handler, so no dialog is shown afterwards either.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showLongToast("当前网络不可用，请检查网络情况");
            onCompleted();
            return;
        }
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        String msg = "";
        // Example: an HttpException with code 500 sets the server-error message, while code 401
        // leaves msg empty and posts LoginInvalidEntity(true) to the default EventBus.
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

        // A listener's error callback replaces the toast. The ErrorSubscriberOnNextListener check
        // runs first, so a listener that implements both interfaces gets only the no-argument
        // onError.
        if (mSubscriberOnNextListener instanceof ErrorSubscriberOnNextListener) {
            ((ErrorSubscriberOnNextListener) mSubscriberOnNextListener).onError();
        } else if (mSubscriberOnNextListener instanceof ErrorTagSubscriberOnNextListener) {
            ((ErrorTagSubscriberOnNextListener) mSubscriberOnNextListener).onError(threadFollowTag);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShortToast(msg);
            }
        }

        // The dismiss message is sent only after the listener's error callback or the toast has
        // run.
        dismissProgressDialog();
    }

    @Override
    public void onNext(T t) {
        // A null listener is skipped, but onCompletedListener still receives the value.
        if (mSubscriberOnNextListener != null) {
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
        // Cancellation ends the Rx subscription, unless it has already ended.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
