/*
 * Fetches the enabled cities for the location screen. getEnableCities hands the model a listener
 * built in the constructor, which reports success through getDistrictsOnNext and failure through
 * requestFail on the view.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.main.EnableCityBean;
import com.wg.fang.http.subscribers.ErrorSubscriberOnNextListener;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.LocationActivityModel;
import com.wg.fang.mvp.model.LocationActivityModelImpl;
import com.wg.fang.mvp.view.LocationActivityView;

public class LocationActivityPresenterImpl implements LocationActivityPresenter {

    private LocationActivityModel locationActivityModel;
    /**
     * Declared with the base listener type but holds an ErrorSubscriberOnNextListener, so the
     * object still carries its onError callback.
     */
    private SubscriberOnNextListener enableCityOnNext;
    private Context context;

    public LocationActivityPresenterImpl(Context context, final LocationActivityView locationActivityView) {
        this.context = context;
        locationActivityModel = new LocationActivityModelImpl();
        enableCityOnNext = new ErrorSubscriberOnNextListener<EnableCityBean>() {
            @Override
            public void onError() {
                locationActivityView.requestFail();
            }

            @Override
            public void onNext(EnableCityBean enableCityBean) {
                locationActivityView.getDistrictsOnNext(enableCityBean);
            }
        };
    }

    @Override
    public void getEnableCities() {
        locationActivityModel.getEnableCities(enableCityOnNext, context);
    }
}
