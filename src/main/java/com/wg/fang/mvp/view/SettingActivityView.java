/*
 * Contract for the settings screen, adding user loading, header update and sign-out results to
 * photo selection.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.member.SettingUserEntity;

public interface SettingActivityView extends SelectPhotoView{
    void getUserSuccess(SettingUserEntity entity);

    void updateHeaderSuccess();

    void signoutSuccess();
}
