/*
 * Checks the Home fragment against the test server for a kept city: its new, second-hand and
 * rental house lists, the banner and the seven tiles, and which screen and url each opens. Helpers
 * here, shared with CityTest, keep a city as LocationActivity would, find the Home view, read text
 * and count server answers by scanning the app's network log under its tag. Further tests cover
 * the day cache of the Home page against pull-to-refresh, the offline fail layout and its reload,
 * and a Home view rebuilt by detach and attach before the activity is destroyed and EventBus is
 * checked.
 */
package com.wg.fang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.http.entity.main.EnableCityInfo;
import com.wg.fang.mvp.activity.EntrustCertificateActivity;
import com.wg.fang.mvp.activity.EntrustEvaluateActivity;
import com.wg.fang.mvp.activity.EntrustLoanActivity;
import com.wg.fang.mvp.activity.EntrustRentActivity;
import com.wg.fang.mvp.activity.EntrustSellActivity;
import com.wg.fang.mvp.activity.HouseListActivity;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.RentHouseListActivity;
import com.wg.fang.mvp.activity.WebViewActivity;
import com.wg.fang.mvp.activity.WebViewNewHouseActivity;
import com.wg.fang.mvp.activity.WebViewOldHouseActivity;
import com.wg.fang.mvp.activity.WebViewRentHouseActivity;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 3: the Home page of the current city, its adverts, tiles and recommended houses. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** Keeps a chosen city as the app does (LocationActivity) and grants location. */
    static void keepCity(String json) {
        // Writes the same json to preferences and, parsed, into FangApplication, so both copies of
        // the kept city agree.
        LocationCitySharedPreferences.saveCityBean(json);
        FangApplication.setEnableCityInfo(new Gson().fromJson(json, EnableCityInfo.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static View home(MainActivity main) {
        // The Home fragment is the one in frame_main; its view is replaced on detach and attach,
        // so callers fetch it again after that.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main).getView();
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    static RecyclerView list(View home, int id) {
        return home.findViewById(id);
    }

    @Test
    public void homeShowsTheCitysAdvertsTilesAndHousesAndOpensThem() {
        keepCity("{\"id\":1,\"name\":\"丹阳\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        RecyclerView news = list(home, R.id.new_recycler), olds = list(home, R.id.old_recycler),
                rents = list(home, R.id.rent_recycler);
        // Waits for the first new-house card, which shows that the Home answer has been drawn.
        idleUntil(() -> news.getChildCount() > 0);
        assertEquals("丹阳", text(home, R.id.location_tv));

        // The seed holds four new houses for city 1, and the first card's fields come from the
        // first of them.
        assertEquals(4, news.getAdapter().getItemCount());
        View first = news.getChildAt(0);
        assertEquals("金鹰天地", text(first, R.id.title_tv));
        assertEquals("在售", text(first, R.id.state_tv));
        assertEquals("8800元/㎡", text(first, R.id.price_tv));
        first.performClick();
        // Each card opens its web screen at a detail url that H5UrlConstant builds from the item
        // id, here 1, 101 and 201.
        assertOpened(main, WebViewNewHouseActivity.class, H5UrlConstant.newHouseDetail(1));

        View old = olds.getChildAt(0);
        assertEquals("丽景花园 南北通透三室 满五唯一", text(old, R.id.title_tv));
        assertEquals("118㎡", text(old, R.id.area_tv));
        assertEquals("3室2厅1卫", text(old, R.id.house_typed_tv));
        assertEquals("96万", text(old, R.id.master_price_tv));
        old.performClick();
        assertOpened(main, WebViewOldHouseActivity.class, H5UrlConstant.oldHouseDetail(101));

        View rent = rents.getChildAt(0);
        assertEquals("丽景花园 整租两室 家电齐全", text(rent, R.id.title_tv));
        assertEquals("2室1厅1卫    整租", text(rent, R.id.house_typed_tv));
        assertEquals("1800元/月", text(rent, R.id.master_price_tv));
        rent.performClick();
        assertOpened(main, WebViewRentHouseActivity.class, H5UrlConstant.rentHouseDetail(201));

        View banner = home.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is its pager, and the pager's first child is the first advert
        // page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        pager.getChildAt(0).performClick();
        // An advert opens a plain WebViewActivity at the advert's page under the server base url.
        assertOpened(main, WebViewActivity.class, server.baseUrl() + "h5/advert/1.html");

        RecyclerView tiles = list(home, R.id.menu_recycler);
        Class<?>[] screens = {HouseListActivity.class, EntrustSellActivity.class, RentHouseListActivity.class,
                EntrustRentActivity.class, EntrustLoanActivity.class, EntrustCertificateActivity.class,
                EntrustEvaluateActivity.class};
        // Seven tiles in a fixed order, each checked against the screen it starts; EntrustTest
        // relies on these positions.
        assertEquals(7, tiles.getChildCount());
        for (int i = 0; i < 7; i++) {
            tiles.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aSecondHomeWithinTheDayComesFromTheCacheUntilPulledToRefresh() {
        keepCity("{\"id\":1,\"name\":\"丹阳\"}");
        // The first Home fetches its page from the server and asks for the city list, and the test
        // waits for both.
        RecyclerView firstNews = list(home(Robolectric.buildActivity(MainActivity.class).setup().get()), R.id.new_recycler);
        idleUntil(() -> firstNews.getChildCount() > 0 && answers("api/universal/enableCities") == 1);
        assertEquals(1, answers("api/index/1"));

        // The next Home shows the stored page at once and asks only for the city list.
        View home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The second Home has its four new houses before any looper idle, so they come from the
        // stored page.
        assertEquals(4, list(home, R.id.new_recycler).getAdapter().getItemCount());
        idleUntil(() -> answers("api/universal/enableCities") == 2);
        // Another 300 ms of looper time gives a late Home request the chance to arrive; a count
        // that stays at 1 shows none was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, answers("api/index/1"));

        // Pulling down sets refresh, which skips the stored page and asks the server again.
        View pull = home.findViewById(R.id.xrefreshview);
        // One timestamp for every event; a drag from y 100 to 500 and then a release makes the
        // pull-down gesture.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // 600 ms of looper time runs the posted and delayed work before the test waits for the
        // second Home answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil(() -> answers("api/index/1") == 2);
    }

    @Test
    public void offlineHomeShowsTheFailLayoutAndReloadAsksAgain() {
        keepCity("{\"id\":1,\"name\":\"丹阳\"}");
        // Keeps the live network info to restore it before the reload; a null active network is
        // how the test makes the device offline.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        View home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("当前网络不可用，请检查网络情况", ShadowToast.getTextOfLatestToast());
        // Child 0 of fail_layout is the content and child 1 the reload view; offline, only the
        // reload view shows.
        ViewGroup fail = home.findViewById(R.id.fail_layout);
        idleUntil(() -> fail.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fail.getChildAt(0).getVisibility());

        // The device is back online before the tap, so the reload's request can succeed.
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        fail.getChildAt(1).performClick(); // a tap on "点击重新加载"
        RecyclerView news = list(home, R.id.new_recycler);
        idleUntil(() -> news.getChildCount() > 0);
        assertEquals(View.VISIBLE, fail.getChildAt(0).getVisibility());
        assertEquals(View.GONE, fail.getChildAt(1).getVisibility());
    }

    @Test
    public void aRecreatedHomeViewShowsItsTilesAndHousesOnceAndAClosedHomeHearsNoEvents() {
        keepCity("{\"id\":1,\"name\":\"丹阳\"}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        Fragment home = fm.findFragmentById(R.id.frame_main);
        // each view asks for the city list; its answer is awaited, so none comes in after the test
        idleUntil(() -> list(home.getView(), R.id.new_recycler).getChildCount() > 0 && answers("api/universal/enableCities") == 1);
        // Detach drops the fragment's view and attach builds a new one, so the lists are filled
        // again and the city list is asked for a second time.
        fm.beginTransaction().detach(home).commitNow();
        fm.beginTransaction().attach(home).commitNow();
        // The view is fetched again because the old one is gone.
        RecyclerView news = list(home.getView(), R.id.new_recycler);
        idleUntil(() -> news.getChildCount() > 0 && answers("api/universal/enableCities") == 2);
        // Seven tiles and not fourteen: the rebuilt view's tile adapter holds each tile once.
        assertEquals(7, list(home.getView(), R.id.menu_recycler).getAdapter().getItemCount());

        // Taking the activity through to destroy has to leave the Home fragment unregistered from
        // the default EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(home));
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** How many answers of a path the app has received (its network log names each). */
    static long answers(String path) {
        // Matching is by suffix, so any logged line ending in the path counts; the log grows over
        // the whole test, so counts only rise.
        return ShadowLog.getLogsForTag("---------------").stream().filter(l -> l.msg.endsWith(path)).count();
    }

    static void assertOpened(MainActivity main, Class<?> screen, String url) {
        // Robolectric removes the intent it returns, so successive calls check successive clicks.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Every detail screen receives its page in the extra named url.
        assertEquals(url, next.getStringExtra("url"));
    }
}
