/*
 * A GridLayoutManager whose vertical scrolling can be switched off with setScrollEnabled.
 */
package com.wg.fang.utils.recycleView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭竖向滑动的 GridLayoutManager，嵌在 ScrollView 中时交给外层滑动
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // When disabled, this reports no vertical scrolling, so the RecyclerView leaves vertical
        // drags to its parents; when enabled, the grid's own answer is kept.
        return isScrollEnabled && super.canScrollVertically();
    }
}
