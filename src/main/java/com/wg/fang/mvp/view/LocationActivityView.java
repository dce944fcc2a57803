/*
 * Adds district results, setup hooks and a failure callback to the shared location callback.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.main.EnableCityBean;

public interface LocationActivityView extends LocationActivityBaseView{
    void getDistrictsOnNext(EnableCityBean entity);

    void initData();

    void initView();

    void requestFail();
}
