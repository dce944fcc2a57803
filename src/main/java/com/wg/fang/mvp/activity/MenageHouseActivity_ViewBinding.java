/*
 * Binds MenageHouseActivity's toolbar views and its two tab radio buttons, and sends a click on
 * either tab to radioButtonClick with the clicked button. The tab views are also kept here so
 * unbind can detach their listeners after it nulls the activity's five view fields. A second call
 * to unbind throws.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;

public class MenageHouseActivity_ViewBinding implements Unbinder {
  private MenageHouseActivity target;

  private View secondHouseRbView;

  private View rentHouseRbView;

  /**
   * Searches from the window's decor view, so every id in the activity's layout is in reach.
   */
  @UiThread
  public MenageHouseActivity_ViewBinding(MenageHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenageHouseActivity_ViewBinding(final MenageHouseActivity target, View source) {
    this.target = target;

    View view;
    target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
    // If tab_second_house_rb is missing or is not a RadioButton, binding throws with a message
    // naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.tab_second_house_rb, "field 'secondeHouseRb' and method 'radioButtonClick'");
    target.secondeHouseRb = Utils.castView(view, R.id.tab_second_house_rb, "field 'secondeHouseRb'", RadioButton.class);
    secondHouseRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton so radioButtonClick can switch on its
        // id.
        target.radioButtonClick(Utils.castParam(p0, "doClick", 0, "radioButtonClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rent_rb, "field 'rentHouseRb' and method 'radioButtonClick'");
    target.rentHouseRb = Utils.castView(view, R.id.tab_rent_rb, "field 'rentHouseRb'", RadioButton.class);
    rentHouseRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioButtonClick(Utils.castParam(p0, "doClick", 0, "radioButtonClick", 0, RadioButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenageHouseActivity target = this.target;
    // target is cleared first, so calling unbind twice fails here instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBt = null;
    target.titleTv = null;
    target.toolbar = null;
    target.secondeHouseRb = null;
    target.rentHouseRb = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    secondHouseRbView.setOnClickListener(null);
    secondHouseRbView = null;
    rentHouseRbView.setOnClickListener(null);
    rentHouseRbView = null;
  }
}
