/*
 * Decides whether a touch should dismiss the soft keyboard: yes only when the view is an EditText
 * and the touch lies outside its on-window rectangle.
 */
package com.wg.fang.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class HideInputUtils {

    /**
     * 点击edittext以外位置输入法不关闭问题，需判断是否点击的是EditText，若不是则关闭输入法
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside and
            // returns true.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null or non-EditText view never asks for the keyboard to hide.
        return false;
    }

}
