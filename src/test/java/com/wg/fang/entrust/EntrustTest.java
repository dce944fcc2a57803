/*
 * Covers the five entrust screens reached from the Home tiles. Each test builds MainActivity,
 * clicks a tile by its adapter position, builds the started screen from its intent, fills the
 * fields, asks the shared test server for an SMS code and submits. The sale and letting screens
 * take house fields. The loan, certificate and valuation screens first show a web page, which
 * their want button dismisses. Success is judged by what the server stored: exactly one new
 * entrust, whose named, demand and name fields are checked. Every test uses its own mobile number,
 * so codes and entrusts left on the shared server by other tests are never mistaken for this
 * one's.
 */
package com.wg.fang.entrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.mvp.activity.EntrustCertificateActivity;
import com.wg.fang.mvp.activity.EntrustEvaluateActivity;
import com.wg.fang.mvp.activity.EntrustLoanActivity;
import com.wg.fang.mvp.activity.EntrustRentActivity;
import com.wg.fang.mvp.activity.EntrustSellActivity;
import com.wg.fang.mvp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 15 to 19: entrusting a sale, a letting, a loan, a certificate or a valuation from the Home tiles. */
@RunWith(RobolectricTestRunner.class)
public class EntrustTest extends AppTest {

    @Test
    public void sellTileEntrustsTheSale() {
        // Tile 1 opens the sale screen; the positions follow the tile order asserted in HomeTest.
        Activity sell = openTile(1, EntrustSellActivity.class);
        fillHouse(sell, "锦绣花园", "3", "2", "501", "120");
        // Picking the woman button changes the suffix added to the name; the letting test leaves
        // the gender as it is and gets the man's suffix.
        click(sell, R.id.woman_rb);
        JsonObject e = submitWithCode(sell, "13900000015");
        assertEquals("Sell", e.get("named").getAsString());
        // Demand is assembled from the fields: the community, then building, unit and room joined
        // into one location, then the price with its unit.
        assertEquals("小区名称:锦绣花园  具体位置:3栋2单位501室  期望价格:120万元", e.get("demand").getAsString());
        assertEquals("李(女士)", e.get("name").getAsString());
    }

    @Test
    public void rentTileEntrustsTheLetting() {
        // Tile 3 is the letting screen; here the expected price field holds the rent, which the
        // demand reports per month.
        Activity rent = openTile(3, EntrustRentActivity.class);
        fillHouse(rent, "阳光小区", "8", "1", "302", "2500");
        JsonObject e = submitWithCode(rent, "13900000016");
        assertEquals("Rent", e.get("named").getAsString());
        assertEquals("小区名称:阳光小区  具体位置:8栋1单位302室  期望租金:2500元/月", e.get("demand").getAsString());
        assertEquals("李(先生)", e.get("name").getAsString());
    }

    @Test
    public void loanTileShowsThePageThenEntrustsTheLoan() {
        // Tile 4; the service screens share entrustService and differ only in tile, page url,
        // title, type name and mobile.
        entrustService(4, EntrustLoanActivity.class, "我要贷款", H5UrlConstant.loanUrl(), "Loan", "13900000017");
    }

    @Test
    public void certificateTileShowsThePageThenEntrustsTheCertificate() {
        entrustService(5, EntrustCertificateActivity.class, "我要办证", H5UrlConstant.certifUrl(), "Certificate", "13900000018");
    }

    @Test
    public void evaluateTileShowsThePageThenEntrustsTheValuation() {
        entrustService(6, EntrustEvaluateActivity.class, "我要评估", H5UrlConstant.assessUrl(), "Evaluate", "13900000019");
    }

    @Test
    public void codeButtonChecksTheMobileAndCountsDown() {
        Activity sell = openTile(1, EntrustSellActivity.class);
        // Ten digits, one short of a mobile number, so the screen refuses it and the server is
        // never asked.
        type(sell, R.id.mobile_et, "1390000002");
        tap(sell.findViewById(R.id.sendcode_tv));
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        // No code was stored for the short number, which shows that no request left the app.
        assertNull(server.lastCode("1390000002"));

        requestCode(sell, "13900000020");
        // A tap 30 seconds into the wait is refused with the wait toast instead of a new request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        tap(sell.findViewById(R.id.sendcode_tv));
        assertEquals("90秒后重发", ShadowToast.getTextOfLatestToast());

        // After 91 more seconds the wait has run out, so a second request goes through and
        // requestCode's checks pass again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        requestCode(sell, "13900000020");
    }

