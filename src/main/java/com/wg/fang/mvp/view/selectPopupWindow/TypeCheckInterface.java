/*
 * Two selection callbacks: one index for flat lists, and a parent and child index for nested ones.
 */
package com.wg.fang.mvp.view.selectPopupWindow;

public interface TypeCheckInterface {
    void checkPosition(int typePosition);
    void moreConditionCheckPosition(int fatherPosition, int childPosition);
}
