package com.wg.fang.http.entity.member;

import com.wg.fang.http.entity.BaseEntity;

/**
 * 登录用户: sessionId goes in the H-Session header; the whole entity is stored locally as JSON.
 */
public class UserEntity extends BaseEntity {
    private String sessionId;
    private SettingUserInfo userInfo;

    public String getSessionId() {
        return sessionId;
    }

    public SettingUserInfo getUserInfo() {
        return userInfo;
    }
}
