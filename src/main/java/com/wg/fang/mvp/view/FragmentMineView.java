/*
 * Receives the refreshed UserEntity once the user info has been reloaded.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.member.UserEntity;

public interface FragmentMineView {
    void refreshUserInfoSuccess(UserEntity userEntity);
}
