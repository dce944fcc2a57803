/*
 * Wraps a ReleaseHouseRentInfo under form on top of BaseEntity. That type is imported from the
 * parent entity package, not from member. Being Serializable, the class requires form to be
 * serializable too.
 */
package com.wg.fang.http.entity.member;

import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.http.entity.ReleaseHouseRentInfo;

import java.io.Serializable;

//发布租房源返回的数据
public class ReleaseHouseRentEntity extends BaseEntity implements Serializable {
    private ReleaseHouseRentInfo form;

    public ReleaseHouseRentInfo getForm() {
        return form;
    }

    public void setForm(ReleaseHouseRentInfo form) {
        this.form = form;
    }

}
