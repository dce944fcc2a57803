/*
 * Shared location callback taking a Baidu BDLocation, which HomeFragmentView and
 * LocationActivityView both extend.
 */
package com.wg.fang.mvp.view;

import com.baidu.location.BDLocation;

public interface LocationActivityBaseView {
    void onReceiveLocation(BDLocation location);
}
