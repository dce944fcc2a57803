/*
 * Binds EntrustCertificateActivity's eleven annotated fields to views under a root view and routes
 * four click targets to the activity. want_tv goes to wantClick, submit_tv to submitClick, and
 * both title radio buttons to sexCheck. Each clickable view is kept in its own field
 * (view7f090113, view7f090151, view7f090166, view7f0902a1) because unbind needs them to remove the
 * listeners after the field references are cleared. The constructor must finish before any handler
 * can run, and unbind may be called only once.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;
import com.wg.fang.view.ClearableEditText;
import com.wg.fang.view.VerificationCodeTextView;

public class EntrustCertificateActivity_ViewBinding implements Unbinder {
  private EntrustCertificateActivity target;

  private View view7f090113;

  private View view7f090151;

  private View view7f090166;

  private View view7f0902a1;

  @UiThread
  public EntrustCertificateActivity_ViewBinding(EntrustCertificateActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntrustCertificateActivity_ViewBinding(final EntrustCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, naming the field in the message.
    target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
    target.entrust_name_et = Utils.findRequiredViewAsType(source, R.id.entrust_name_et, "field 'entrust_name_et'", EditText.class);
    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    target.sendcode_tv = Utils.findRequiredViewAsType(source, R.id.sendcode_tv, "field 'sendcode_tv'", VerificationCodeTextView.class);
    target.detail_describe_et = Utils.findRequiredViewAsType(source, R.id.detail_describe_et, "field 'detail_describe_et'", ClearableEditText.class);
    target.hint_rl = Utils.findRequiredViewAsType(source, R.id.hint_rl, "field 'hint_rl'", RelativeLayout.class);
    // want_tv is both a bound field and a click target, so the view is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.want_tv, "field 'want_tv' and method 'wantClick'");
    target.want_tv = Utils.castView(view, R.id.want_tv, "field 'want_tv'", TextView.class);
    view7f090113 = view;
    // The debouncing listener drops repeated quick taps, so a burst of taps on the hint button
    // does not call wantClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wantClick();
      }
    });
    target.hint_webview = Utils.findRequiredViewAsType(source, R.id.hint_webview, "field 'hint_webview'", WebView.class);
    // submit_tv has no field in the activity; this binding class holds the only reference to it
    // here.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'submitClick'");
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.man_rb, "method 'sexCheck'");
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is cast to RadioButton before being passed, so sexCheck reads the label
        // of whichever button was tapped.
        target.sexCheck(Utils.castParam(p0, "doClick", 0, "sexCheck", 0, RadioButton.class));
      }
    });
    // The second radio button shares the same handler; the view passed in tells the two apart.
    view = Utils.findRequiredView(source, R.id.woman_rb, "method 'sexCheck'");
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexCheck(Utils.castParam(p0, "doClick", 0, "sexCheck", 0, RadioButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntrustCertificateActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBt = null;
    target.titleTv = null;
    target.toolbar = null;
    target.entrust_name_et = null;
    target.mobile_et = null;
    target.code_et = null;
    target.sendcode_tv = null;
    target.detail_describe_et = null;
    target.hint_rl = null;
    target.want_tv = null;
    target.hint_webview = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
  }
}
