/*
 * Request form for an app update check, passing platform and then version as parameters; other
 * form settings come from BaseForm.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseForm;

public class UpdateAppForm extends BaseForm {
    private String platform;
    private String version;

    public UpdateAppForm(String platform, String version) {
        this.platform = platform;
        this.version = version;
    }

    @Override
    public Object[] getParams() {
        return new Object[]{platform, version};
    }
}
