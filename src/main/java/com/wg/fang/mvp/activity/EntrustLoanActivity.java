/*
 * Runs the loan request form, built the same way as the evaluation screen and on the same layout.
 * onCreate binds the views, shows a loan hint page in an overlay and wires the SMS code button to
 * the presenter. submitClick validates the fields and sends an EntrustForm tagged "Loan". The
 * presenter reports back through sendCodeSuccess and submitSuccess. The sex label chosen by the
 * radio buttons is the only state carried over into submission.
 */
package com.wg.fang.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.http.entity.main.EntrustForm;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.EntrustPresenter;
import com.wg.fang.mvp.presenter.EntrustPresenterImpl;
import com.wg.fang.mvp.view.EntrustView;
import com.wg.fang.utils.WebviewUtil;
import com.wg.fang.view.ClearableEditText;
import com.wg.fang.view.VerificationCodeTextView;

/**
 * 我要贷款
 */
public class EntrustLoanActivity extends SwipeActivity implements EntrustView {
    @BindView(R.id.bt_edit)
    TextView editBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    @BindView(R.id.entrust_name_et)
    EditText entrust_name_et;
    @BindView(R.id.mobile_et)
    EditText mobile_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.sendcode_tv)
    VerificationCodeTextView sendcode_tv;
    @BindView(R.id.detail_describe_et)
    ClearableEditText detail_describe_et;
    @BindView(R.id.hint_rl)
    RelativeLayout hint_rl;
    @BindView(R.id.want_tv)
    TextView want_tv;
    @BindView(R.id.hint_webview)
    WebView hint_webview;

    private EntrustPresenter entrustPresenter;
    /**
     * Label appended to the submitted name. It is overwritten by sexCheck on each radio click, so
     * if neither is clicked this default is sent.
     */
    private String sex = "先生";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content view has to come before ButterKnife.bind, which looks up every
        // annotated id in the window.
        setContentView(R.layout.activity_loan);

        ButterKnife.bind(this);

        initToolBar(toolbar, titleTv, editBt, "我要贷款", false, "");

        want_tv.setText("我要贷款");

        // Loads the loan hint page into the overlay, which hides the form until wantClick sets the
        // overlay to GONE.
        WebviewUtil.urlWebView(H5UrlConstant.loanUrl(), hint_webview, context, null);

        // Both the send-code check and submitClick use this presenter, so it must exist before the
        // first click.
        entrustPresenter = new EntrustPresenterImpl(this, this);

        sendcode_tv.setOnSendCodeListener(new VerificationCodeTextView.OnclickSendCodeListener() {
            @Override
            public void OnclickSendCodeListener(String msg) {
                ToastUtil.showShortToast(msg);
            }

            @Override
            public boolean judgeSend() {
                String mobile = mobile_et.getText().toString();
                // Accepts any non-empty text of exactly 11 characters without checking whether it
                // is all digits; e.g. a 12-character entry shows a toast and sends no request.
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                    // true here only means the request was issued; the button's sendCode step
                    // waits for the presenter's sendCodeSuccess callback.
                    entrustPresenter.sendMobileCode(mobile);
                    return true;
                } else {
                    ToastUtil.showShortToast("请填写正确手机号");
                    return false;
                }
            }
        });
    }

    /**
     * 我要贷款------->去掉弹出框
     */
    @OnClick(R.id.want_tv)
    void wantClick() {
        hint_rl.setVisibility(View.GONE);
    }

    /**
     * 提交委托
     */
    @OnClick(R.id.submit_tv)
    void submitClick() {
        String entrust_name = entrust_name_et.getText().toString();
        String mobile = mobile_et.getText().toString();
        String code = code_et.getText().toString();
        String detail_describe = detail_describe_et.getText().toString();

        // Submission needs all four fields non-empty; if any is empty, a toast asks for complete
        // details and the presenter is not called.
        if (!TextUtils.isEmpty(detail_describe) && !TextUtils.isEmpty(entrust_name) &&
                !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
            detail_describe = "详细需求:" + detail_describe;
            EntrustForm entrustForm = new EntrustForm();
            entrustForm.setCityId(FangApplication.currentCityID());
            entrustForm.setCityName(FangApplication.currentCityName());
            // Combines the name and the sex label, e.g. "abc" with the default label is sent as
            // "abc(先生)".
            entrustForm.setName(entrust_name + "(" + sex + ")");
            entrustForm.setMobile(mobile);
            // Integer.valueOf needs a decimal integer in int range; leading zeros vanish, e.g.
            // "007" becomes 7.
            entrustForm.setCode(Integer.valueOf(code));
            entrustForm.setDemand(detail_describe);
            // "Loan" is the only form value that differs from the evaluation screen, which sends
            // "Evaluate" through the same presenter.
            entrustForm.setNamed("Loan");
            entrustPresenter.submitEntrust(entrustForm);
        } else {
            ToastUtil.showShortToast("请完整填写委托信息");
        }
    }

    @OnClick({R.id.man_rb, R.id.woman_rb})
    void sexCheck(RadioButton radioButton) {
        // Shared by man_rb and woman_rb; the clicked button's text is stored verbatim.
        sex = radioButton.getText().toString();
    }

    @Override
    public void submitSuccess() {
        ToastUtil.showShortToast("提交成功");
        // On success the screen is left through onBackPressed, right after the toast.
        onBackPressed();
    }

    @Override
    public void sendCodeSuccess() {
        sendcode_tv.sendCode();
        ToastUtil.showShortToast("已发送，注意查收短信");
    }
}
