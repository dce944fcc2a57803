/*
 * Serves a rental list screen with two independent requests. The search request uses an
 * error-aware listener, which reports success through requestListSuccess and failure through
 * requestListFail. The advert request uses a success-only listener, which forwards the
 * AdvertsEntity to advertsDataBack. Both listeners are created once in the constructor, so
 * repeated searches and advert loads share them.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.main.AdvertsEntity;
import com.wg.fang.http.entity.main.RentHouseBean;
import com.wg.fang.http.entity.main.RentHouseSearchForm;
import com.wg.fang.http.subscribers.ErrorSubscriberOnNextListener;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.RentHouseListModel;
import com.wg.fang.mvp.model.RentHouseListModelImpl;
import com.wg.fang.mvp.view.RentHouseListView;

/**
 * description：租房列表 presenter impl
 */

public class RentHouseListPresenterImpl implements RentHouseListPresenter {
    private Context context;
    private RentHouseListModel rentHouseListModel;
    /**
     * Raw listener: onNext casts its Object payload to RentHouseBean, so any other payload type
     * would throw ClassCastException.
     */
    private ErrorSubscriberOnNextListener onNextListener;
    private SubscriberOnNextListener advertsOnNextListener;


    public RentHouseListPresenterImpl(Context context, final RentHouseListView houseListView) {
        this.context = context;
        rentHouseListModel = new RentHouseListModelImpl();
        onNextListener = new ErrorSubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                houseListView.requestListSuccess((RentHouseBean) o);
            }

            @Override
            public void onError() {
                houseListView.requestListFail();
            }
        };
        // This listener overrides only onNext, so a failed advert request produces no callback on
        // the view.
        advertsOnNextListener = new SubscriberOnNextListener<AdvertsEntity>() {
            @Override
            public void onNext(AdvertsEntity advertsEntity) {
                houseListView.advertsDataBack(advertsEntity);
            }
        };

    }

    @Override
    public void requestHouseList(RentHouseSearchForm rentHouseSearchForm) {
        rentHouseListModel.requestHouseList(onNextListener, context, rentHouseSearchForm);
    }

    @Override
    public void getAdverts() {
        // The advert slot key is a fixed string. The city id is read from
        // FangApplication.currentCityID() when getAdverts runs, so the adverts match the city that
        // is current at call time.
        rentHouseListModel.getAdverts(advertsOnNextListener, context, "WAP_RENTHOUSE_LIST_TOP", FangApplication.currentCityID());
    }

}
