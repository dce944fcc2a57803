/*
 * Two setup hooks, initView and initData, for the implementing activity.
 */
package com.wg.fang.mvp.view;

public interface LocationLnLantActivityView {

    void initView();
    void initData();
}
