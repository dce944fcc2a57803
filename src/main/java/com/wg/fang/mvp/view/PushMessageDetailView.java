/*
 * Delivers a loaded PushMessageDetailBean to the view, or signals failure.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.message.PushMessageDetailBean;

public interface PushMessageDetailView {
    void requestSuccess(PushMessageDetailBean detailBean);
    void requestFail();
}
