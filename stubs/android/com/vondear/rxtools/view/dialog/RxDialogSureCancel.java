// Stand-in for RxTools' RxDialogSureCancel, a plain Dialog here: the app's subclass replaces the
// original's title/message/sure/cancel content with its own setContentView.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class RxDialogSureCancel extends Dialog {

    public RxDialogSureCancel(Context context, int themeResId) {
        super(context, themeResId);
    }
}
