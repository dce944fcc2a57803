/*
 * Connects a ReleaseHouseActivity to the views of its layout. The constructor finds each view by
 * id under a root view, stores the typed result in the matching activity field, and attaches click
 * listeners that call saveClick or layoutClick. Each clicked view is also kept in a field of this
 * binding so that unbind can detach its listener. Every lookup is required, so the layout must be
 * in place before construction. unbind clears both the activity fields and the listeners, and it
 * may run only once.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;
import com.wg.fang.view.ClearableEditText;

public class ReleaseHouseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the binding as cleared.
   */
  private ReleaseHouseActivity target;

  /**
   * Kept only so unbind can remove the listener on save_tv; the three fields below do the same for
   * location_ly, direction_ly and renovation_ly.
   */
  private View view2131296793;

  private View view2131296604;

  private View view2131296433;

  private View view2131296741;

  @UiThread
  public ReleaseHouseActivity_ViewBinding(ReleaseHouseActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseHouseActivity_ViewBinding(final ReleaseHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // given class, and its message names the field from the quoted text. A layout change therefore
    // shows up here rather than later as a null field.
    target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
    target.house_type_rv = Utils.findRequiredViewAsType(source, R.id.house_type_rv, "field 'house_type_rv'", RecyclerView.class);
    target.photos_rv = Utils.findRequiredViewAsType(source, R.id.photos_rv, "field 'photos_rv'", RecyclerView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.mHouseNameEt = Utils.findRequiredViewAsType(source, R.id.house_name_et, "field 'mHouseNameEt'", ClearableEditText.class);
    target.mHouseAddressEt = Utils.findRequiredViewAsType(source, R.id.house_address_et, "field 'mHouseAddressEt'", ClearableEditText.class);
    target.mRoomEt = Utils.findRequiredViewAsType(source, R.id.room_et, "field 'mRoomEt'", EditText.class);
    target.mTingEt = Utils.findRequiredViewAsType(source, R.id.ting_et, "field 'mTingEt'", EditText.class);
    target.mWeiEt = Utils.findRequiredViewAsType(source, R.id.wei_et, "field 'mWeiEt'", EditText.class);
    target.mAreaEt = Utils.findRequiredViewAsType(source, R.id.area_et, "field 'mAreaEt'", ClearableEditText.class);
    target.mPriceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'mPriceEt'", ClearableEditText.class);
    target.mCurrentFloorEt = Utils.findRequiredViewAsType(source, R.id.current_floor_et, "field 'mCurrentFloorEt'", EditText.class);
    target.mSumFloorEt = Utils.findRequiredViewAsType(source, R.id.sum_floor_et, "field 'mSumFloorEt'", EditText.class);
    target.mDirectionTv = Utils.findRequiredViewAsType(source, R.id.direction_tv, "field 'mDirectionTv'", TextView.class);
    target.mDecorationTv = Utils.findRequiredViewAsType(source, R.id.decoration_tv, "field 'mDecorationTv'", TextView.class);
    target.mMessageTitleEt = Utils.findRequiredViewAsType(source, R.id.message_title_et, "field 'mMessageTitleEt'", ClearableEditText.class);
    target.mDescriptionEt = Utils.findRequiredViewAsType(source, R.id.description_et, "field 'mDescriptionEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'saveClick'");
    view2131296793 = view;
    // After a click, the debouncing listener ignores further clicks until the re-enable step it
    // posts to the main thread has run, so a quick double tap on save does not call saveClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_ly, "method 'layoutClick'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam hands layoutClick the clicked view as a LinearLayout, so all three rows share
        // one handler that receives the row itself; a view of another type fails the cast.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means any second call hits the check below and
    // throws.
    ReleaseHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBt = null;
    target.titleTv = null;
    target.toolbar = null;
    target.house_type_rv = null;
    target.photos_rv = null;
    target.location_tv = null;
    target.mHouseNameEt = null;
    target.mHouseAddressEt = null;
    target.mRoomEt = null;
    target.mTingEt = null;
    target.mWeiEt = null;
    target.mAreaEt = null;
    target.mPriceEt = null;
    target.mCurrentFloorEt = null;
    target.mSumFloorEt = null;
    target.mDirectionTv = null;
    target.mDecorationTv = null;
    target.mMessageTitleEt = null;
    target.mDescriptionEt = null;

    // Each listener captures the activity, so removing it keeps a view that outlives the binding
    // from holding the activity.
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
  }
}
