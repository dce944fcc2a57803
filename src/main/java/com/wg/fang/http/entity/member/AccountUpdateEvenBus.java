package com.wg.fang.http.entity.member;

/**
 * Sticky event opening AccountUpdateActivity: type is the field to edit (NickName or Company),
 * title the screen title and value the current text.
 */
public class AccountUpdateEvenBus {
    private String type;
    private String title;
    private String value;

    public AccountUpdateEvenBus(String type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
