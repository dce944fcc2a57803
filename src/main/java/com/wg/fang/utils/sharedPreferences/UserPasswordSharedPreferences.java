/*
 * Saves one account and password pair as plain strings in the private user_password preferences
 * file. The getters return an empty string when nothing is saved, and clear removes both keys.
 */
package com.wg.fang.utils.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.wg.fang.app.FangApplication;

/**
 * 记住密码：登录账号和密码
 */
public class UserPasswordSharedPreferences {

    private static final String FILE_NAME = "user_password";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";

    private static SharedPreferences preferences() {
        return FangApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveMessage(String account, String password) {
        // Both keys are written in one editor, so they are applied together.
        preferences().edit().putString(KEY_ACCOUNT, account).putString(KEY_PASSWORD, password).apply();
    }

    public static String getAccount() {
        return preferences().getString(KEY_ACCOUNT, "");
    }

    public static String getPassword() {
        return preferences().getString(KEY_PASSWORD, "");
    }

    public static void clear() {
        preferences().edit().clear().apply();
    }
}
