/*
 * Reloads user information for the mine page. refreshUserInfo asks FragmentMineModelImp for the
 * data, using a listener built once in the constructor, and that listener passes the returned
 * UserEntity straight to the view's refreshUserInfoSuccess.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.mvp.model.FragmentMineModel;
import com.wg.fang.mvp.model.FragmentMineModelImp;
import com.wg.fang.mvp.view.FragmentMineView;

public class FragmentMinePresenterImpl implements FragmentMinePresenter {

    private FragmentMineModel fragmentMineModel;
    private SubscriberOnNextListener<UserEntity> onNextListener;
    private Context context;

    public FragmentMinePresenterImpl(Context context, final FragmentMineView fragmentMineView) {
        this.context = context;
        fragmentMineModel = new FragmentMineModelImp();
        // No error callback is defined here, so on failure this presenter tells the view nothing.
        onNextListener = new SubscriberOnNextListener<UserEntity>() {
            @Override
            public void onNext(UserEntity userEntity) {
                fragmentMineView.refreshUserInfoSuccess(userEntity);
            }
        };
    }

    @Override
    public void refreshUserInfo() {
        fragmentMineModel.refreshUserInfo(onNextListener, context);
    }
}
