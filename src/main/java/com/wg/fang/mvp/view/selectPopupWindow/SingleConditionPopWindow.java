/*
 * Popup for a single-level filter whose checkPosition override forwards to the empty base, so a
 * pick causes no change.
 */
package com.wg.fang.mvp.view.selectPopupWindow;

import android.view.View;

public class SingleConditionPopWindow extends BaseSelectService{

    public SingleConditionPopWindow(int width, int height) {
        super(width, height);
    }

    public SingleConditionPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Single-index counterpart of the two-level moreConditionCheckPosition.
     */
    @Override
    public void checkPosition(int typePosition) {
        super.checkPosition(typePosition);
    }
}
