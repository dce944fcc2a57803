/*
 * Contract for photo picking: uploads report success, failure and progress keyed by local path,
 * while user actions refer to a photo by position.
 */
package com.wg.fang.mvp.view;

public interface SelectPhotoView {
    void checkCoverReturn(int position);
    void checkPhoto();
    void uploadSuccess(String localPath, String netPath);
    void uploadFailure(String localPath);
    void uploadProgress(String localPath, float percent);
    void reUploadPhoto(int position);
    void lookForPhoto(int position);
    void deletePhoto(int position);
}
