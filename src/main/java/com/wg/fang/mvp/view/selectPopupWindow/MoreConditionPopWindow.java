/*
 * Popup for multi-level filters that receives a parent and a child position, and its override
 * reaches only the empty base method.
 */
package com.wg.fang.mvp.view.selectPopupWindow;

import android.view.View;

public class MoreConditionPopWindow extends BaseSelectService{

    public MoreConditionPopWindow(int width, int height) {
        super(width, height);
    }

    public MoreConditionPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Put any handling after the super call, because the base does nothing with either position.
     */
    @Override
    public void moreConditionCheckPosition(int fatherPosition, int childPosition) {
        super.moreConditionCheckPosition(fatherPosition, childPosition);
    }
}
