/*
 * Binds the setting screen's views into the activity's fields, wires its click handlers, and later
 * undoes both. The constructor looks up each required view by id in a source view. It assigns the
 * typed views to the target's fields and attaches debouncing click listeners that forward to the
 * activity's handlers. The clickable views are kept in private fields so that unbind can detach
 * their listeners. unbind clears the fields and listeners and may run only once, because a second
 * call finds target null and throws.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;

public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Uses the window's decor view as the source, so every id is searched across the whole
     * activity layout.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        View view;
        // Each required lookup fails with the quoted field description when the id is absent or
        // the view has a different type.
        target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
        // header_iv is both a field and a click target, so the view is found once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.header_iv, "field 'header_iv' and method 'headerUpdateClick'");
        target.header_iv = Utils.castView(view, R.id.header_iv, "field 'header_iv'", ImageView.class);
        headerIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headerUpdateClick();
            }
        });
        target.tv_nichen = Utils.findRequiredViewAsType(source, R.id.nichen_tv, "field 'tv_nichen'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'tv_company'", TextView.class);
        target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
        target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);
        // The nickname, company and password rows all call updateClick with the clicked view cast
        // to RelativeLayout, so the one handler gets the row that was pressed.
        view = Utils.findRequiredView(source, R.id.rl_nichen, "method 'updateClick'");
        rlNichenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateClick(Utils.castParam(p0, "doClick", 0, "updateClick", 0, RelativeLayout.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_company, "method 'updateClick'");
        rlCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateClick(Utils.castParam(p0, "doClick", 0, "updateClick", 0, RelativeLayout.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.update_password_rl, "method 'updateClick'");
        updatePasswordRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateClick(Utils.castParam(p0, "doClick", 0, "updateClick", 0, RelativeLayout.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.signout_tv, "method 'signoutClick'");
        signoutTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signoutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and nulled before anything is cleared, so a second unbind throws
        // instead of clearing again.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editBt = null;
        target.titleTv = null;
        target.toolbar = null;
        target.header_iv = null;
        target.tv_nichen = null;
        target.tv_company = null;
        target.end_time_tv = null;
        target.mobile_tv = null;

        // Removing each listener drops the anonymous listener objects, which hold a reference to
        // the activity.
        headerIvView.setOnClickListener(null);
        headerIvView = null;
        rlNichenView.setOnClickListener(null);
        rlNichenView = null;
        rlCompanyView.setOnClickListener(null);
        rlCompanyView = null;
        updatePasswordRlView.setOnClickListener(null);
        updatePasswordRlView = null;
        signoutTvView.setOnClickListener(null);
        signoutTvView = null;
    }

    /**
     * Non-null only while the bindings are live; unbind uses it as its once-only guard.
     */
    private SettingActivity target;

    /**
     * These views are held only so unbind can remove their click listeners; the activity never
     * sees them.
     */
    private View headerIvView;
    private View rlNichenView;
    private View rlCompanyView;
    private View updatePasswordRlView;
    private View signoutTvView;
}
