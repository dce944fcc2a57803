/*
 * Base activity for screens that host fragments. In onCreate it finishes at once if it was brought
 * to front; otherwise it registers itself on the default EventBus and applies a dark-font, tinted
 * status bar through ImmersionBar, and onDestroy undoes both. Touch dispatch can close the soft
 * keyboard on a press once setTouchEnventHideInput(true) has been called. The two empty @Subscribe
 * methods give every subclass a subscriber method, so registering on EventBus succeeds even for a
 * subclass that declares none.
 */
package com.wg.fang.mvp.baseActivity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.wg.fang.R;
import com.wg.fang.utils.HideInputUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * fragment 基础类
 */

public class BaseFragmentActivity extends FragmentActivity {

	public boolean isHideInput = false;
	public Context context;
	private ImmersionBar mImmersionBar;
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 判断当前Activity是否是被带到前台的
		boolean broughtToFront = ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0);
		// This path returns before EventBus registration and ImmersionBar setup, so mImmersionBar
		// stays null and the activity is never registered; onDestroy checks both before cleaning
		// up.
		if (broughtToFront) {
			// 直接关闭当前Activity，显示之前打开过的Activity
			finish();
			return;
		}
		context = this;
		isHideInput = false;
		// Registering an object that is already registered makes EventBus throw, so the check
		// guards a repeat call.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.translucence_color).init();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	public void setTouchEnventHideInput(boolean isHide){
		this.isHideInput = isHide;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a press with hiding switched on takes this branch. The event is still passed to
		// super whether or not the keyboard closes, so the touch is never swallowed.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isHideInput) {
			View v = getCurrentFocus();
			if (HideInputUtils.isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					//关闭软键盘，隐藏输入框
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		// Reached when no view in the window consumed the event, so the activity's own
		// onTouchEvent gets it.
		return onTouchEvent(ev);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check covers the brought-to-front path, which finished without ever registering.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		if (mImmersionBar != null) {
          mImmersionBar.destroy();
        }
	}

	@Subscribe
	public void onEvent(Object event) {
	}

	@Subscribe(sticky = true)
	public void onEventSticky(Object event) {
	}
}
