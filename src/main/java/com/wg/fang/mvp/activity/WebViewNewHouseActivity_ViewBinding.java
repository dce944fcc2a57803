/*
 * Binds the web view, both toolbars and the popup anchor view of WebViewNewHouseActivity from
 * their layout ids. The root is the window decor view unless one is passed in. A lookup throws if
 * its id is missing or the view has the wrong type. unbind() nulls the four fields and refuses to
 * run twice.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wg.fang.R;
import com.wg.fang.view.ObservableWebView;

public class WebViewNewHouseActivity_ViewBinding implements Unbinder {
    private WebViewNewHouseActivity target;

    @UiThread
    public WebViewNewHouseActivity_ViewBinding(WebViewNewHouseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewNewHouseActivity_ViewBinding(WebViewNewHouseActivity target, View source) {
        this.target = target;


        target.topView = Utils.findRequiredView(source, R.id.top_popupwindow, "field 'topView'");

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);

        target.toolbarTop = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolbarTop'", Toolbar.class);

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ObservableWebView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewNewHouseActivity target = this.target;
        // Because target is cleared on the next line, a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.topView = null;

        target.toolbar = null;

        target.toolbarTop = null;

        target.webview = null;

    }
}
