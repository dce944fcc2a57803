/*
 * Tests picking a listing's location on a map: the release screen opens the map picker, which
 * starts at the city's centre, lists the centre point and nearby places, follows a drag, recentres
 * on a tapped place and hands the point back as text. The nested Geocoder shadow answers every
 * lookup with two places just north-east and south-west of the asked point, so the list always has
 * the centre's own row plus two. After confirming, reopening the picker must start from the chosen
 * point.
 */
package com.wg.fang.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.main.EnableCityInfo;
import com.wg.fang.mvp.activity.LocationLnlantActivity;
import com.wg.fang.mvp.activity.ReleaseHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Job 27: picking the community's location on the map for a listing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.DeviceGeocoder.class)
public class LocationTest extends AppTest {

    /** The device's geocoder: two places just north-east and south-west of the asked point. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Reporting a geocoder as present lets the picker use it.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // For a query at 32.19, 119.43 this gives 南徐新城 at 32.191, 119.431 and 万达广场 at 32.189,
            // 119.428, in that order.
            return Arrays.asList(place("南徐新城", latitude + 0.001, longitude + 0.001),
                    place("万达广场", latitude - 0.001, longitude - 0.002));
        }

        private static Address place(String name, double latitude, double longitude) {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName(name);
            // Each address line is the district prefix followed by the place name.
            a.setAddressLine(0, "镇江市润州区" + name);
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return a;
        }
    }

    @Test
    public void moveTheMapThenTapANearbyPlaceAndConfirm() throws Exception {
        loginAs("13800000003", "123456");
        // Only the application's city is set, and the picker opens centred on its latitude and
        // longitude.
        FangApplication.setEnableCityInfo(new Gson().fromJson(
                "{\"id\":2,\"name\":\"镇江\",\"lat\":\"32.1942\",\"lng\":\"119.431\"}", EnableCityInfo.class));
        ReleaseHouseActivity release = Robolectric.buildActivity(ReleaseHouseActivity.class).setup().get();
        RecyclerView types = release.findViewById(R.id.house_type_rv);
        // Waits until the release screen has set up its type list before its location row is used.
        idleUntil(() -> types.getAdapter() != null);

        ActivityController<LocationLnlantActivity> controller = openMap(release);
        LocationLnlantActivity map = controller.get();
        MapView mapView = map.findViewById(R.id.map_view);
        assertEquals(32.1942, mapView.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(119.431, mapView.getMap().getMapStatus().target.longitude, 1e-9);
        ListView pois = map.findViewById(R.id.poi_lv);
        // Three rows: the centre point, then the geocoder's two places.
        idleUntil(() -> pois.getAdapter().getCount() == 3);

        // Pulling the finger right and up moves the centre west and south, as the next assertion
        // checks.
        drag(mapView, 300, -200);
        LatLng moved = mapView.getMap().getMapStatus().target;
        assertTrue(moved.longitude < 119.431 && moved.latitude < 32.1942);
        // Row 0 shows the new centre as longitude then latitude with six decimals; Locale.US keeps
        // a decimal point.
        idleUntil(() -> pois.getAdapter().getCount() == 3
                && String.format(Locale.US, "%.6f,%.6f", moved.longitude, moved.latitude).equals(row(pois, 0, R.id.tvMLIPoiAddress)));
        assertEquals("万达广场", row(pois, 2, R.id.tvMLIPoiName));

        // Row 2 is 万达广场, the south-western place, 0.001 below and 0.002 west of the moved centre.
        pois.performItemClick(pois.getAdapter().getView(2, null, pois), 2, 2);
        LatLng place = mapView.getMap().getMapStatus().target;
        // Only latitude is checked, against the moved centre minus 0.001.
        assertEquals(moved.latitude - 0.001, place.latitude, 1e-9);
        // Tapping a place keeps the list at three rows.
        assertEquals(3, pois.getAdapter().getCount());
        map.findViewById(R.id.bt_edit).performClick();
        assertTrue(map.isFinishing());
        controller.pause().stop().destroy();
        // The release screen shows the point as longitude, a comma, then latitude, each in
        // Double's own string form.
        assertEquals(place.longitude + "," + place.latitude,
                ((TextView) release.findViewById(R.id.location_tv)).getText().toString());

        LocationLnlantActivity again = openMap(release).get();
        LatLng start = ((MapView) again.findViewById(R.id.map_view)).getMap().getMapStatus().target;
        // The second picker starts from the confirmed point, not the city centre.
        assertEquals(place.latitude, start.latitude, 1e-9);
        assertEquals(place.longitude, start.longitude, 1e-9);
    }

    private static ActivityController<LocationLnlantActivity> openMap(ReleaseHouseActivity release) {
        // The location row records the picker's intent, and the picker is built from it.
        release.findViewById(R.id.location_ly).performClick();
        return Robolectric.buildActivity(LocationLnlantActivity.class,
                shadowOf(release).getNextStartedActivity()).setup();
    }

    /** A finger pulls the map by (dx, dy) pixels. */
    private static void drag(MapView view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at the centre; two moves, first halfway and then the full offset, 50 ms apart,
        // with no looper idling afterwards.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row with no view to reuse and reads its text, rather than reading the row
        // on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
