/*
 * Extends the web page host with toolbar transparency and sharing, and exposes the toolbar views
 * so callers can restyle them.
 */
package com.wg.fang.mvp.view;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface WebViewInterface extends WebViewBaseInterface {

    /**
     * Callers set transparency here and can read it back through isTransparent.
     */
    void changeTransparent(boolean isTransparent);

    void shareClick();

    Toolbar getToolBar();

    ImageView getShareIV();

    LinearLayout getCenterLayout();

    LinearLayout getRightLinearlayout();

    ImageView getBackIV();

    TextView getTitleTextview();

    boolean isTransparent();
}
