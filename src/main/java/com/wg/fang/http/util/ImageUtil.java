package com.wg.fang.http.util;

import android.text.TextUtils;

import com.wg.fang.http.UrlConstant;

public class ImageUtil {

    /**
     * Asks the image server for a copy of the given size (OSS image processing parameters):
     * resized to fill width x height and, if isCircle, cut to a circle. Only images on our own image
     * server are processed; other urls, and sizes of 0 or less, are returned unchanged.
     */
    public static String ImageProcess(String url, int width, int height, boolean isCircle) {
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0 || !url.startsWith(UrlConstant.UPLOAD_IMG_SERVER)
                || url.contains("x-oss-process")) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? "&" : "?")
                .append("x-oss-process=image/resize,m_fill,w_").append(width).append(",h_").append(height);
        if (isCircle) {
            builder.append("/circle,r_").append(Math.min(width, height) / 2);
        }
        return builder.toString();
    }
}
