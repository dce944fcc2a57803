/*
 * Wraps a single PushMessageDetailInfo under info on top of BaseEntity; info stays null until set.
 */
package com.wg.fang.http.entity.message;

import com.wg.fang.http.entity.BaseEntity;

//消息详情数据
public class PushMessageDetailBean extends BaseEntity {
	private PushMessageDetailInfo info;

	public PushMessageDetailInfo getInfo() {
		return info;
	}

	public void setInfo(PushMessageDetailInfo info) {
		this.info = info;
	}

}
