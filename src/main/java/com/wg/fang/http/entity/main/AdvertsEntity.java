/*
 * Response holding the list of advert items, plus the inherited state flag and message that
 * HttpResultFunc checks before the list is used.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseEntity;

import java.util.List;

public class AdvertsEntity extends BaseEntity {

    private List<ItemAdvertEntity> adverts;

    public List<ItemAdvertEntity> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<ItemAdvertEntity> adverts) {
        this.adverts = adverts;
    }
}
