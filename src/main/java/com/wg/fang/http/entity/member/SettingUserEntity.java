/*
 * Wraps one SettingUserInfo on top of BaseEntity. Unlike the release entities, it does not declare
 * Serializable itself.
 */
package com.wg.fang.http.entity.member;

import com.wg.fang.http.entity.BaseEntity;

//设置用户信息返回的数据
public class SettingUserEntity extends BaseEntity {

    private SettingUserInfo userInfo;

    public SettingUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SettingUserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
