/*
 * Combines the photo selection and option picking callbacks with the submit result and initial
 * entity delivery for the house release screen.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.member.ExecuteResult;
import com.wg.fang.http.entity.member.ReleaseHouseEntity;

public interface ReleaseHousePhotoView extends SelectPhotoView, ReleaseHouseSelectView {
    void submitSuccess(ExecuteResult entity);


    void initRequestReturn(ReleaseHouseEntity entity);

    void initView();
}
