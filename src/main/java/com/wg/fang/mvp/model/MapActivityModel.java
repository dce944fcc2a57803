/*
 * Declares two overloads: one picks new or second-hand listings by houseType, and the form-only
 * one requests rentals.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.BaseForm;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * Mvp Model层
 */
public interface MapActivityModel {
    void requestHouseList(SubscriberOnNextListener listener, Context context, String houseType, BaseForm form);
    void requestHouseList(SubscriberOnNextListener listener, Context context, BaseForm form);
}
