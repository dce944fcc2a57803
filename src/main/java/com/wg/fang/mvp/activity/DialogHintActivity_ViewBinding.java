/*
 * Binds DialogHintActivity's three text views and wires the confirm and cancel views to sureClick
 * and cancelClick through debounced click listeners. The two clickable views are kept in
 * view7f090197 and view7f090050, so unbind can remove their listeners after clearing every bound
 * field.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;

public class DialogHintActivity_ViewBinding implements Unbinder {
  private DialogHintActivity target;

  private View view7f090197;

  private View view7f090050;

  @UiThread
  public DialogHintActivity_ViewBinding(DialogHintActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogHintActivity_ViewBinding(final DialogHintActivity target, View source) {
    this.target = target;

    View view;
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
    // The confirm view is both a field and a click target, so it is found once, then cast for the
    // field; a wrong type throws naming the field.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'sureClick'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    view7f090197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'cancelClick'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    view7f090050 = view;
    // Debounced like the confirm view, so repeated quick taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogHintActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_tv = null;
    target.sure_tv = null;
    target.cancel_tv = null;

    view7f090197.setOnClickListener(null);
    view7f090197 = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
  }
}
