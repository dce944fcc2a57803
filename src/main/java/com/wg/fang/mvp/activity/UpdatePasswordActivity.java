/*
 * Lets the signed-in user set a new password using an SMS code. The mobile number comes from
 * FangApplication.userEntity and is shown in mobile_tv. That text then feeds both the code request
 * and the submit request. The presenter reports back through sendCodeSuccess and loginSuccess. On
 * success, the returned user is saved as JSON under the mobile number and replaces the in-memory
 * user before the screen closes.
 */
package com.wg.fang.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.http.entity.member.UserPasswordEntity;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.BaseActivity;
import com.wg.fang.mvp.presenter.UpdatePasswordPresenterImpl;
import com.wg.fang.mvp.view.LoginMobileCodeView;
import com.wg.fang.view.VerificationCodeTextView;

public class UpdatePasswordActivity extends BaseActivity implements LoginMobileCodeView {
    @BindView(R.id.bt_edit)
    TextView editBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    @BindView(R.id.mobile_tv)
    TextView mobile_tv;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.sendcode_tv)
    VerificationCodeTextView sendcode_tv;
    private UpdatePasswordPresenterImpl accountUpdatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        accountUpdatePresenter = new UpdatePasswordPresenterImpl(this, this);
        initView();
    }


    public void initView() {
        initToolBar(toolbar, titleTv, editBt, "修改密码", false, "");
        // Reads the user held in FangApplication, so this screen expects someone to be signed in.
        mobile_tv.setText(FangApplication.userEntity.getUserInfo().getMobile());
        sendcode_tv.setOnSendCodeListener(new VerificationCodeTextView.OnclickSendCodeListener() {
            @Override
            public void OnclickSendCodeListener(String onClickResult) {
                ToastUtil.showShortToast(onClickResult);
            }

            @Override
            public boolean judgeSend() {
                accountUpdatePresenter.sendMobileCode(mobile_tv.getText().toString());
                return true;
            }
        });
    }

    @OnClick(R.id.toggleBt)
    void toggleBtClick(ToggleButton toggleButton) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (toggleButton.isChecked()) {
            password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of the text after the display mode changes.
        password_et.setSelection(password_et.getText().toString().length());
    }

    @OnClick(R.id.submit_tv)
    void submitClick() {
        String code = code_et.getText().toString();
        String password = password_et.getText().toString();
        // The code is checked before the password, so with both empty only the code prompt shows;
        // only emptiness is checked, with no length or format rule.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("请输入正确的校验码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast("请输入密码");
            return;
        }
        UserPasswordEntity userPasswordEntity = new UserPasswordEntity();
        userPasswordEntity.setPassword(password);
        userPasswordEntity.setCode(code);
        // Uses the displayed number, the same one the code was sent to.
        userPasswordEntity.setMobile(mobile_tv.getText().toString());
        accountUpdatePresenter.userPassword(userPasswordEntity);
    }


    @Override
    public void loginSuccess(UserEntity userEntity) {
        // The whole returned entity is stored as Gson JSON, keyed by the displayed mobile number.
        FangDao.getInstance(context).saveMember(mobile_tv.getText().toString(), new Gson().toJson(userEntity));
        FangApplication.userEntity = userEntity;
        ToastUtil.showShortToast("设置成功");
        onBackPressed();
    }

    @Override
    public void sendCodeSuccess() {
        // The code view's own sendCode is started only after the presenter reports success.
        sendcode_tv.sendCode();
        ToastUtil.showShortToast("已发送，注意查收短信");
    }
}
