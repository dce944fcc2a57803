/*
 * Exposes one action, goSubmitInfo, that an implementing view must handle.
 */
package com.wg.fang.mvp.view;

public interface EmptyView {
    void goSubmitInfo();
}
