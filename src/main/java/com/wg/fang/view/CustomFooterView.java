/*
 * Builds a centred footer row for pull-up loading lists: one grey 14sp hint label with 12dp of
 * vertical padding, all set in the constructor and never changed afterwards.
 */
package com.wg.fang.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表上拉加载的底部 view
 */
public class CustomFooterView extends LinearLayout {

    public CustomFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 12dp to pixels, rounding to the nearest: at density 2.0 this is (int)(24 + 0.5)
        // = 24, and at 1.5 it is (int)(18.5) = 18.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(0, padding, 0, padding);
        TextView hintTv = new TextView(context);
        hintTv.setText("上拉加载更多");
        hintTv.setTextColor(Color.GRAY);
        hintTv.setTextSize(14);
        addView(hintTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
