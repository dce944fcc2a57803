/*
 * Support fragment that gives empty load-more and refresh defaults, so subclasses override only
 * what they use.
 */
package com.wg.fang.mvp.view.refresh;

import android.support.v4.app.Fragment;

public abstract class FragmentRefreshService extends Fragment implements LoadMoreView {
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }
}
