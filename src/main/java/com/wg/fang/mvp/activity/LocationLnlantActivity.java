/*
 * Lets the user pick a point on a map for a listing and sends it back. BaseActivity's registration
 * delivers the caller's sticky ReleaseLocationEntity during super.onCreate, so from, longitude and
 * latitude are set before initData centres the map. Each finished map move that was not started by
 * tapping a list row makes the new centre the selection and starts a nearby search. That search
 * shows the centre row at once and appends Geocoder addresses later from a background thread,
 * guarded by searchSerial.
 */
package com.wg.fang.mvp.activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.wg.fang.R;
import com.wg.fang.adapter.AroundPoiAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.main.EnableCityInfo;
import com.wg.fang.http.entity.member.ReleaseLocationEntity;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.BaseActivity;
import com.wg.fang.mvp.view.LocationLnLantActivityView;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择小区位置：地图中心点即所选位置，拖动或点击地图移动中心点，下方列出附近地点，点击某个地点选中它。
 * 由发布页先发出粘性 ReleaseLocationEntity(经度, 纬度, 来源) 再打开本页；点"确定"后以普通事件
 * 发回 ReleaseLocationEntity(经度, 纬度, 来源)，来源不变，发布页据此认领。
 */
public class LocationLnlantActivity extends BaseActivity implements LocationLnLantActivityView {

    private static final String TAG = "LocationLnlantActivity";
    /**
     * Every moveMap call sets this zoom, so tapping a row or the map resets any zoom the user
     * chose.
     */
    private static final int ZOOM = 17;
    /**
     * At most 10 addresses are asked for, so the list holds up to 11 rows counting the centre row.
     */
    private static final int NEARBY_COUNT = 10;

    private Toolbar toolbar;
    private TextView titleTv;
    private TextView editBt;
    private MapView mapView;
    private ListView poiLv;

    private BaiduMap baiduMap;
    private AroundPoiAdapter poiAdapter;
    /**
     * showPois replaces this list and hands the same instance to the adapter, so a row's position
     * indexes both alike.
     */
    private List<PoiInfo> poiInfos = new ArrayList<>();

