/*
 * Delivers a loaded PushMessageBean to the view, or signals failure.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.message.PushMessageBean;

public interface PushMessageView {
    void requestSuccess(PushMessageBean bean);
    void requestFail();
}
