/*
 * Declares an init request keyed by resblock_id and the submission of the listing form.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.member.ReleaseHouseInfo;

/**
 * description：新房发布 presenter interface
 */

public interface ReleaseHousePresenter {
    void oldHouseInit(int resblock_id);

    void submitForm(ReleaseHouseInfo releaseHouseInfo);
}
