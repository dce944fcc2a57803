/*
 * Swipe activity that gives empty load-more and refresh defaults, so subclasses override only what
 * they need.
 */
package com.wg.fang.mvp.view.refresh;

import com.wg.fang.mvp.baseActivity.SwipeActivity;

public abstract class ActivityRefreshService extends SwipeActivity implements LoadMoreView {

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

}
