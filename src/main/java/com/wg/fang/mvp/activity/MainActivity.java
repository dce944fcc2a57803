/*
 * Hosts a four-tab bottom bar over three fragments. Tabs 0, 2 and 3 hide every created fragment,
 * then add or show theirs in R.id.frame_main. Tab 1 has no fragment: it opens ReleaseHouseActivity
 * or the login screen. Login results arrive in onEvent as LoginEvenbusEntity and select a tab
 * again. onTabSelect and onEvent share checkTabPosition and isFromMine. Back exits only on a
 * second press within 2000 ms.
 */
package com.wg.fang.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.main.TabEntity;
import com.wg.fang.http.entity.member.EventBusDialogHintEntity;
import com.wg.fang.http.entity.member.LoginEvenbusEntity;
import com.wg.fang.http.entity.member.LoginInvalidEntity;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.BaseFragmentActivity;
import com.wg.fang.mvp.fragment.FragmentHome;
import com.wg.fang.mvp.fragment.FragmentMessage;
import com.wg.fang.mvp.fragment.FragmentMine;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseFragmentActivity implements OnTabSelectListener {
    @BindView(R.id.layout_tab)
    CommonTabLayout mTabLayout;

    private FragmentManager fragmentManager;

    /**
     * Each fragment is created on its first selection and afterwards only hidden or shown, so it
     * keeps its state between tabs.
     */
    private FragmentHome fragmentHome;
    private FragmentMessage fragmentMessage;
    private FragmentMine fragmentMine;

    /**
     * Built by initData from three parallel arrays, one entry per tab: entry i of each array
     * belongs to tab i, four in all.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();//底部标识Items
    private String[] mTitles = {"首页", "发布", "消息", "我的"};//底部标识Items标签
    private int[] mIconUnselectIds = {
            R.drawable.tab_home_f, R.drawable.tab_release_f,
            R.drawable.tab_message_f, R.drawable.tab_member_f};
    private int[] mIconSelectIds = {
            R.drawable.tab_home_t, R.drawable.tab_release_t,
            R.drawable.tab_message_t, R.drawable.tab_member_t};

    /**
     * The last tab actually shown (0, 2 or 3). onEvent returns to it when a login is cancelled.
     */
    private int checkTabPosition = 0;
    /**
     * True when login was opened from tab 3 and false when opened from tab 1. After a successful
     * login, onEvent opens ReleaseHouseActivity only when this is false.
     */
    private boolean isFromMine = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        initData();
    }


    public void initData() {
        // Cleared first so a repeated call does not add the four tabs twice.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setOnTabSelectListener(this);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        // Called directly so the home fragment is added at startup.
        onTabSelect(0);
    }

    /***
     * 隐藏所有Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments that already exist are hidden; the switch below then adds or shows the
        // chosen one.
        if (fragmentHome != null)
            transaction.hide(fragmentHome);
        if (fragmentMine != null)
            transaction.hide(fragmentMine);
        if (fragmentMessage != null)
            transaction.hide(fragmentMessage);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:
                checkTabPosition = position;
                if (fragmentHome == null) {
                    fragmentHome = new FragmentHome();
                    transaction.add(R.id.frame_main, fragmentHome);
                } else {
                    transaction.show(fragmentHome);
                }
                break;
            case 1:
                // 跳转发布
                if (FangApplication.isLogin()) {
                    // Set before the recursive call, which sets it to 3 again as a logged-in user.
                    checkTabPosition = 3;
                    Intent intent1 = new Intent(context, ReleaseHouseActivity.class);
                    startActivity(intent1);
                    // As after a login from this tab, 我的 is shown under the publish screen; this
                    // transaction, which only hid the fragments, is dropped.
                    mTabLayout.setCurrentTab(3);
                    onTabSelect(3);
                    return;
                } else {
                    // Leaves checkTabPosition unchanged, so a cancelled login returns to the
                    // previous tab. A successful one selects tab 3 and opens ReleaseHouseActivity.
                    isFromMine = false;
                    Intent intent = new Intent(this, LoginPasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case 2:
                checkTabPosition = position;
                if (fragmentMessage == null) {
                    fragmentMessage = new FragmentMessage();
                    transaction.add(R.id.frame_main, fragmentMessage);
                } else {
                    transaction.show(fragmentMessage);
                }
                break;
            case 3:
                // 登录状态的跳转到个人中心    否则跳转到登录页面和注册页面
                if (FangApplication.isLogin()) {
                    checkTabPosition = position;
                    if (fragmentMine == null) {
                        fragmentMine = new FragmentMine();
                        transaction.add(R.id.frame_main, fragmentMine);
                    } else {
                        transaction.show(fragmentMine);
                    }
                } else {
                    // Marks the login as coming from 我的, so success only selects tab 3, e.g. tap
                    // 我的 while logged out, log in, and 我的 is shown.
                    isFromMine = true;
                    try {
                        Intent intent = new Intent(this, LoginPasswordActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.toString();
                    }

                }
                break;
        }
        // Unlike commit, this does not throw after the activity state is saved; the change may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onEvent(Object event) {
        // The base class handles the event first.
        super.onEvent(event);
        if (event instanceof LoginEvenbusEntity) {
            LoginEvenbusEntity entity = (LoginEvenbusEntity) event;
            // On success both branches select tab 3; the branch for login from tab 1 also opens
            // ReleaseHouseActivity on top.
            if (entity.isLoginState()) {
                if (isFromMine) {
                    mTabLayout.setCurrentTab(3);
                    onTabSelect(3);
                } else {
                    mTabLayout.setCurrentTab(3);
                    onTabSelect(3);
                    Intent intent1 = new Intent(context, ReleaseHouseActivity.class);
                    startActivity(intent1);
                }
            } else {
                isFromMine = false;
                // On cancel, a jump-to-main request selects home. Otherwise the last shown tab is
                // selected, e.g. opening 我的 from 消息 and pressing back returns to tab 2.
                if(entity.isJumpMain()){
                    mTabLayout.setCurrentTab(0);
                    onTabSelect(0);
                }else{
                    mTabLayout.setCurrentTab(checkTabPosition);
                    onTabSelect(checkTabPosition);
                }

            }
        }else if(event instanceof LoginInvalidEntity){
            // Posted sticky so DialogHintActivity can still receive it after it starts and
            // registers.
            EventBus.getDefault().postSticky(new EventBusDialogHintEntity("MainActivity"));
            Intent intent = new Intent(this,DialogHintActivity.class);
            startActivity(intent);
        }
    }

    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // firstTime starts at 0, so the first press always shows the toast. Example: a press
            // at 10000 ms sets firstTime; a press at 11500 ms is 1500 apart, which is not above
            // 2000, so super handles it and back proceeds.
            if (secondTime - firstTime > 2000) {
                ToastUtil.showLongToast("再按一次退出程序");
                firstTime = secondTime;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
