/*
 * Declares the home page requests: index data, enabled cities, an update check, and downloading a
 * new APK from a URL.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;

import com.wg.fang.http.entity.main.HomeForm;

public interface HomeFragmentPresenter {

    void homeIndex(HomeForm homeForm);

    void enableCities();

    void updateApp(Context context);

    void downLoadApk(String apkurl);
}
