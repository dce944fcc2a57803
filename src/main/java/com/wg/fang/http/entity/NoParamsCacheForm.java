/*
 * Form for parameterless requests whose results are cached for one day, with the type string given
 * to the constructor as the cache key.
 */
package com.wg.fang.http.entity;

/**
 * 获取数据时无参且需要读取缓存时调用
 */
public class NoParamsCacheForm extends BaseForm {

    private String type;

    public NoParamsCacheForm(String type) {
        this.type = type;
    }

    @Override
    public String getCachekey() {
        return type;
    }

    @Override
    public Object[] getParams() {
        return new Object[0];
    }

    @Override
    public int getCacheTime() {
        // 60 * 60 * 24 = 86400, the number of seconds in a day.
        return 60 * 60 * 24;
    }

    @Override
    public boolean isCache() {
        return true;
    }
}
