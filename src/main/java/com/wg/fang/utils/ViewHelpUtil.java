/*
 * Sets an ImageView's width and height in px. It reuses the existing layout params, or creates
 * plain ViewGroup params when there are none; a null view is ignored.
 */
package com.wg.fang.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewHelpUtil {

    /**
     * 设置 view 的宽高（px）
     */
    public static void setViewLayoutParams(ImageView view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
