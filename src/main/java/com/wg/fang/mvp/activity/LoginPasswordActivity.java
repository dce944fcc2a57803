/*
 * Signs a user in with mobile number and password. onCreate pre-fills both fields from
 * UserPasswordSharedPreferences. loginClick checks the input and passes a LoginPasswordEntity to
 * the presenter, whose loginSuccess callback saves or clears the remembered credentials, stores
 * the user, posts events and leaves. Both the toolbar back icon and the hardware back key post
 * LoginEvenbusEntity(false), so MainActivity can restore its tab. onEvent finishes this screen on
 * any LoginEvenbusEntity, including a successful login from LoginCodeActivity opened above it.
 */
package com.wg.fang.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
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
import com.wg.fang.http.entity.member.AccountUpdateSuccess;
import com.wg.fang.http.entity.member.LoginEvenbusEntity;
import com.wg.fang.http.entity.member.LoginPasswordEntity;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.BaseActivity;
import com.wg.fang.mvp.presenter.LoginPasswordActivityPresenter;
import com.wg.fang.mvp.presenter.LoginPasswordPresenterImpl;
import com.wg.fang.mvp.view.LoginMobilePasswordView;
import com.wg.fang.utils.sharedPreferences.UserPasswordSharedPreferences;
import com.wg.fang.view.ClearableEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手机密码登录
 *
 */
public class LoginPasswordActivity extends BaseActivity implements LoginMobilePasswordView {
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bt_edit)
    TextView editBt;
    @BindView(R.id.mobile_et)
    ClearableEditText mobile_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.remeber_password_cb)
    CheckBox remeberPasswordCb;

    /**
     * Created in onCreate with this activity as the view, so results come back through
     * loginSuccess and loginThirdError.
     */
    private LoginPasswordActivityPresenter loginPasswordActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        ButterKnife.bind(this);
        titleTv.setText("账号登录");
        editBt.setVisibility(View.GONE);

        loginPasswordActivityPresenter = new LoginPasswordPresenterImpl(context, this);
        // Pre-fills the values saved by an earlier login that had remember-password checked.
        mobile_et.setText(UserPasswordSharedPreferences.getAccount());
        password_et.setText(UserPasswordSharedPreferences.getPassword());
    }

    @OnClick(R.id.back_iv)
    void backClick() {
        // Posted before leaving, so MainActivity clears isFromMine and selects checkTabPosition
        // again, or tab 0 when the entity asks to jump to main.
        EventBus.getDefault().post(new LoginEvenbusEntity(false));
        this.onBackPressed();
    }

    @OnClick(R.id.phone_code_tv)
    void phoneCodeLoginClick() {
        // This screen stays in the stack under the code login. When that login posts
        // LoginEvenbusEntity(true), onEvent here calls finish.
        Intent intent = new Intent(this, LoginCodeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.toggle_bt)
    void toggleBtClick(ToggleButton toggleBt) {
        // The toggle has already flipped when this runs: checked shows the password as plain text,
        // unchecked masks it.
        if (toggleBt.isChecked()) {
            password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end of the text after the display mode changes, e.g. to 8 for an
        // 8-character password.
        password_et.setSelection(password_et.getText().toString().length());
    }


    @OnClick(R.id.login_tv)
    void loginClick() {
        String mobile = mobile_et.getText().toString();
        String password = password_et.getText().toString();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            ToastUtil.showShortToast("请输入正确的手机号码");
            return;
        }

        // The password needs at least 6 characters: "12345" is rejected and "123456" is accepted.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.showShortToast("请输入正确的密码");
            return;
        }
        LoginPasswordEntity entity = new LoginPasswordEntity();
        entity.setMobile(mobile);
        entity.setPassword(password);
        loginPasswordActivityPresenter.loginMobilePassword(entity);
    }

    @Override
    public void loginSuccess(UserEntity userEntity) {
        // Checked saves the trimmed fields for the next launch. Unchecked wipes anything saved
        // earlier, so unticking once forgets the old credentials.
        if (remeberPasswordCb.isChecked()){
            UserPasswordSharedPreferences.saveMessage(mobile_et.getText().toString().trim(),
                    password_et.getText().toString().trim());
        }else{
            UserPasswordSharedPreferences.clear();
        }
        // Same storage as the code login: keyed by the server's mobile number, with the whole
        // UserEntity as JSON.
        FangDao.getInstance(context).saveMember(userEntity.getUserInfo().getMobile(),
                new Gson().toJson(userEntity));
        FangApplication.userEntity = userEntity;
        ToastUtil.showShortToast("登录成功");
        EventBus.getDefault().post(new LoginEvenbusEntity(true));
        EventBus.getDefault().post(new AccountUpdateSuccess());
        this.onBackPressed();
    }

    @Override
    public void loginThirdError() {
        // Shows a fixed failure toast; the fields keep their contents so the user can retry.
        ToastUtil.showShortToast("登录失败!");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key posts the same cancel event as back_iv, then falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new LoginEvenbusEntity(false));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        // Both true and false entities finish the screen, so both success and cancel close it.
        if (event instanceof LoginEvenbusEntity) {
            finish();
        }
    }
}
