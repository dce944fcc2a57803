/*
 * Butter Knife view binding for FragmentHome. The constructor looks up each required view in
 * source by id, casts it into the target's field, and wires debounced clicks on three views to
 * locationClick, mapClick and searchClick. Those three views are kept in fields so that unbind can
 * detach their listeners after it nulls every bound field on the target. Calling unbind a second
 * time throws.
 */
package com.wg.fang.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.wg.fang.R;
import com.wg.fang.view.ObservableScrollView;
import com.wg.fang.view.RequestFailLayout;
import com.youth.banner.Banner;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  /**
   * Kept only so unbind can remove the click listener; the same applies to the next two fields.
   */
  private View locationTvView;

  private View iv_searcmapView;

  private View searchTvView;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    // findRequiredView-style lookups throw when the id is missing from source, and the quoted
    // description names the field or method in that error.
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.location_tv, "field 'location_tv' and method 'locationClick'");
    target.location_tv = Utils.castView(view, R.id.location_tv, "field 'location_tv'", TextView.class);
    locationTvView = view;
    // The debouncing listener keeps a burst of rapid taps from running the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick();
      }
    });
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.observableScrollview = Utils.findRequiredViewAsType(source, R.id.observable_scrollview, "field 'observableScrollview'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_searcmap, "field 'iv_searcmap' and method 'mapClick'");
    target.iv_searcmap = Utils.castView(view, R.id.iv_searcmap, "field 'iv_searcmap'", ImageView.class);
    iv_searcmapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapClick();
      }
    });
    target.fail_layout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'fail_layout'", RequestFailLayout.class);
    target.menuRecycler = Utils.findRequiredViewAsType(source, R.id.menu_recycler, "field 'menuRecycler'", RecyclerView.class);
    target.new_recycler = Utils.findRequiredViewAsType(source, R.id.new_recycler, "field 'new_recycler'", RecyclerView.class);
    target.old_recycler = Utils.findRequiredViewAsType(source, R.id.old_recycler, "field 'old_recycler'", RecyclerView.class);
    target.rent_recycler = Utils.findRequiredViewAsType(source, R.id.rent_recycler, "field 'rent_recycler'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // search_tv has no field on the target; it is looked up only for its click, so searchTvView is
    // its sole reference.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'searchClick'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    // Clearing this.target marks the binding as spent, so a second unbind fails here instead of
    // touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_layout = null;
    target.location_tv = null;
    target.xrefreshview = null;
    target.observableScrollview = null;
    target.iv_searcmap = null;
    target.fail_layout = null;
    target.menuRecycler = null;
    target.new_recycler = null;
    target.old_recycler = null;
    target.rent_recycler = null;
    target.banner = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer reach the fragment.
    locationTvView.setOnClickListener(null);
    locationTvView = null;
    iv_searcmapView.setOnClickListener(null);
    iv_searcmapView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
