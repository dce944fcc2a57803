/*
 * Reserves room after each RecyclerView item in getItemOffsets and paints one divider drawable
 * into that room in onDraw, both sized by dividerSize. Any orientation other than
 * LinearLayoutManager.VERTICAL is handled as horizontal. Every laid-out child gets a divider, the
 * last one included.
 */
package com.wg.fang.utils.recycleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：VERTICAL 时画在每一项下方，HORIZONTAL 时画在每一项右侧，宽/高取 drawable 的固有尺寸
 */
public class DividerLinearItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;

    public DividerLinearItemDecoration(Context context, int orientation, int drawableId) {
        this.mOrientation = orientation;
        this.mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * A drawable without an intrinsic size (a shape with no size) still gets a 1 px line.
     */
    private int dividerSize() {
        int size = mOrientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom (or right) edge is offset, so the space sits after the item and
            // before the next one.
            outRect.set(0, 0, 0, dividerSize());
        } else {
            outRect.set(0, 0, dividerSize(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = dividerSize();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line spans its own item only, so the same decoration also works in grids.
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line starts just past the item's bottom margin, inside the room
                // getItemOffsets reserved. It follows translationY, so it moves with item
                // animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The line spans the item's width plus its side margins.
                mDivider.setBounds(child.getLeft() - params.leftMargin, top, child.getRight() + params.rightMargin, top + size);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, child.getTop() - params.topMargin, left + size, child.getBottom() + params.bottomMargin);
            }
            mDivider.draw(c);
        }
    }
}
