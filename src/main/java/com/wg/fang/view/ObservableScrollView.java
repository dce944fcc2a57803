/*
 * XScrollView that forwards each scroll position change to one optional callback, passing only the
 * new x and y offsets after the superclass has handled the change.
 */
package com.wg.fang.view;

import android.content.Context;
import android.util.AttributeSet;

import com.andview.refreshview.XScrollView;

public class ObservableScrollView extends XScrollView {

	/**
	 * Stays null until set, and setting null stops the forwarding.
	 */
	private OnScrollChangedCallback scrollViewListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(OnScrollChangedCallback scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScroll(x, y);
		}
	}

	/**
	 * 滚动接口监听
	 */
	public interface OnScrollChangedCallback {
		public void onScroll(int x, int y);
	}
}
