/*
 * Turns pull-to-refresh on an XRefreshView on or off as the AppBarLayout collapses and as the list
 * or its empty-state NestedScrollView scrolls. The offset listener keeps one shared appBarExpanded
 * flag. Every event source calls updateRefreshEnable, which recomputes the whole condition.
 * onScrolled fires only once this listener is added to the RecyclerView.
 */
package com.wg.fang.utils.recycleView;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;

/**
 * 列表与可折叠 AppBarLayout 共存时，只有 AppBarLayout 完全展开且列表（或空布局）已到顶部才允许下拉刷新，
 * 否则下拉先交给列表和 AppBarLayout 滑动。
 */
public class SwipyAppBarScrollListener extends RecyclerView.OnScrollListener {

    private final XRefreshView refreshView;
    private final RecyclerView recyclerView;
    private final NestedScrollView nestedScrollView;
    private boolean appBarExpanded = true;

    public SwipyAppBarScrollListener(AppBarLayout appBarLayout, XRefreshView refreshView,
                                     RecyclerView recyclerView, NestedScrollView nestedScrollView) {
        this.refreshView = refreshView;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and negative while it collapses.
                appBarExpanded = verticalOffset >= 0;
                updateRefreshEnable();
            }
        });
        if (nestedScrollView != null) {
            // This replaces any scroll-change listener already set on the NestedScrollView.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    updateRefreshEnable();
                }
            });
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        updateRefreshEnable();
    }

    private void updateRefreshEnable() {
        boolean atTop;
        // canScrollVertically(-1) is false when nothing is left to scroll upward, that is, at the
        // top. While the empty view is visible, it is checked instead of the list.
        if (nestedScrollView != null && nestedScrollView.getVisibility() == View.VISIBLE) {
            atTop = !nestedScrollView.canScrollVertically(-1);
        } else {
            atTop = !recyclerView.canScrollVertically(-1);
        }
        refreshView.setPullRefreshEnable(appBarExpanded && atTop);
    }
}
