/*
 * Rental counterpart of the release screen, with the same photo and option callbacks plus rental
 * entity loading, subsidiary picks, the submit result and an upload error message.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.http.entity.member.ExecuteResult;
import com.wg.fang.http.entity.member.ReleaseHouseRentEntity;

import java.util.List;

public interface ReleaseRentHousePhotoView extends SelectPhotoView,ReleaseHouseSelectView{
    void initView();

    void initRequestReturn(ReleaseHouseRentEntity entity);

    /**
     * Receives a list, so several subsidiary items can arrive at once, unlike the single int
     * pickers.
     */
    void checkRentSubsidiaryReturn(List<ClassInfo> classInfoList);

    void submitSuccess(ExecuteResult entity);

    void uploadImgError(String msg);
}
