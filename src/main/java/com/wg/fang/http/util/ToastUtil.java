/*
 * Every toast uses the application context. A call on the main thread shows at once; a call from
 * any other thread is posted to a main-looper handler that is created once and then reused.
 */
package com.wg.fang.http.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.wg.fang.app.FangApplication;

/**
 * Toasts on the application context; calls from a background thread are posted to the main thread.
 */
public class ToastUtil {
    private static Handler handler;

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // Before the application context is set, toasts are dropped silently.
        if (FangApplication.context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(FangApplication.context, msg, duration).show();
            return;
        }
        // The lock keeps two background threads from both creating the handler.
        synchronized (ToastUtil.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FangApplication.context, msg, duration).show();
            }
        });
    }
}
