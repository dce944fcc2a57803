/*
 * Drives the map screen through the houses it shows, the keyword search and the tabs and
 * conditions, opened either from Home's map icon or straight from a sticky event. Fields map and
 * mapView are filled by openMapFromHome, or inline by the third test, before text, markers, tap,
 * drag or assertCentredOn read them. Markers are read through reflection from the map's overlays.
 * Taps and drags are synthesised as raw touch events on the MapView, and tap turns a latitude and
 * longitude into a pixel through the visible bounds. Detail screens and the search screen are
 * never launched for real: the test reads the recorded intent and builds the next activity from
 * it.
 */
package com.wg.fang.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.http.entity.main.EnableCityInfo;
import com.wg.fang.http.entity.main.HouseListNewInfo;
import com.wg.fang.http.entity.main.HouseListRentInfo;
import com.wg.fang.http.entity.main.KeyWordsEntity;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.MapActivity;
import com.wg.fang.mvp.activity.SpecificSearchActivity;
import com.wg.fang.mvp.activity.WebViewOldHouseActivity;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;
import com.wg.fang.view.popupwindow.SortPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 10: finding houses on the map, from Home's map icon. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends AppTest {
    /**
     * The activity under test; text() looks its views up here, so it must be set before any
     * assertion on labels.
     */
    private MapActivity map;
    /**
     * The activity's map view; markers, tap, drag and assertCentredOn all read from it, so it
     * stays null until an activity has been built.
     */
    private MapView mapView;

    @Test
    public void mapShowsTheHousesInViewAndAMarkerOpensItsDetail() {
        openMapFromHome();
        // the second-hand houses of 丹阳 that are online: 101, 102, 104, 105
        idleUntil(() -> markers().size() == 4);
        // Entering from Home leaves the second-hand tab selected, so the markers above are
        // second-hand houses.
        assertTrue(((RadioButton) map.findViewById(R.id.tab_old_rb)).isChecked());

        // These are the coordinates of the house whose detail URL is later checked as id 101; tap
        // converts them to the pixel where that marker sits.
        tap(new LatLng(32.0088, 119.6075));
        View panel = map.findViewById(R.id.old_house_detail_ly);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("丽景花园 南北通透三室 满五唯一", text(R.id.old_title_tv));
        assertEquals("96万", text(R.id.old_master_price_tv));
        // Clicking the detail panel only records the start of the web screen, whose url extra must
        // equal the detail URL built for id 101.
        panel.performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(WebViewOldHouseActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(H5UrlConstant.oldHouseDetail(101), detail.getStringExtra("url"));

        // dragging the map a screen to the left asks again for the bounds further east, where there is none
        drag(-mapView.getWidth(), 0);
        // The panel hides as soon as the drag ends, before the new bounds have been answered.
        assertEquals(View.GONE, panel.getVisibility());
        // This toast text belongs to an empty bounds query; the keyword miss at the end of the
        // next test shows a different text.
        idleUntil(() -> "未找到满足条件的房源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, markers().size());
    }

    @Test
    public void keywordGivesAListOrOneCentredHouseOrItsToast() {
        openMapFromHome();
        idleUntil(() -> markers().size() == 4);
        // several: a list popup at the bottom, and a tapped row centres that house
        map.findViewById(R.id.search_iv).performClick();
        Intent search = shadowOf(map).getNextStartedActivity();
        assertEquals(SpecificSearchActivity.class.getName(), search.getComponent().getClassName());
        ActivityController<SpecificSearchActivity> searching = Robolectric.buildActivity(SpecificSearchActivity.class, search).setup();
        SpecificSearchActivity searchScreen = searching.get();
        ((TextView) searchScreen.findViewById(R.id.tvSearch)).setText("花园");
        searchScreen.findViewById(R.id.search_iv).performClick();
        // Submitting a keyword closes the search screen; the rest of its lifecycle is run before
        // the map's answer is awaited.
        assertTrue(searchScreen.isFinishing());
        searching.pause().stop().destroy();
        // latestPopup can be null until the map has shown one, hence the null check before
        // isShowing.
        idleUntil(() -> latestPopup() != null && latestPopup().isShowing());
        View list = latestPopup().getContentView();
        assertEquals("共搜索到\"花园\"相关2个结果", ((TextView) list.findViewById(R.id.hint_tv)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_rv);
        // Rows exist as child views only after layout, so the wait is on the child count rather
        // than the adapter.
        idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("锦湖城市花园 四室精装 双车位", ((TextView) rows.getChildAt(1).findViewById(R.id.title_tv)).getText().toString());
        // A tapped row both dismisses the popup and centres the map on that house, whose title
        // then fills the detail panel.
        rows.getChildAt(1).performClick();
        assertTrue(!latestPopup().isShowing());
        assertCentredOn(32.0033, 119.6154);
        assertEquals("锦湖城市花园 四室精装 双车位", text(R.id.old_title_tv));

        // one: centred and selected at once; none: its toast
        keyword("丽景花园");
        idleUntil(() -> "丽景花园 南北通透三室 满五唯一".equals(text(R.id.old_title_tv)));
        assertCentredOn(32.0088, 119.6075);
        assertEquals(View.VISIBLE, map.findViewById(R.id.old_house_detail_ly).getVisibility());
        // centring on it keeps the search: the search screen opens on the same keyword
        map.findViewById(R.id.search_iv).performClick();
        // The reopened search screen is built from the newly recorded intent, and its text field
        // must still hold the last keyword.
        SpecificSearchActivity again = Robolectric.buildActivity(SpecificSearchActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        assertEquals("丽景花园", ((TextView) again.findViewById(R.id.tvSearch)).getText().toString());
        keyword("没有这个小区");
        idleUntil(() -> "未能找到符合条件的房源信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listMapIconTabsAndConditionsChooseTheKindAndFilter() {
        // the rental list's map icon: its type travels as a sticky event to the map
        chooseDanyang();
        // The event's fields are an empty keyword, the renthouse kind, then the source and target
        // screens; posted sticky, it is waiting when the map registers.
        EventBus.getDefault().postSticky(new KeyWordsEntity("", "renthouse", "RentHouseListActivity", "MapActivity"));
        // Built from a plain intent, so only the sticky event tells the map to start on rentals.
        map = Robolectric.buildActivity(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)).setup().get();
        mapView = map.findViewById(R.id.map_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((RadioButton) map.findViewById(R.id.tab_rent_rb)).isChecked());
        // With rentals the first condition is labelled 类型 rather than a second-hand label.
        assertEquals("类型", text(R.id.one_rb));
        // online rentals of 丹阳 in view: 201, 202, 204, 205
        idleUntil(() -> markers().size() == 4 && markers().get(0).getExtraInfo().get("detail") instanceof HouseListRentInfo);
        map.findViewById(R.id.one_rb).performClick();
        RecyclerView styles = latestPopup().getContentView().findViewById(R.id.recyclerView);
        idleUntil(() -> styles.getChildCount() == 3);
        // The third row of the type popup (index 2) filters the four rentals down to id 202 alone.
        styles.getChildAt(2).findViewById(R.id.type_tv).performClick();   // 分租
        idleUntil(() -> markers().size() == 1);
        assertEquals(202, ((HouseListRentInfo) markers().get(0).getExtraInfo().get("detail")).getId());

        // the 新房 tab: its own labels and a fresh form
        map.findViewById(R.id.tab_new_rb).performClick();
        assertEquals("排序", text(R.id.four_rb));
        idleUntil(() -> markers().size() == 4 && markers().get(0).getExtraInfo().get("detail") instanceof HouseListNewInfo);

        // the sort popup keeps its sort options when it is given another kind
        SortPopupWindow sort = new SortPopupWindow(map, map, "newhouse");
        sort.updateType("oldhouse");
        sort.showAsDropDown(map.findViewById(R.id.condition_rl));
        RecyclerView options = sort.getContentView().findViewById(R.id.recyclerView);
        idleUntil(() -> options.getChildCount() == 4);
        // Row 1 still reads the low-to-high price option after updateType, with four rows in all.
        assertEquals("价格从低到高", ((TextView) options.getChildAt(1).findViewById(R.id.type_tv)).getText().toString());
    }

    /** 丹阳 chosen as the current city, the way LocationActivity keeps it. */
    private static void chooseDanyang() {
        // The same city JSON goes both to shared preferences and to the application, so both
        // copies agree on 丹阳 and its centre.
        String city = "{\"id\":1,\"name\":\"丹阳\",\"lat\":\"32.0096\",\"lng\":\"119.613\"}";
        LocationCitySharedPreferences.saveCityBean(city);
        FangApplication.setEnableCityInfo(new Gson().fromJson(city, EnableCityInfo.class));
    }

    /** Home's map icon. */
    private void openMapFromHome() {
        chooseDanyang();
        // Home is built and set up so that its map icon can record the intent for the map screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_searcmap).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        mapView = map.findViewById(R.id.map_view);
        // Idling the main looper for a second lets the map's first queued work run before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void keyword(String words) {
        // Always the second-hand kind, from the search screen to the map, the same shape the
        // search screen would post.
        EventBus.getDefault().postSticky(new KeyWordsEntity(words, "oldhouse", "SpecificSearchActivity", "MapActivity"));
    }

    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * A tolerance of 1e-9 degrees makes this a check for the exact coordinates, not a nearby
     * point.
     */
    private void assertCentredOn(double lat, double lng) {
        LatLng centre = mapView.getMap().getMapStatus().target;
        assertEquals(lat, centre.latitude, 1e-9);
        assertEquals(lng, centre.longitude, 1e-9);
    }

    @SuppressWarnings("unchecked")
    private List<Marker> markers() {
        // The overlays field is cast unchecked and copied into a new list, so the caller holds a
        // snapshot rather than the map's own list.
        return new ArrayList<>((List<Marker>) ReflectionHelpers.getField(mapView.getMap(), "overlays"));
    }

    /** A finger taps the marker at a position, just above the point where it is anchored. */
    private void tap(LatLng at) {
        // the position's screen point, from the visible bounds on the map's Web-Mercator plane
        LatLngBounds bounds = mapView.getMap().getMapStatus().bound;
        // Mercator y values of the top and bottom edges; latitude is not linear on screen, so it
        // is mapped through this plane.
        double north = mercatorY(bounds.northeast.latitude), south = mercatorY(bounds.southwest.latitude);
        // Longitude is linear on screen: a point halfway between the west and east edges gives x
        // equal to half the width.
        float x = (float) ((at.longitude - bounds.southwest.longitude)
                / (bounds.northeast.longitude - bounds.southwest.longitude) * mapView.getWidth());
        // North is y 0, so a point whose Mercator y is midway between north and south lands at
        // half the height.
        float y = (float) ((north - mercatorY(at.latitude)) / (north - south) * mapView.getHeight());
        // Two pixels up, so the touch falls on the marker's image above its anchor rather than on
        // the anchor itself.
        touch(MotionEvent.ACTION_DOWN, x, y - 2);
        touch(MotionEvent.ACTION_UP, x, y - 2);
    }

    private static double mercatorY(double latitude) {
        // The Web-Mercator y of a latitude, ln(tan(π/4 + φ/2)); latitude 0 gives ln(tan(π/4)) = ln
        // 1 = 0.
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private void drag(int dx, int dy) {
        // Starts from the view's centre; with dx equal to minus the width, the finger ends half a
        // width beyond the left edge.
        int x = mapView.getWidth() / 2, y = mapView.getHeight() / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0, and the event is recycled once
        // dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        mapView.dispatchTouchEvent(e);
        e.recycle();
    }
}
