/*
 * Connects MenageHouseFragment to its layout. The constructor finds each required view in source,
 * assigns it to the matching fragment field, and attaches click listeners that forward the
 * select-all box to allSelect and the four bulk buttons to moreHouseOperationClick, casting the
 * clicked view to each method's parameter type. unbind reverses all of this by nulling the
 * fragment fields, detaching every listener and dropping the held views; it can succeed only once.
 */
package com.wg.fang.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.wg.fang.R;
import com.wg.fang.view.RequestFailLayout;

public class MenageHouseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private MenageHouseFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View selectCbView;

  private View moreOnLineTvView;

  private View moreOffLineTvView;

  private View moreFreshTvView;

  private View moreDeleteTvView;

  @UiThread
  public MenageHouseFragment_ViewBinding(final MenageHouseFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout lacks this id or the view is not of the given type.
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    // The checkbox is looked up once and serves both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.select_cb, "field 'select_cb' and method 'allSelect'");
    target.select_cb = Utils.castView(view, R.id.select_cb, "field 'select_cb'", CheckBox.class);
    selectCbView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the reset it
    // posts after each handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelect(Utils.castParam(p0, "doClick", 0, "allSelect", 0, CheckBox.class));
      }
    });
    target.button_ly = Utils.findRequiredViewAsType(source, R.id.button_ly, "field 'button_ly'", LinearLayout.class);
    target.fail_layout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'fail_layout'", RequestFailLayout.class);
    // All four bulk buttons share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.more_on_line_tv, "method 'moreHouseOperationClick'");
    moreOnLineTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreHouseOperationClick(Utils.castParam(p0, "doClick", 0, "moreHouseOperationClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.more_off_line_tv, "method 'moreHouseOperationClick'");
    moreOffLineTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreHouseOperationClick(Utils.castParam(p0, "doClick", 0, "moreHouseOperationClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.more_fresh_tv, "method 'moreHouseOperationClick'");
    moreFreshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreHouseOperationClick(Utils.castParam(p0, "doClick", 0, "moreHouseOperationClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.more_delete_tv, "method 'moreHouseOperationClick'");
    moreDeleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreHouseOperationClick(Utils.castParam(p0, "doClick", 0, "moreHouseOperationClick", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fragment's fields can still be cleared after this.target is
    // nulled.
    MenageHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.content_rv = null;
    target.select_cb = null;
    target.button_ly = null;
    target.fail_layout = null;

    // Removing the listeners stops the views from holding references to the fragment.
    selectCbView.setOnClickListener(null);
    selectCbView = null;
    moreOnLineTvView.setOnClickListener(null);
    moreOnLineTvView = null;
    moreOffLineTvView.setOnClickListener(null);
    moreOffLineTvView = null;
    moreFreshTvView.setOnClickListener(null);
    moreFreshTvView = null;
    moreDeleteTvView.setOnClickListener(null);
    moreDeleteTvView = null;
  }
}
