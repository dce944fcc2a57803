/*
 * Subscriber for BaseEntity responses that shows no progress dialog. onStart checks connectivity,
 * and onNext hands each item to the supplied listener and then to the inherited
 * onCompletedListener. onError turns the failure into a short toast or a login-invalid event.
 * onCancelProgress unsubscribes, which stops further delivery.
 */
package com.wg.fang.http.subscribers.cache;

import android.content.Context;
import android.text.TextUtils;

import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.http.entity.member.LoginInvalidEntity;
import com.wg.fang.http.progress.ProgressCancelListener;
import com.wg.fang.http.subscribers.BaseSubscriber;
import com.wg.fang.http.subscribers.ErrorSubscriberOnNextListener;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.http.util.NetWorkUtil;
import com.wg.fang.http.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 必须接口带缓存的请求
 */

public class CacheNoProgressSubscriber extends BaseSubscriber<BaseEntity> implements ProgressCancelListener {
    //回调接口
    private SubscriberOnNextListener mSubscriberOnNextListener;

    /**
     * Used only by onStart to check whether a network is available.
     */
    private Context context;
    public CacheNoProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    @Override
    public void onStart() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast("当前网络不可用，请检查网络情况");
            // onCompleted is empty in this class, so the no-network branch ends with just the
            // toast.
            onCompleted();
        }
    }

    @Override
    public void onCompleted() {
    }

    //对错误进行统一处理
    @Override
    public void onError(Throwable e) {
        // Starts empty so that a 401, which only posts an event, and a null getMessage() both lead
        // to no toast, since TextUtils.isEmpty treats null and "" alike.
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

        // A listener implementing ErrorSubscriberOnNextListener takes over error reporting and no
        // toast is shown. A null listener fails the instanceof test and falls through to the
        // toast. Example: HTTP 500 shows the server-error toast, while HTTP 401 shows none.
        if(mSubscriberOnNextListener instanceof ErrorSubscriberOnNextListener){
            ((ErrorSubscriberOnNextListener)mSubscriberOnNextListener).onError();
        }else {
            if(!TextUtils.isEmpty(errorMassage)){
                ToastUtil.showShortToast(errorMassage);
            }
        }

    }

    @Override
    public void onNext(BaseEntity t) {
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
    public void onCancelProgress() {
        // Guarded so a repeated cancel, or one after the stream has ended, does nothing.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }



}
