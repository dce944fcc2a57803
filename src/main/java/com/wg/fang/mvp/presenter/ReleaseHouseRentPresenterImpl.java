/*
 * Drives the rental listing form. rentHouseInit asks the model for a ReleaseHouseRentEntity and
 * gives it to the photo view's initRequestReturn. submitForm sends the rental form and gives the
 * ExecuteResult to submitSuccess. Each request reuses a listener built once in the constructor.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.ReleaseHouseRentInfo;
import com.wg.fang.http.entity.member.ExecuteResult;
import com.wg.fang.http.entity.member.ReleaseHouseRentEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.ReleaseHouseRentModel;
import com.wg.fang.mvp.model.ReleaseHouseRentModelImpl;
import com.wg.fang.mvp.view.ReleaseRentHousePhotoView;

/**
 * description：租房发布 presenter impl
 */

public class ReleaseHouseRentPresenterImpl implements ReleaseHouseRentPresenter {
    private Context context;
    /**
     * Despite its name, this field holds the rental model, ReleaseHouseRentModelImpl.
     */
    private ReleaseHouseRentModel releaseHouseModel;
    private SubscriberOnNextListener initOnNext;
    private SubscriberOnNextListener submitOnNext;

    public ReleaseHouseRentPresenterImpl(Context context, final ReleaseRentHousePhotoView housePhotoView) {
        this.context = context;
        releaseHouseModel = new ReleaseHouseRentModelImpl();
        // Declared raw in the field but typed here, so onNext receives the ReleaseHouseRentEntity
        // with no cast.
        initOnNext = new SubscriberOnNextListener<ReleaseHouseRentEntity>() {
            @Override
            public void onNext(ReleaseHouseRentEntity releaseHouseEntity) {
                housePhotoView.initRequestReturn(releaseHouseEntity);
            }
        };
        submitOnNext = new SubscriberOnNextListener<ExecuteResult>() {
            @Override
            public void onNext(ExecuteResult executeResult) {
                // Only success is handled; neither listener overrides anything besides onNext, so
                // failures never reach the view through this presenter.
                housePhotoView.submitSuccess(executeResult);
            }
        };
    }

    @Override
    public void rentHouseInit(int rent_house_id) {
        releaseHouseModel.rentHouseInit(initOnNext, context, rent_house_id);
    }

    @Override
    public void submitForm(ReleaseHouseRentInfo releaseHouseInfo) {
        releaseHouseModel.submitForm(submitOnNext, context, releaseHouseInfo);
    }
}
