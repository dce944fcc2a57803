/*
 * Loads map search results and sends them to the view by house type. New and second-hand listings
 * use one listener, which casts the payload to NewHouseBean and calls requestSuccess. All other
 * types use a rent listener, which casts to RentHouseBean and calls requestSuccessRent. Both
 * listeners are built once in the constructor and reused on every request.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.entity.BaseForm;
import com.wg.fang.http.entity.main.NewHouseBean;
import com.wg.fang.http.entity.main.RentHouseBean;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.MapActivityModel;
import com.wg.fang.mvp.model.MapActivityModelImpl;
import com.wg.fang.mvp.view.MapHouseView;

/**
 * description：地图找房Activity presenter impl
 */

public class MapActivityPresenterImpl implements MapActivityPresenter {
    private Context mContext;
    private MapActivityModel mapActivityModel;
    /**
     * These listeners are raw, so onNext receives an Object. A payload of the other bean type
     * would throw ClassCastException at the cast.
     */
    private SubscriberOnNextListener onNextListener;
    private SubscriberOnNextListener rentOnNextListener;

    public MapActivityPresenterImpl(Context context, final MapHouseView mapHouseView) {
        this.mContext = context;
        mapActivityModel = new MapActivityModelImpl();
        //新房2手房
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                mapHouseView.requestSuccess((NewHouseBean) o);
            }
        };
        //租房
        rentOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                mapHouseView.requestSuccessRent((RentHouseBean) o);
            }
        };

    }

    @Override
    public void requestHouseList(String houseType, BaseForm baseForm) {
        // houseType must not be null, because equals is called on it. Any value that is neither
        // the NEWHOUSE nor the OLDHOUSE type string takes the rent branch, including unknown
        // strings.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type()) || houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            mapActivityModel.requestHouseList(onNextListener, mContext, houseType, baseForm);
        } else {
            // The rent overload of the model call takes no houseType argument.
            mapActivityModel.requestHouseList(rentOnNextListener, mContext, baseForm);
        }
    }


}
