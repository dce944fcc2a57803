/*
 * Request form for adverts that passes the code and the city id as parameters, in that order; it
 * inherits caching settings from BaseForm.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseForm;

public class GetAdvertsForm extends BaseForm {
    private String code;
    private int cityId;

    public GetAdvertsForm(String code, int cityId) {
        this.code = code;
        this.cityId = cityId;
    }

    @Override
    public Object[] getParams() {
        return new Object[]{code,cityId};
    }
}
