/*
 * Fetches hot search keywords for a house type and city, and passes the HomeHotKeyEntity to the
 * view's getHotKeysSuccess. The single listener is built in the constructor and handles success
 * only.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.main.HomeHotKeyEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.SearchActivityModel;
import com.wg.fang.mvp.model.SearchActivityModelImpl;
import com.wg.fang.mvp.view.SearchActivityView;

/**
 * description：搜索码Activity presenter
 */

public class SearchActivityPresenterImpl implements SearchActivityPresenter {
    private Context context;
    private SearchActivityModel searchActivityModel;
    private SubscriberOnNextListener onNextListener;

    public SearchActivityPresenterImpl(Context context, final SearchActivityView searchActivityView) {
        this.context = context;
        searchActivityModel = new SearchActivityModelImpl();

        onNextListener = new SubscriberOnNextListener<HomeHotKeyEntity>() {
            @Override
            public void onNext(HomeHotKeyEntity homeHotKeyEntity) {
                searchActivityView.getHotKeysSuccess(homeHotKeyEntity);
            }
        };


    }

    @Override
    public void getHotSearchKeys(int houseType, String currentCityPinyin) {
        // houseType and currentCityPinyin go to the model unchanged; nothing is reported to the
        // view if the request fails.
        searchActivityModel.getHotSearchKeys(onNextListener, context, houseType, currentCityPinyin);
    }

}
