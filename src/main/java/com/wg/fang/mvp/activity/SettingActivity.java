/*
 * Shows and edits the signed-in user's account. onCreate asks the presenter for the user, and
 * getUserSuccess fills the avatar, nickname, company, service period and mobile rows. Nickname and
 * company edits go to AccountUpdateActivity through a sticky event. The avatar is picked with
 * PhotoUtils, uploaded from onActivityResult, then saved through the presenter, after which the
 * cached user and its stored record are rewritten. onEventSticky fetches the user again on
 * AccountUpdateSuccess. Sign-out deletes the stored member, clears FangApplication.userEntity and
 * posts a login event before leaving the screen.
 */
package com.wg.fang.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.member.AccountUpdateBean;
import com.wg.fang.http.entity.member.AccountUpdateEvenBus;
import com.wg.fang.http.entity.member.AccountUpdateSuccess;
import com.wg.fang.http.entity.member.LoginEvenbusEntity;
import com.wg.fang.http.entity.member.SettingUserEntity;
import com.wg.fang.http.entity.member.SettingUserInfo;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.SettingActivityPresenter;
import com.wg.fang.mvp.presenter.SettingPresenterImpl;
import com.wg.fang.mvp.view.SettingActivityView;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.utils.PhotoUtils;
import com.wg.fang.utils.upload.AliUploadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends SwipeActivity implements SettingActivityView {

    @BindView(R.id.header_iv)
    ImageView header_iv;
    @BindView(R.id.mobile_tv)
    TextView mobile_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.company_tv)
    TextView tv_company;
    @BindView(R.id.nichen_tv)
    TextView tv_nichen;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bt_edit)
    TextView editBt;
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;

    /**
     * Last fetched user info; null until getUserSuccess runs.
     */
    private SettingUserInfo userEntity;
    private SettingActivityPresenter activityPresenter;
    /**
     * URL of the last uploaded avatar, set in uploadSuccess and copied into the cached user by
     * updateHeaderSuccess; empty until an upload succeeds.
     */
    private String headerUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account);
        ButterKnife.bind(this);
        initToolBar(toolbar, titleTv, editBt, "个人设置", false, "");
        activityPresenter = new SettingPresenterImpl(this, this);
        // The rows stay blank until the fetched user arrives in getUserSuccess.
        activityPresenter.getUser();
    }

    /**
     * 更改昵称 公司 密码
     */
    @OnClick({R.id.rl_company, R.id.rl_nichen, R.id.update_password_rl})
    void updateClick(RelativeLayout rl) {
        switch (rl.getId()) {
            case R.id.rl_nichen:
                // The sticky event carries the field key, the page title and the current value to
                // AccountUpdateActivity, so it is posted before starting that screen. The value is
                // the one the row shows: empty before the user info has come (or if it failed).
                EventBus.getDefault().postSticky(new AccountUpdateEvenBus("NickName", "姓名修改", tv_nichen.getText().toString()));
                startActivity(new Intent(context, AccountUpdateActivity.class));
                break;
            case R.id.rl_company:
                // Same as the nickname row, using the company key and the company row's current
                // text.
                EventBus.getDefault().postSticky(new AccountUpdateEvenBus("Company", "所属公司修改", tv_company.getText().toString()));
                startActivity(new Intent(context, AccountUpdateActivity.class));
                break;
            case R.id.update_password_rl:
                // Password change needs no sticky event, as no current value is passed.
                startActivity(new Intent(context, UpdatePasswordActivity.class));
                break;
        }
    }

    /**
     * 注销
     */
    @OnClick(R.id.bt_signout)
    void signoutClick() {
        // Only asks the presenter; the local cleanup waits for signoutSuccess.
        activityPresenter.signoutUser();
    }

    /**
     * 修改头像
     */
    @OnClick(R.id.image_update_rl)
    void headerUpdateClick() {
        // The chosen image comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PhotoUtils.checkPhotoActivity(this, false, true, true);
    }

    /**
     * 请求个人信息成功
     */
    @Override
    public void getUserSuccess(SettingUserEntity settingUserEntity) {
        userEntity = settingUserEntity.getUserInfo();
        RequestOptions requestOptions = new RequestOptions().circleCrop();
        // The avatar is loaded at 105×105 with a circle crop, the same call uploadSuccess uses for
        // the new photo.
        DrawableUtil.ImgLoadUrl(header_iv, userEntity.getPhoto(), 105, 105, false, requestOptions);
        tv_nichen.setText(userEntity.getNickName());
        tv_company.setText(userEntity.getCompany());
        // Start and end are joined by a full-width tilde; start A and end B show as "A～B".
        end_time_tv.setText(userEntity.getPortStart() + "～" + userEntity.getPortEnd());
        mobile_tv.setText(userEntity.getMobile());
    }

    /**
     * 注销成功
     */
    @Override
    public void signoutSuccess() {
        // Order matters: the stored member is deleted using the app-wide user's mobile before that
        // user is set to null.
        FangDao.getInstance(context).deleteMember(FangApplication.userEntity.getUserInfo().getMobile());
        FangApplication.userEntity = null;
        LoginEvenbusEntity loginEvenbusEntity = new LoginEvenbusEntity(false);
        // The logged-out event carries setJumpMain(true) and is posted sticky, so a screen that
        // subscribes after this one closes still receives it.
        loginEvenbusEntity.setJumpMain(true);
        EventBus.getDefault().postSticky(loginEvenbusEntity);
        onBackPressed();
    }

    //选取图片后上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // Each picked item is uploaded; a cropped item uploads its crop path instead of
                // the original path.
                for (LocalMedia media : result) {
                    if (media.isCut()) {
                        AliUploadUtils.initConfig(SettingActivity.this, media.getCutPath());
                    } else {
                        AliUploadUtils.initConfig(SettingActivity.this, media.getPath());
                    }
                }
                break;
        }
    }

    /**
     * 上传图片成功
     */
    @Override
    public void uploadSuccess(String keyName, String imgUrl) {
        // The view updates and presenter call are posted with runOnUiThread so they run on the
        // main thread whatever thread delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // headerUrl is set before the update request so updateHeaderSuccess can copy it
                // into the cached user.
                headerUrl = imgUrl;
                RequestOptions requestOptions = new RequestOptions().circleCrop();
                DrawableUtil.ImgLoadUrl(header_iv, imgUrl, 105, 105, false, requestOptions);
                AccountUpdateBean accountUpdateBean = new AccountUpdateBean();
                // The avatar change is sent as field "Photo" with the new URL as its value.
                accountUpdateBean.setField("Photo");
                accountUpdateBean.setValue(imgUrl);
                activityPresenter.updateAccount(accountUpdateBean);
            }
        });
    }

    /**
     * 上传图片进度
     */
    @Override
    public void uploadProgress(String keyName, float uploadProgress) {
    }

    /**
     * 上传图片失败
     */
    @Override
    public void uploadFailure(String errorInfo) {
        // Only a toast is shown, posted to the main thread like uploadSuccess; the field and
        // cached user are not changed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast("头像上传失败");
            }
        });

    }

    /**
     * 头像修改成功
     */
    @Override
    public void updateHeaderSuccess() {
        // The cached user is updated first, then serialized with Gson and saved under its mobile,
        // so the stored member record carries the new photo.
        FangApplication.userEntity.getUserInfo().setPhoto(headerUrl);
        Gson gson = new Gson();
        FangDao.getInstance(context).saveMember(FangApplication.userEntity.getUserInfo().getMobile(), gson.toJson(FangApplication.userEntity));
        ToastUtil.showShortToast("修改成功");
        // AccountUpdateSuccess is the event onEventSticky reacts to by fetching the user again.
        EventBus.getDefault().post(new AccountUpdateSuccess());
    }

    /**
     * 修改成功 重新拉取个人信息
     */
    @Override
    public void onEventSticky(Object object) {
        // The presenter check skips an event that arrives before onCreate has created the
        // presenter.
        if (object instanceof AccountUpdateSuccess && activityPresenter!=null) {
            activityPresenter.getUser();
        }
    }

    /**
     * The photo-list callbacks from SettingActivityView have no work on this screen.
     */
    @Override
    public void lookForPhoto(int position) {

    }

    @Override
    public void checkPhoto() {

    }

    @Override
    public void checkCoverReturn(int position) {

    }

    @Override
    public void deletePhoto(int position) {

    }

    @Override
    public void reUploadPhoto(int position) {

    }
}