    @Test
    public void submitNeedsEveryFieldAndTheRightCode() {
        Activity sell = openTile(1, EntrustSellActivity.class);
        // The room is left empty, so the incomplete-form toast is asserted straight after the
        // click, with no server answer awaited.
        fillHouse(sell, "锦绣花园", "3", "2", "", "120");
        type(sell, R.id.entrust_name_et, "李");
        type(sell, R.id.mobile_et, "13900000021");
        type(sell, R.id.code_et, "123456");
        click(sell, R.id.submit_tv);
        assertEquals("请完整填写委托信息", ShadowToast.getTextOfLatestToast());

        type(sell, R.id.room_et, "501");
        requestCode(sell, "13900000021");
        // Picks a code sure to differ from the issued one: if the server sent 123456, 654321 is
        // typed instead.
        String wrong = server.lastCode("13900000021").equals("123456") ? "654321" : "123456";
        type(sell, R.id.code_et, wrong);
        // The toast count is taken before the click, so the wait ends on the server's error toast
        // and not on one already shown.
        int toasts = ShadowToast.shownToastCount();
        click(sell, R.id.submit_tv);
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("校验码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(sell.isFinishing());
        // No stored entrust has this mobile, so the wrong code stopped the submission.
        assertTrue(server.entrusts().stream().noneMatch(e -> e.get("mobile").getAsString().equals("13900000021")));
    }

    /**
     * Shared steps for the three service screens: check the loaded page, dismiss it with the want
     * button, then fill in name and description and submit with a code.
     */
    private static void entrustService(int tile, Class<? extends Activity> screen, String title, String page,
                                       String named, String mobile) {
        Activity a = openTile(tile, screen);
        WebView web = a.findViewById(R.id.hint_webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Robolectric renders no page, so the page-visible callback is called by hand as a loaded
        // page would trigger it; the want button's title is checked after that.
        shadowOf(web).getWebViewClient().onPageCommitVisible(web, page);
        assertEquals(title, ((TextView) a.findViewById(R.id.want_tv)).getText().toString());
        click(a, R.id.want_tv);
        // After the tap the hint area is gone, which uncovers the form.
        assertEquals(View.GONE, a.findViewById(R.id.hint_rl).getVisibility());

        type(a, R.id.entrust_name_et, "李");
        type(a, R.id.detail_describe_et, "首套房，贷款80万");
        JsonObject e = submitWithCode(a, mobile);
        assertEquals(named, e.get("named").getAsString());
        assertEquals("详细需求:首套房，贷款80万", e.get("demand").getAsString());
        // No gender is picked on these screens, and the name comes back with the man's suffix.
        assertEquals("李(先生)", e.get("name").getAsString());
    }

    /** Opens the app, taps the Home tile at the position and opens the screen it starts. */
    private static Activity openTile(int position, Class<? extends Activity> screen) {
        // A fresh MainActivity each time; idling the looper lets the tile list lay out, so a view
        // holder exists at the position.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = main.findViewById(R.id.menu_recycler);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Fills the house fields and always the same contact name; an empty string leaves that field
     * blank, as the incomplete-form test needs.
     */
    private static void fillHouse(Activity a, String community, String dong, String unit, String room, String price) {
        type(a, R.id.compound_name_et, community);
        type(a, R.id.dong_et, dong);
        type(a, R.id.unit_et, unit);
        type(a, R.id.room_et, room);
        type(a, R.id.expect_price_et, price);
        type(a, R.id.entrust_name_et, "李");
    }

    /** Gets a code for the mobile, types it, submits and returns what the server stored. */
    private static JsonObject submitWithCode(Activity a, String mobile) {
        // The code has to come from the server first; it is read back with lastCode and typed in,
        // as a user copying the SMS would do.
        requestCode(a, mobile);
        type(a, R.id.code_et, server.lastCode(mobile));
        // Counting before the click means the new record sits at index before, the first one added
        // by this submit.
        int before = server.entrusts().size();
        click(a, R.id.submit_tv);
        // Waits until the screen finishes, which happens on the success path once the server has
        // answered.
        idleUntil(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.entrusts().size());
        JsonObject e = server.entrusts().get(before);
        assertEquals(mobile, e.get("mobile").getAsString());
        return e;
    }

    /**
     * Types the mobile, taps send and waits for a new toast, then checks the sent message and that
     * the server holds a code for that number.
     */
    private static void requestCode(Activity a, String mobile) {
        type(a, R.id.mobile_et, mobile);
        int toasts = ShadowToast.shownToastCount();
        tap(a.findViewById(R.id.sendcode_tv));
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("已发送，注意查收短信", ShadowToast.getTextOfLatestToast());
        assertTrue(server.lastCode(mobile) != null);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * After performClick the main looper is drained, so work posted by the click has run before
     * the next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down and then an up at (10, 10), 50 ms apart, reach the view through its touch handling,
     * which a plain performClick would skip; the looper is drained afterwards.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
