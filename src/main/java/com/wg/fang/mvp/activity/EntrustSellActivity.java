/*
 * Collects a request to sell a flat (community name, building, unit, room, expected price, contact
 * name, phone and SMS code) and passes it to the entrust presenter. Views are bound before the
 * presenter and the send-code listener are created, because both rely on bound fields. A send-code
 * tap runs judgeSend, which asks the presenter for a code. The button's sendCode runs only in
 * sendCodeSuccess, once the presenter calls back. submitClick rejects any empty field, builds an
 * EntrustForm tagged "Sell" and submits it, and submitSuccess closes the screen.
 */
package com.wg.fang.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.main.EntrustForm;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.EntrustPresenter;
import com.wg.fang.mvp.presenter.EntrustPresenterImpl;
import com.wg.fang.mvp.view.EntrustView;
import com.wg.fang.view.VerificationCodeTextView;

public class EntrustSellActivity extends SwipeActivity implements EntrustView {
    @BindView(R.id.bt_edit)
    TextView editBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    @BindView(R.id.compound_name_et)
    TextView compound_name_et;
    @BindView(R.id.dong_et)
    EditText dong_et;
    @BindView(R.id.unit_et)
    EditText unit_et;
    @BindView(R.id.room_et)
    EditText room_et;
    @BindView(R.id.expect_price_et)
    EditText expect_price_et;
    @BindView(R.id.entrust_name_et)
    EditText entrust_name_et;
    @BindView(R.id.mobile_et)
    EditText mobile_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.sendcode_tv)
    VerificationCodeTextView sendcode_tv;
    private EntrustPresenter entrustPresenter;
    /**
     * Holds the text of the last tapped sex radio button. It begins with a default label, so the
     * name sent always has a suffix even if the user never taps either button.
     */
    private String sex="先生";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);
        // Has to precede all field access; before it, the @BindView fields are null.
        ButterKnife.bind(this);
        initToolBar(this.toolbar,titleTv,editBt,"我要卖房",false,"");

        // The activity fills both argument positions. As an EntrustView it receives submitSuccess
        // and sendCodeSuccess, defined below.
        entrustPresenter=new EntrustPresenterImpl(this,this);

        sendcode_tv.setOnSendCodeListener(new VerificationCodeTextView.OnclickSendCodeListener() {
            @Override
            public void OnclickSendCodeListener(String message) {
                ToastUtil.showShortToast(message);
            }

            @Override
            public boolean judgeSend() {
                String phone=mobile_et.getText().toString();
                // Checks only that the entry is non-empty and 11 characters long. "12345" shows a
                // toast and returns false, and the presenter is not called.
                if(TextUtils.isEmpty(phone)||phone.length()!=11) {
                    ToastUtil.showShortToast("请填写正确手机号");
                    return false;
                }
                // Fires the code request only; calling sendcode_tv.sendCode waits for
                // sendCodeSuccess.
                entrustPresenter.sendMobileCode(phone);
                return true;
            }
        });


    }

    @OnClick(R.id.submit_tv)
    void submitClick(){
        String compoundName=compound_name_et.getText().toString();
        String dong=dong_et.getText().toString();
        String unit=unit_et.getText().toString();
        String room=room_et.getText().toString();
        String expectPrice=expect_price_et.getText().toString();

        String name=entrust_name_et.getText().toString();
        String mobile=mobile_et.getText().toString();
        String code=code_et.getText().toString();

        // Any empty field stops the submit with a single toast. Spaces alone pass, because
        // TextUtils.isEmpty checks only for null or zero length.
        if(TextUtils.isEmpty(compoundName)||TextUtils.isEmpty(dong)||TextUtils.isEmpty(unit)||TextUtils.isEmpty(room)
                ||TextUtils.isEmpty(expectPrice)||TextUtils.isEmpty(name)||TextUtils.isEmpty(mobile)||TextUtils.isEmpty(code)){
            ToastUtil.showShortToast("请完整填写委托信息");
            return;
        }

        // Uses the same layout as the rental text, but the price label differs and the unit is
        // ten-thousands of yuan. For example, price 150 means 1.5 million.
        String demand="小区名称:"+compoundName+"  具体位置:"+dong+"栋"+unit+"单位"+room+"室"+"  期望价格:"+expectPrice+"万元";

        EntrustForm form=new EntrustForm();
        form.setCityId(FangApplication.currentCityID());
        form.setCityName(FangApplication.currentCityName());
        // For example, name "Wang" with the default label becomes "Wang(" + label + ")".
        form.setName(name+"("+sex+")");
        form.setMobile(mobile);
        // The code is converted to a number, so "0042" is sent as 42.
        form.setCode(Integer.valueOf(code));
        form.setDemand(demand);
        // Marks this as a sale request, as opposed to "Rent" on the rental screen.
        form.setNamed("Sell");

        entrustPresenter.submitEntrust(form);
    }

    @OnClick({R.id.man_rb,R.id.woman_rb})
    void sexCheck(RadioButton radioButton){
        // Keeps the radio button's displayed text as the value appended to the name.
        sex=radioButton.getText().toString();
    }

    @Override
    public void submitSuccess() {
        ToastUtil.showShortToast("提交成功");
        // Closes the screen after the presenter confirms the submit.
        onBackPressed();
    }

    @Override
    public void sendCodeSuccess() {
        // The only place where the button's sendCode is called.
        sendcode_tv.sendCode();
        ToastUtil.showShortToast("已发送，注意查收短信");

    }
}
