/*
 * Places visible children left to right with a fixed gap, and starts a new row when the next child
 * would cross the right padding. onMeasure and onLayout run the same wrap test on the same
 * measured widths, so the rows counted in measuring are the rows laid out. rowCount keeps the last
 * measured count for returnRow.
 */
package com.wg.fang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行布局：子 view 从左到右排列，放不下时换到下一行
 */
public class AutoNewLineLayout extends ViewGroup {

    /**
     * Gap between items and between rows, in px.
     */
    private final int spacing;
    private int rowCount;

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 10 dp rounded to px, for example 30 px at density 3.
        spacing = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 最近一次测量得到的行数
     */
    public int returnRow() {
        return rowCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Measured without a width limit (as FlexboxLinearLayout does), the rows still wrap at the
        // width this view was last laid out with, or at the screen width before the first layout.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            maxWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        }
        int lineLimit = maxWidth - getPaddingLeft() - getPaddingRight();
        // measureChild subtracts this view's padding itself, and the open height spec lets each
        // child take its natural height.
        int parentWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST);
        int parentHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int rows = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, parentWidthSpec, parentHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first visible child opens row one even when it is wider than the row.
            if (rows == 0) {
                rows = 1;
                lineWidth = w;
                lineHeight = h;
            } else if (lineWidth + spacing + w > lineLimit) {
                totalHeight += lineHeight + spacing;
                rows++;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += spacing + w;
                lineHeight = Math.max(lineHeight, h);
            }
            widest = Math.max(widest, lineWidth);
        }
        // The last row's height is added after the loop. With no visible children, rows stay 0 and
        // the height is only the padding.
        totalHeight += lineHeight;
        rowCount = rows;

        // Unless the width is exact, the view shrinks to its widest row plus padding, capped by
        // the given width except when the width is unspecified.
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth
                : Math.min(maxWidth, widest + getPaddingLeft() + getPaddingRight());
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = widest + getPaddingLeft() + getPaddingRight();
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineLimit = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child at the start of a row is always placed there, as in the measure step.
            if (x > getPaddingLeft() && x + w > lineLimit) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
