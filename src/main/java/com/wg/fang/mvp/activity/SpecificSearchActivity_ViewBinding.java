/*
 * Binds the search screen's views and three click targets into SpecificSearchActivity, and undoes
 * that in unbind. Fields are filled by id lookups in the source view. The back and search icons
 * both go to imgClick with the view cast to ImageView, and clear_history_tv calls clearHistoy. The
 * clickable views are held privately so unbind can detach their listeners; unbind may run once,
 * and a second call throws.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;
import com.wg.fang.view.AutoNewLineLayout;
import com.wg.fang.view.ClearableEditText;
import com.wg.fang.view.FlexboxLinearLayout;

public class SpecificSearchActivity_ViewBinding implements Unbinder {

    @UiThread
    public SpecificSearchActivity_ViewBinding(SpecificSearchActivity target) {
        // The decor view as source means the ids are looked up across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecificSearchActivity_ViewBinding(final SpecificSearchActivity target, View source) {
        this.target = target;
        View view;
        // A missing id or a view of another type fails here with the quoted field description.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", ClearableEditText.class);
        target.search_hot_flex = Utils.findRequiredViewAsType(source, R.id.search_hot_flex, "field 'search_hot_flex'", AutoNewLineLayout.class);
        target.history_recycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'history_recycler'", RecyclerView.class);
        target.last_search_layout = Utils.findRequiredViewAsType(source, R.id.last_search_layout, "field 'last_search_layout'", LinearLayout.class);
        target.hot_search_ly = Utils.findRequiredViewAsType(source, R.id.hot_search_ly, "field 'hot_search_ly'", LinearLayout.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FlexboxLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'imgClick'");
        backIvView = view;
        // A debouncing listener keeps a quick second tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(Utils.castParam(p0, "doClick", 0, "imgClick", 0, ImageView.class));
            }
        });
        // Shares imgClick with back_iv; the handler tells the two apart by view id.
        view = Utils.findRequiredView(source, R.id.search_iv, "method 'imgClick'");
        searchIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(Utils.castParam(p0, "doClick", 0, "imgClick", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_history_tv, "method 'clearHistoy'");
        clearHistoryTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearHistoy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and nulled before clearing, so a repeated unbind throws rather than
        // clearing twice.
        SpecificSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearch = null;
        target.search_hot_flex = null;
        target.history_recycler = null;
        target.last_search_layout = null;
        target.hot_search_ly = null;
        target.fl_content = null;

        // Detaching each listener releases the anonymous listeners that hold the activity.
        backIvView.setOnClickListener(null);
        backIvView = null;
        searchIvView.setOnClickListener(null);
        searchIvView = null;
        clearHistoryTvView.setOnClickListener(null);
        clearHistoryTvView = null;
    }

    private SpecificSearchActivity target;

    private View backIvView;
    private View searchIvView;
    private View clearHistoryTvView;
}
