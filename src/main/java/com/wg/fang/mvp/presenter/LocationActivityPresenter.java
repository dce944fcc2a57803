/*
 * Declares the one request the location screen makes: the list of enabled cities.
 */
package com.wg.fang.mvp.presenter;

public interface LocationActivityPresenter {

    void getEnableCities();
}
