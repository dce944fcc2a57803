/*
 * Declares the rental listing form's requests: loading it for a house id, saving a
 * ReleaseHouseRentInfo, and uploading an image as a StorageFormEntity. The upload is tagged with a
 * threadFollowTag string that the implementation hands to its subscriber.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.ReleaseHouseRentInfo;
import com.wg.fang.http.entity.member.StorageFormEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

public interface ReleaseHouseRentModel {

    /**
     * 表单初始化
     */
    void rentHouseInit(SubscriberOnNextListener listener, Context context, int houseId);

    /**
     * 提交表单
     */
    void submitForm(SubscriberOnNextListener listener, Context context, ReleaseHouseRentInfo houseRentInfo);

    /**
     * 上传图片
     */
    void uploadImg(SubscriberOnNextListener listener, Context context, StorageFormEntity entity, String threadFollowTag);
}
