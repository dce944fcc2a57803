/*
 * Connects EntrustSellActivity's annotated view fields and click handlers to views found under a
 * root view, and reverses the connection in unbind. The single-argument constructor takes the
 * window's decor view as the root, so it needs the layout to be set first. A view that is missing
 * or of the wrong type makes a lookup throw. References to the submit view and the two radio
 * buttons are kept in fields of this class so that unbind can strip their listeners. unbind works
 * once; calling it again throws.
 */
package com.wg.fang.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wg.fang.R;
import com.wg.fang.view.VerificationCodeTextView;

public class EntrustSellActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which the guard in unbind uses to detect a repeated call.
     */
    private EntrustSellActivity target;

    /**
     * Each of these three fields holds one click target, kept only so that unbind can remove its
     * listener.
     */
    private View view2131296865;
    private View view2131296614;
    private View view2131297024;

    @UiThread
    public EntrustSellActivity_ViewBinding(EntrustSellActivity target) {
        // Looks up views across the whole window, including the content view set in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EntrustSellActivity_ViewBinding(final EntrustSellActivity target, View source) {
        this.target = target;

        View view;
        // The string names the target field in the exception raised when the lookup fails.
        target.editBt = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'editBt'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_comm, "field 'toolbar'", Toolbar.class);
        target.compound_name_et = Utils.findRequiredViewAsType(source, R.id.compound_name_et, "field 'compound_name_et'", TextView.class);
        target.dong_et = Utils.findRequiredViewAsType(source, R.id.dong_et, "field 'dong_et'", EditText.class);
        target.unit_et = Utils.findRequiredViewAsType(source, R.id.unit_et, "field 'unit_et'", EditText.class);
        target.room_et = Utils.findRequiredViewAsType(source, R.id.room_et, "field 'room_et'", EditText.class);
        target.expect_price_et = Utils.findRequiredViewAsType(source, R.id.expect_price_et, "field 'expect_price_et'", EditText.class);
        target.entrust_name_et = Utils.findRequiredViewAsType(source, R.id.entrust_name_et, "field 'entrust_name_et'", EditText.class);
        target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", EditText.class);
        target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
        target.sendcode_tv = Utils.findRequiredViewAsType(source, R.id.sendcode_tv, "field 'sendcode_tv'", VerificationCodeTextView.class);
        // `view` is reused for every click target, so each is saved to its own field before the
        // next lookup overwrites the local.
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'submitClick'");
        view2131296865 = view;
        // Drops rapid repeat taps, then forwards the click to submitClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.man_rb, "method 'sexCheck'");
        view2131296614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The man and woman buttons share sexCheck. castParam verifies that the tapped
                // view is a RadioButton, and passing it tells sexCheck which label to store.
                target.sexCheck(Utils.castParam(p0, "doClick", 0, "sexCheck", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.woman_rb, "method 'sexCheck'");
        view2131297024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sexCheck(Utils.castParam(p0, "doClick", 0, "sexCheck", 0, RadioButton.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EntrustSellActivity target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the cleanup, so any later call sees the cleared state.
        this.target = null;

        // Releases the activity's hold on each bound view.
        target.editBt = null;
        target.titleTv = null;
        target.toolbar = null;
        target.compound_name_et = null;
        target.dong_et = null;
        target.unit_et = null;
        target.room_et = null;
        target.expect_price_et = null;
        target.entrust_name_et = null;
        target.mobile_et = null;
        target.code_et = null;
        target.sendcode_tv = null;

        // Each listener captures target, so it is removed to stop these views calling the activity
        // after unbind.
        view2131296865.setOnClickListener(null);
        view2131296865 = null;
        view2131296614.setOnClickListener(null);
        view2131296614 = null;
        view2131297024.setOnClickListener(null);
        view2131297024 = null;
    }
}
