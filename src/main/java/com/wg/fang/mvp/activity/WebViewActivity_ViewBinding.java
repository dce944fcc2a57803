/*
 * Binds the four views that WebViewActivity marks with @BindView to their layout ids. It looks
 * them up under the window decor view unless another root is passed. Each lookup throws if its id
 * is absent or the view has another type. unbind() clears the fields and throws if called a second
 * time.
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

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;


        target.topView = Utils.findRequiredView(source, R.id.top_popupwindow, "field 'topView'");

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);

        target.toolbarTop = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolbarTop'", Toolbar.class);

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ObservableWebView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // target is nulled on the next line, so only the first unbind passes this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.topView = null;

        target.toolbar = null;

        target.toolbarTop = null;

        target.webview = null;

    }
}
