/*
 * Connects EntrustLoanActivity's annotated fields and click methods to views in its layout. The
 * constructor finds each id in the source view, fills the activity's fields, and attaches
 * debounced listeners that call wantClick, submitClick or sexCheck. It keeps references to the
 * four clicked views. unbind then nulls the fields, removes those listeners and refuses a second
 * call.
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

public class EntrustLoanActivity_ViewBinding implements Unbinder {
  private EntrustLoanActivity target;

  /**
   * These four fields hold want_tv, submit_tv, man_rb and woman_rb in that order, solely so unbind
   * can later clear their listeners.
   */
  private View view2131297014;

  private View view2131296865;

  private View view2131296614;

  private View view2131297024;

  @UiThread
  public EntrustLoanActivity_ViewBinding(EntrustLoanActivity target) {
    // Uses the decor view as the search root, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntrustLoanActivity_ViewBinding(final EntrustLoanActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes this lookup throw, so every bound id must exist in
    // the layout.
    target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
    target.entrust_name_et = Utils.findRequiredViewAsType(source, R.id.entrust_name_et, "field 'entrust_name_et'", EditText.class);
    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    target.sendcode_tv = Utils.findRequiredViewAsType(source, R.id.sendcode_tv, "field 'sendcode_tv'", VerificationCodeTextView.class);
    target.detail_describe_et = Utils.findRequiredViewAsType(source, R.id.detail_describe_et, "field 'detail_describe_et'", ClearableEditText.class);
    target.hint_rl = Utils.findRequiredViewAsType(source, R.id.hint_rl, "field 'hint_rl'", RelativeLayout.class);
    // want_tv serves both as a field and as a click source: it is looked up once, cast for the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.want_tv, "field 'want_tv' and method 'wantClick'");
    target.want_tv = Utils.castView(view, R.id.want_tv, "field 'want_tv'", TextView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wantClick();
      }
    });
    target.hint_webview = Utils.findRequiredViewAsType(source, R.id.hint_webview, "field 'hint_webview'", WebView.class);
    // Only a listener is attached for submit_tv; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'submitClick'");
    view2131296865 = view;
    // The debouncing listener ignores repeat clicks until its re-enable is posted to the main
    // thread, so a fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.man_rb, "method 'sexCheck'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to RadioButton for sexCheck and throws if it is any
        // other type.
        target.sexCheck(Utils.castParam(p0, "doClick", 0, "sexCheck", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.woman_rb, "method 'sexCheck'");
    view2131297024 = view;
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
    EntrustLoanActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to the bound views.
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

    // Detaching the listeners releases the anonymous listeners that each captured target.
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
  }
}
