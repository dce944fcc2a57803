/*
 * Hides the soft keyboard using the window token of the given view; it does nothing when the view
 * is null or no input method service is returned.
 */
package com.wg.fang.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class SoftInputHideUtils {

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hideSoftinput(TextView view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
