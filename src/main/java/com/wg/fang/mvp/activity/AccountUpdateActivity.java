/*
 * Lets the user edit one account attribute, either the nickname or the company name, chosen by the
 * type string of the AccountUpdateEvenBus event held in accountUpdateEvenBus. Only onEventSticky
 * assigns that field, so the event must have arrived before initView runs. initView shows the
 * matching input. saveClick validates the text and hands an AccountUpdateBean to the presenter.
 * The presenter calls back updateSuccess, which copies the text into the shared
 * FangApplication.userEntity, persists it, posts a sticky AccountUpdateSuccess and closes the
 * screen.
 */
package com.wg.fang.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.member.AccountUpdateBean;
import com.wg.fang.http.entity.member.AccountUpdateEvenBus;
import com.wg.fang.http.entity.member.AccountUpdateSuccess;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.AccountUpdateImpl;
import com.wg.fang.mvp.presenter.AccountUpdatePresenter;
import com.wg.fang.mvp.view.AccountUpdateView;
import com.wg.fang.view.ClearableEditText;

import org.greenrobot.eventbus.EventBus;

public class AccountUpdateActivity extends SwipeActivity implements AccountUpdateView{

    @BindView(R.id.bt_edit)
    TextView editBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    @BindView(R.id.nickname_ly)
    LinearLayout nickname_ly;
    @BindView(R.id.company_ly)
    LinearLayout company_ly;
    @BindView(R.id.company_et)
    ClearableEditText company_et;
    @BindView(R.id.nickname_et)
    ClearableEditText nickname_et;
    @BindView(R.id.tv_num)
    TextView tv_num;
    private AccountUpdatePresenter accountUpdatePresenter;
    /**
     * Set only in onEventSticky; initView, saveClick and updateSuccess all dereference it, so the
     * sticky event must be delivered before onCreate reaches initView.
     */
    private AccountUpdateEvenBus accountUpdateEvenBus;
    /**
     * Character budget used only for the remaining-count label, which shows num minus the current
     * text length.
     */
    private int num = 50;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_update);
        // Views must be bound before the presenter is built and initView touches them.
        ButterKnife.bind(this);
        accountUpdatePresenter = new AccountUpdateImpl(this,this);
        initView();
    }

    @Override
    public void initView() {
        initToolBar(toolbar, titleTv, editBt, accountUpdateEvenBus.getTitle(), false, "");
        // Only the layout matching the type is made visible; for any other type string neither
        // input is shown.
        if (accountUpdateEvenBus.getType().equals("NickName")){
            nickname_ly.setVisibility(View.VISIBLE);
            nickname_et.setText(accountUpdateEvenBus.getValue());

        }else if (accountUpdateEvenBus.getType().equals("Company")){
            company_ly.setVisibility(View.VISIBLE);
            company_et.setText(accountUpdateEvenBus.getValue());
            // The initial count uses the preset value, e.g. a 12-character company name shows 50 -
            // 12 = 38.
            tv_num.setText("可输入字数： "+(num - accountUpdateEvenBus.getValue().length()));
            company_et.addTextChangedListener(new TextWatcher() {
                private CharSequence temp;//监听前的文本
                private int selectionStart;
                private int selectionEnd;

                /**
                 * 编辑框的文本改变前的回调方法
                 */
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                    temp = charSequence;
                }

                /**
                 * 编辑框的文本改变的回调方法
                 */
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                /**
                 * 编辑框的文本改变后的回调方法
                 */
                @Override
                public void afterTextChanged(Editable s) {
                    // Recomputed from the full text after every edit, so past 50 characters the
                    // label shows a negative number.
                    int number = num - s.length();
                    tv_num.setText("可输入字数： " + number);
                    // Moves the caret to the end after each change, including edits made in the
                    // middle of the text.
                    company_et.setSelection(s.length());
                }

            });

        }

    }
    /**
     * Validates the edited text for the current type: empty input and single-character input stop
     * with a toast, e.g. "A" (length 1) is rejected and "AB" passes.
     */
    @OnClick(R.id.save_tv)
    void saveClick(){
        AccountUpdateBean accountUpdateBean = new AccountUpdateBean();
        if (accountUpdateEvenBus.getType().equals("NickName")){
            String name = nickname_et.getText().toString();
            if (TextUtils.isEmpty(name)){
                ToastUtil.showShortToast("请填写姓名");
                return;
            }
            if (name.length()<2) {
                ToastUtil.showShortToast("长度不符合要求");
                return;
            }
            accountUpdateBean.setValue(name);
        }else if (accountUpdateEvenBus.getType().equals("Company")){
            String company = company_et.getText().toString();
            if (TextUtils.isEmpty(company)){
                ToastUtil.showShortToast("请填写公司名称");
                return;
            }
            if (company.length()<2) {
                ToastUtil.showShortToast("最少两个文字");
                return;
            }
            accountUpdateBean.setValue(company);
        }
        // The field name sent to the presenter is the same type string used to choose the input.
        accountUpdateBean.setField(accountUpdateEvenBus.getType());
        accountUpdatePresenter.updateAccount(accountUpdateBean);
    }

    @Override
    public void updateSuccess() {
        ToastUtil.showShortToast("修改成功");
        // Reads the text again from the visible input, which still holds what was sent, and writes
        // it into the in-memory user info.
        if (accountUpdateEvenBus.getType().equals("NickName")){
            String name = nickname_et.getText().toString();
            FangApplication.userEntity.getUserInfo().setNickName(name);
        }else if (accountUpdateEvenBus.getType().equals("Company")){
            String company = company_et.getText().toString();
            FangApplication.userEntity.getUserInfo().setCompany(company);
        }
        // Serializes the whole user entity to JSON and stores it under the user's mobile number;
        // this must follow the setters above so the stored copy contains the new value.
        FangDao.getInstance(context).saveMember(FangApplication.userEntity.getUserInfo().getMobile(), new Gson().toJson(FangApplication.userEntity));
        // Posted sticky, so a subscriber that registers later still receives the success notice.
        EventBus.getDefault().postSticky(new AccountUpdateSuccess());
        onBackPressed();
    }

    @Override
    public void sendCodeSuccess() {

    }
    @Override
    public void onEventSticky(Object event) {
        super.onEventSticky(event);
        // Other events go to the base class and are otherwise ignored here.
        if (event instanceof AccountUpdateEvenBus){
            accountUpdateEvenBus = (AccountUpdateEvenBus)event;
        }
    }
}
