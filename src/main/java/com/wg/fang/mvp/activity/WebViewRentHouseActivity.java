/*
 * Shows a web page whose address comes from the launching intent's "url" extra and wraps it in a
 * native toolbar that the page configures. onCreate binds the views, prepares the share icon,
 * title and right-hand text views, then hands the URL, the web view and this activity, as
 * WebViewInterface, to WebviewUtil.urlWebView. webviewInfo() stores the page info, picks one of
 * two toolbars by its transparent flag, and records that toolbar's containers for the getters.
 * Sharing and the navigation fallback label read the stored info, so they only have data after
 * webviewInfo() has run.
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

/**
 * 租房
 *
 */

public class WebViewRentHouseActivity extends BaseActivity implements WebViewInterface {
    /**
     * Visible only when the page asks for a transparent navigation bar; toolbarTop is hidden then.
     */
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    /**
     * Opaque toolbar, made white in onCreate and shown for pages whose navigation bar is not
     * transparent.
     */
    @BindView(R.id.top_toolbar)
    Toolbar toolbarTop;

    /**
     * Holds the page; back presses step through its history before reaching the activity.
     */
    @BindView(R.id.webview)
    ObservableWebView webview;
    /**
     * Anchor under which the navigation chooser popup drops down in toNav.
     */
    @BindView(R.id.top_popupwindow)
    View topView;

    /**
     * Inflated with no parent in onCreate and exposed only through getTitleTextview.
     */
    private TextView titleTv;
    private TextView rightText;
    /**
     * This and the two layouts below are null until the first webviewInfo() call, then point into
     * the visible toolbar.
     */
    private LinearLayout rightLinearlayout;

    /**
     * shareIV is an empty ImageView made in onCreate; backIV is looked up from the visible toolbar
     * in webviewInfo().
     */
    private ImageView shareIV;
    private ImageView backIV;

    private LinearLayout search_layout;
    private LinearLayout center_layout;

    /**
     * Latest page info; stays null until webviewInfo() runs, and sharing is skipped while it is.
     */
    private WebviewInfo webviewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which throws if one of the four
        // required views is missing.
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        shareIV = new ImageView(context);
        titleTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_webview_title, null);
        toolbarTop.setBackgroundColor(getResources().getColor(R.color.white));
        rightText = (TextView) LayoutInflater.from(context).inflate(R.layout.item_webview_right_textview, null);

        // The intent's extras are used without a null check, so the launching intent is expected
        // to carry a "url" string.
        Bundle extras = getIntent().getExtras();
        WebviewUtil.urlWebView(extras.getString("url"), webview, context, this);
    }

    @Override
    public void shareClick() {
        // On API 23 and later, sharing continues in onRequestPermissionsResult once the dialog
        // returns under code 123; older versions share right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS}, 123);
        } else {
            if (webviewInfo != null) {
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setUrl(webviewInfo.getUrl());
                shareEntity.setTitle(webviewInfo.getTitle());
                shareEntity.setThumb_Url(webviewInfo.getCover());
                shareEntity.setType(0);
                shareEntity.setDescription(webviewInfo.getDescription());
                ShareUtil.getInstance(WebViewRentHouseActivity.this, shareEntity);
            }
        }
    }

    @Override
    public void finishClick() {
        // A simulated key press sends back through onKeyDown, so web history is used first, then
        // default activity back handling.
        actionKey(KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void toNav(String mlatitude, String Mlongitude, String Address) {
        // With a remembered navigation method the map opens directly; without one, the chooser
        // popup lets the user pick.
        String navigatThod = LocationCitySharedPreferences.getNavThod();
        if (TextUtils.isEmpty(navigatThod)) {
            // An empty Address is replaced by the page title: Address null and title "B" passes
            // "B" as the label.
            NavigationPopupWindow window = NavigationPopupWindow.getInstance(
                    WebViewRentHouseActivity.this, mlatitude, Mlongitude,
                    TextUtils.isEmpty(Address) ? webviewInfo.getTitle() : Address);
            window.showAsDropDown(topView);
        } else {
            NavigationPopupWindow.jumpMap(
                    context,
                    LocationCitySharedPreferences.getNavThod(),
                    mlatitude, Mlongitude,
                    TextUtils.isEmpty(Address) ? webviewInfo.getTitle() : Address);
        }
    }

    @Override
    public TextView getRightTextview() {
        return rightText;
    }

    /**
     * Reset from the page info on each webviewInfo() call; changeTransparent can override it until
     * the next call.
     */
    private boolean currentTransparent;

    @Override
    public void changeTransparent(boolean isTransparent) {
        currentTransparent = isTransparent;
    }

    @Override
    public boolean isTransparent() {
        return currentTransparent;
    }

    @Override
    public void webviewInfo(WebviewInfo webviewInfo) {
        this.webviewInfo = webviewInfo;
        currentTransparent = webviewInfo.getNaviBar().isTransparent();
        // Clears the previous toolbar's children so buttons are not added twice; the three
        // containers are assigned together, so checking one is enough.
        if (center_layout != null) {
            center_layout.removeAllViews();
            search_layout.removeAllViews();
            rightLinearlayout.removeAllViews();
        }
        if (webviewInfo.getNaviBar().isTransparent()) {
            toolbarTop.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            // Looked up again on each call because the containers belong to whichever toolbar is
            // now visible.
            backIV = (ImageView) toolbar.findViewById(R.id.back_iv);
            rightLinearlayout = (LinearLayout) toolbar.findViewById(R.id.button_ly);
            search_layout = (LinearLayout) toolbar.findViewById(R.id.search_layout);
            center_layout = (LinearLayout) toolbar.findViewById(R.id.center_layout);

            // Called after the fields are reassigned, so the getters return the newly visible
            // toolbar's views.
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

    /**
     * 模拟返回事件
     */
    public void actionKey(final int keyCode) {
        // sendKeyDownUpSync throws on the main thread and waits until the event is handled, hence
        // the separate thread.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onEvent(Object value) {
        super.onEvent(value);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back with web history goes back one page and consumes the event; otherwise, or on an
            // exception, super decides.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
                //返回上一页面
                webview.goBack();
                return true;
            }
        } catch (Exception e) {
            e.toString();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ImageView getShareIV() {
        return this.shareIV;
    }

    @Override
    public ImageView getBackIV() {
        return this.backIV;
    }

    @Override
    public TextView getTitleTextview() {
        return titleTv;
    }

    @Override
    public LinearLayout getRightLinearlayout() {
        return this.rightLinearlayout;
    }

    @Override
    public LinearLayout getCenterLayout() {
        return center_layout;
    }

    @Override
    public Toolbar getToolBar() {
        // Returns the transparent toolbar even while toolbarTop is the one shown.
        return toolbar;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the request code used in shareClick.
        if (requestCode == 123) {
            // No results means no answer to read, so an unknown-error toast shows and the activity
            // closes.
            if (grantResults.length > 0) {
                // Only the first entry is checked; a denial asks the user to enable permissions in
                // settings and closes the activity.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showLongToast("请在设置中打开相应权限");
                    finish();
                } else {
                    // Same share entity as the pre-M path in shareClick.
                    if (webviewInfo != null) {
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setUrl(webviewInfo.getUrl());
                        shareEntity.setTitle(webviewInfo.getTitle());
                        shareEntity.setThumb_Url(webviewInfo.getCover());
                        shareEntity.setType(0);
                        shareEntity.setDescription(webviewInfo.getDescription());
                        ShareUtil.getInstance(WebViewRentHouseActivity.this, shareEntity);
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
        // Passes every result to the UMeng share SDK so share flows that left the app can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
