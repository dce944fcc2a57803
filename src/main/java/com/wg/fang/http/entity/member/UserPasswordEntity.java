/*
 * Carries the mobile number, verification code and new password of a password change; it has
 * setters only, and nothing in it is read back.
 */
package com.wg.fang.http.entity.member;

/**
 * 修改密码: the body of PUT api/user/Password.
 */
public class UserPasswordEntity {
    private String mobile;
    private String code;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
