/*
 * Checks how the current city is set. The tests plant the device's last GPS fix with locateAt, the
 * DeviceGeocoder shadow turns its latitude into one of the two seeded localities, and the tests
 * check the city the app keeps; LocationActivity then switches it. Latitude alone picks the city,
 * so each test chooses its outcome by the number it passes. Other tests cover a new fix that
 * differs from the kept city, which offers a switch in a dialog, and a refused permission or a
 * missing fix, which lead to the picker or to the default city 1. Results are read from the Home
 * views, FangApplication and the city preferences.
 */
package com.wg.fang.home;

import static com.wg.fang.home.HomeTest.answers;
import static com.wg.fang.home.HomeTest.home;
import static com.wg.fang.home.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.mvp.activity.LocationActivity;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Job 2: the current city, found by location or chosen in LocationActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityTest.DeviceGeocoder.class)
public class CityTest extends AppTest {

    /** The device's geocoder: the seed's two cities by latitude. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Reports a geocoder as present instead of leaving that to the platform.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // One address only, whatever maxResults asks for: 32.2 gives the 镇江 locality and
            // 32.0096 gives 丹阳; exactly 32.1 also gives 丹阳, because the comparison is strict.
            Address address = new Address(Locale.SIMPLIFIED_CHINESE);
            address.setLocality(latitude > 32.1 ? "镇江市" : "丹阳市");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void locatedCityIsChosenAndLocationActivitySwitchesIt() {
        // Permission is granted before MainActivity is built, so the app can locate without asking
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locateAt(32.0096);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Locating ends in a toast that names the city found; waiting for its text covers the
        // asynchronous locate and lookup.
        idleUntil(() -> "当前定位城市为：丹阳市".equals(ShadowToast.getTextOfLatestToast()));
        View home = home(main);
        assertEquals("丹阳", text(home, R.id.location_tv));
        // The located locality maps to city id 1, and both the city bean and the locality string
        // are written to preferences.
        assertEquals(1, FangApplication.currentCityID());
        assertTrue(LocationCitySharedPreferences.getCityBean().contains("\"name\":\"丹阳\""));
        assertEquals("丹阳市", LocationCitySharedPreferences.getLocation());

        home.findViewById(R.id.location_tv).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        LocationActivity cities = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        ListView list = cities.findViewById(R.id.lvLocationlist);
        // Waits until the list holds both cities from the server and the header shows the located
        // locality.
        idleUntil(() -> list.getAdapter().getCount() == 2 && "丹阳市".equals(text(cities.getWindow().getDecorView(), R.id.tvLocationName)));
        assertEquals(View.INVISIBLE, cities.findViewById(R.id.tvIsDredge).getVisibility());
        // Clicking position 1 picks the second city, and the picker closes.
        shadowOf(list).performItemClick(1);
        assertTrue(cities.isFinishing());

        // The same Home view now shows the new city and id 2, and its new-house list is refilled
        // with that city's houses.
        assertEquals("镇江", text(home, R.id.location_tv));
        assertEquals(2, FangApplication.currentCityID());
        assertTrue(LocationCitySharedPreferences.getCityBean().contains("\"name\":\"镇江\""));
        RecyclerView news = home.findViewById(R.id.new_recycler);
        idleUntil(() -> news.getChildCount() > 0 && "恒大悦澜湾".equals(text(news.getChildAt(0), R.id.title_tv)));
    }

    @Test
    public void aNewLocationOffersToSwitchFromTheKeptCity() {
        // Starts with 丹阳 kept and its locality stored, then plants a fix above 32.1 so the new
        // locality differs from the stored one.
        HomeTest.keepCity("{\"id\":1,\"name\":\"丹阳\"}");
        LocationCitySharedPreferences.saveLocation("丹阳市");
        locateAt(32.2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A differing locality brings up a dialog instead of switching; the stored locality is
        // already updated before the user answers.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("当前定位镇江市,是否切换到当前城市!", text(offer.getWindow().getDecorView(), R.id.message));
        assertEquals("镇江市", LocationCitySharedPreferences.getLocation());
        // Accepting switches the Home view and the current city id to 2.
        offer.findViewById(R.id.yes).performClick();
        assertEquals("镇江", text(home(main), R.id.location_tv));
        assertEquals(2, FangApplication.currentCityID());
    }

    /** The device's last GPS fix: the seed's 镇江 above latitude 32.1, else 丹阳. */
    private static void locateAt(double latitude) {
        // Longitude stays fixed because DeviceGeocoder decides by latitude only.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(119.6130);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void refusedPermissionAndFailedFixAskForACity() {
        // With no grant, building MainActivity requests fine location, and the test answers that
        // request with denied.
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未开通定位权限！", text(dialog.getWindow().getDecorView(), R.id.message));
        // The refusal dialog shows only the yes button, with no hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.no).getVisibility());
        dialog.findViewById(R.id.yes).performClick();
        // Yes opens the city picker and dismisses the dialog.
        assertEquals(LocationActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!dialog.isShowing());
        // The update check has an answer while the Home page of city 1 has had none.
        idleUntil(() -> answers("api/universal/update/android/1.0.0") == 1);
        assertEquals(0, answers("api/index/1"));

        // Granted, but the device has no fix and no city is kept.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity unfixed = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for a dialog other than the refusal one: with permission but no fix, the
        // failed-locate dialog appears.
        idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("定位失败，取消将默认选中丹阳市!", text(failed.getWindow().getDecorView(), R.id.message));
        // Cancelling takes the default: city 1 is kept in preferences and shown on Home.
        failed.findViewById(R.id.no).performClick();
        assertEquals("丹阳", text(home(unfixed), R.id.location_tv));
        assertEquals(1, FangApplication.currentCityID());
        assertTrue(LocationCitySharedPreferences.getCityBean().contains("\"id\":1"));
    }
}
