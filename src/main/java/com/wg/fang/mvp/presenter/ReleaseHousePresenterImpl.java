/*
 * Drives the house-listing form. oldHouseInit asks the model for a ReleaseHouseEntity and gives it
 * to the photo view's initRequestReturn. submitForm sends the form and gives the ExecuteResult to
 * submitSuccess. Both listeners are built once in the constructor and reused on every call.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.member.ExecuteResult;
import com.wg.fang.http.entity.member.ReleaseHouseEntity;
import com.wg.fang.http.entity.member.ReleaseHouseInfo;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.ReleaseHouseModel;
import com.wg.fang.mvp.model.ReleaseHouseModelImpl;
import com.wg.fang.mvp.view.ReleaseHousePhotoView;

/**
 * description：新房发布 presenter impl
 */

public class ReleaseHousePresenterImpl implements ReleaseHousePresenter {
    private Context context;
    private ReleaseHouseModel releaseHouseModel;
    private SubscriberOnNextListener initOnNext;
    /**
     * The fields are declared raw but hold typed anonymous listeners, so the model receives a raw
     * SubscriberOnNextListener.
     */
    private SubscriberOnNextListener submitOnNext;

    public ReleaseHousePresenterImpl(Context context, final ReleaseHousePhotoView housePhotoView) {
        this.context = context;
        releaseHouseModel = new ReleaseHouseModelImpl();
        initOnNext = new SubscriberOnNextListener<ReleaseHouseEntity>() {
            @Override
            public void onNext(ReleaseHouseEntity releaseHouseEntity) {
                // Both listeners override only onNext, so this presenter sends the view no failure
                // signal for either request.
                housePhotoView.initRequestReturn(releaseHouseEntity);
            }
        };
        submitOnNext = new SubscriberOnNextListener<ExecuteResult>() {
            @Override
            public void onNext(ExecuteResult executeResult) {
                housePhotoView.submitSuccess(executeResult);
            }
        };
    }

    @Override
    public void oldHouseInit(int resblock_id) {
        // The id is passed to the model as given; this presenter does not validate it.
        releaseHouseModel.oldHouseInit(initOnNext, context, resblock_id);
    }

    @Override
    public void submitForm(ReleaseHouseInfo releaseHouseInfo) {
        releaseHouseModel.submitForm(submitOnNext, context, releaseHouseInfo);
    }
}
