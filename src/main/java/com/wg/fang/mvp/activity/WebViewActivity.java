/*
 * Shows a web page in an ObservableWebView and acts as the WebViewInterface callback for it.
 * onCreate passes the intent's url to WebviewUtil, which calls webviewInfo() with the page's
 * metadata. That call picks one of two toolbars, caches that toolbar's child containers and has
 * WebviewToolbar build the bar through this activity's getters. The cached WebviewInfo is read by
 * sharing, navigation and the permission callback. Back presses walk back through the web history
 * before the screen closes, and finishClick goes down the same path by injecting a back key.
 */
package com.wg.fang.mvp.activity;

import android.Manifest;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.wg.fang.R;
import com.wg.fang.http.entity.main.WebviewInfo;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.BaseActivity;
import com.wg.fang.mvp.view.WebViewInterface;
import com.wg.fang.utils.WebviewToolbar;
import com.wg.fang.utils.WebviewUtil;
import com.wg.fang.utils.share.ShareUtil;
import com.wg.fang.utils.share.model.ShareEntity;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;
import com.wg.fang.view.ObservableWebView;
import com.wg.fang.view.popupwindow.NavigationPopupWindow;

public class WebViewActivity extends BaseActivity implements WebViewInterface {

    @BindView(R.id.top_toolbar)
    Toolbar toolbarTop;
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    @BindView(R.id.webview)
    ObservableWebView webview;
    @BindView(R.id.top_popupwindow)
    View topView;

