/*
 * Binds a house-list screen's views to fields of a HouseListActivity and routes their clicks to
 * its handler methods, using ButterKnife's Utils helpers and DebouncingOnClickListener. The
 * constructor looks up each view by id under a root view, assigns it to the matching field, and
 * for clickable ids installs a listener that forwards to the activity. unbind() undoes this and
 * may be called only once. The clickable views are also kept in this object's own fields so that
 * unbind() can remove their listeners, including views the activity holds no field for.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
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

public class HouseListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind(), and that null is what marks the bindings as
   * cleared.
   */
  private HouseListActivity target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind() can detach it later;
   * none of them is reachable through the activity for back_iv, iv_searcmap, the two tab buttons,
   * price_rb, area_rb or housetyped_rb.
   */
  private View toTopImgView;
  private View moreRbView;
  private View clearWordsIvView;
  private View searchEtView;
  private View ivSearcmapView;
  private View backIvView;
  private View tabNewHouseRbView;
  private View tabSecondHouseRbView;
  private View priceRbView;
  private View areaRbView;
  private View housetypedRbView;

  @UiThread
  public HouseListActivity_ViewBinding(HouseListActivity target) {
    // Binds against the window's decor view, so every id below must appear somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseListActivity_ViewBinding(final HouseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the tree or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.data_recycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'data_recycler'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.fail_layout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'fail_layout'", RequestFailLayout.class);
    // The lookup is done once and reused: the same view is cast into the field, stored for
    // unbind(), and given the click listener.
    view = Utils.findRequiredView(source, R.id.to_top_img, "field 'to_top_img' and method 'onClickToTop'");
    target.to_top_img = Utils.castView(view, R.id.to_top_img, "field 'to_top_img'", ImageView.class);
    toTopImgView = view;
    // DebouncingOnClickListener debounces rapid repeated clicks and calls doClick for the one it
    // lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToTop();
      }
    });
    target.condition_rl = Utils.findRequiredViewAsType(source, R.id.condition_rl, "field 'condition_rl'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    // more_rb shares the onCheckChanged handler with price_rb, area_rb and housetyped_rb, so that
    // method receives the clicked RadioButton to tell them apart.
    view = Utils.findRequiredView(source, R.id.more_rb, "field 'moewRb' and method 'onCheckChanged'");
    target.moewRb = Utils.castView(view, R.id.more_rb, "field 'moewRb'", RadioButton.class);
    moreRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton for the handler and throws if it is some
        // other type.
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.type_rg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'type_rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.clear_words_iv, "field 'clear_words_iv' and method 'clearKeyWords'");
    target.clear_words_iv = Utils.castView(view, R.id.clear_words_iv, "field 'clear_words_iv'", ImageView.class);
    clearWordsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearKeyWords();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_et, "field 'search_et' and method 'searchClick'");
    target.search_et = Utils.castView(view, R.id.search_et, "field 'search_et'", TextView.class);
    searchEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    // This view has no activity field; a click runs mapClick first and then imgOnClick with the
    // same view cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_searcmap, "method 'mapClick' and method 'imgOnClick'");
    ivSearcmapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapClick();
        target.imgOnClick(Utils.castParam(p0, "doClick", 0, "imgOnClick", 0, ImageView.class));
      }
    });
    // back_iv also goes to imgOnClick, so that method sees either this view or iv_searcmap.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'imgOnClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgOnClick(Utils.castParam(p0, "doClick", 0, "imgOnClick", 0, ImageView.class));
      }
    });
    // Both tab buttons call radioButtonClick with the clicked RadioButton, so the handler
    // distinguishes new from second-hand tabs by the view passed in.
    view = Utils.findRequiredView(source, R.id.tab_new_house_rb, "method 'radioButtonClick'");
    tabNewHouseRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioButtonClick(Utils.castParam(p0, "doClick", 0, "radioButtonClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_second_house_rb, "method 'radioButtonClick'");
    tabSecondHouseRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioButtonClick(Utils.castParam(p0, "doClick", 0, "radioButtonClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.price_rb, "method 'onCheckChanged'");
    priceRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.area_rb, "method 'onCheckChanged'");
    areaRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.housetyped_rb, "method 'onCheckChanged'");
    housetypedRbView = view;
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
    HouseListActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind() is caught by the check
    // above.
    this.target = null;

    // Only views that were assigned to the activity are nulled here; the listener-only views are
    // handled below.
    target.xrefreshview = null;
    target.data_recycler = null;
    target.nestedScrollView = null;
    target.fail_layout = null;
    target.to_top_img = null;
    target.condition_rl = null;
    target.mAppbar = null;
    target.moewRb = null;
    target.radio_group = null;
    target.type_rg = null;
    target.clear_words_iv = null;
    target.search_et = null;

    // Each listener is removed before its reference is dropped, so the views stop forwarding
    // clicks to the activity.
    toTopImgView.setOnClickListener(null);
    toTopImgView = null;
    moreRbView.setOnClickListener(null);
    moreRbView = null;
    clearWordsIvView.setOnClickListener(null);
    clearWordsIvView = null;
    searchEtView.setOnClickListener(null);
    searchEtView = null;
    ivSearcmapView.setOnClickListener(null);
    ivSearcmapView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    tabNewHouseRbView.setOnClickListener(null);
    tabNewHouseRbView = null;
    tabSecondHouseRbView.setOnClickListener(null);
    tabSecondHouseRbView = null;
    priceRbView.setOnClickListener(null);
    priceRbView = null;
    areaRbView.setOnClickListener(null);
    areaRbView = null;
    housetypedRbView.setOnClickListener(null);
    housetypedRbView = null;
  }
}
