/*
 * Write-only body: it has only setters, so mobile and password are read back only when it is
 * serialized.
 */
package com.wg.fang.http.entity.member;

/**
 * 密码登录: the body of PUT api/user/signin/mobilePassword.
 */
public class LoginPasswordEntity {
    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
