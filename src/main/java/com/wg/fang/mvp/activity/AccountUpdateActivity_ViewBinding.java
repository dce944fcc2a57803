/*
 * Connects AccountUpdateActivity's annotated fields to views found under a root view and routes
 * taps on the save button to saveClick. The constructor fills every field and keeps the save
 * button in view7f090113, so unbind can later detach its listener and clear all references. unbind
 * may run only once.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;
import com.wg.fang.view.ClearableEditText;

public class AccountUpdateActivity_ViewBinding implements Unbinder {
  private AccountUpdateActivity target;

  private View view7f090113;

  @UiThread
  public AccountUpdateActivity_ViewBinding(AccountUpdateActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountUpdateActivity_ViewBinding(final AccountUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time with the field named in the message.
    target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
    target.nickname_ly = Utils.findRequiredViewAsType(source, R.id.nickname_ly, "field 'nickname_ly'", LinearLayout.class);
    target.company_ly = Utils.findRequiredViewAsType(source, R.id.company_ly, "field 'company_ly'", LinearLayout.class);
    target.company_et = Utils.findRequiredViewAsType(source, R.id.company_et, "field 'company_et'", ClearableEditText.class);
    target.nickname_et = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nickname_et'", ClearableEditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The save button has no field of its own; this reference exists only so its listener can be
    // attached here and removed in unbind.
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'saveClick'");
    view7f090113 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, which limits
    // duplicate save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountUpdateActivity target = this.target;
    // A second unbind fails fast instead of touching already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBt = null;
    target.titleTv = null;
    target.toolbar = null;
    target.nickname_ly = null;
    target.company_ly = null;
    target.company_et = null;
    target.nickname_et = null;
    target.tv_num = null;

    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
