/*
 * Declares the two password-change requests: sending a verification code to a mobile number, and
 * submitting the new password; each answers through a listener.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.member.UserPasswordEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

public interface UpdatePasswordModel {

    void sendMobileCode(SubscriberOnNextListener onNextListener, Context context, String mobile);

    void userPassword(SubscriberOnNextListener onNextListener, Context context, UserPasswordEntity userPasswordEntity);
}
