/*
 * Holds one boolean flag, fixed at construction and changeable later; the subscribers post it with
 * true on HTTP 401.
 */
package com.wg.fang.http.entity.member;

public class LoginInvalidEntity {
    private boolean isIncalid;

    public LoginInvalidEntity(boolean isIncalid) {
        this.isIncalid = isIncalid;
    }

    public boolean isIncalid() {
        return isIncalid;
    }

    public void setIncalid(boolean isIncalid) {
        this.isIncalid = isIncalid;
    }

}
