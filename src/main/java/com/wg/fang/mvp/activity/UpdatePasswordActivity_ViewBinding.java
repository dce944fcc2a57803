/*
 * Binds the views of the password-change screen into fields of UpdatePasswordActivity and wires
 * two click handlers to its methods. The one-argument constructor searches under the activity's
 * window decor view, and the two-argument one accepts any root view. Each required lookup throws
 * if its id is missing or the view has another type, so the layout must contain every id used
 * here. unbind() runs once after binding: it nulls the fields and detaches both listeners, and a
 * second call throws.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;
import com.wg.fang.view.VerificationCodeTextView;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    private UpdatePasswordActivity target;

    /**
     * Kept only so unbind() can remove the click listeners set in the constructor; the activity
     * has no fields for these two views.
     */
    private View toggleBtView;
    private View submitTvView;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
        this.target = target;


        target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);

        target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);


        target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);

        target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);

        target.sendcode_tv = Utils.findRequiredViewAsType(source, R.id.sendcode_tv, "field 'sendcode_tv'", VerificationCodeTextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.toggle_bt, "method 'toggleBtClick'");
        toggleBtView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has
        // run, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to ToggleButton and throws, naming these
                // methods, if the view under toggle_bt has another type.
                target.toggleBtClick(Utils.castParam(p0, "doClick", 0, "toggleBtClick", 0, ToggleButton.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'submitClick'");
        submitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        // target is set to null just below, so a repeated unbind fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.editBt = null;

        target.titleTv = null;

        target.toolbar = null;

        target.mobile_tv = null;


        target.code_et = null;

        target.password_et = null;

        target.sendcode_tv = null;

        toggleBtView.setOnClickListener(null);
        toggleBtView = null;

        submitTvView.setOnClickListener(null);
        submitTvView = null;

    }
}
