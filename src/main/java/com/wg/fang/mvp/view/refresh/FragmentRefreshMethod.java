/*
 * Concrete fragment whose refresh only calls the empty base implementation.
 */
package com.wg.fang.mvp.view.refresh;

public class FragmentRefreshMethod extends FragmentRefreshService{

    @Override
    public void onRefresh() {
        super.onRefresh();
    }
}
