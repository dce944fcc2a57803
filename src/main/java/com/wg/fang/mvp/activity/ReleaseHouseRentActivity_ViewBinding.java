/*
 * Connects a ReleaseHouseRentActivity to the views of its layout in the same way as
 * ReleaseHouseActivity_ViewBinding, with extra fields for rent method, subsidiary text and two
 * radio buttons. The constructor finds each view by id under a root, assigns it to the activity's
 * field, and attaches listeners. The all and part radio buttons call styleCheck, five row layouts
 * call layoutClick, and the save view calls saveClick. The eight clicked views are kept here so
 * unbind can detach their listeners; unbind also nulls every activity field and may run only once.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;
import com.wg.fang.view.ClearableEditText;

public class ReleaseHouseRentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private ReleaseHouseRentActivity target;

  /**
   * This field and the next seven hold the views that received listeners, in the order they are
   * bound, so that unbind can remove each listener.
   */
  private View view2131296323;

  private View view2131296693;

  private View view2131296604;

  private View view2131296433;

  private View view2131296741;

  private View view2131296695;

  private View view2131296866;

  private View view2131296793;

  @UiThread
  public ReleaseHouseRentActivity_ViewBinding(ReleaseHouseRentActivity target) {
    // Uses the window's decor view as root, so the content view must be set before this
    // constructor runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseHouseRentActivity_ViewBinding(final ReleaseHouseRentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has a different type, with
    // a message naming the field, so a layout that lacks any of these views fails at bind time.
    target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.photos_rv = Utils.findRequiredViewAsType(source, R.id.photos_rv, "field 'photos_rv'", RecyclerView.class);
    target.mHouseNameEt = Utils.findRequiredViewAsType(source, R.id.house_name_et, "field 'mHouseNameEt'", ClearableEditText.class);
    target.mHouseAddressEt = Utils.findRequiredViewAsType(source, R.id.house_address_et, "field 'mHouseAddressEt'", ClearableEditText.class);
    target.mRoomEt = Utils.findRequiredViewAsType(source, R.id.room_et, "field 'mRoomEt'", EditText.class);
    target.mTingEt = Utils.findRequiredViewAsType(source, R.id.ting_et, "field 'mTingEt'", EditText.class);
    target.mWeiEt = Utils.findRequiredViewAsType(source, R.id.wei_et, "field 'mWeiEt'", EditText.class);
    target.mAreaEt = Utils.findRequiredViewAsType(source, R.id.area_et, "field 'mAreaEt'", ClearableEditText.class);
    target.mPriceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'mPriceEt'", ClearableEditText.class);
    target.mCurrentFloorEt = Utils.findRequiredViewAsType(source, R.id.current_floor_et, "field 'mCurrentFloorEt'", EditText.class);
    target.mSumFloorEt = Utils.findRequiredViewAsType(source, R.id.sum_floor_et, "field 'mSumFloorEt'", EditText.class);
    target.mRentMethodTv = Utils.findRequiredViewAsType(source, R.id.rent_method_tv, "field 'mRentMethodTv'", TextView.class);
    target.mDirectionTv = Utils.findRequiredViewAsType(source, R.id.direction_tv, "field 'mDirectionTv'", TextView.class);
    target.mDecorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'mDecorationTv'", TextView.class);
    target.subsidiary_tv = Utils.findRequiredViewAsType(source, R.id.subsidiary_tv, "field 'subsidiary_tv'", TextView.class);
    target.mMessageTitleEt = Utils.findRequiredViewAsType(source, R.id.message_title_et, "field 'mMessageTitleEt'", ClearableEditText.class);
    target.mDescriptionEt = Utils.findRequiredViewAsType(source, R.id.description_et, "field 'mDescriptionEt'", ClearableEditText.class);
    // all_rb is both a field and a click source, so it is found once as a plain View and then cast
    // separately; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.all_rb, "field 'all_rb' and method 'styleCheck'");
    // castView fails with the field name if the view at all_rb is not a RadioButton.
    target.all_rb = Utils.castView(view, R.id.all_rb, "field 'all_rb'", RadioButton.class);
    view2131296323 = view;
    // After a click, debouncing ignores further clicks until the posted re-enable step has run,
    // which keeps a fast double tap from calling styleCheck twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // styleCheck receives the tapped button itself, so one handler serves both all_rb and
        // part_rb.
        target.styleCheck(Utils.castParam(v, "doClick", 0, "styleCheck", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.part_rb, "field 'part_rb' and method 'styleCheck'");
    target.part_rb = Utils.castView(view, R.id.part_rb, "field 'part_rb'", RadioButton.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.styleCheck(Utils.castParam(v, "doClick", 0, "styleCheck", 0, RadioButton.class));
      }
    });
    // The five row layouts below all route to layoutClick, which gets the clicked LinearLayout as
    // its argument; a view of another type fails the cast in castParam.
    view = Utils.findRequiredView(source, R.id.location_ly, "method 'layoutClick'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutClick(Utils.castParam(v, "doClick", 0, "layoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.direction_ly, "method 'layoutClick'");
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutClick(Utils.castParam(v, "doClick", 0, "layoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.renovation_ly, "method 'layoutClick'");
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutClick(Utils.castParam(v, "doClick", 0, "layoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_ly, "method 'layoutClick'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutClick(Utils.castParam(v, "doClick", 0, "layoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.subsidiary_ly, "method 'layoutClick'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutClick(Utils.castParam(v, "doClick", 0, "layoutClick", 0, LinearLayout.class));
      }
    });
    // save_tv has no activity field, so it is looked up without a cast and only its listener is
    // kept.
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'saveClick'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and clearing this.target first means any second call throws at the check
    // below.
    ReleaseHouseRentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBt = null;
    target.titleTv = null;
    target.toolbar = null;
    target.location_tv = null;
    target.photos_rv = null;
    target.mHouseNameEt = null;
    target.mHouseAddressEt = null;
    target.mRoomEt = null;
    target.mTingEt = null;
    target.mWeiEt = null;
    target.mAreaEt = null;
    target.mPriceEt = null;
    target.mCurrentFloorEt = null;
    target.mSumFloorEt = null;
    target.mRentMethodTv = null;
    target.mDirectionTv = null;
    target.mDecorationTv = null;
    target.subsidiary_tv = null;
    target.mMessageTitleEt = null;
    target.mDescriptionEt = null;
    // The radio buttons are nulled like the other fields even though they also carry listeners;
    // those listeners are removed below through the view fields.
    target.all_rb = null;
    target.part_rb = null;

    // Each listener captures the activity, so detaching them keeps a view that outlives the
    // binding from retaining it.
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
