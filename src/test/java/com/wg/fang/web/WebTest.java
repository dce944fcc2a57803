/*
 * Tests the web page activities by standing in for both the web engine and the page. open builds
 * an activity with a url extra and keeps its web view, showPage commits the page and hands back
 * the meta JSON, click feeds a link to shouldOverrideUrlLoading, and bridge calls a method of the
 * page's app object. From the meta the activity builds its toolbar, share and navigation buttons
 * and the transparent bar; the tests then check request headers, started intents, popups, the
 * saved navigation choice and permission handling. The fields page and webview hold what the
 * latest open call built, so each other helper needs open first.
 */
package com.wg.fang.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.mvp.activity.WebViewActivity;
import com.wg.fang.mvp.activity.WebViewNewHouseActivity;
import com.wg.fang.mvp.activity.WebViewOldHouseActivity;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * Jobs 11 to 14: the houses' detail pages, directions, sharing and advert pages. The web view
 * renders nothing here, so each test plays the page: it answers GetMetaInfo() with the page's meta
 * object and calls the page's `app` bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends AppTest {
    /**
     * Meta for a new house page: naviBar.navi gives the point and address 导航 uses, share true adds
     * the share button, transparent false keeps the white top bar, and title, url, cover and
     * description feed sharing.
     */
    private static final String NEW_META = "{\"naviBar\":{\"navi\":{\"lng\":\"119.6052\",\"lat\":\"32.0123\","
            + "\"add\":\"丹阳市开发区金陵西路88号\"},\"text\":\"楼盘详情\",\"transparent\":false,\"share\":true},"
            + "\"url\":\"https://m.house-portal.example/new/1.html\",\"title\":\"金鹰天地\","
            + "\"cover\":\"https://img.example/new-1.png\",\"description\":\"滨江精装洋房\"}";

    /**
     * Set by open and read by every helper below, so they always refer to the latest opened page.
     */
    private Activity page;
    private WebView webview;

    @Test
    public void housePageLoadsWithHeadersBuildsItsToolbarFollowsLinksAndGoesBack() {
        // the address a new house's row, marker or card opens (MapTest follows the map's panel here)
        String url = H5UrlConstant.newHouseDetail(1);
        open(WebViewNewHouseActivity.class, url);
        ShadowWebView engine = shadowOf(webview);
        assertEquals(url, engine.getLastLoadedUrl());
        // Without a login H-Session is sent empty, and H-CityId carries the city id, 1 here.
        assertEquals("android", engine.getLastAdditionalHttpHeaders().get("H-OS"));
        assertEquals("1", engine.getLastAdditionalHttpHeaders().get("H-CityId"));
        assertEquals("", engine.getLastAdditionalHttpHeaders().get("H-Session"));
        showPage(url, NEW_META);
        // a white top bar: title, share and 导航
        View bar = page.findViewById(R.id.top_toolbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.toolbar_comm).getVisibility());
        assertEquals("楼盘详情", ((TextView) ((ViewGroup) bar.findViewById(R.id.center_layout)).getChildAt(0)).getText().toString());
        ViewGroup buttons = bar.findViewById(R.id.button_ly);
        // Two buttons because the meta allows sharing: share at index 0, 导航 at index 1.
        assertEquals(2, buttons.getChildCount());
        assertEquals("导航", ((TextView) buttons.getChildAt(1)).getText().toString());

        // links: a phone number, a download, a pdf go out; another page loads in place
        assertOpens("tel:0511-86880000", Intent.ACTION_VIEW);
        assertOpens("https://m.house-portal.example/download/brochure.html", Intent.ACTION_VIEW);
        assertOpens("https://m.house-portal.example/files/plan.pdf", Intent.ACTION_VIEW);
        String other = "https://m.house-portal.example/new/2.html";
        // An in-app page starts no activity and loads in the same web view, now with the H-Mode
        // header.
        assertNull(click(other));
        assertEquals(other, engine.getLastLoadedUrl());
        assertEquals("api", engine.getLastAdditionalHttpHeaders().get("H-Mode"));

        // Back goes to the first page, then closes
        engine.pushEntryToHistory(url);
        engine.pushEntryToHistory(other);
        // With two history entries the first Back only calls goBack once and the page stays open;
        // the second finds nothing behind it and finishes.
        pressBack();
        assertEquals(1, engine.getGoBackInvocations());
        assertFalse(page.isFinishing());
        pressBack();
        assertTrue(page.isFinishing());
    }

    /**
     * The session header goes only to pages at H5UrlConstant addresses and is sent empty to any
     * other host.
     */
    @Test
    public void theSessionGoesOnlyToTheAppsOwnPages() {
        String session = loginAs("13800000001", "123456").getSessionId();
        open(WebViewNewHouseActivity.class, H5UrlConstant.newHouseDetail(1));
        ShadowWebView engine = shadowOf(webview);
        assertEquals(session, engine.getLastAdditionalHttpHeaders().get("H-Session"));
        assertNull(click("https://other.example/new/2.html"));
        assertEquals("", engine.getLastAdditionalHttpHeaders().get("H-Session"));
        assertNull(click(H5UrlConstant.newHouseDetail(2)));
        assertEquals(session, engine.getLastAdditionalHttpHeaders().get("H-Session"));
    }

    @Test
    public void navigationOffersTheInstalledMapAndRemembersAlways() {
        // Only one map app is installed, so the chooser shows its button and hides the other.
        install("com.baidu.BaiduMap");
        open(WebViewOldHouseActivity.class, H5UrlConstant.oldHouseDetail(101));
        showPage(H5UrlConstant.oldHouseDetail(101), "{\"naviBar\":{\"navi\":{\"lng\":\"119.6075\",\"lat\":\"32.0088\","
                + "\"add\":\"丽景花园\"},\"text\":\"房源详情\",\"share\":false},\"title\":\"丽景花园 南北通透三室\"}");
        ViewGroup buttons = page.findViewById(R.id.top_toolbar).findViewById(R.id.button_ly);
        // share false leaves only the 导航 button.
        assertEquals(1, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        View chooser = latestPopup().getContentView();
        assertTrue(latestPopup().isShowing());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.baidu_bt).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.gaode_bt).getVisibility());
        TextView always = chooser.findViewById(R.id.aways_bt);
        assertEquals("永远", always.getText().toString());
        // 永远 closes the chooser, saves the choice in LocationCitySharedPreferences and starts that
        // app at once.
        always.performClick();
        assertFalse(latestPopup().isShowing());
        assertEquals("baidu", LocationCitySharedPreferences.getNavThod());
        Intent baidu = shadowOf(page).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // location is latitude first: lat 32.0088 and lng 119.6075 give 32.0088,119.6075.
        assertEquals("32.0088,119.6075", baidu.getData().getQueryParameter("location"));
        assertEquals("丽景花园", baidu.getData().getQueryParameter("title"));

        // remembered: the page's app.toNav goes straight to Baidu; no address falls back to the page title
        bridge("toNav", "119.6075", "32.0088", "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(page).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", again.getPackage());
        assertEquals("丽景花园 南北通透三室", again.getData().getQueryParameter("title"));
    }

    /**
     * With no map app installed, 一次 opens the map web page and saves nothing; once the other app
     * is installed, 一次 goes to it with converted coordinates.
     */
    @Test
    public void navigationOnceSavesNothingAndGoesToTheBrowserOrAmap() {
        open(WebViewOldHouseActivity.class, H5UrlConstant.oldHouseDetail(101));
        showPage(H5UrlConstant.oldHouseDetail(101), "{\"naviBar\":{\"text\":\"房源详情\"},\"title\":\"丽景花园\"}");
        bridge("toNav", "119.6075", "32.0088", "丽景花园");
        View chooser = latestPopup().getContentView();
        assertEquals(View.GONE, chooser.findViewById(R.id.baidu_bt).getVisibility());
        chooser.findViewById(R.id.once_bt).performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("api.map.baidu.com", browser.getData().getHost());
        assertEquals("32.0088,119.6075", browser.getData().getQueryParameter("location"));
        assertEquals("", LocationCitySharedPreferences.getNavThod());

        install("com.autonavi.minimap");
        bridge("toNav", "119.6075", "32.0088", "丽景花园");
        latestPopup().getContentView().findViewById(R.id.once_bt).performClick();
        Intent amap = shadowOf(page).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        // BD-09 to GCJ-02 moves the point about 0.006° south-west
        double lat = Double.parseDouble(amap.getData().getQueryParameter("lat"));
        double lon = Double.parseDouble(amap.getData().getQueryParameter("lon"));
        // Expected values are about 32.0028 and 119.6010, each within 0.0015.
        assertEquals(32.0088 - 0.0060, lat, 0.0015);
        assertEquals(119.6075 - 0.0065, lon, 0.0015);
        // 一次 leaves the saved choice empty, so each toNav offers the chooser again.
        assertEquals("", LocationCitySharedPreferences.getNavThod());
    }

    /**
     * Share asks for storage permission first: granted, it offers a share list whose first item
     * starts the system share sheet; denied, it warns and closes the page.
     */
    @Test
    public void shareAsksForPermissionsThenSharesOrClosesWhenRefused() {
        open(WebViewNewHouseActivity.class, H5UrlConstant.newHouseDetail(1));
        showPage(H5UrlConstant.newHouseDetail(1), NEW_META);
        ViewGroup buttons = page.findViewById(R.id.top_toolbar).findViewById(R.id.button_ly);
        buttons.getChildAt(0).performClick();
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("分享到", chooser.getTitle().toString());
        assertEquals("微信好友", chooser.getItems()[0].toString());
        // Item 0 wraps a send intent in ACTION_CHOOSER, with the meta title as its subject and the
        // meta url at the end of its text.
        chooser.clickOnItem(0);
        Intent sheet = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("金鹰天地", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://m.house-portal.example/new/1.html"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        buttons.getChildAt(0).performClick();
        // A DENIED answer for the first permission is enough to close the page with the settings
        // hint.
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertEquals("请在设置中打开相应权限", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /**
     * A nearby link starts WebViewActivity with the link in its url extra, and that page's meta
     * asks for a transparent bar.
     */
    @Test
    public void nearbyLinkOpensAWebPageWithABarFadingInOverTheScroll() {
        open(WebViewNewHouseActivity.class, H5UrlConstant.newHouseDetail(1));
        showPage(H5UrlConstant.newHouseDetail(1), NEW_META);
        Intent nearby = click("https://m.house-portal.example/nearby/1.html");
        assertEquals(WebViewActivity.class.getName(), nearby.getComponent().getClassName());
        String url = nearby.getStringExtra("url");
        assertEquals("https://m.house-portal.example/nearby/1.html", url);

        open(WebViewActivity.class, url);
        assertEquals(url, shadowOf(webview).getLastLoadedUrl());
        showPage(url, "{\"naviBar\":{\"text\":\"开盘钜惠\",\"transparent\":true,\"share\":false},\"title\":\"金鹰天地 开盘钜惠\"}");
        View bar = page.findViewById(R.id.toolbar_comm);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.top_toolbar).getVisibility());
        // The transparent bar starts fully clear with its title hidden; scrolling 300 pixels makes
        // it opaque, alpha 255, and shows the title.
        assertEquals(0, ((ColorDrawable) bar.getBackground()).getAlpha());
        assertEquals(View.GONE, bar.findViewById(R.id.center_layout).getVisibility());
        webview.scrollTo(0, 300);
        assertEquals(255, ((ColorDrawable) bar.getBackground()).getAlpha());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.center_layout).getVisibility());
    }

    private void open(Class<? extends Activity> screen, String url) {
        // Each screen loads the url extra; page and webview are replaced on every call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url);
        page = Robolectric.buildActivity(screen, intent).setup().get();
        webview = page.findViewById(R.id.webview);
    }

    /** The engine commits the page; the page answers the app's GetMetaInfo() with its meta object. */
    private void showPage(String url, String meta) {
        ShadowWebView engine = shadowOf(webview);
        // Committing the page is what makes the activity ask for GetMetaInfo(); the meta string
        // goes back through the callback given to evaluateJavascript.
        engine.getWebViewClient().onPageCommitVisible(webview, url);
        assertEquals("GetMetaInfo()", engine.getLastEvaluatedJavascript());
        engine.getLastEvaluatedJavascriptCallback().onReceiveValue(meta);
    }

    /** The page calls a method of the `app` object the app added to it. */
    private void bridge(String method, String... args) {
        Object app = shadowOf(webview).getJavascriptInterface("app");
        try {
            // The bridge method is looked up with three String parameters, so callers pass exactly
            // three arguments, empty ones included; setAccessible lets a non-public bridge class
            // be called.
            Method m = app.getClass().getMethod(method, String.class, String.class, String.class);
            m.setAccessible(true);
            m.invoke(app, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a missing method, fails the test as an
            // AssertionError.
            throw new AssertionError(e);
        }
        // Draining the looper runs whatever the bridge call posted to the main thread before the
        // test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A link tapped in the page: what the app starts for it, or null if it stays in the page. */
    private Intent click(String link) {
        // Every link must be taken over by the app; the result is the next started activity, or
        // null when the link loaded in place.
        assertTrue(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, link));
        return shadowOf(page).getNextStartedActivity();
    }

    private void assertOpens(String link, String action) {
        Intent intent = click(link);
        assertEquals(action, intent.getAction());
        // The outgoing intent must carry the link unchanged as its data.
        assertEquals(link, intent.getData().toString());
    }

    /** The system answers the permission request the share button made. */
    private void answerPermissions(int first) {
        PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // The share button asks with request code 123, storage write being its first permission.
        assertEquals(123, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Only the first result is set; the others stay 0, which is PERMISSION_GRANTED.
        int[] results = new int[request.requestedPermissions.length];
        results[0] = first;
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void pressBack() {
        // A down followed by an up makes one Back press.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package makes it show up as installed to the app's package manager
        // queries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The newest PopupWindow the application has shown, which is where the navigation chooser
     * appears.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
