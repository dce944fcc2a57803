/*
 * Connects RentHouseListActivity's view fields and click handlers to views found under a root
 * view; the one-argument constructor uses the window's decor view. Each view that gets a listener
 * is kept in a field so unbind can detach it. Clicks go through DebouncingOnClickListener, which
 * drops repeat clicks made in quick succession before calling the activity. unbind clears the
 * activity's fields and every listener, and throws if it is called a second time.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.wg.fang.R;
import com.wg.fang.view.RequestFailLayout;

public class RentHouseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value means the bindings are already cleared.
   */
  private RentHouseListActivity target;

  /**
   * Each of these holds a view with a listener, so unbind can remove that listener later.
   */
  private View view2131296905;

  private View view2131296644;

  private View view2131296378;

  private View view2131296808;

  private View view2131296550;

  private View view2131296335;

  private View view2131296717;

  private View view2131296329;

  private View view2131296498;

  @UiThread
  public RentHouseListActivity_ViewBinding(RentHouseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentHouseListActivity_ViewBinding(final RentHouseListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has the wrong
    // type. The quoted text names the field in that error.
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.data_recycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'data_recycler'", RecyclerView.class);
    target.fail_layout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'fail_layout'", RequestFailLayout.class);
    // The view is found once, stored in the field and also given the click handler.
    view = Utils.findRequiredView(source, R.id.to_top_img, "field 'to_top_img' and method 'onClickToTop'");
    target.to_top_img = Utils.castView(view, R.id.to_top_img, "field 'to_top_img'", ImageView.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToTop();
      }
    });
    target.condition_rl = Utils.findRequiredViewAsType(source, R.id.condition_rl, "field 'condition_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.more_rb, "field 'moewRb' and method 'onCheckChanged'");
    target.moewRb = Utils.castView(view, R.id.more_rb, "field 'moewRb'", RadioButton.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to RadioButton and passed in, so all four filter buttons share
        // onCheckChanged and are told apart by id.
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.clear_words_iv, "field 'clear_words_iv' and method 'clearKeyWords'");
    target.clear_words_iv = Utils.castView(view, R.id.clear_words_iv, "field 'clear_words_iv'", ImageView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearKeyWords();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_et, "field 'search_et' and method 'searchClick'");
    target.search_et = Utils.castView(view, R.id.search_et, "field 'search_et'", TextView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    // This view has two handlers, called in this order: mapClick starts the map screen, then
    // imgOnClick runs its default branch.
    view = Utils.findRequiredView(source, R.id.iv_searcmap, "method 'mapClick' and method 'imgOnClick'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapClick();
        target.imgOnClick(Utils.castParam(p0, "doClick", 0, "imgOnClick", 0, ImageView.class));
      }
    });
    // back_iv has no field in the activity, so it is only looked up to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'imgOnClick'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgOnClick(Utils.castParam(p0, "doClick", 0, "imgOnClick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.price_rb, "method 'onCheckChanged'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.area_rb, "method 'onCheckChanged'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.housetyped_rb, "method 'onCheckChanged'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentHouseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind fails the null check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.xrefreshview = null;
    target.data_recycler = null;
    target.fail_layout = null;
    target.to_top_img = null;
    target.condition_rl = null;
    target.moewRb = null;
    target.radio_group = null;
    target.clear_words_iv = null;
    target.search_et = null;

    // Removing each listener stops clicks from reaching an activity that has been unbound.
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
  }
}
