/*
 * Contract for the home screen: it inherits the location callback and adds index data,
 * enabled-city, loading, download-progress and app-update callbacks.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.main.EnableCityBean;
import com.wg.fang.http.entity.main.HomeEntity;

public interface HomeFragmentView extends LocationActivityBaseView{
    void indexOnError();

    void indexDataBack(HomeEntity entity);

    void enableCitySuccess(EnableCityBean enableCityBean);

    void showLoading();

    void hideLoading();

    /**
     * progress and total are raw counts, so compute a ratio only when total is nonzero.
     */
    void loadProgress(long progress, long total);

    void updateAppOnNext(Object object);
}
