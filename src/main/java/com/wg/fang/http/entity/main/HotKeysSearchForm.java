/*
 * Request form for hot search keywords by city and model, cached for one day under a key built
 * from both values.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseForm;

public class HotKeysSearchForm extends BaseForm {
    private int cityId;
    private String model;

    public HotKeysSearchForm(int cityId, String model) {
        this.cityId = cityId;
        this.model = model;
    }

    @Override
    public String getCachekey() {
        // The parts are joined with no separator: cityId 12 with model "x" gives "HotKeys12x", and
        // so does cityId 1 with model "2x".
        return "HotKeys" + cityId + model;
    }

    @Override
    public Object[] getParams() {
        return new Object[]{cityId, model};
    }

    @Override
    public int getCacheTime() {
        return 60 * 60 * 24;
    }

    @Override
    public boolean isCache() {
        return true;
    }
}
