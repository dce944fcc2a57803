/*
 * Declares entrust submission and verification-code sending for the entrust screen.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.main.EntrustForm;

public interface EntrustPresenter {

    void submitEntrust(EntrustForm entrustForm);

    void sendMobileCode(String mobile);
}