    /**
     * Metadata from the last webviewInfo() call; it is null until the first call, and while it is
     * null both share paths do nothing.
     */
    private WebviewInfo webviewInfo;
    /**
     * These four are re-read from whichever toolbar webviewInfo() shows, so they are null before
     * the first call and change on each call.
     */
    private ImageView backIV;
    private LinearLayout rightLinearlayout;
    private LinearLayout search_layout;
    private LinearLayout center_layout;
    private TextView titleTv;
    private ImageView shareIV;
    private TextView rightText;
    /**
     * Set from the delivered info's transparency flag and changeable later through
     * changeTransparent().
     */
    private boolean currentTransparent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        //初始化toolBar
        shareIV = new ImageView(context);
        // Inflated with no parent. This view, shareIV and rightText are created only here, so
        // every toolbar rebuild gets the same instances through the getters.
        titleTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_webview_title, null);

        toolbarTop.setBackgroundColor(getResources().getColor(R.color.white));

        rightText = (TextView) LayoutInflater.from(context).inflate(R.layout.item_webview_right_textview, null);


        // The starting intent must carry extras that include a url string, because getExtras()
        // returns null for an intent without extras.
        String url = getIntent().getExtras().getString("url");
        WebviewUtil.urlWebView(url, webview, context, this);
    }

    /**
     * 分享
     */
    @Override
    public void shareClick() {
        // From API 23 the share waits for the runtime permission prompt, and
        // onRequestPermissionsResult with code 123 builds and opens it. On older versions
        // permissions are granted at install, so the share opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission
                            .READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission
                    .READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest
                    .permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest
                    .permission.WRITE_APN_SETTINGS}, 123);
        } else {
            if (webviewInfo != null) {
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setUrl(webviewInfo.getUrl());
                shareEntity.setTitle(webviewInfo.getTitle());
                shareEntity.setThumb_Url(webviewInfo.getCover());

                shareEntity.setType(0);
                shareEntity.setDescription(webviewInfo.getDescription());

                ShareUtil.getInstance(WebViewActivity.this, shareEntity);
            }
        }
    }

    @Override
    public void finishClick() {
        // Sends a synthetic back key instead of calling finish(), so onKeyDown first steps back in
        // the web history and closes the screen only when no history is left.
        actionKey(KeyEvent.KEYCODE_BACK);

    }

    @Override
    public void toNav(String lat, String lng, String title) {


        // With no stored navigation method, the user picks one from a popup shown under topView.
        // Otherwise the stored method opens the map directly. An empty title falls back to the
        // page title from webviewInfo.
        if (TextUtils.isEmpty(LocationCitySharedPreferences.getNavThod())) {
            NavigationPopupWindow navigationPopupWindow = NavigationPopupWindow.getInstance
                    (WebViewActivity.this, lat, lng,
                            TextUtils.isEmpty(title) ? webviewInfo.getTitle() : title);
            navigationPopupWindow.showAsDropDown(topView);
        } else {
            NavigationPopupWindow.jumpMap(context, LocationCitySharedPreferences.getNavThod(), lat, lng,
                    TextUtils.isEmpty(title) ? webviewInfo.getTitle() : title);
        }
    }

    @Override
    public TextView getRightTextview() {
        return rightText;
    }

    @Override
    public void changeTransparent(boolean transparent) {
        currentTransparent = transparent;
    }

    @Override
    public boolean isTransparent() {
        return currentTransparent;
    }

    @Override
    public void webviewInfo(WebviewInfo webviewInfo) {
        this.webviewInfo = webviewInfo;

        // Reset from the server's flag on every call, overriding any earlier changeTransparent().
        currentTransparent = webviewInfo.getNaviBar().isTransparent();
        // center_layout is null only before the first call. On later calls the containers of the
        // toolbar shown before are emptied, so a rebuild does not pile new views on old ones.
        if (center_layout!=null)
        {
            center_layout.removeAllViews();
            search_layout.removeAllViews();
            rightLinearlayout.removeAllViews();
        }
        // Transparent pages show toolbar and hide toolbarTop, and other pages do the reverse. The
        // containers are cached from the visible bar before WebviewToolbar runs, so the getters it
        // can reach through this activity return that bar's views.
        if (webviewInfo.getNaviBar().isTransparent()) {


            toolbarTop.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            backIV = (ImageView) toolbar.findViewById(R.id.back_iv);
            rightLinearlayout = (LinearLayout) toolbar.findViewById(R.id.button_ly);
            search_layout = (LinearLayout) toolbar.findViewById(R.id.search_layout);
            center_layout = (LinearLayout) toolbar.findViewById(R.id.center_layout);
            WebviewToolbar.makeToolbar(context, webview, this);
        } else {

            toolbarTop.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            backIV = (ImageView) toolbarTop.findViewById(R.id.back_iv);
            rightLinearlayout = (LinearLayout) toolbarTop.findViewById(R.id.button_ly);
            search_layout = (LinearLayout) toolbarTop.findViewById(R.id.search_layout);
            center_layout = (LinearLayout) toolbarTop.findViewById(R.id.center_layout);
            WebviewToolbar.makeToolbarTop(context, webview, this);
        }



    }

    @Override
    public WebviewInfo getWebviewInfo() {
        return webviewInfo;
    }

    // Simulates a key press (down and up) on a background thread
    public void actionKey(final int KEYCODE) {
        // Instrumentation's synchronous key injection cannot run on the main thread, so it runs on
        // a new thread, and any failure is only printed.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KEYCODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back is consumed while the web view has history. Other keys, and back on the first
            // page, fall through to the default handling, which closes the activity for back. An
            // exception here also falls through.
            if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                webview.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            }
        } catch (Exception e) {
            e.toString();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ImageView getShareIV() {
        return shareIV;
    }

    @Override
    public ImageView getBackIV() {
        return backIV;
    }

    @Override
    public TextView getTitleTextview() {
        return titleTv;
    }

    @Override
    public LinearLayout getRightLinearlayout() {
        return rightLinearlayout;
    }
    @Override
    public LinearLayout getCenterLayout() {
        return center_layout;
    }

    /**
     * Always returns the transparent-mode toolbar, even while toolbarTop is the one shown.
     */
    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // Only the first entry of grantResults decides the outcome: a denial closes the screen. An
        // empty result, which the platform reports when the request is cancelled, also closes it.
        if (requestCode == 123) {
            if (grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showLongToast("请在设置中打开相应权限");
                    finish();
                } else {
                    if (webviewInfo != null) {
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setUrl(webviewInfo.getUrl());
                        shareEntity.setTitle(webviewInfo.getTitle());
                        shareEntity.setThumb_Url(webviewInfo.getCover());

                        shareEntity.setType(0);
                        shareEntity.setDescription(webviewInfo.getDescription());

                        ShareUtil.getInstance(WebViewActivity.this, shareEntity);
                    }
                }
            } else {
                ToastUtil.showShortToast("发生未知错误");
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results coming back from share target apps to the UMeng share API so it can
        // finish share flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
