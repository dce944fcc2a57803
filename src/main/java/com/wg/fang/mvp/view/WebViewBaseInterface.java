/*
 * Contract for a web page host: it receives page info, exposes its right TextView, and handles
 * close and navigation requests.
 */
package com.wg.fang.mvp.view;

import android.widget.TextView;

import com.wg.fang.http.entity.main.WebviewInfo;

public interface WebViewBaseInterface {

    void webviewInfo(WebviewInfo webviewInfo);

    TextView getRightTextview();

    WebviewInfo getWebviewInfo();

    void finishClick();

    /**
     * Coordinates arrive as strings, so implementers must parse them before use.
     */
    void toNav(String name,String lon,String lat);
}
