/*
 * Wraps a ReleaseHouseInfo under form on top of BaseEntity. Because the class is Serializable,
 * form must also be serializable whenever it is set.
 */
package com.wg.fang.http.entity.member;

import com.wg.fang.http.entity.BaseEntity;

import java.io.Serializable;

//发布房源返回的数据
public class ReleaseHouseEntity extends BaseEntity implements Serializable {
    private ReleaseHouseInfo form;

    public ReleaseHouseInfo getForm() {
        return form;
    }

    public void setForm(ReleaseHouseInfo form) {
        this.form = form;
    }

}
