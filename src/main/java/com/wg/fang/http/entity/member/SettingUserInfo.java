/*
 * Carries the signed-in user's profile as parsed from the server. Nickname, company and photo can
 * be changed through setters, while mobile, portStart, portEnd and cityId have getters only, so
 * nothing in this class assigns them.
 */
package com.wg.fang.http.entity.member;

/**
 * 用户信息: userInfo of api/user and of the login answers (UserEntity).
 */
public class SettingUserInfo {
    private String mobile;
    private String nickName;
    private String company;
    private String photo;
    private String portStart;
    private String portEnd;
    /**
     * cityId is an int, so an absent value reads as 0.
     */
    private int cityId;

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPortStart() {
        return portStart;
    }

    public String getPortEnd() {
        return portEnd;
    }

    public int getCityId() {
        return cityId;
    }
}
