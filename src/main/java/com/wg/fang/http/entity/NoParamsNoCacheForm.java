/*
 * Form for parameterless requests; it overrides only getParams, which returns an empty array.
 */
package com.wg.fang.http.entity;

/**
 * 获取数据时无参且不需要读取缓存时调用
 */
public class NoParamsNoCacheForm extends BaseForm {

    @Override
    public Object[] getParams() {
        return new Object[0];
    }
}
