/*
 * Collapsible container whose first child must be an AutoNewLineLayout and whose second child must
 * be a TextView used as a toggle button. showLayout measures the first child without limits. If
 * the child wraps to more than two rows, it is capped at 80dp and the button is shown; otherwise
 * it wraps its content and the button is hidden. Clicking the button flips isShow and switches
 * between the cap and full height. initState restores full height and the collapsed flag.
 */
package com.wg.fang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wg.fang.app.FangApplication;
import com.wg.fang.utils.DensityUtil;

public class FlexboxLinearLayout extends LinearLayout {
    private View flexboxLayout;
    private View buttonLayout;
    /**
     * True while the first child is expanded to full height.
     */
    private boolean isShow;

    public FlexboxLinearLayout(Context context) {
        super(context, null, 0);
    }

    public FlexboxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FlexboxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLayout() {
        flexboxLayout = getChildAt(0);
        buttonLayout = getChildAt(1);
        // UNSPECIFIED specs let the child lay out all its rows with no parent limit, so returnRow
        // counts the full content.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //获取FlexboxLayout测量高度
        flexboxLayout.measure(w, h);
        buttonLayout.measure(w, h);

        flexboxLayout.getMeasuredHeight();

        // Example: four rows exceed two, so the 80dp cap and the button apply; two rows keep
        // wrap_content and hide the button.
        if (((AutoNewLineLayout) flexboxLayout).returnRow() > 2) {
            buttonLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(FangApplication.context, 80));
            flexboxLayout.setLayoutParams(lp);
            ((TextView) buttonLayout).setText("展示更多");
        } else {
            buttonLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            flexboxLayout.setLayoutParams(lp);
        }

        // Each call installs a fresh listener, replacing the previous one.
        buttonLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShow) {
                    isShow = false;
                    LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                            DensityUtil.dip2px(FangApplication.context, 80));
                    flexboxLayout.setLayoutParams(lp);
                    ((TextView) buttonLayout).setText("展示更多");
                } else {
                    isShow = true;
                    LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    flexboxLayout.setLayoutParams(lp);
                    ((TextView) buttonLayout).setText("收起更多");
                }
            }
        });

    }

    /**
     * Sets isShow false so the next button click expands.
     */
    public void initState(){
        flexboxLayout = getChildAt(0);
        buttonLayout = getChildAt(1);
        isShow = false;
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        flexboxLayout.setLayoutParams(lp);
    }
}
