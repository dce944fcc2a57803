/*
 * Declares loading the second-hand listing form for a house id and submitting a filled
 * ReleaseHouseInfo.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.member.ReleaseHouseInfo;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

public interface ReleaseHouseModel {

    /**
     * 表单初始化
     */
    void oldHouseInit(SubscriberOnNextListener listener, Context context, int houseId);

    /**
     * 提交表单
     */
    void submitForm(SubscriberOnNextListener listener, Context context, ReleaseHouseInfo releaseHouseInfo);
}
