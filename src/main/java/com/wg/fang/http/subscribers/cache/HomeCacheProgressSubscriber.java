/*
 * Subscriber for HomeEntity responses that wraps the request in a progress dialog. onStart either
 * shows the dialog or, with no network, toasts and completes at once. onCompleted and onError each
 * dismiss it. onNext passes the item to the listener and then to the inherited
 * onCompletedListener. All dialog changes are queued as messages to ProgressDialogHandler, which
 * is built with this subscriber as its cancel listener.
 */
package com.wg.fang.http.subscribers.cache;

import android.content.Context;
import android.text.TextUtils;

import com.wg.fang.http.entity.main.HomeEntity;
import com.wg.fang.http.entity.member.LoginInvalidEntity;
import com.wg.fang.http.progress.ProgressCancelListener;
import com.wg.fang.http.progress.ProgressDialogHandler;
import com.wg.fang.http.subscribers.BaseSubscriber;
import com.wg.fang.http.subscribers.ErrorSubscriberOnNextListener;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.http.util.NetWorkUtil;
import com.wg.fang.http.util.ProgressDialogUtil;
import com.wg.fang.http.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 必须接口带缓存的请求
 */

public class HomeCacheProgressSubscriber extends BaseSubscriber<HomeEntity> implements ProgressCancelListener  {
    //回调接口
    private SubscriberOnNextListener mSubscriberOnNextListener;
    //弹窗处理
    private ProgressDialogHandler mProgressDialogHandler;

    /**
     * Read by onStart for the network check and used once to build the dialog handler.
     */
    private Context context;

    public HomeCacheProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        // Built in the constructor so the handler exists before onStart shows the dialog. Passing
        // this registers the subscriber as the handler's ProgressCancelListener.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, ProgressDialogUtil.getInstance(context), false);
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 1：显示进度框
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 2：关闭进度框
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Nulling the handler makes later show and dismiss calls no-ops, so the dialog gets at
            // most one dismiss message from this subscriber.
            mProgressDialogHandler=null;
        }
    }

    @Override
    public void onStart() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showLongToast("当前网络不可用，请检查网络情况");
            // onCompleted dismisses and clears the handler here, so no dialog is ever shown for
            // this subscriber afterwards.
            onCompleted();
        } else {
            this.showProgressDialog();
        }
    }

    @Override
    public void onCompleted() {
        this.dismissProgressDialog();
    }

    //对错误进行统一处理
    @Override
    public void onError(Throwable e) {
        // Left empty for a 401 and possibly null in the fallback branch; either way
        // TextUtils.isEmpty blocks the toast.
        String errorMassage="";
        if (e instanceof SocketTimeoutException) {
            errorMassage="请求超时";
        } else if (e instanceof ConnectException) {
            errorMassage="网络中断";
        }else if(e instanceof UnknownHostException){
            errorMassage="请检查您的网络状态";
        }else if(e instanceof HttpException){
            // 401 表示登录失效
            if(((HttpException) e).code()== 401){
                EventBus.getDefault().post(new LoginInvalidEntity(true));
            }else{
                errorMassage="服务器异常，稍后重试";
            }
        }else {
            errorMassage=e.getMessage();
        }

        // Example: a ConnectException with a plain listener shows the network-interrupted toast.
        // If the listener is an ErrorSubscriberOnNextListener, it gets onError and nothing is
        // toasted.
        if(mSubscriberOnNextListener instanceof ErrorSubscriberOnNextListener){
            ((ErrorSubscriberOnNextListener)mSubscriberOnNextListener).onError();
        }else {
            if(!TextUtils.isEmpty(errorMassage)){
                ToastUtil.showShortToast(errorMassage);
            }
        }
        // Runs on every error path, after the listener or toast, and does nothing if the handler
        // is already cleared.
        this.dismissProgressDialog();
    }

    @Override
    public void onNext(HomeEntity t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
        if (onCompletedListener != null) {
            onCompletedListener.onNext(t);

        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅，同时也取消了http请求
     */
    @Override
    public void onCancelProgress() {
        // Only unsubscribes while still subscribed, so calling it twice is harmless.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
