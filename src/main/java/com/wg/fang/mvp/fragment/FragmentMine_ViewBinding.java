/*
 * Butter Knife binding for FragmentMine. The constructor casts six required views from source into
 * the fragment's fields and wires a debounced click on setting_iv to settingClick, keeping that
 * view so its listener can be removed later. unbind nulls the stored target and every bound field
 * and detaches the listener; a second call throws.
 */
package com.wg.fang.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.wg.fang.R;

public class FragmentMine_ViewBinding implements Unbinder {
  private FragmentMine target;

  /**
   * setting_iv has no field on the target, so this is the only reference unbind can use to clear
   * its listener.
   */
  private View settingIvView;

  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    View view;
    target.menu_rv = Utils.findRequiredViewAsType(source, R.id.menu_rv, "field 'menu_rv'", RecyclerView.class);
    target.header_iv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'header_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);
    target.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    // A missing setting_iv makes this lookup throw, with the description naming settingClick.
    view = Utils.findRequiredView(source, R.id.setting_iv, "method 'settingClick'");
    settingIvView = view;
    // Debouncing keeps rapid taps from opening settings several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMine target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_rv = null;
    target.header_iv = null;
    target.name_tv = null;
    target.mobile_tv = null;
    target.company_tv = null;
    target.xrefreshview = null;

    // Detaching the listener drops the anonymous object that captures the fragment.
    settingIvView.setOnClickListener(null);
    settingIvView = null;
  }
}
