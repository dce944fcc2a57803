/*
 * Serves the rental listing form with three requests through ApiUtil.executeMethod.
 * "rentHouseInit" with the house id and "uploadImg" with the image entity run under
 * NoneProgressSubscriber, and "saveUpdateRentHouse" with the whole form runs under
 * ProgressSubscriber.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.ReleaseHouseRentInfo;
import com.wg.fang.http.entity.member.StorageFormEntity;
import com.wg.fang.http.subscribers.NoneProgressSubscriber;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求实现类
 */
public class ReleaseHouseRentModelImpl implements ReleaseHouseRentModel {

    @Override
    public void rentHouseInit(SubscriberOnNextListener listener, Context context, int houseId) {
        NoneProgressSubscriber noneProgressSubscriber = new NoneProgressSubscriber<>(listener, context);
        ApiUtil.executeMethod(noneProgressSubscriber, "rentHouseInit", houseId);
    }

    @Override
    public void uploadImg(SubscriberOnNextListener listener, Context context, StorageFormEntity storageFormEntity, String threadFollowTag) {
        NoneProgressSubscriber noneProgressSubscriber = new NoneProgressSubscriber<>(listener, context);
        // The tag is set before executeMethod receives the subscriber, so it is already in place
        // once the request starts. Each upload gets its own subscriber and therefore its own tag.
        noneProgressSubscriber.setThreadFollowTag(threadFollowTag);//此照片上传特殊处理
        ApiUtil.executeMethod(noneProgressSubscriber, "uploadImg", storageFormEntity);
    }

    @Override
    public void submitForm(SubscriberOnNextListener listener, Context context, ReleaseHouseRentInfo houseRentInfo) {
        // This follows the same pattern as ReleaseHouseModelImpl.submitForm, with the rental
        // request name.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(listener, context);
        ApiUtil.executeMethod(progressSubscriber, "saveUpdateRentHouse", houseRentInfo);
    }
}
