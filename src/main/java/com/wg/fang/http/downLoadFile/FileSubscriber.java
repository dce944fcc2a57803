/*
 * Bridges an RxJava download to a FileCallBack. Each item goes to onSuccess, and both end events
 * detach the callback from ProgressInterceptor before forwarding, so responses that arrive after
 * the end are not reported as its progress.
 */
package com.wg.fang.http.downLoadFile;

import android.content.Context;

import com.wg.fang.http.util.NetWorkUtil;
import com.wg.fang.http.util.ToastUtil;

import rx.Subscriber;

/**
 * Forwards the download's events to its FileCallBack; when the download ends it stops receiving
 * progress.
 */
public class FileSubscriber<T> extends Subscriber<T> {
    private Context context;
    private FileCallBack<T> fileCallBack;

    public FileSubscriber(Context context, FileCallBack<T> fileCallBack) {
        this.context = context;
        this.fileCallBack = fileCallBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This only shows a toast: the subscription goes on, so the request still runs and any
        // failure arrives through onError.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast("当前网络不可用，请检查网络情况");
        }
        if (fileCallBack != null) {
            fileCallBack.onStart();
        }
    }

    @Override
    public void onCompleted() {
        // Removal has no effect if another FileCallBack has been registered since this one.
        ProgressInterceptor.removeCallBack(fileCallBack);
        if (fileCallBack != null) {
            fileCallBack.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        ProgressInterceptor.removeCallBack(fileCallBack);
        if (fileCallBack != null) {
            fileCallBack.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (fileCallBack != null) {
            fileCallBack.onSuccess(t);
        }
    }
}
