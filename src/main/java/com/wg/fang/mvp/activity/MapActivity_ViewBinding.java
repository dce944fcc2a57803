/*
 * Wires the map screen's views and click handlers into a MapActivity. The constructor finds each
 * view by resource id under a root view and stores it in one of the activity's fields. It then
 * attaches debounced click listeners that call detailClick, backClick, searchClick, onCheckChanged
 * or houseTypeCheck on the activity. Views that carry a listener are also kept in this object's
 * own fields, so unbind can detach them later. unbind may run only once after construction, and it
 * nulls both the activity's fields and the views held here.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.wg.fang.R;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private MapActivity target;

  /**
   * Each of the View fields below holds a view that has a listener, so unbind can clear that
   * listener; some of these views have no field in the activity, so this is the only reference
   * kept to them.
   */
  private View newHouseDetailLyView;

  private View oldHouseDetailLyView;

  private View rentHouseDetailLyView;

  private View backIvView;

  private View searchIvView;

  private View oneRbView;

  private View twoRbView;

  private View threeRbView;

  private View fourRbView;

  private View tabNewRbView;

  private View tabOldRbView;

  private View tabRentRbView;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's window can be
   * found.
   */
  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MapView.class);
    target.condition_rl = Utils.findRequiredViewAsType(source, R.id.condition_rl, "field 'condition_rl'", RelativeLayout.class);
    // All three detail panels call the same no-argument detailClick, so the call itself does not
    // say which panel was tapped.
    view = Utils.findRequiredView(source, R.id.new_house_detail_ly, "field 'house_detail_ly' and method 'detailClick'");
    // The activity field house_detail_ly holds the panel found at new_house_detail_ly.
    target.house_detail_ly = Utils.castView(view, R.id.new_house_detail_ly, "field 'house_detail_ly'", LinearLayout.class);
    newHouseDetailLyView = view;
    // The anonymous listener captures the final target parameter, so it keeps the activity
    // reachable until unbind removes the listener; the debouncing base class ignores repeat clicks
    // that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick();
      }
    });
    // The new-house views use unprefixed ids such as cover_iv and price_tv, while the old and rent
    // panels use ids with their own prefixes; only the new panel has a state view and a single
    // price view.
    target.new_cover_iv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'new_cover_iv'", ImageView.class);
    target.new_state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'new_state_tv'", TextView.class);
    target.new_title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'new_title_tv'", TextView.class);
    target.new_area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'new_area_tv'", TextView.class);
    target.new_house_typed_tv = Utils.findRequiredViewAsType(source, R.id.house_typed_tv, "field 'new_house_typed_tv'", TextView.class);
    target.new_price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'new_price_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.old_house_detail_ly, "field 'old_house_detail_ly' and method 'detailClick'");
    target.old_house_detail_ly = Utils.castView(view, R.id.old_house_detail_ly, "field 'old_house_detail_ly'", LinearLayout.class);
    oldHouseDetailLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick();
      }
    });
    // The old-house panel has a name view plus two price views, master and less, and the rent
    // panel below uses the same layout.
    target.old_cover_iv = Utils.findRequiredViewAsType(source, R.id.old_cover_iv, "field 'old_cover_iv'", ImageView.class);
    target.old_title_tv = Utils.findRequiredViewAsType(source, R.id.old_title_tv, "field 'old_title_tv'", TextView.class);
    target.old_area_tv = Utils.findRequiredViewAsType(source, R.id.old_area_tv, "field 'old_area_tv'", TextView.class);
    target.old_house_typed_tv = Utils.findRequiredViewAsType(source, R.id.old_house_typed_tv, "field 'old_house_typed_tv'", TextView.class);
    target.old_name_tv = Utils.findRequiredViewAsType(source, R.id.old_name_tv, "field 'old_name_tv'", TextView.class);
    target.old_master_price_tv = Utils.findRequiredViewAsType(source, R.id.old_master_price_tv, "field 'old_master_price_tv'", TextView.class);
    target.old_less_price_tv = Utils.findRequiredViewAsType(source, R.id.old_less_price_tv, "field 'old_less_price_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rent_house_detail_ly, "field 'rent_house_detail_ly' and method 'detailClick'");
    target.rent_house_detail_ly = Utils.castView(view, R.id.rent_house_detail_ly, "field 'rent_house_detail_ly'", LinearLayout.class);
    rentHouseDetailLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick();
      }
    });
    target.rent_cover_iv = Utils.findRequiredViewAsType(source, R.id.rent_cover_iv, "field 'rent_cover_iv'", ImageView.class);
    target.rent_title_tv = Utils.findRequiredViewAsType(source, R.id.rent_title_tv, "field 'rent_title_tv'", TextView.class);
    target.rent_area_tv = Utils.findRequiredViewAsType(source, R.id.rent_area_tv, "field 'rent_area_tv'", TextView.class);
    target.rent_house_typed_tv = Utils.findRequiredViewAsType(source, R.id.rent_house_typed_tv, "field 'rent_house_typed_tv'", TextView.class);
    target.rent_name_tv = Utils.findRequiredViewAsType(source, R.id.rent_name_tv, "field 'rent_name_tv'", TextView.class);
    target.rent_master_price_tv = Utils.findRequiredViewAsType(source, R.id.rent_master_price_tv, "field 'rent_master_price_tv'", TextView.class);
    target.rent_less_price_tv = Utils.findRequiredViewAsType(source, R.id.rent_less_price_tv, "field 'rent_less_price_tv'", TextView.class);
    // Back and search are bound only for clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'searchClick'");
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    // Each of the four condition buttons passes the clicked view to onCheckChanged, cast to
    // RadioButton by castParam, so the handler can tell which one was pressed; a view of another
    // type at that id makes the cast throw.
    view = Utils.findRequiredView(source, R.id.one_rb, "method 'onCheckChanged'");
    oneRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.two_rb, "method 'onCheckChanged'");
    twoRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.three_rb, "method 'onCheckChanged'");
    threeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.four_rb, "method 'onCheckChanged'");
    fourRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChanged(Utils.castParam(p0, "doClick", 0, "onCheckChanged", 0, RadioButton.class));
      }
    });
    // The three house-type tabs share houseTypeCheck in the same way, each passing itself as a
    // RadioButton.
    view = Utils.findRequiredView(source, R.id.tab_new_rb, "method 'houseTypeCheck'");
    tabNewRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseTypeCheck(Utils.castParam(p0, "doClick", 0, "houseTypeCheck", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_old_rb, "method 'houseTypeCheck'");
    tabOldRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseTypeCheck(Utils.castParam(p0, "doClick", 0, "houseTypeCheck", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rent_rb, "method 'houseTypeCheck'");
    tabRentRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseTypeCheck(Utils.castParam(p0, "doClick", 0, "houseTypeCheck", 0, RadioButton.class));
      }
    });
    // The tab views are looked up again to fill houseTypeRb in the order new, old, rent, so index
    // 0 is tab_new_rb and index 2 is tab_rent_rb.
    target.houseTypeRb = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.tab_new_rb, "field 'houseTypeRb'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.tab_old_rb, "field 'houseTypeRb'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.tab_rent_rb, "field 'houseTypeRb'", RadioButton.class));
    // conditionRB holds one_rb through four_rb at indexes 0 to 3, matching the order in which
    // their click listeners were set.
    target.conditionRB = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.one_rb, "field 'conditionRB'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.two_rb, "field 'conditionRB'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.three_rb, "field 'conditionRB'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.four_rb, "field 'conditionRB'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and clearing it before anything else makes a second unbind throw instead of
    // working on fields that are already null.
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields only drops the activity's references; the views stay in the window's
    // hierarchy.
    target.radio_group = null;
    target.map_view = null;
    target.condition_rl = null;
    target.house_detail_ly = null;
    target.new_cover_iv = null;
    target.new_state_tv = null;
    target.new_title_tv = null;
    target.new_area_tv = null;
    target.new_house_typed_tv = null;
    target.new_price_tv = null;
    target.old_house_detail_ly = null;
    target.old_cover_iv = null;
    target.old_title_tv = null;
    target.old_area_tv = null;
    target.old_house_typed_tv = null;
    target.old_name_tv = null;
    target.old_master_price_tv = null;
    target.old_less_price_tv = null;
    target.rent_house_detail_ly = null;
    target.rent_cover_iv = null;
    target.rent_title_tv = null;
    target.rent_area_tv = null;
    target.rent_house_typed_tv = null;
    target.rent_name_tv = null;
    target.rent_master_price_tv = null;
    target.rent_less_price_tv = null;
    target.houseTypeRb = null;
    target.conditionRB = null;

    // Each listener is removed before its view reference is dropped, because once the field is
    // null this object has no way left to reach the view.
    newHouseDetailLyView.setOnClickListener(null);
    newHouseDetailLyView = null;
    oldHouseDetailLyView.setOnClickListener(null);
    oldHouseDetailLyView = null;
    rentHouseDetailLyView.setOnClickListener(null);
    rentHouseDetailLyView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    oneRbView.setOnClickListener(null);
    oneRbView = null;
    twoRbView.setOnClickListener(null);
    twoRbView = null;
    threeRbView.setOnClickListener(null);
    threeRbView = null;
    fourRbView.setOnClickListener(null);
    fourRbView = null;
    tabNewRbView.setOnClickListener(null);
    tabNewRbView = null;
    tabOldRbView.setOnClickListener(null);
    tabOldRbView = null;
    tabRentRbView.setOnClickListener(null);
    tabRentRbView = null;
  }
}
