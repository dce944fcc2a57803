/*
 * Exercises the new-house and second-hand lists through their filter bar, on a tall h2000dp screen
 * so the RecyclerView lays out all rows that Lists.titles reads from its child views. Each test
 * picks a city with Lists.inCity and opens HouseListActivity, either from the Home tile or
 * directly. It then taps filter buttons and popup entries through Lists, and waits with
 * Lists.shows for the exact titles in order. The tests cover preset and typed price ranges,
 * sorting, the 更多 panel, rooms and area, the validation toasts, the empty message, row taps that
 * start the WebView detail screens, and the fail layout shown with no active network.
 */
package com.wg.fang.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.mvp.activity.HouseListActivity;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.WebViewNewHouseActivity;
import com.wg.fang.mvp.activity.WebViewOldHouseActivity;
import com.wg.fang.view.RequestFailLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: the new-house and second-hand lists with their filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HouseListTest extends AppTest {

    @Test
    public void newHousesWithAdvertsFilteredByUnitPriceAndSortedByPrice() {
        // City 1's new-house data holds the four projects listed below.
        Lists.inCity(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is built from the intent the 我要买房 tile started, so any extras the tile sets
        // reach it.
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class, Lists.tapTile(main, "我要买房")).setup().get();
        RecyclerView rows = list.findViewById(R.id.data_recycler);
        Lists.shows(rows, "[金鹰天地, 碧桂园凤凰城, 吾悦华府, 万善公园壹号]");
        // Child 0 is the advert header, which has no title; this waits until it holds both of its
        // children before any filter is used.
        idleUntil(() -> ((ViewGroup) rows.getChildAt(0)).getChildCount() == 2);

        Lists.tap(list.findViewById(R.id.price_rb));
        // The 8000-10000元 unit-price preset keeps only 金鹰天地 and 吾悦华府.
        Lists.tapText(Lists.popup(), "8000-10000元");
        Lists.shows(rows, "[金鹰天地, 吾悦华府]");

        Lists.tap(list.findViewById(R.id.more_rb));
        // Sorting from high to low reverses the two rows that are left.
        Lists.tapText(Lists.popup(), "价格从高到低");
        Lists.shows(rows, "[吾悦华府, 金鹰天地]");

        // Child 0 is the header and child 1 is 吾悦华府, so child 2 is 金鹰天地, whose detail URL ends
        // new/1.html.
        rows.getChildAt(2).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewNewHouseActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the house's page through the url extra.
        assertEquals("https://m.house-portal.example/new/1.html", detail.getStringExtra("url"));
    }

    @Test
    public void secondHandTabWithTotalPriceAndMoreFilters() {
        // City 2's data differs from city 1's on both tabs.
        Lists.inCity(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class, Lists.tapTile(main, "我要买房")).setup().get();
        RecyclerView rows = list.findViewById(R.id.data_recycler);
        Lists.shows(rows, "[恒大悦澜湾, 万科翡翠之光]");
        Lists.tap(list.findViewById(R.id.tab_second_house_rb));
        Lists.shows(rows, "[中南世纪城 三室两厅 地铁口, 苏宁广场 精装公寓 拎包入住]");
        // On the second-hand tab, the fourth filter button reads 更多.
        assertEquals("更多", Lists.text(list.getWindow().getDecorView(), R.id.more_rb));

        Lists.tap(list.findViewById(R.id.more_rb));
        // This one content view is reused below each time 更多 reopens, so the panel is the same
        // view instance on every opening.
        View more = Lists.popup();
        Lists.tapText(more, "价格");
        // Confirming the 价格 sort puts 苏宁广场 first; the entry then reads 价格   ↑, and tapping it
        // again turns the order back.
        Lists.tapText(more, "确定");
        Lists.shows(rows, "[苏宁广场 精装公寓 拎包入住, 中南世纪城 三室两厅 地铁口]");
        Lists.tap(list.findViewById(R.id.more_rb));
        Lists.tapText(more, "价格   ↑");
        Lists.tapText(more, "确定");
        Lists.shows(rows, "[中南世纪城 三室两厅 地铁口, 苏宁广场 精装公寓 拎包入住]");
        Lists.tap(list.findViewById(R.id.more_rb));
        Lists.tapText(more, "南");
        Lists.tapText(more, "住宅");
        // Facing 南 together with type 住宅 leaves only 中南世纪城.
        Lists.tapText(more, "确定");
        Lists.shows(rows, "[中南世纪城 三室两厅 地铁口]");
        Lists.tap(list.findViewById(R.id.more_rb));
        Lists.tapText(more, "重置");
        // After 重置 and 确定, both rows return in their default order.
        Lists.tapText(more, "确定");
        Lists.shows(rows, "[中南世纪城 三室两厅 地铁口, 苏宁广场 精装公寓 拎包入住]");

        Lists.tap(list.findViewById(R.id.price_rb));
        View price = Lists.popup();
        // Second-hand prices are totals in 万元, not per ㎡.
        assertEquals("万元", Lists.text(price, R.id.unit_tv));
        ((TextView) price.findViewById(R.id.min_et)).setText("60");
        ((TextView) price.findViewById(R.id.max_et)).setText("100");
        // A typed range of 60 to 100 万元 keeps only 苏宁广场.
        Lists.tapText(price, "确定");
        Lists.shows(rows, "[苏宁广场 精装公寓 拎包入住]");

        // Child 0 shows no title, so the only listed row, 苏宁广场, is child 1, and its detail URL
        // ends old/107.html.
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewOldHouseActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://m.house-portal.example/old/107.html", detail.getStringExtra("url"));

        // 价格 first opened on 二手房: after the switch to 新房 the typed unit price takes decimals
        Lists.tap(list.findViewById(R.id.tab_new_house_rb));
        Lists.shows(rows, "[恒大悦澜湾, 万科翡翠之光]");
        Lists.tap(list.findViewById(R.id.price_rb));
        price = Lists.popup();
        ((TextView) price.findViewById(R.id.min_et)).setText("11000.5");
        ((TextView) price.findViewById(R.id.max_et)).setText("12000");
        Lists.tapText(price, "确定");
        // The 11000.5 to 12000 元/㎡ range keeps only 恒大悦澜湾.
        Lists.shows(rows, "[恒大悦澜湾]");
    }

    @Test
    public void typedRangesAreCheckedAndRoomsAndEmptyResultsShow() {
        Lists.inCity(1);
        // Built without an intent, the list opens on the new-house tab.
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.data_recycler);
        Lists.shows(rows, "[金鹰天地, 碧桂园凤凰城, 吾悦华府, 万善公园壹号]");

        Lists.tap(list.findViewById(R.id.price_rb));
        View price = Lists.popup();
        // New-house prices are per square metre.
        assertEquals("元/㎡", Lists.text(price, R.id.unit_tv));
        TextView min = price.findViewById(R.id.min_et), max = price.findViewById(R.id.max_et);
        min.setText("8000");
        Lists.tapText(price, "确定");
        // A range with only one end filled in is refused with this toast.
        assertEquals("请先填写信息", ShadowToast.getTextOfLatestToast());
        max.setText("7000");
        Lists.tapText(price, "确定");
        // A maximum below the minimum (8000 to 7000) is refused as wrong input.
        assertEquals("信息填写有误", ShadowToast.getTextOfLatestToast());
        min.setText("8800.5");
        max.setText("12000");
        Lists.tapText(price, "确定");
        // From 8800.5 to 12000 元/㎡, only the last two projects stay.
        Lists.shows(rows, "[吾悦华府, 万善公园壹号]");

        Lists.tap(list.findViewById(R.id.housetyped_rb));
        Lists.tapText(Lists.popup(), "五室及以上");
        // Five or more rooms, on top of the price range, leaves 万善公园壹号.
        Lists.shows(rows, "[万善公园壹号]");
        Lists.tap(list.findViewById(R.id.area_rb));
        Lists.tapText(Lists.popup(), "200㎡以上");
        // Adding an area over 200㎡ leaves no match, so the empty message shows instead of rows.
        idleUntil(() -> Lists.showsText(list.getWindow().getDecorView(), "没有找到相关房源"));
        Lists.tap(list.findViewById(R.id.area_rb));
        View area = Lists.popup();
        ((TextView) area.findViewById(R.id.min_et)).setText(".");
        ((TextView) area.findViewById(R.id.max_et)).setText("100");
        // The previous toast had the same text, so clearing it makes the assertion depend on this
        // tap.
        ShadowToast.reset();
        Lists.tapText(area, "确定");
        // A bare "." is not a number and counts as wrong input.
        assertEquals("信息填写有误", ShadowToast.getTextOfLatestToast());
        // The refused confirm leaves the popup open, so it is closed before switching tabs.
        Lists.closePopup();

        Lists.tap(list.findViewById(R.id.tab_second_house_rb));
        // Waits for second-hand rows so the price popup opens in that tab's mode.
        idleUntil(() -> !Lists.titles(rows).isEmpty());
        Lists.tap(list.findViewById(R.id.price_rb));
        assertEquals("万元", Lists.text(Lists.popup(), R.id.unit_tv));
        Lists.closePopup();
        Lists.tap(list.findViewById(R.id.tab_new_house_rb));
        Lists.tap(list.findViewById(R.id.price_rb));
        // Returning to new houses switches the unit back to 元/㎡.
        assertEquals("元/㎡", Lists.text(Lists.popup(), R.id.unit_tv));
    }

    @Test
    public void aFailedRequestShowsTheFailLayoutAndItsTapReloads() {
        Lists.inCity(1);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored later in the test.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the first load fails.
        shadowOf(network).setActiveNetworkInfo(null);
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class).setup().get();
        RequestFailLayout fail = list.findViewById(R.id.fail_layout);
        // On failure, child 1 of the fail layout shows while child 0 stays hidden.
        idleUntil(() -> fail.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fail.getChildAt(0).getVisibility());

        shadowOf(network).setActiveNetworkInfo(online);
        // With the network back, tapping the failure view reloads the list.
        fail.getChildAt(1).performClick();
        Lists.shows(list.findViewById(R.id.data_recycler), "[金鹰天地, 碧桂园凤凰城, 吾悦华府, 万善公园壹号]");
        // After a successful reload, the failure view is hidden again.
        assertEquals(View.GONE, fail.getChildAt(1).getVisibility());
    }
}
