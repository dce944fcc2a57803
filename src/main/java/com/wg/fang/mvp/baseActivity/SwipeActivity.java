/*
 * Adds swipe-to-go-back to BaseActivity by driving SwipeBackHelper from three lifecycle hooks,
 * each called after super. onCreate sets up this activity's page and tunes its edge, sensitivity
 * and close threshold, onPostCreate completes the helper's setup, and onDestroy releases it.
 */
package com.wg.fang.mvp.baseActivity;

import android.os.Bundle;

import com.jude.swipbackhelper.SwipeBackHelper;

/**
 * 滑动退出
 */

public class SwipeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this)
                //打开滑动功能
                .setSwipeBackEnable(true)
                .setSwipeEdge(150) //可滑动的范围。px。150表示为左边150px的屏幕
                .setSwipeEdgePercent(.2f)//可滑动的范围。百分比
                .setSwipeSensitivity(0.5f)//对横向滑动手势的敏感程度。0为迟钝 1为敏感
                .setClosePercent(.8f);//触发关闭Activity百分比

    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Without this call the swipe setup made in onCreate is left incomplete.
        SwipeBackHelper.onPostCreate(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

}
