/*
 * Holds the outcome of an operation on top of BaseEntity: a behavior string, an int count named
 * effecteds, and one listing row as view, all unset until their setters run.
 */
package com.wg.fang.http.entity.member;

import com.wg.fang.http.entity.BaseEntity;

//发布房源返回的数据
public class ExecuteResult extends BaseEntity {
	private String behavior;
	private int effecteds;
	private ItemHouseListInfo view;

	public ItemHouseListInfo getView() {
		return view;
	}

	public void setView(ItemHouseListInfo view) {
		this.view = view;
	}

	public String getBehavior() {
		return behavior;
	}

	public void setBehavior(String behavior) {
		this.behavior = behavior;
	}

	public int getEffecteds() {
		return effecteds;
	}

	public void setEffecteds(int effecteds) {
		this.effecteds = effecteds;
	}

}
