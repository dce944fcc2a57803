/*
 * Moves the showing and hiding of a loading dialog onto the main thread: callers send message 1 or
 * 2 from any thread, and handleMessage runs there. Each show re-applies cancelability and the
 * cancel listener, because the same Dialog object may be handed to several requests.
 */
package com.wg.fang.http.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows (message 1) and dismisses (message 2) a subscriber's loading dialog on the main thread. A
 * cancelable dialog cancelled by the user (back key) tells the subscriber to stop the request.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Context context;
    private ProgressCancelListener mProgressCancelListener;
    private Dialog dialog;
    private boolean cancelable;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, Dialog dialog, boolean cancelable) {
        // Binding to the main looper means every message is handled on the UI thread, which
        // dialogs require, whatever thread sent it.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.dialog = dialog;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        // A finishing Activity can no longer show a window, so the dialog is skipped then. A null
        // dialog means the request runs without one.
        if (dialog == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (cancelable) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (mProgressCancelListener != null) {
                        mProgressCancelListener.onCancelProgress();
                    }
                }
            });
        } else {
            // Clearing the listener matters when the dialog is reused; otherwise an earlier
            // request's cancel listener would stay attached.
            dialog.setOnCancelListener(null);
        }
        // Checking isShowing keeps a repeated show message from showing it twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
