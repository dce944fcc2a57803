/*
 * Base popup window that implements both selection callbacks as no-ops, so the single- and
 * multi-condition subclasses override just their own callback.
 */
package com.wg.fang.mvp.view.selectPopupWindow;

import android.view.View;

import com.wg.fang.view.popupwindow.base.SelfPopupWindow;

public class BaseSelectService extends SelfPopupWindow implements TypeCheckInterface{

    public BaseSelectService(int width, int height) {
        super(width, height);
    }

    public BaseSelectService(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Empty by default; of the shown classes, only SingleConditionPopWindow overrides it.
     */
    @Override
    public void checkPosition(int typePosition) {

    }

    /**
     * Empty by default; MoreConditionPopWindow overrides it.
     */
    @Override
    public void moreConditionCheckPosition(int fatherPosition, int childPosition) {

    }
}
