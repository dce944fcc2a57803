package com.wg.fang.http.entity.member;

/**
 * Login state change; jumpMain asks MainActivity to go back to the home tab.
 */
public class LoginEvenbusEntity {
    private boolean loginState;
    private boolean jumpMain;

    public LoginEvenbusEntity(boolean loginState) {
        this.loginState = loginState;
    }

    public boolean isLoginState() {
        return loginState;
    }

    public boolean isJumpMain() {
        return jumpMain;
    }

    public void setJumpMain(boolean jumpMain) {
        this.jumpMain = jumpMain;
    }
}
