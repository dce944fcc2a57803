/*
 * Sets the four view fields of WebViewRentHouseActivity to views found under a root view and
 * clears them on unbind.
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

public class WebViewRentHouseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private WebViewRentHouseActivity target;

  @UiThread
  public WebViewRentHouseActivity_ViewBinding(WebViewRentHouseActivity target) {
    // With no root given, the window's decor view is searched, covering the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewRentHouseActivity_ViewBinding(WebViewRentHouseActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, so layout mismatches surface when binding.
    target.topView = Utils.findRequiredView(source, R.id.top_popupwindow, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
    target.toolbarTop = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolbarTop'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ObservableWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewRentHouseActivity target = this.target;
    // Unbinding twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.toolbarTop = null;
    target.webview = null;
  }
}
