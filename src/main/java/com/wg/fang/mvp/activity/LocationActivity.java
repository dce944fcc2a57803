/*
 * Lets the user pick the current city, either from a list of enabled cities fetched through a
 * presenter or from the city found by Baidu location. The list arrives in getDistrictsOnNext and
 * the located city in onReceiveLocation; these can come in either order, so each path calls isopen
 * to match the located name against whatever list is loaded. A match is stored in
 * itemEnableCitiesEntity and shown by hiding tvIsDredge. Choosing a city, by tapping the located
 * row or a list row, saves it as JSON in preferences, sets it on FangApplication, posts it on
 * EventBus and closes the screen.
 */
package com.wg.fang.mvp.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.wg.fang.R;
import com.wg.fang.adapter.LocationAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.main.EnableCityBean;
import com.wg.fang.http.entity.main.EnableCityInfo;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.LocationActivityPresenter;
import com.wg.fang.mvp.presenter.LocationActivityPresenterImpl;
import com.wg.fang.mvp.view.LocationActivityView;
import com.wg.fang.utils.LocationListenner;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationActivity extends SwipeActivity implements
        LocationActivityView, AdapterView.OnItemClickListener {

    @BindView(R.id.bt_edit)
    TextView editBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;

    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps the
     * same list instance.
     */
    private List<EnableCityInfo> locList = new ArrayList<>();

    /**
     * City from locList that the located name matched in isopen; stays null until a match is found
     * and is not reset when a later check fails.
     */
    private EnableCityInfo itemEnableCitiesEntity;

    private LocationAdapter locationAdapter;
    private LocationActivityPresenter locationActivityPresenter;

    public LocationListenner myListener;
    // 定位相关
    private LocationClient mLocClient;
    /**
     * Request code for the location-permission request; onRequestPermissionsResult acts only on
     * results with this code.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Empty until a location with a non-empty city name arrives; getDistrictsOnNext checks this to
     * decide whether to match now or to start locating.
     */
    private String locaCity = "";

    @BindView(R.id.tvLocationName)
    TextView tvLocationName;
    @BindView(R.id.tvIsDredge)
    TextView tvIsDredge;
    @BindView(R.id.lvLocationlist)
    ListView listView;
    private EnableCityBean enableCityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        // The listener is created before initView, because initView may call startLocation, which
        // registers this listener at once.
        myListener = new LocationListenner(this);

        locationActivityPresenter = new LocationActivityPresenterImpl(this, this);
        initView();
        initData();


    }

    @Override
    public void initView() {
        setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleTv.setText("切换城市");
        editBt.setVisibility(View.GONE);
        locationAdapter = new LocationAdapter(this, locList);
        listView.setAdapter(locationAdapter);
        listView.setOnItemClickListener(this);

        // Locating starts right away only when fine location is already granted; otherwise it
        // waits for the result of the permission request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, BAIDU_READ_PHONE_STATE);

        } else {
            startLocation();
        }

    }

    @Override
    public void initData() {

        locationActivityPresenter.getEnableCities();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Locating starts only if the first requested permission was granted; a denial or an empty
        // result does nothing here.
        if (requestCode == BAIDU_READ_PHONE_STATE
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();

        }
    }

    @OnClick(R.id.location_layout)
    void locationClick() {
        // A null entity means the located city matched no enabled city (or no location or list has
        // arrived yet), so a "city not yet open" toast is shown instead.
        if (itemEnableCitiesEntity != null) {
            LocationCitySharedPreferences.saveCityBean(new Gson().toJson(itemEnableCitiesEntity));
            FangApplication.setEnableCityInfo(itemEnableCitiesEntity);

            EventBus.getDefault().post(itemEnableCitiesEntity);
            onBackPressed();
        } else {
            ToastUtil.showLongToast("该城市暂未开通");
        }
    }


    /**
     * 开始定位
     */
    private void startLocation() {
        // A client started before the permission was granted is stopped first, so only the new
        // one reports (onReceiveLocation stops only mLocClient).
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(myListener);
        }
        mLocClient = new LocationClient(this); // 声明LocationClient类
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms scan span asks for repeated fixes, but onReceiveLocation stops the client
        // after the first callback that is not null.
        option.setScanSpan(1000);
        // Address data is requested so that BDLocation.getCity() can be filled in for
        // onReceiveLocation.
        option.setIsNeedAddress(true);

        mLocClient.setLocOption(option);
        mLocClient.restart();
    }

    @Override
    public void getDistrictsOnNext(EnableCityBean enableCityBean) {
        // A null bean or an empty or null city list leaves the current list, adapter and matching
        // state as they were.
        if (enableCityBean != null) {
            this.enableCityBean = enableCityBean;
            List<EnableCityInfo> locationBeanList = enableCityBean.getCities();
            if (locationBeanList != null && locationBeanList.size() > 0) {
                locList.clear();
                locList.addAll(locationBeanList);
                locationAdapter.notifyDataSetChanged();

                // If no city is known yet, locating is (re)started unless a client is already
                // running; if it is known, it is matched now against the freshly loaded list.
                if (locaCity.isEmpty()) {
                    if (mLocClient == null || !mLocClient.isStarted()) {
                        startLocation();
                    }
                } else {
                    isopen(locaCity);
                }

            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // On a null location the method returns before stopping the client, so further callbacks
        // can still arrive.
        if (location == null) {
            tvLocationName.setText("定位失败");
            return;
        }
        if (location.getCity() != null && !"".equals(location.getCity())) {
            locaCity = location.getCity();
            tvLocationName.setText(locaCity);
            isopen(locaCity);
        } else {
            tvLocationName.setText("定位失败");
        }

        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(myListener);
        }
    }


    @Override
    public void requestFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same position indexes enableCityBean's list for saving and locList for the event;
        // locList was copied from that list in getDistrictsOnNext, so both name the same city.
        LocationCitySharedPreferences.saveCityBean(new Gson().toJson(enableCityBean.getCities().get(position)));
        FangApplication.setEnableCityInfo(enableCityBean.getCities().get(position));
        EventBus.getDefault().post(locList.get(position));
        onBackPressed();
    }

    /**
     * Matches by substring, taking the first list entry whose name is contained in s; for s "深圳市"
     * and names ["广州", "深圳"], index 0 fails and shows tvIsDredge, index 1 matches, hides it,
     * stores the entity and returns. With an empty list the visibility of tvIsDredge is left
     * unchanged.
     */
    public void isopen(String s) {
        tvLocationName.setText(s);
        int i = 0;
        for (i = 0; i < locList.size(); i++) {
            if (s.contains(locList.get(i).getName())) {
                tvIsDredge.setVisibility(View.INVISIBLE);
                itemEnableCitiesEntity = locList.get(i);
                return;
            }
            tvIsDredge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The client is stopped only when the activity is finishing, not when it is merely moved
        // to the background.
        if (isFinishing() && mLocClient != null) {
            mLocClient.stop();
        }
    }
}
