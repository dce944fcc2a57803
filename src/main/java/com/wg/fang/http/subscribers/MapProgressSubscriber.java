/*
 * Runs an Rx request behind the map progress dialog and toasts network failures on the given
 * context. onStart checks connectivity and then asks a ProgressDialogHandler to show the dialog.
 * onNext passes each result to the listener and then to the inherited onCompletedListener.
 * onCompleted and onError each send a dismiss message. After the first dismiss the handler
 * reference is dropped, so any later show or dismiss does nothing.
 */
package com.wg.fang.http.subscribers;

import android.content.Context;
import android.widget.Toast;

import com.wg.fang.http.progress.ProgressCancelListener;
import com.wg.fang.http.progress.ProgressDialogHandler;
import com.wg.fang.http.util.NetWorkUtil;
import com.wg.fang.http.util.ProgressDialogMapUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class MapProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;
    private ProgressDialogHandler mProgressDialogHandler;

    public MapProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        // Passes itself as the ProgressCancelListener, together with the map dialog singleton and
        // true; ProgressSubscriber passes false here.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, ProgressDialogMapUtil.getInstance(context), true);
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler means onError followed by onCompleted sends only one dismiss
            // message, and it also blocks any later show.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onStart() {
        // With no network it toasts and calls onCompleted, which clears the handler before any
        // show, so this subscriber never displays a dialog.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "当前网络不可用，请检查网络情况", Toast.LENGTH_SHORT).show();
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


        // Timeouts and refused connections both get the interruption toast, an unknown host gets
        // no toast, and any other error shows the exception's own message.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof UnknownHostException) {
            // no toast for unknown host
        } else {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        dismissProgressDialog();

    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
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
