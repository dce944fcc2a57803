/*
 * Connects a house-management list screen to its model. The constructor builds two error-aware
 * listeners once. Each request hands the matching listener to the model, along with the context
 * and the view's returnType(). List results and failures reach the view through requestSuccess and
 * requestError. Results of actions on a house reach it through operationSuccess and
 * operationError, so the view can tell the two kinds of reply apart.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.member.ExecuteResult;
import com.wg.fang.http.entity.member.HouseListBean;
import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.entity.member.OperationHouseForm;
import com.wg.fang.http.subscribers.ErrorSubscriberOnNextListener;
import com.wg.fang.mvp.model.ManageHouseListModel;
import com.wg.fang.mvp.model.ManageHouseListModelImpl;
import com.wg.fang.mvp.view.ManageHouseListView;

public class ManageHouseListPresenterImpl implements ManageHouseListPresenter{
    private Context context;
    private ManageHouseListModel houseListModel;
    /**
     * Reused by every requestInit call; its onNext passes the HouseListBean to the view unchanged.
     */
    private ErrorSubscriberOnNextListener <HouseListBean>onNextListener;
    /**
     * Kept apart from onNextListener so that a failed house operation calls operationError, not
     * the list's requestError.
     */
    private ErrorSubscriberOnNextListener <ExecuteResult>operationOnNextListener;
    private ManageHouseListView houseListView;
    public ManageHouseListPresenterImpl(Context context, final ManageHouseListView houseListView) {
        this.context = context;
        this.houseListView = houseListView;
        houseListModel =new ManageHouseListModelImpl();
        onNextListener = new ErrorSubscriberOnNextListener <HouseListBean>() {
            @Override
            public void onNext(HouseListBean o) {
                houseListView.requestSuccess(o);
            }

            @Override
            public void onError() {
                houseListView.requestError();
            }
        };
        operationOnNextListener = new ErrorSubscriberOnNextListener <ExecuteResult>() {
            @Override
            public void onNext(ExecuteResult o) {
                houseListView.operationSuccess(o);
            }

            @Override
            public void onError() {
                houseListView.operationError();
            }
        };
    }

    @Override
    public void requestInit(HouseListForm houseListForm) {
        // returnType() is read from the view on each call and is not stored, so a change on the
        // view side applies to the next request.
        houseListModel.requestInit(onNextListener,context, houseListForm, houseListView.returnType());
    }

    @Override
    public void operationHouse(OperationHouseForm houseForm, String type) {
        // The type argument goes to the model as given, next to the view's returnType(); this
        // presenter checks neither value.
        houseListModel.operationHouse(operationOnNextListener,context, houseForm, houseListView.returnType(), type);
    }
}
