/*
 * Sets up Android WebViews in two ways. contentWebView renders a string passed in as HTML markup,
 * with fixed text settings and no network fetch. urlWebView enables JavaScript and exposes a
 * bridge object named app, whose toNav call reaches the WebViewBaseInterface on the UI thread. It
 * then loads a remote address with app headers. Its WebViewClient takes every link: phone, file
 * and nearby links go to other activities, and the rest are reloaded with the same headers. Once a
 * page is visible, it reads the page's meta info through GetMetaInfo() and passes it to the
 * interface.
 */
package com.wg.fang.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.http.entity.main.WebviewInfo;
import com.wg.fang.http.util.ProgressDialogUtil;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.activity.WebViewActivity;
import com.wg.fang.mvp.view.WebViewBaseInterface;

import java.util.HashMap;

public class WebviewUtil {

	/**
	 * 直接填充内容
	 */
	public static void contentWebView(String url, WebView webView,
			final Context context) {
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");// 设置WebView默认编码
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);

		settings.setUseWideViewPort(true);
			// Text zoom is a percentage, so content text renders at three times normal size.
			settings.setTextZoom(300);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The url argument is passed as the data itself with a null base URL, so it must hold HTML
		// markup rather than an address.
		webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});
	}

	/**
	 * 加载远程地址
	 */
	public static void urlWebView(final String url, WebView webView,
								  final Context context,final WebViewBaseInterface webViewInterface) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(PluginState.OFF);
		settings.setDefaultTextEncodingName("UTF-8");// 设置WebView默认编码
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// The cast requires context to be an Activity, which the bridge uses to post to the UI
		// thread; page scripts reach the bridge as window.app.
		webView.addJavascriptInterface(new WgJSInterface((Activity) context,webViewInterface), "app");
		webView.setWebChromeClient(new WebChromeClient());
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// setMixedContentMode exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onPageCommitVisible(WebView view, String url) {
				super.onPageCommitVisible(view, url);
				// Closes the progress dialog opened at the end of urlWebView once the page's first
				// frame is shown.
				ProgressDialogUtil.dismissProgressDialog();
				view.evaluateJavascript("GetMetaInfo()", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String s) {
						// evaluateJavascript returns its result as JSON text, or the literal null
						// when there is no value, so only a real value is parsed into WebviewInfo.
						if (!TextUtils.isEmpty(s) && !s.equals("null")) {
							WebviewInfo entity = new Gson().fromJson(s, WebviewInfo.class);
							webViewInterface.webviewInfo(entity);
						}
					}
				});
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every path returns true, so the WebView never follows a link on its own. The
				// last branch reloads the link itself to attach headers, and a failure such as no
				// app for an intent ends in a toast.
				try {
					if (url.startsWith("tel:")){
						//拨号
						Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						context.startActivity(dialIntent);
						return true;
					}else if((url.contains("/download/")&&url.contains(".html"))||url.contains(".pdf")){
						//文件下载
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(intent);
						return true;
					}else if (url.contains("/nearby/")){
						// Nearby pages open in a new WebViewActivity, which receives the address
						// under the extra key url.
						Intent intent=new Intent(context, WebViewActivity.class);
						intent.putExtra("url",url);
						context.startActivity(intent);
						return true;
					}
					else {
						HashMap<String, String> headers = new HashMap<String, String>();
						// The header set depends on the URL: those containing the embed host
						// string get W- headers, and all others get H- headers plus the app
						// version. For example, a logged-out user on another host sends H-CityId 1
						// and an empty H-Session; the session is sent only when the user is logged
						// in and the URL starts with BASE_URL.
						if (url.contains("m.estate.example")) {
							headers.put("W-Device", "");
							headers.put("W-OS", "android");
							headers.put("W-Mode", "embed");
							headers.put("W-CityId",
									String.valueOf(FangApplication.isLogin() ? FangApplication.userEntity
											.getUserInfo().getCityId() : 1));
							headers.put("W-Location", "");
							headers.put("W-Session",
									FangApplication.isLogin() ? FangApplication.userEntity
											.getSessionId() : "");
						} else {
							headers.put("H-Device", "");
							headers.put("H-OS", "android");
							headers.put("H-Mode", "api");
							headers.put("H-CityId",
									String.valueOf(FangApplication.isLogin() ? FangApplication.userEntity
											.getUserInfo().getCityId() : 1));
							headers.put("H-Location", "");
							headers.put("H-Version",
									VersionUtil.getVersionName(FangApplication.context));
							headers.put("H-Session",
									FangApplication.isLogin() && url.startsWith(H5UrlConstant.BASE_URL) ? FangApplication.userEntity
											.getSessionId() : "");
						}
						view.loadUrl(url, headers);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShortToast("发生未知错误");
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler suc,
										   SslError sslError) {
				super.onReceivedSslError(view, suc, sslError);
			}
		});
		// Builds the same headers as the link handler above, so a change to either block must be
		// copied to the other.
		try {
			HashMap<String, String> headers = new HashMap<String, String>();
			if (url.contains("m.estate.example")) {
				headers.put("W-Device", "");
				headers.put("W-OS", "android");
				headers.put("W-Mode", "embed");
				headers.put("W-CityId",
						String.valueOf(FangApplication.isLogin() ? FangApplication.userEntity
								.getUserInfo().getCityId() : 1));
				headers.put("W-Location", "");
				headers.put("W-Session",
						FangApplication.isLogin() ? FangApplication.userEntity
								.getSessionId() : "");
			} else {
				headers.put("H-Device", "");
				headers.put("H-OS", "android");
				headers.put("H-Mode", "api");
				headers.put("H-CityId",
						String.valueOf(FangApplication.isLogin() ? FangApplication.userEntity
								.getUserInfo().getCityId() : 1));
				headers.put("H-Location", "");
				headers.put("H-Version",
						VersionUtil.getVersionName(FangApplication.context));
				headers.put("H-Session",
						FangApplication.isLogin() && url.startsWith(H5UrlConstant.BASE_URL) ? FangApplication.userEntity
								.getSessionId() : "");
			}
			webView.loadUrl(url, headers);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ProgressDialogUtil.getInstance(context)
				.show();
	}

	private static final class WgJSInterface {
		private final WebViewBaseInterface webViewInterface;
		/**
		 * WebView组件所在窗口
		 */
		private Activity activity;

		/**
		 * 传入当前窗口的构造器
		 *
		 * @param activity
		 *            当前窗口
		 */
		public WgJSInterface(Activity activity,WebViewBaseInterface webViewInterface) {
			this.activity = activity;
			this.webViewInterface=webViewInterface;
		}

		/**
		 * 导航
		 */
		@JavascriptInterface
		@SuppressLint("JavascriptInterface")
		public void toNav(final String Longitude, final String Latitude,final String address) {
			// Bridge calls arrive on a WebView background thread, not the main thread, so the call
			// is posted to the activity's UI thread before it reaches the interface.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webViewInterface.toNav(Longitude,Latitude,address);
				}
			});
		}
	}

}
