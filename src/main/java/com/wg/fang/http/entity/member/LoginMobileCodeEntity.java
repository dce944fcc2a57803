/*
 * Write-only body: it has only setters, so mobile and code leave the app only through
 * serialization.
 */
package com.wg.fang.http.entity.member;

/**
 * 动态密码登录: the body of PUT api/user/signin/mobileCode.
 */
public class LoginMobileCodeEntity {
    private String mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
