/*
 * Builds the top bar of a web page screen from the navigation settings in
 * WebViewInterface.getWebviewInfo(). makeToolbar gives a bar that starts see-through and turns
 * white as the ObservableWebView scrolls, with webviewScrollChange turning each vertical offset
 * into a background alpha and light or dark icons. makeToolbarTop gives a bar that is white from
 * the start, with an optional right-hand text button that opens navigation. Both add the share
 * image and the title view into the interface's layouts, so each should run once per toolbar.
 */
package com.wg.fang.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.wg.fang.R;
import com.wg.fang.http.entity.main.NaviBean;
import com.wg.fang.mvp.view.WebViewInterface;
import com.wg.fang.view.ObservableWebView;

public class WebviewToolbar {

	/**
	 * Scroll distance in pixels over which the bar goes from fully clear to fully white; it also
	 * sets the icon switch point at 30 percent of it, about 90 px.
	 */
	private static int toolbarChange = 300;

	public static void makeToolbar(Context context,ObservableWebView webview_content,final WebViewInterface webViewInterface) {
		webview_content.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
			@Override
			public void onScroll(int x, int y) {
				webviewScrollChange(y,webViewInterface);
			}
		});
		// When sharing is on, getShareIV() must return a view, since it is used here without a
		// null check; the 5 dp padding is converted to pixels for the screen density.
		if (webViewInterface.getWebviewInfo().getNaviBar().isShare()) {
			webViewInterface.getShareIV().setPadding(DensityUtil.dip2px(context, 5),
					DensityUtil.dip2px(context, 5),
					DensityUtil.dip2px(context, 5),
					DensityUtil.dip2px(context, 5));
			webViewInterface.getRightLinearlayout().addView(webViewInterface.getShareIV());
			webViewInterface.getShareIV().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					webViewInterface.shareClick();
				}
			});
		}
		webViewInterface.getTitleTextview().setText(webViewInterface.getWebviewInfo().getNaviBar().getText());
		webViewInterface.getCenterLayout().addView(webViewInterface.getTitleTextview());

		if(webViewInterface.getWebviewInfo().getNaviBar().isTransparent()){
			webViewInterface.getBackIV().setImageResource(R.drawable.icon_back_w);
			if (webViewInterface.getShareIV()!=null){
				webViewInterface.getShareIV().setImageResource(R.drawable.icon_share_w);
			}
		}else{
			webViewInterface.getBackIV().setImageResource(R.drawable.icon_back_toolbar);
			if (webViewInterface.getShareIV()!=null){
				webViewInterface.getShareIV().setImageResource(R.drawable.icon_share_f);
			}
		}
		// Applies the fade once for the current offset, which also replaces the icons chosen just
		// above with those for that offset, so a page that opens already scrolled shows the
		// matching bar.
		webviewScrollChange(webview_content.getScrollY(),webViewInterface);
		webViewInterface.getBackIV().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				webViewInterface.finishClick();
			}
		});
	}

	private static void webviewScrollChange(int y,WebViewInterface webViewInterface) {
		// Maps offset to alpha: a y of 150 gives r 0.5 and alpha 127 (0.5 * 255 truncated), and
		// any y of 300 or more caps at 1 and alpha 255; only the upper end is clamped.
		float r = y / (float) toolbarChange;
		float clamped = r > 1 ? 1 : r;
		float result = clamped * 255;
		webViewInterface.getToolBar().setBackgroundColor(Color.argb((int) result, 255, 255, 255));

		// Past 30 percent the bar counts as opaque, giving dark icons, a visible title and a
		// non-transparent status bar; y 100 (about 0.33) lands here, and y 60 (0.2) takes the
		// light-icon branch with the title hidden.
		if (clamped > 0.3) {
			//状态栏颜色改变
			webViewInterface.changeTransparent(false);

			webViewInterface.getCenterLayout().setVisibility(View.VISIBLE);
			webViewInterface.getBackIV().setImageResource(R.drawable.icon_back_toolbar);
			if (webViewInterface.getShareIV() != null) {
				webViewInterface.getShareIV().setImageResource(R.drawable.icon_share_f);
			}
		} else {
			webViewInterface.changeTransparent(true);
			webViewInterface.getCenterLayout().setVisibility(View.GONE);
			webViewInterface.getBackIV().setImageResource(R.drawable.icon_back_w);
			if (webViewInterface.getShareIV() != null) {
				webViewInterface.getShareIV().setImageResource(R.drawable.icon_share_w);
			}
		}
	}


	/**
	 * Registers no scroll callback, so the bar stays fully white, with the dark back icon and a
	 * visible title, whatever the scroll.
	 */
	public static void makeToolbarTop(Context context,ObservableWebView webview_content,final WebViewInterface webViewInterface){
		webViewInterface.getBackIV().setImageResource(R.drawable.icon_back_toolbar);
		webViewInterface.getToolBar().setBackgroundColor(Color.argb(255, 255, 255, 255));
		webViewInterface.getCenterLayout().setVisibility(View.VISIBLE);

		if (webViewInterface.getWebviewInfo().getNaviBar().isShare()) {
			webViewInterface.getShareIV().setPadding(DensityUtil.dip2px(context, 5),
					DensityUtil.dip2px(context, 5),
					DensityUtil.dip2px(context, 5),
					DensityUtil.dip2px(context, 5));
			webViewInterface.getShareIV().setImageResource(R.drawable.icon_share_f);
			webViewInterface.getRightLinearlayout().addView(webViewInterface.getShareIV());
			webViewInterface.getShareIV().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					webViewInterface.shareClick();
				}
			});
		}

		// The text button appears only when a navigation target is set; its click reads the
		// NaviBean again at tap time, so it uses whatever getWebviewInfo() holds then.
		if (webViewInterface.getWebviewInfo().getNaviBar().getNavi() != null) {
			webViewInterface.getRightTextview().setText("导航");
			webViewInterface.getRightLinearlayout().addView(webViewInterface.getRightTextview());
			webViewInterface.getRightTextview().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NaviBean navi = webViewInterface.getWebviewInfo().getNaviBar().getNavi();
					webViewInterface.toNav(navi.getLng(),navi.getLat(),navi.getAdd());
				}
			});
		}

		webViewInterface.getTitleTextview().setText(webViewInterface.getWebviewInfo().getNaviBar().getText());
		webViewInterface.getCenterLayout().addView(webViewInterface.getTitleTextview());
		webViewInterface.getBackIV().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				webViewInterface.finishClick();
			}
		});
	}

}
