/*
 * Collects a certificate request and submits it through the EntrustPresenter as an EntrustForm
 * tagged "Certificate" with the current city. The request holds a contact name with a chosen
 * title, a mobile number, an SMS code and a description. The verification button calls judgeSend
 * to validate the number and start the SMS request. The presenter reports back through
 * sendCodeSuccess and submitSuccess. A hint page loaded into a WebView covers the form until
 * want_tv is tapped.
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

public class EntrustCertificateActivity extends SwipeActivity implements EntrustView{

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
    @BindView(R.id.detail_describe_et)
    ClearableEditText detail_describe_et;
    @BindView(R.id.sendcode_tv)
    VerificationCodeTextView sendcode_tv;
    @BindView(R.id.hint_rl)
    RelativeLayout hint_rl;
    @BindView(R.id.want_tv)
    TextView want_tv;
    @BindView(R.id.hint_webview)
    WebView hint_webview;
    /**
     * Title appended to the name; it keeps this default until a radio button is tapped.
     */
    private String sex = "先生";
    private EntrustPresenter entrustPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        ButterKnife.bind(this);
        initToolBar(toolbar, titleTv, editBt, "我要办证", false, "");
        want_tv.setText("我要办证");
        // Loads the certificate hint page into the WebView inside the overlay shown before the
        // form.
        WebviewUtil.urlWebView(H5UrlConstant.certifUrl(),hint_webview,context,null);
        entrustPresenter = new EntrustPresenterImpl(this,this);
        sendcode_tv.setOnSendCodeListener(new VerificationCodeTextView.OnclickSendCodeListener(){

            @Override
            public boolean judgeSend() {
                String mobile = mobile_et.getText().toString();
                if (TextUtils.isEmpty(mobile)||mobile.length()!=11){
                    ToastUtil.showShortToast("请填写正确手机号");
                    return false;
                }
                entrustPresenter.sendMobileCode(mobile);
                return true;
            }

            @Override
            public void OnclickSendCodeListener(String message) {
                ToastUtil.showShortToast(message);
            }

        });
    }

    @OnClick(R.id.want_tv)
    void wantClick(){
        // Hides the hint overlay to reveal the form underneath.
        hint_rl.setVisibility(View.GONE);
    }

    @OnClick(R.id.submit_tv)
    void submitClick(){
        String entrust_name = entrust_name_et.getText().toString();
        String mobile = mobile_et.getText().toString();
        String code = code_et.getText().toString();
        String detail_describe = detail_describe_et.getText().toString();
        // All four inputs are required; the title always has a value, so it is not checked.
        if (TextUtils.isEmpty(detail_describe)||TextUtils.isEmpty(entrust_name)||TextUtils.isEmpty(mobile)||TextUtils.isEmpty(code)){
            ToastUtil.showShortToast("请完整填写委托信息");
            return;
        }
        String demand = "详细需求:"+detail_describe;
        EntrustForm entrustForm = new EntrustForm();
        entrustForm.setCityId(FangApplication.currentCityID());
        entrustForm.setCityName(FangApplication.currentCityName());
        // E.g. name "Wang" with the default title becomes "Wang(先生)".
        entrustForm.setName(entrust_name+"("+sex+")");
        entrustForm.setMobile(mobile);
        // The SMS code text is parsed as a decimal int, so it must be digits within int range.
        entrustForm.setCode(Integer.valueOf(code));
        entrustForm.setDemand(demand);
        entrustForm.setNamed("Certificate");
        entrustPresenter.submitEntrust(entrustForm);
    }

    @OnClick({R.id.man_rb, R.id.woman_rb})
    void sexCheck(RadioButton box){
        // Takes the tapped radio button's label text, so the stored title is whatever the layout
        // shows.
        sex = box.getText().toString();
    }

    @Override
    public void submitSuccess() {
        ToastUtil.showShortToast("提交成功");
        onBackPressed();
    }

    @Override
    public void sendCodeSuccess() {
        // The button's sendCode is called only after the presenter confirms the SMS request, not
        // when judgeSend returns.
        sendcode_tv.sendCode();
        ToastUtil.showShortToast("已发送，注意查收短信");
    }
}
