/*
 * Two list callbacks, load-more and refresh, implemented by the refresh base activity and
 * fragment.
 */
package com.wg.fang.mvp.view.refresh;

public interface LoadMoreView {
    void onLoadMore();
    void onRefresh();
}
