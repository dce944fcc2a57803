/*
 * Connects LoginPasswordActivity's fields to its layout and sends clicks on four views to
 * backClick, phoneCodeLoginClick, toggleBtClick and loginClick. unbind clears the fields and
 * detaches every listener. Lookups throw if an id is missing or the view has another type, so the
 * layout must contain all ten ids.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;
import com.wg.fang.view.ClearableEditText;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener.
   */
  private View backIv;

  private View phoneCodeTv;

  private View toggleBt;

  private View loginTv;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // Searches the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", ClearableEditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    target.remeberPasswordCb = Utils.findRequiredViewAsType(source, R.id.remeber_password_cb, "field 'remeberPasswordCb'", CheckBox.class);
    View view;
    // The reused local view holds each clickable view in turn before it is stored in its field.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIv = view;
    // Debouncing drops rapid repeat clicks, e.g. a double tap on back posts the cancel event only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_code_tv, "method 'phoneCodeLoginClick'");
    phoneCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneCodeLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_bt, "method 'toggleBtClick'");
    toggleBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ToggleButton, so toggleBtClick can read its checked
        // state. It throws if toggle_bt is some other kind of view.
        target.toggleBtClick(Utils.castParam(p0, "doClick", 0, "toggleBtClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'loginClick'");
    loginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBt = null;
    target.titleTv = null;
    target.toolbar = null;
    target.mobile_et = null;
    target.password_et = null;
    target.remeberPasswordCb = null;

    // Each listener is cleared before its field is nulled, so no view keeps a reference to the
    // activity.
    backIv.setOnClickListener(null);
    backIv = null;
    phoneCodeTv.setOnClickListener(null);
    phoneCodeTv = null;
    toggleBt.setOnClickListener(null);
    toggleBt = null;
    loginTv.setOnClickListener(null);
    loginTv = null;
  }
}
