package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * Mvp Model层
 */
public interface HouseListModel {
    /**
     * 请求房源列表
     *
     * @param listener  回调
     * @param context   上下文
     * @param houseType 房源类型
     * @param params    请求参数
     */
    void requestHouseList(SubscriberOnNextListener listener, Context context, String houseType, HouseListForm params);

    /**
     * position and num are sent together in one GetAdvertsForm. num is not range-checked on this
     * side.
     */
    void getAdverts(SubscriberOnNextListener listener, Context context, String position, int num);
}
