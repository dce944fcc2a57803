/*
 * Lets a user sign in with a mobile number and an SMS code. Before sending, the code view calls
 * judgeSend, which checks the number and asks the presenter to request a code; the presenter
 * answers through sendCodeSuccess, which calls sendcode_tv.sendCode(). The login button checks
 * both fields and passes a LoginMobileCodeEntity to the presenter. Its loginSuccess callback
 * stores the user in FangDao and FangApplication.userEntity, posts two EventBus events and leaves
 * the screen.
 */
package com.wg.fang.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.member.AccountUpdateSuccess;
import com.wg.fang.http.entity.member.LoginEvenbusEntity;
import com.wg.fang.http.entity.member.LoginMobileCodeEntity;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.LoginMobileCodePresenter;
import com.wg.fang.mvp.presenter.LoginMobileCodePresenterImpl;
import com.wg.fang.mvp.view.LoginMobileCodeView;
import com.wg.fang.view.ClearableEditText;
import com.wg.fang.view.VerificationCodeTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机动态码登录
 */
public class LoginCodeActivity extends SwipeActivity implements LoginMobileCodeView {
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bt_edit)
    TextView editBt;
    @BindView(R.id.sendcode_tv)
    VerificationCodeTextView sendcode_tv;
    @BindView(R.id.mobile_et)
    ClearableEditText mobile_et;
    @BindView(R.id.code_et)
    EditText code_et;

    /**
     * Built in onCreate with this activity as both context and view, so results come back through
     * the LoginMobileCodeView callbacks below.
     */
    private LoginMobileCodePresenter mobileCodePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobile_code);
        // Must follow setContentView, because the ids are looked up in the inflated layout; the
        // @BindView fields stay null until this runs.
        ButterKnife.bind(this);

        mobileCodePresenter = new LoginMobileCodePresenterImpl(this, this);

        initToolBar(toolbar, titleTv, editBt, "动态密码登录", false, "");
        // judgeSend shows a toast and returns false when the number fails the check. It returns
        // true after the presenter has been asked for a code; the view's countdown is started
        // later, in sendCodeSuccess.
        sendcode_tv.setOnSendCodeListener(new VerificationCodeTextView.OnclickSendCodeListener() {
            @Override
            public boolean judgeSend() {
                String mobile = mobile_et.getText().toString();
                // Only the length is tested: a 10- or 12-character entry is rejected and any
                // 11-character entry passes.
                if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                    ToastUtil.showShortToast("请填写正确手机号");
                    return false;
                }
                mobileCodePresenter.sendMobileCode(mobile);
                return true;
            }

            @Override
            public void OnclickSendCodeListener(String code) {
                // Shows the received string as a toast.
                ToastUtil.showShortToast(code);
            }
        });
    }


    @OnClick(R.id.login_tv)
    void loginClick() {
        String mobile = mobile_et.getText().toString();
        String code = code_et.getText().toString();
        // Same 11-character rule as judgeSend; the code only has to be non-empty, with no length
        // rule.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            ToastUtil.showShortToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("请输入校验码");
            return;
        }
        LoginMobileCodeEntity entity = new LoginMobileCodeEntity();
        entity.setMobile(mobile);
        entity.setCode(code);
        mobileCodePresenter.loginMobileCode(entity);
    }

    @Override
    public void loginSuccess(UserEntity userEntity) {
        // Stored under the mobile number taken from the server's user info, with the whole
        // UserEntity serialised to JSON as the value.
        FangDao.getInstance(context).saveMember(userEntity.getUserInfo().getMobile(),
                new Gson().toJson(userEntity));
        FangApplication.userEntity = userEntity;
        ToastUtil.showShortToast("登录成功");
        // LoginEvenbusEntity(true) makes MainActivity switch to tab 3 and finishes
        // LoginPasswordActivity, which closes on any LoginEvenbusEntity.
        EventBus.getDefault().post(new LoginEvenbusEntity(true));
        EventBus.getDefault().post(new AccountUpdateSuccess());
        this.onBackPressed();
    }

    @Override
    public void sendCodeSuccess() {
        // The countdown starts here, after the request succeeds, not when the button is tapped.
        sendcode_tv.sendCode();
        ToastUtil.showShortToast("已发送，注意查收短信");
    }
}
