/*
 * Wraps one integer id and hands it to BaseForm as its only parameter.
 */
package com.wg.fang.http.entity.member;

import com.wg.fang.http.entity.BaseForm;

public class PushMessageForm extends BaseForm {

	private int id;

	public PushMessageForm(int id) {
		this.id = id;
	}

	@Override
	public Object[] getParams() {
		return new Object[] { id };
	}

}
