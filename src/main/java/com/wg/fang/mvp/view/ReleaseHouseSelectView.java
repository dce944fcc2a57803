/*
 * Each callback returns the picked option of one category as an int type code.
 */
package com.wg.fang.mvp.view;

public interface ReleaseHouseSelectView {
    void checkTypeReturn(int type);

    void checkRenovationReturn(int type);

    void checkDirectionReturn(int type);

    void checkPayTypeReturn(int type);
}
