/*
 * Form whose two strings are sent as separate arguments rather than as a JSON body.
 */
package com.wg.fang.http.entity.member;

import com.wg.fang.http.entity.BaseForm;

/**
 * 用户信息修改: PUT api/user/update?field=&value= (field is NickName, Company or Photo).
 */
public class AccountUpdateBean extends BaseForm {
    private String field;
    private String value;

    public void setField(String field) {
        this.field = field;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The order matters: field comes first, then value, for example {"NickName", newName}.
     */
    @Override
    public Object[] getParams() {
        return new Object[]{field, value};
    }
}