    /**
     * From the caller's sticky event; 0,0 means the caller has no point yet.
     */
    private String from = "";
    private double longitude = 0;
    private double latitude = 0;
    /**
     * The chosen point; null until the map has a centre.
     */
    private LatLng selected;
    /**
     * Where the map is moving for a tapped row; that move keeps the list instead of searching.
     */
    private LatLng poiTarget;
    /**
     * Only the newest nearby search may fill the list.
     */
    private int searchSerial = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate registers with EventBus, which calls onEventSticky with the caller's
        // point before initData below reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_lnlant);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        titleTv = (TextView) findViewById(R.id.title_tv);
        editBt = (TextView) findViewById(R.id.bt_edit);
        mapView = (MapView) findViewById(R.id.map_view);
        poiLv = (ListView) findViewById(R.id.poi_lv);
        // initView must run first: it sets baiduMap, which moveMap in initData uses.
        initView();
        initData();
    }

    // The map SDK asks its host to pass on these three lifecycle calls.
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void initView() {
        initToolBar(toolbar, titleTv, editBt, "选择小区位置", true, "确定");
        editBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        poiAdapter = new AroundPoiAdapter(context, poiInfos);
        poiLv.setAdapter(poiAdapter);
        poiLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                poiAdapter.changeSelected(position);
                // A tapped row's point becomes the selection directly. poiTarget marks the move
                // that follows, so its finish keeps this list and the row highlight instead of
                // searching again.
                selected = poiInfos.get(position).location;
                poiTarget = selected;
                moveMap(selected);
            }
        });

        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (status == null || status.target == null) {
                    return;
                }
                // A move counts as the row's only if it ends within 1e-7 degrees of the row's
                // point. If the user drags away before it ends, the centre differs and becomes a
                // new choice.
                boolean toPoi = poiTarget != null && samePoint(poiTarget, status.target);
                // poiTarget is cleared on every finish, so only the first finish after a row tap
                // can match it.
                poiTarget = null;
                // Any other move makes the new centre the choice and lists what is near it.
                if (!toPoi) {
                    selected = status.target;
                    searchNearby(status.target);
                }
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A map tap only recentres; the finish of that move selects the point and searches
                // near it.
                moveMap(latLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The caller's point first, else the centre of the current city.
        LatLng start = null;
        // The point 0,0 counts as no point, so a caller can send it to mean none.
        if (!(longitude == 0 && latitude == 0)) {
            start = new LatLng(latitude, longitude);
        } else {
            EnableCityInfo city = FangApplication.currentCity();
            // The city's coordinates are text and must parse as numbers. Empty ones leave the map
            // at the SDK's default view.
            if (city != null && !TextUtils.isEmpty(city.getLat()) && !TextUtils.isEmpty(city.getLng())) {
                start = new LatLng(Double.valueOf(city.getLat()), Double.valueOf(city.getLng()));
            }
        }
        // With no start, selected stays null until the user moves the map, and confirming shows a
        // toast.
        if (start != null) {
            selected = start;
            moveMap(start);
        }
    }

    private static boolean samePoint(LatLng a, LatLng b) {
        return Math.abs(a.latitude - b.latitude) < 1e-7 && Math.abs(a.longitude - b.longitude) < 1e-7;
    }

    private void moveMap(LatLng target) {
        MapStatus mapStatus = new MapStatus.Builder().target(target).zoom(ZOOM).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /**
     * Lists the centre itself first, then the addresses Android's Geocoder knows near it (looked
     * up off the main thread). Row 0, the centre, starts selected.
     */
    private void searchNearby(final LatLng center) {
        // Each search takes a new serial; a background result whose serial is no longer the newest
        // is dropped on the UI thread.
        final int serial = ++searchSerial;
        List<PoiInfo> infos = new ArrayList<>();
        PoiInfo centerInfo = new PoiInfo();
        centerInfo.name = "[位置]";
        // Locale.US keeps a dot as the decimal sign. Longitude 116.4 and latitude 39.9 give
        // "116.400000,39.900000", longitude first.
        centerInfo.address = String.format(Locale.US, "%.6f,%.6f", center.longitude, center.latitude);
        centerInfo.location = center;
        infos.add(centerInfo);
        // The centre row is shown before the lookup, so the list matches the new centre at once,
        // even if the lookup fails or finds nothing.
        showPois(infos);
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Address> addresses = new ArrayList<>();
                try {
                    // getFromLocation can block on the network, so it runs on its own thread;
                    // Locale.CHINA asks for Chinese address text.
                    List<Address> found = new Geocoder(getApplicationContext(), Locale.CHINA)
                            .getFromLocation(center.latitude, center.longitude, NEARBY_COUNT);
                    if (found != null) {
                        addresses.addAll(found);
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // A failed lookup is only logged; the centre row stays as the whole list.
                    Log.e(TAG, "nearby search failed", e);
                }
                if (addresses.isEmpty()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A finishing screen or a newer search discards these results.
                        if (isFinishing() || serial != searchSerial) {
                            return;
                        }
                        // While the serial is still current, poiInfos is this search's list, so
                        // copying it and appending keeps the centre as row 0.
                        List<PoiInfo> infos = new ArrayList<>(poiInfos);
                        for (Address address : addresses) {
                            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
                            PoiInfo info = new PoiInfo();
                            // The feature name is preferred; without one, the first address line
                            // serves as the name.
                            info.name = !TextUtils.isEmpty(address.getFeatureName()) ? address.getFeatureName() : line;
                            info.address = line;
                            // An address without coordinates falls back to the centre, so choosing
                            // it selects the centre.
                            info.location = address.hasLatitude() && address.hasLongitude()
                                    ? new LatLng(address.getLatitude(), address.getLongitude()) : center;
                            infos.add(info);
                        }
                        showPois(infos);
                    }
                });
            }
        }).start();
    }

    private void showPois(List<PoiInfo> infos) {
        poiInfos = infos;
        poiAdapter.setNewList(poiInfos, 0);
    }

    private void confirm() {
        if (selected == null) {
            ToastUtil.showShortToast("请选择小区位置");
            return;
        }
        // Not sticky: only subscribers registered at this moment receive it.
        EventBus.getDefault().post(new ReleaseLocationEntity(selected.longitude, selected.latitude, from));
        finish();
    }

    @Override
    public void onEventSticky(Object event) {
        super.onEventSticky(event);
        if (event instanceof ReleaseLocationEntity) {
            ReleaseLocationEntity entity = (ReleaseLocationEntity) event;
            // A null from becomes empty, so the answer always carries a string.
            from = entity.getFrom() == null ? "" : entity.getFrom();
            longitude = entity.getLongitude();
            latitude = entity.getLatitude();
            // Removing the sticky event keeps a later opening of this screen from starting at this
            // old point.
            EventBus.getDefault().removeStickyEvent(entity);
        }
    }
}
