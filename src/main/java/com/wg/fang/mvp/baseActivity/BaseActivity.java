/*
 * Base of the app's activities. It registers each one with EventBus before the subclass builds its
 * content and unregisters it on destroy. It also sets up the immersive status bar and offers a
 * shared toolbar setup.
 */
package com.wg.fang.mvp.baseActivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.wg.fang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * activity 基础类
 */

public class BaseActivity extends AppCompatActivity {

	public Context context;
	private ImmersionBar mImmersionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context lets subclasses pass the activity wherever a Context is asked for.
		context = this;
		// Registering delivers the pending sticky events to onEventSticky at once, so a subclass
		// has them before its own onCreate code runs.
		if (!EventBus.getDefault().isRegistered(this)) {
			// EventBus throws if the same object registers twice, hence the check.
			EventBus.getDefault().register(this);
		}
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.translucence_color).init();
	}

	/**
	 * 公共标题栏：返回键、标题，showEdit 为 true 时显示右侧按钮 editText
	 */
	public void initToolBar(Toolbar toolbar, TextView titleTv, TextView editBt, String title, boolean showEdit, String editText) {
		setTitle("");
		setSupportActionBar(toolbar);
		// The call above sets the support action bar, so getSupportActionBar is not null here.
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		View backIv = toolbar.findViewById(R.id.back_iv);
		// A toolbar layout without back_iv simply gets no back handler.
		if (backIv != null) {
			backIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
		titleTv.setText(title);
		if (showEdit) {
			editBt.setVisibility(View.VISIBLE);
			editBt.setText(editText);
		} else {
			editBt.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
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
