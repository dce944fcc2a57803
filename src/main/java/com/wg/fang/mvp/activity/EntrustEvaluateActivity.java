/*
 * Runs the loan request form. onCreate inflates activity_loan, binds its views and loads a web
 * page into the hint overlay, which stays up until want_tv is tapped. The send-code button asks
 * the presenter for an SMS code. The submit button packs the fields into an EntrustForm tagged
 * "Loan" and hands it to the presenter. The presenter answers through the EntrustView callbacks:
 * sendCodeSuccess runs the code button's sendCode step, and submitSuccess leaves the screen. The
 * sex field is the only state shared between the radio handler and submission.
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
 * 委托评估
 */
public class EntrustEvaluateActivity extends SwipeActivity implements EntrustView {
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
     * Label appended to the name on submit. It takes the text of whichever radio button was
     * clicked last, so if neither is clicked this default is sent.
     */
    private String sex="先生";//性别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up every
        // annotated id in it.
        setContentView(R.layout.activity_loan);

        ButterKnife.bind(this);

        initToolBar(toolbar,titleTv,editBt,"我要评估",false,"");

        want_tv.setText("我要评估");

        // Fills the overlay WebView with the evaluation hint page; the overlay covers the form
        // until wantClick hides it.
        WebviewUtil.urlWebView(H5UrlConstant.assessUrl(),hint_webview,context,null);

        // Created before either click handler can run, since both the send-code check and
        // submitClick call it.
        entrustPresenter=new EntrustPresenterImpl(this,this);

        sendcode_tv.setOnSendCodeListener(new VerificationCodeTextView.OnclickSendCodeListener() {
            @Override
            public void OnclickSendCodeListener(String msg) {
                ToastUtil.showShortToast(msg);
            }

            @Override
            public boolean judgeSend() {
                String mobile=mobile_et.getText().toString();
                // Only the length is checked: an empty or 10-character entry such as "1380013800"
                // shows a toast and returns false without a request, and any 11 characters pass.
                if(!TextUtils.isEmpty(mobile)&&mobile.length()==11){
                    // The button's sendCode step does not run here; it runs only in
                    // sendCodeSuccess, after the presenter reports that the code was sent.
                    entrustPresenter.sendMobileCode(mobile);
                    return true;
                }else{
                    ToastUtil.showShortToast("请填写正确手机号");
                    return false;
                }
            }
        });
    }

    /**
     * 我要评估------->去掉弹出框
     */
    @OnClick(R.id.want_tv)
    void wantClick(){
        hint_rl.setVisibility(View.GONE);
    }

    /**
     * 提交委托
     */
    @OnClick(R.id.submit_tv)
    void submitClick(){
        String entrust_name=entrust_name_et.getText().toString();
        String mobile=mobile_et.getText().toString();
        String code=code_et.getText().toString();
        String detail_describe=detail_describe_et.getText().toString();

        // All four fields must be non-empty, or nothing is sent and a toast asks for complete
        // details.
        if(!TextUtils.isEmpty(detail_describe)&&!TextUtils.isEmpty(entrust_name)&&
                !TextUtils.isEmpty(mobile)&&!TextUtils.isEmpty(code)){
            detail_describe="详细需求:"+detail_describe;
            EntrustForm entrustForm=new EntrustForm();
            entrustForm.setCityId(FangApplication.currentCityID());
            entrustForm.setCityName(FangApplication.currentCityName());
            // The chosen label is appended in parentheses, e.g. "abc" with the default label
            // becomes "abc(先生)".
            entrustForm.setName(entrust_name+"("+sex+")");
            entrustForm.setMobile(mobile);
            // The code text must be a decimal integer for Integer.valueOf; leading zeros are lost,
            // so "0123" is sent as 123.
            entrustForm.setCode(Integer.valueOf(code));
            entrustForm.setDemand(detail_describe);
            // This tag is what separates this request from the loan screen, which uses the same
            // layout, form type and presenter.
            entrustForm.setNamed("Evaluate");
            entrustPresenter.submitEntrust(entrustForm);
        }else{
            ToastUtil.showShortToast("请完整填写委托信息");
        }
    }

    @OnClick({R.id.man_rb,R.id.woman_rb})
    void sexCheck(RadioButton radioButton){
        // Both radio buttons route here, and sex takes the clicked button's label verbatim.
        sex=radioButton.getText().toString();
    }

    @Override
    public void submitSuccess() {
        ToastUtil.showShortToast("提交成功");
        // After the success toast, the screen is left through onBackPressed.
        onBackPressed();
    }

    @Override
    public void sendCodeSuccess() {
        sendcode_tv.sendCode();
        ToastUtil.showShortToast("已发送，注意查收短信");
    }
}
