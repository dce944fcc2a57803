package com.wg.fang.http.util;

import android.app.Dialog;
import android.content.Context;

/**
 * The loading dialog of the map search: like ProgressDialogUtil's, but it does not darken the map
 * behind it. One dialog is kept per screen.
 */
public class ProgressDialogMapUtil {
    private static Dialog dialog;
    private static Context dialogContext;

    public static Dialog getInstance(Context context) {
        if (dialog == null || dialogContext != context) {
            dialog = ProgressDialogUtil.createDialog(context, false);
            dialogContext = context;
        }
        return dialog;
    }
}
