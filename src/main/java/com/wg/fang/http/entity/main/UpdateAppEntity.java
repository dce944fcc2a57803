package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseEntity;

/**
 * 版本更新: updated tells whether a newer version exists, download is its APK url.
 */
public class UpdateAppEntity extends BaseEntity {
    private boolean updated;
    private String download;

    public boolean isUpdated() {
        return updated;
    }

    public String getDownload() {
        return download;
    }
}
