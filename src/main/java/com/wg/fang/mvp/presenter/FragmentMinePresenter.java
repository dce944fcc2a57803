package com.wg.fang.mvp.presenter;

/**
 * Presenter behind FragmentMineView. Its only job is reloading user information.
 */
public interface FragmentMinePresenter {

    /**
     * 刷新用户信息
     */
    void refreshUserInfo();
}
