/*
 * Binds LocationActivity's toolbar, title, location text views and city list to its fields by id,
 * and sends clicks on location_layout to locationClick through a debouncing listener. The views
 * are looked up under the window's decor view, and a missing id or wrong type throws during
 * binding. unbind() clears the fields and the listener and may be called only once.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * Kept so unbind() can remove the click listener; the activity has no field for this view.
   */
  private View locationLayoutView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.tvIsDredge = Utils.findRequiredViewAsType(source, R.id.tvIsDredge, "field 'tvIsDredge'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lvLocationlist, "field 'listView'", ListView.class);
    // location_layout is looked up only to attach the click handler, not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.location_layout, "method 'locationClick'");
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A repeated unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBt = null;
    target.titleTv = null;
    target.toolbar = null;
    target.tvLocationName = null;
    target.tvIsDredge = null;
    target.listView = null;

    // Removing the listener stops clicks from reaching the activity after unbinding.
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
  }
}
