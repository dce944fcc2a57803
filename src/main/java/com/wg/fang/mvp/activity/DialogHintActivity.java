/*
 * Shows a two-button hint dialog whose message and confirm action depend on the sticky
 * EventBusDialogHintEntity received while registering with EventBus in onCreate. When the hint
 * comes from MainActivity or WebViewActivity, the dialog asks the user to log in again. From any
 * other origin it checks connectivity and offers either the system settings or a refresh request
 * posted back under the origin's name. The chosen case is stored in type, which sureClick reads.
 */
package com.wg.fang.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wg.fang.R;
import com.wg.fang.http.entity.member.EventBusDialogHintEntity;
import com.wg.fang.http.entity.member.FreshRequestEntity;
import com.wg.fang.http.util.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogHintActivity extends Activity {

    @BindView(R.id.message_tv)
    TextView message_tv;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    private EventBusDialogHintEntity dialogHintEntity;
    /**
     * Stays 0 when onCreate finishes early, and sureClick has no case for 0.
     */
    private int type = 0;// 1：网络不可用，2：信息不存在，3：身份已过期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_hint);
        // Registration comes first because the sticky hint is handed to onEventSticky during
        // register, and the branches below read it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Recreated without the sticky hint (after the process was killed): there is nothing to
        // tell, so the hint closes.
        if (dialogHintEntity == null) {
            finish();
            return;
        }
        if (dialogHintEntity.getFrom().equals("MainActivity")||dialogHintEntity.getFrom().equals("WebViewActivity")){
            //type = 3,当用户登录非常时使用本页
            message_tv.setText("身份已过期，请重新登录");
            sure_tv.setText("前往登录");
            type = 3;
        }else {
            // A connected device with an origin other than the two session screens is treated as
            // missing configuration, case 2.
            boolean isNet = NetWorkUtil.isNetworkConnected(DialogHintActivity.this);
            if (!isNet){
                message_tv.setText("当前网络不可用，请检查网络设置！");
                sure_tv.setText("前往设置");
                type = 1;
            }else {
                message_tv.setText("配置信息不存在，请刷新当前页！");
                sure_tv.setText("刷新");
                type = 2;
            }
        }

    }
    @OnClick(R.id.sure_tv)
    void sureClick(){
        switch (type){
            case 1:
                Intent intent1 = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent1);
                finish();
                break;
            case 2:
                // Carries the origin name so subscribers can tell which screen the refresh is for;
                // it is not sticky, so only currently registered subscribers get it.
                EventBus.getDefault().post(new FreshRequestEntity(dialogHintEntity.getFrom()));
                finish();
                break;
            case 3:
                startActivity(new Intent(DialogHintActivity.this,LoginPasswordActivity.class));
                finish();
                break;
        }
    }
    @OnClick(R.id.cancel_tv)
    void cancelClick(){
        finish();
    }
    /**
     * Accepts any sticky event but keeps only the hint entity.
     */
    @Subscribe(sticky = true)
    public void onEventSticky(Object event) {
        if (event instanceof EventBusDialogHintEntity) {
            dialogHintEntity = (EventBusDialogHintEntity)event;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, which also runs when onCreate finishes early.
        EventBus.getDefault().unregister(this);
    }
}
