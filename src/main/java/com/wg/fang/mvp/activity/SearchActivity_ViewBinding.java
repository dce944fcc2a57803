/*
 * Connects SearchActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id under the source view, casts it to the field's type and
 * assigns it. It also puts debouncing click listeners on the back icon, the search icon and the
 * clear-history text. unbind reverses this by nulling the fields and removing the listeners, and
 * it may be called only once.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;
import com.wg.fang.view.AutoNewLineLayout;
import com.wg.fang.view.ClearableEditText;
import com.wg.fang.view.FlexboxLinearLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private SearchActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View backIvView;

  private View searchIvView;

  private View clearHistoryTvView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source given, lookups start at the window's decor view, so the content view must
    // already be set, as SearchActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'imgClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous handled click has
    // been reset, so rapid repeat taps do not each run imgClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to imgClick's ImageView parameter and throws if it is
        // another type.
        target.imgClick(Utils.castParam(p0, "doClick", 0, "imgClick", 0, ImageView.class));
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", ClearableEditText.class);
    target.search_hot_flex = Utils.findRequiredViewAsType(source, R.id.search_hot_flex, "field 'search_hot_flex'", AutoNewLineLayout.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'search_iv' and method 'imgClick'");
    target.search_iv = Utils.castView(view, R.id.search_iv, "field 'search_iv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(Utils.castParam(p0, "doClick", 0, "imgClick", 0, ImageView.class));
      }
    });
    target.history_recycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'history_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_history_tv, "field 'clear_history_tv' and method 'clearHistoy'");
    target.clear_history_tv = Utils.castView(view, R.id.clear_history_tv, "field 'clear_history_tv'", TextView.class);
    clearHistoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistoy();
      }
    });
    target.last_search_layout = Utils.findRequiredViewAsType(source, R.id.last_search_layout, "field 'last_search_layout'", LinearLayout.class);
    target.hot_search_ly = Utils.findRequiredViewAsType(source, R.id.hot_search_ly, "field 'hot_search_ly'", LinearLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FlexboxLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.spinner = null;
    target.tvSearch = null;
    target.search_hot_flex = null;
    target.search_iv = null;
    target.history_recycler = null;
    target.clear_history_tv = null;
    target.last_search_layout = null;
    target.hot_search_ly = null;
    target.fl_content = null;

    // Clearing the listeners drops the views' references to the activity held through the click
    // handlers.
    backIvView.setOnClickListener(null);
    backIvView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    clearHistoryTvView.setOnClickListener(null);
    clearHistoryTvView = null;
  }
}
