/*
 * Loads house listings and adverts for a list screen whose house type comes from the view. Each
 * request goes to HouseListModelImpl with a listener made in the constructor. getHouseType is read
 * again on every call, so the presenter follows any change of type on the view.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.app.FangApplication;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.entity.main.AdvertsEntity;
import com.wg.fang.http.entity.main.NewHouseBean;
import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.subscribers.ErrorSubscriberOnNextListener;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.HouseListModel;
import com.wg.fang.mvp.model.HouseListModelImpl;
import com.wg.fang.mvp.view.HouseListView;

public class HouseListPresenterImpl implements HouseListPresenter {

    private HouseListModel houseListModel;
    private ErrorSubscriberOnNextListener onNextListener;
    private SubscriberOnNextListener advertsOnNextListener;

    private Context context;
    private HouseListView houseListView;

    public HouseListPresenterImpl(Context context, final HouseListView houseListView) {
        this.context = context;
        this.houseListView = houseListView;
        houseListModel = new HouseListModelImpl();
        onNextListener = new ErrorSubscriberOnNextListener() {
            @Override
            public void onError() {
                houseListView.requestListFail();
            }

            @Override
            public void onNext(Object o) {
                // The raw listener casts every result to NewHouseBean, so the model must deliver
                // that type for each house type it is asked for; any other payload throws
                // ClassCastException here.
                houseListView.requestListSuccess((NewHouseBean) o);
            }
        };
        advertsOnNextListener = new SubscriberOnNextListener<AdvertsEntity>() {
            @Override
            public void onNext(AdvertsEntity advertsEntity) {
                houseListView.advertsDataBack(advertsEntity);
            }
        };
    }

    @Override
    public void requestHouseList(HouseListForm houseListForm) {

        houseListModel.requestHouseList(onNextListener, context, houseListView.getHouseType(), houseListForm);
    }

    @Override
    public void getAdverts() {

        // getHouseType must not return null, because equals is called on it. For a type that is
        // neither new nor old house, no advert request is made and advertsDataBack is never
        // called.
        if (houseListView.getHouseType().equals(HouseTypeEnum.NEWHOUSE.type())) {
            // The placement key differs by house type; both requests use the city ID that
            // FangApplication reports at the time of the call.
            houseListModel.getAdverts(advertsOnNextListener, context, "WAP_NEWHOUSE_LIST_TOP", FangApplication.currentCityID());
        } else if(houseListView.getHouseType().equals(HouseTypeEnum.OLDHOUSE.type())) {
            houseListModel.getAdverts(advertsOnNextListener, context, "WAP_OLDHOUSE_LIST_TOP", FangApplication.currentCityID());
        }
    }
}
