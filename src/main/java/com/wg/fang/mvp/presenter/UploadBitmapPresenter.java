/*
 * Declares uploading an image from a local file path together with a storage form.
 */
package com.wg.fang.mvp.presenter;

import com.wg.fang.http.entity.member.StorageFormEntity;

/**
 * description：上传图片 presenter
 */

public interface UploadBitmapPresenter {

    void uploadImg(final StorageFormEntity uploadForm, String picPath);
}
