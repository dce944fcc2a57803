package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseForm;

/**
 * 首页数据请求: GET api/index/{cityId}, kept in the local page cache for a day per city.
 */
public class HomeForm extends BaseForm {
    private int cityId;

    public HomeForm(int cityId) {
        this.cityId = cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public Object[] getParams() {
        return new Object[]{cityId};
    }

    @Override
    public String getCachekey() {
        // One cache entry per city, e.g. "HomeIndex1".
        return "HomeIndex" + cityId;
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
