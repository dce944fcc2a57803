/*
 * Drives the home tab: a banner, a fixed seven-entry menu and three house lists, all fetched
 * through the presenter, plus the choice of which city they belong to. On view creation it asks
 * the presenter for an update check, then either requests location permission or loads home data
 * for the stored city (or city ID 1) and starts a location fix. The location callback, the
 * enabled-city list and the EventBus city event all end by setting homeForm's city ID and calling
 * homeIndex. LocationCitySharedPreferences keeps the last located city so the switch prompt is not
 * repeated. A failed or throwing load shows the fail layout, whose reload button retries.
 */
package com.wg.fang.mvp.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.wg.fang.R;
import com.wg.fang.adapter.HomeNewHouseAdapter;
import com.wg.fang.adapter.HomeOldHouseAdapter;
import com.wg.fang.adapter.HomeRecyclerNaviAdapter;
import com.wg.fang.adapter.HomeRentHouseAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.main.BannerEntity;
import com.wg.fang.http.entity.main.EnableCityBean;
import com.wg.fang.http.entity.main.EnableCityInfo;
import com.wg.fang.http.entity.main.HomeEntity;
import com.wg.fang.http.entity.main.HomeForm;
import com.wg.fang.http.entity.main.HomeNaviEntity;
import com.wg.fang.http.entity.main.UpdateAppEntity;
import com.wg.fang.http.util.ImageUtil;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.activity.EntrustCertificateActivity;
import com.wg.fang.mvp.activity.EntrustEvaluateActivity;
import com.wg.fang.mvp.activity.EntrustLoanActivity;
import com.wg.fang.mvp.activity.EntrustRentActivity;
import com.wg.fang.mvp.activity.EntrustSellActivity;
import com.wg.fang.mvp.activity.HouseListActivity;
import com.wg.fang.mvp.activity.LocationActivity;
import com.wg.fang.mvp.activity.MapActivity;
import com.wg.fang.mvp.activity.RentHouseListActivity;
import com.wg.fang.mvp.activity.SearchActivity;
import com.wg.fang.mvp.activity.WebViewActivity;
import com.wg.fang.mvp.presenter.HomeFragmentPresenter;
import com.wg.fang.mvp.presenter.HomeFragmentPresenterImpl;
import com.wg.fang.mvp.view.HomeFragmentView;
import com.wg.fang.mvp.view.refresh.FragmentRefreshMethod;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.utils.GlideImageLoader;
import com.wg.fang.utils.LocationListenner;
import com.wg.fang.utils.RefreshViewUtil;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollGridLayoutManager;
import com.wg.fang.utils.recycleView.ScrollLinearLayoutManager;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;
import com.wg.fang.view.ObservableScrollView;
import com.wg.fang.view.RequestFailLayout;
import com.wg.fang.view.dialog.ProgressBarDialog;
import com.wg.fang.view.dialog.PublicDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面--首页
 */
public class FragmentHome
		extends FragmentRefreshMethod
		implements HomeFragmentView {

	/**
	 * Request code for the storage permission request; onRequestPermissionsResult routes on it.
	 */
	private final static int REQUEST_EXTERNAL_STORAGE_PERMISSION = 0x00;
	/**
	 * Request code used for the fine-location permission request; onRequestPermissionsResult
	 * routes on it.
	 */
	private final static int BAIDU_READ_PHONE_STATE = 100;
	/**
	 * Created in startLocation, which can run from onViewCreated or after the location permission
	 * is granted; stopped in onReceiveLocation and onDestroy.
	 */
	private LocationClient mLocClient;
	@BindView(R.id.xrefreshview)
	XRefreshView xrefreshview;
	@BindView(R.id.location_tv)
	TextView     location_tv;
	@BindView(R.id.fail_layout)
	RequestFailLayout fail_layout;
	@BindView(R.id.banner)
	Banner            banner;
	@BindView(R.id.iv_searcmap)
	ImageView         iv_searcmap;
	@BindView(R.id.observable_scrollview)
	ObservableScrollView observableScrollview;
	@BindView(R.id.toolbar_layout)
	LinearLayout         toolbar_layout;
	@BindView(R.id.menu_recycler)
	RecyclerView         menuRecycler;
	@BindView(R.id.new_recycler)
	RecyclerView         new_recycler;
	@BindView(R.id.old_recycler)
	RecyclerView         old_recycler;
	@BindView(R.id.rent_recycler)
	RecyclerView         rent_recycler;

	/**
	 * menuIcon, menuTitle and classes are parallel: index i of each gives the icon, title and
	 * target activity of menu entry i. onViewCreated walks menuIcon.length, so all three must keep
	 * the same length and order.
	 */
	private Integer[] menuIcon  = {
			R.drawable.icon_menu_buy,//我要买房
			R.drawable.icon_menu_sell,//我要卖房
			R.drawable.icon_menu_rent,//我要租房
			R.drawable.icon_menu_rented,//我要出租
			R.drawable.icon_menu_daikuan,//我要贷款
			R.drawable.icon_menu_make,//我要办证
			R.drawable.icon_menu_pinggu,//我要评估
	};
	private String[]  menuTitle = {
			"我要买房",//我要买房
			"我要卖房",//我要卖房
			"我要租房",//我要租房
			"我要出租",//我要出租
			"我要贷款",//我要贷款
			"我要办证",//我要办证
			"我要评估",//我要评估
	};
	private Class[]   classes   = {
			HouseListActivity.class,
			EntrustSellActivity.class,
			RentHouseListActivity.class,
			EntrustRentActivity.class,
			EntrustLoanActivity.class,
			EntrustCertificateActivity.class,
			EntrustEvaluateActivity.class,
	};

	/**
	 * Created in onViewCreated; every data request and the APK download go through it, and results
	 * return through the HomeFragmentView callbacks below.
	 */
	private HomeFragmentPresenter   homeFragmentPresenter;
	/**
	 * Built on the first update notice and then reused, so a repeat notice only reshows it.
	 */
	private PublicDialog            updateDialog;
	/**
	 * Reassigned each time a location prompt is built; the listeners dismiss whatever dialog this
	 * field holds at click time.
	 */
	private PublicDialog            locationDialog;
	/**
	 * Replaced by each showLoading call; loadProgress ignores updates while it is null.
	 */
	private ProgressBarDialog       progressBar;
	/**
	 * Kept from updateAppOnNext so checkUpdate and the permission result can read its download
	 * address later.
	 */
	private UpdateAppEntity         updateAppEntity;
	/**
	 * Last home payload received; banner clicks index its adverts by banner position.
	 */
	private HomeEntity              homeEntity;
	private HomeNewHouseAdapter     homeRecyclerAdapter;
	private HomeOldHouseAdapter     oldHouseAdapter;
	private HomeRentHouseAdapter    rentHouseAdapter;

	/**
	 * Rebuilt from the parallel arrays in onViewCreated, cleared first so a recreated view does
	 * not duplicate entries.
	 */
	private ArrayList<HomeNaviEntity> homeNaviEntities = new ArrayList<>();

	/**
	 * One form reused for every homeIndex call; its city ID and refresh flag are set before each
	 * call, and indexDataBack clears the flag.
	 */
	private HomeForm                      homeForm     = null;
	/**
	 * City name from the latest location fix. It stays empty until a fix carries a city, and
	 * isopen treats empty as a failed location.
	 */
	private String                        locationCity = "";
	/**
	 * Created with this fragment in onCreateView and registered with the location client in
	 * startLocation.
	 */
	public  LocationListenner             myListener;

	@Nullable
	@Override
	public View onCreateView(
			@NonNull
			LayoutInflater inflater,
			@Nullable
			ViewGroup container,
			@Nullable
			Bundle savedInstanceState) {
		// Inflated without a parent and not attached; the fragment framework attaches the returned
		// view.
		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_home, null, false);
		ButterKnife.bind(this, view);
		// Unregistered in onDestroyView.
		EventBus.getDefault().register(this);
		// Created here, before onViewCreated can reach startLocation, which registers it.
		myListener = new LocationListenner(this);
		RefreshViewUtil.configXRfreshView(getActivity(), xrefreshview, true, false, this);
		return view;
	}

	@Override
	public void onViewCreated(
			@NonNull
			View view,
			@Nullable
			Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Seeds the form with the stored city ID; each branch below sets the ID again before
		// requesting.
		homeForm = new HomeForm(FangApplication.currentCityID());
		homeFragmentPresenter = new HomeFragmentPresenterImpl(getActivity(), this);
		// The update check runs whatever the location permission state is.
		homeFragmentPresenter.updateApp(getActivity());

		// Without location permission no home data is requested here; loading waits for
		// onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			//申请定位权限
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, BAIDU_READ_PHONE_STATE);
		} else {
			// With permission, home data for the known city is requested at once, so the screen
			// fills while the fix is pending.
			if (!TextUtils.isEmpty(FangApplication.currentCityName())) {
				location_tv.setText(FangApplication.currentCityName());
				homeForm.setCityId(FangApplication.currentCityID());
				homeFragmentPresenter.homeIndex(homeForm);
			} else {
				// No stored city yet: show the default label and city ID 1 until location or the
				// city list picks a real city.
				location_tv.setText("丹阳");
				homeForm.setCityId(1);//默认市ID 为丹阳
				homeFragmentPresenter.homeIndex(homeForm);

			}
			// The fix arrives in onReceiveLocation, which may reload for another city.
			startLocation();
		}
		observableScrollview.setScrollViewListener(new ObservableScrollView.OnScrollChangedCallback() {
			@Override
			public void onScroll(
					int top,
					int oldTop) {
				// Fades the toolbar from transparent to opaque white over the first 300 px, using
				// oldTop as the offset. The ratio is clamped at 1 and scaled to an alpha of 0 to
				// 255, so an offset of 150 gives 0.5, then 127.5, cast to 127.
				float scrollY           = oldTop;
				float currentVisibleDis = 300;
				float v                 = scrollY / currentVisibleDis;
				if (v > 1) {
					v = 1;
				}
				float alpha = v * 255;
				toolbar_layout.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0xFF, 0xFF));
				// The threshold 0.8 is on the 0 to 255 scale, so any offset of 1 px or more
				// already gives alpha above it. The grey icon shows only at offset 0.
				if (alpha > 0.8) {
					DrawableUtil.ImgLoadUrl(iv_searcmap, R.drawable.icon_map);
				} else {
					DrawableUtil.ImgLoadUrl(iv_searcmap, R.drawable.icon_map_grey);
				}
			}
		});
		banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				// Only adverts whose URL is non-empty and contains "http" open in the web view;
				// other clicks do nothing. Positions line up with adverts because indexDataBack
				// builds the image list in advert order.
				if (homeEntity.getAdverts() != null) {
					if (!TextUtils.isEmpty(homeEntity.getAdverts().get(position).getUrl()) && homeEntity.getAdverts()
							.get(position)
							.getUrl()
							.contains("http")) {
						Intent intent = new Intent(getContext(), WebViewActivity.class);
						intent.putExtra("url", homeEntity.getAdverts().get(position).getUrl());
						getContext().startActivity(intent);
					}
				}
			}
		});
		fail_layout.setReloadLisenter(new RequestFailLayout.ReloadLisenter() {
			@Override
			public void reload() {
				// A retry repeats both the home request and the enabled-city request.
				homeFragmentPresenter.homeIndex(homeForm);
				homeFragmentPresenter.enableCities();
			}
		});
		homeNaviEntities.clear();
		for (int i = 0; i < menuIcon.length; i++) {
			HomeNaviEntity entity = new HomeNaviEntity();
			entity.setImage(menuIcon[i]);
			entity.setNamedString(menuTitle[i]);
			entity.setIntentClss(classes[i]);
			homeNaviEntities.add(entity);
		}
		// Four-column grid with its own scrolling turned off, so the menu moves with the enclosing
		// scroll view.
		ScrollGridLayoutManager manager = new ScrollGridLayoutManager(getActivity(), 4);
		manager.setOrientation(manager.VERTICAL);
		manager.setScrollEnabled(false);
		menuRecycler.setLayoutManager(manager);
		menuRecycler.addItemDecoration(new DividerLinearItemDecoration(getActivity(),
				LinearLayoutManager.VERTICAL,
				R.drawable.line_white_10));
		HomeRecyclerNaviAdapter adapter = new HomeRecyclerNaviAdapter(getActivity(), homeNaviEntities);
		menuRecycler.setAdapter(adapter);
	}

	@OnClick(R.id.search_tv)
	void searchClick() {
		startActivity(new Intent(getActivity(), SearchActivity.class));
	}

	@OnClick(R.id.iv_searcmap)
	void mapClick() {
		startActivity(new Intent(getActivity(), MapActivity.class));
	}

	@OnClick(R.id.location_tv)
	void locationClick() {
		startActivity(new Intent(getActivity(), LocationActivity.class));
	}

	@Override
	public void onRefresh() {
		// The refresh flag is set for this request and cleared in indexDataBack when data arrives.
		homeForm.setRefresh(true);
		homeFragmentPresenter.homeIndex(homeForm);
	}

	private void startLocation() {
		// A new client on each call. onReceiveLocation stops it and unregisters the listener after
		// its first callback, so a single fix is acted on.
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		//设置是否使用gps
		option.setCoorType("bd09ll");
		//设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
		option.setScanSpan(1000);
		//设置发起定位请求的间隔，单位ms

		option.setIsNeedAddress(true);
		//设置是否需要地址信息
		mLocClient.setLocOption(option);
		// Starts requests at the 1000 ms span set above; results arrive through myListener.
		mLocClient.restart();

	}

	/**
	 * Receives every EventBus post, but only EnableCityInfo acts. The label comes from the event
	 * and the city ID from FangApplication's current city, so they agree only if that city was set
	 * to the same one.
	 */
	@Subscribe
	public void onEvent(
			Object object) {
		if (object instanceof EnableCityInfo) {
			location_tv.setText(((EnableCityInfo) object).getName());
			homeForm.setRefresh(true);
			homeForm.setCityId(FangApplication.currentCityID());
			homeFragmentPresenter.homeIndex(homeForm);
			// Drops the event from EventBus's sticky store so it is not delivered again.
			EventBus.getDefault().removeStickyEvent(object);
		}
	}

	@Override
	public void updateAppOnNext(
			Object data) {
		// The cast expects the presenter to pass an UpdateAppEntity; nothing happens when
		// isUpdated is false.
		updateAppEntity = (UpdateAppEntity) data;
		if (updateAppEntity.isUpdated()) {
			//版本有更新
			if (updateDialog == null) {
				updateDialog = new PublicDialog(getActivity());
				updateDialog.setCanceledOnTouchOutside(false);
				updateDialog.setTitle("更新提示");
				updateDialog.setContent("是否下载最新版本?");
				updateDialog.setSureListener(new View.OnClickListener() {
					@Override
					public void onClick(
							View view) {
						updateDialog.dismiss();
						// Sure leads to checkUpdate, which may ask for storage permission before
						// downloading.
						checkUpdate();
					}
				});
				updateDialog.setCancelListener(new View.OnClickListener() {
					@Override
					public void onClick(
							View view) {
						updateDialog.dismiss();
					}
				});
				updateDialog.show();
			} else {
				if (!updateDialog.isShowing()) {
					updateDialog.show();
				}
			}

		}
	}

	@Override
	public void loadProgress(
			long progress,
			long max) {
		if (progressBar != null) {
			// Scales progress to a whole percent in long arithmetic, multiplying before dividing:
			// 3 of 8 bytes gives 300 / 8 = 37.
			int percent = (int) ((progress * 100) / max);
			progressBar.setProgress(percent);
		}

	}

	@Override
	public void showLoading() {
		// A new dialog for each loading phase; loadProgress writes to the newest one.
		progressBar = new ProgressBarDialog(getActivity());
		progressBar.show();

	}

	@Override
	public void hideLoading() {
		progressBar.dismiss();

	}

	@Override
	public void indexDataBack(
			HomeEntity homeEntity) {
		// Any exception while filling the views switches to the fail layout through indexOnError.
		try {
			homeForm.setRefresh(false);
			fail_layout.showFailLayout(false);
			this.homeEntity = homeEntity;
			if (homeEntity.getAdverts() != null && homeEntity.getAdverts().size() > 0) {
				List<String> imageurls = new ArrayList<>();
				for (int i = 0; i < homeEntity.getAdverts().size(); i++) {
					String images = homeEntity.getAdverts().get(i).getImage();
					// Each advert image is requested at screen width with a 750:450 height, so a
					// 1080 px screen gives 1080 * 450 / 750 = 648 px.
					imageurls.add(ImageUtil
							.ImageProcess(images, FangApplication.screenWidth, FangApplication.screenWidth * 450 / 750,
									false));
				}
				//放图片url的集合
				banner.setImages(imageurls)
						//设置图片加载器
						.setImageLoader(new GlideImageLoader())
						//设置轮播间隔
						.setDelayTime(3000)
						//开启自动轮播
						.start();
				banner.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the banner's space in the layout, unlike GONE.
				banner.setVisibility(View.INVISIBLE);
			}
			// The first load into a view sets up each layout manager and divider. Later loads only
			// swap adapters, so dividers are not added a second time.
			if (new_recycler.getAdapter() != null) {
				homeRecyclerAdapter = new HomeNewHouseAdapter(getActivity(), homeEntity.getNewHouses());
				new_recycler.setAdapter(homeRecyclerAdapter);
			} else {
				// Two-column, non-scrolling grid for new houses; the old and rent lists below use
				// vertical linear managers.
				ScrollGridLayoutManager manager = new ScrollGridLayoutManager(getActivity(), 2);
				manager.setOrientation(manager.VERTICAL);
				manager.setScrollEnabled(false);
				new_recycler.setLayoutManager(manager);
				new_recycler.addItemDecoration(new DividerLinearItemDecoration(getActivity(),
						LinearLayoutManager.VERTICAL,
						R.drawable.shape_line_black));
				homeRecyclerAdapter = new HomeNewHouseAdapter(getActivity(), homeEntity.getNewHouses());
				new_recycler.setAdapter(homeRecyclerAdapter);
			}
			if (old_recycler.getAdapter() != null) {
				oldHouseAdapter = new HomeOldHouseAdapter(getActivity(), homeEntity.getOldHouses());
				old_recycler.setAdapter(oldHouseAdapter);
			} else {
				ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(getActivity());
				manager.setOrientation(manager.VERTICAL);
				old_recycler.setLayoutManager(manager);
				old_recycler.addItemDecoration(new DividerLinearItemDecoration(getActivity(),
						LinearLayoutManager.VERTICAL,
						R.drawable.shape_line_black));
				oldHouseAdapter = new HomeOldHouseAdapter(getActivity(), homeEntity.getOldHouses());
				old_recycler.setAdapter(oldHouseAdapter);
			}
			if (rent_recycler.getAdapter() != null) {
				rentHouseAdapter = new HomeRentHouseAdapter(getActivity(), homeEntity.getRentHouses());
				rent_recycler.setAdapter(rentHouseAdapter);
			} else {
				ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(getActivity());
				manager.setOrientation(manager.VERTICAL);
				rent_recycler.setLayoutManager(manager);
				rent_recycler.addItemDecoration(new DividerLinearItemDecoration(getActivity(),
						LinearLayoutManager.VERTICAL,
						R.drawable.shape_line_black));
				rentHouseAdapter = new HomeRentHouseAdapter(getActivity(), homeEntity.getRentHouses());
				rent_recycler.setAdapter(rentHouseAdapter);
			}

		} catch (Exception e) {
			indexOnError();
		}
	}

	@Override
	public void indexOnError() {
		// Only shows the fail layout; retrying is left to its reload button.
		fail_layout.showFailLayout(true);

	}

	@Override
	public void enableCitySuccess(
			EnableCityBean bean) {
		// With exactly one enabled city the label loses its icon and no longer opens the city
		// picker. Otherwise the icon is restored and the label is clickable.
		if (bean != null && bean.getCities().size() == 1) {
			location_tv.setCompoundDrawables(null, null, null, null);
			location_tv.setEnabled(false);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.icon_main_location);
			// setCompoundDrawables draws nothing without explicit bounds, so the drawable's
			// minimum size is applied first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			location_tv.setCompoundDrawables(null, null, drawable, null);
			location_tv.setEnabled(true);
		}
		// The city choice is resolved after the label state is set.
		isopen(bean);
	}

	@Override
	public void onReceiveLocation(
			BDLocation bdLocation) {
		// Each branch ends by stopping the client and unregistering the listener, so later fixes
		// are not handled.
		if (!TextUtils.isEmpty(bdLocation.getCity())) {
			locationCity = bdLocation.getCity();
			// First run with no stored city: remember the located city and fetch enabled cities,
			// then isopen picks the city.
			if (TextUtils.isEmpty(FangApplication.currentCityName())) {
				LocationCitySharedPreferences.saveLocation(locationCity);
				homeFragmentPresenter.enableCities();
			} else {
				// Same located city as last time: reload for the current city and refresh the city
				// list, then stop early.
				if (LocationCitySharedPreferences.getLocation().equals(locationCity)) {
					homeForm.setCityId(FangApplication.currentCityID());
					homeFragmentPresenter.homeIndex(homeForm);
					homeFragmentPresenter.enableCities();
					if (mLocClient != null) {
						mLocClient.stop();
						mLocClient.unRegisterLocationListener(myListener);
					}
					return;
				}
				// Matching uses contains, so the located name only needs to include the current
				// city name. A mismatch fetches the list so isopen can offer a switch. A match
				// stores the new location and reloads.
				if (!locationCity.contains(FangApplication.currentCityName())) {
					homeFragmentPresenter.enableCities();
				} else {
					LocationCitySharedPreferences.saveLocation(locationCity);
					homeForm.setCityId(FangApplication.currentCityID());
					homeFragmentPresenter.homeIndex(homeForm);
				}
			}
			if (mLocClient != null) {
				mLocClient.stop();
				mLocClient.unRegisterLocationListener(myListener);
			}
		} else {
			// A fix without a city still fetches enabled cities; isopen then sees an empty
			// locationCity.
			homeFragmentPresenter.enableCities();
			if (mLocClient != null) {
				mLocClient.stop();
				mLocClient.unRegisterLocationListener(myListener);
			}
		}
	}

	/**
	 * Picks the current city from the enabled-city list and locationCity, updating the label, the
	 * stored city bean, FangApplication and the home request. It handles three cases: no located
	 * city, a located city that matches an enabled city, and one that matches none.
	 */
	public void isopen(
			EnableCityBean obj) {
		// is_open and open_index record the first enabled city whose name is contained in
		// locationCity.
		boolean is_open    = false;
		int     open_index = -1;
		if (TextUtils.isEmpty(locationCity)) {
			// Location failed: a prompt appears only if no city is stored. Both buttons select the
			// first enabled city, and sure also opens the city picker.
			if (TextUtils.isEmpty(FangApplication.currentCityName())) {
				locationDialog = new PublicDialog(getActivity());
				locationDialog.setContent("定位失败，取消将默认选中丹阳市!");
				locationDialog.setSure("切换城市");
				locationDialog.setSureListener(new View.OnClickListener() {
					@Override
					public void onClick(
							View view) {
						startActivity(new Intent(getActivity(), LocationActivity.class));
						obj.getCities().get(0).setCheck(true);
						location_tv.setText(obj.getCities().get(0).getName());
						Gson gson = new Gson();
						LocationCitySharedPreferences.saveCityBean(gson.toJson(obj.getCities().get(0)));
						FangApplication.setEnableCityInfo(obj.getCities().get(0));
						homeForm.setCityId(FangApplication.currentCityID());
						homeFragmentPresenter.homeIndex(homeForm);
						locationDialog.dismiss();
					}
				});
				locationDialog.setCancelListener(new View.OnClickListener() {
					@Override
					public void onClick(
							View view) {
						obj.getCities().get(0).setCheck(true);
						location_tv.setText(obj.getCities().get(0).getName());
						Gson gson = new Gson();
						LocationCitySharedPreferences.saveCityBean(gson.toJson(obj.getCities().get(0)));
						FangApplication.setEnableCityInfo(obj.getCities().get(0));
						homeForm.setCityId(FangApplication.currentCityID());
						homeFragmentPresenter.homeIndex(homeForm);
						locationDialog.dismiss();
					}
				});
				locationDialog.show();
			}

		} else {
			// Check flags are cleared only up to and including the first match, because the loop
			// breaks there.
			for (int i = 0; i < obj.getCities().size(); i++) {
				obj.getCities().get(i).setCheck(false);
				if (locationCity.contains(obj.getCities().get(i).getName())) {
					is_open = true;
					open_index = i;
					break;
				}
			}
			if (is_open) {
				// No stored city: adopt the matched city without asking and toast the located
				// name.
				if (TextUtils.isEmpty(FangApplication.currentCityName())) {
					obj.getCities().get(open_index).setCheck(true);
					Gson gson = new Gson();
					LocationCitySharedPreferences.saveCityBean(gson.toJson(obj.getCities().get(open_index)));
					FangApplication.setEnableCityInfo(obj.getCities().get(open_index));
					location_tv.setText(FangApplication.currentCityName());
					homeForm.setCityId(FangApplication.currentCityID());
					homeFragmentPresenter.homeIndex(homeForm);
					ToastUtil.showShortToast("当前定位城市为：" + locationCity);
				} else {
					// Returns without reloading or prompting when the stored location already
					// equals the current one. Otherwise the current one is stored, so the switch is
					// offered once per new location.
					if (LocationCitySharedPreferences.getLocation().equals(locationCity)) {
						return;
					}
					// Before the user answers, the home reloads for the still-current city; sure
					// then switches to the matched city and reloads again.
					LocationCitySharedPreferences.saveLocation(locationCity);
					location_tv.setText(FangApplication.currentCityName());
					homeForm.setCityId(FangApplication.currentCityID());
					homeFragmentPresenter.homeIndex(homeForm);
					// Copied into a final local so the anonymous listeners can read it.
					final int finalOpen_index = open_index;
					locationDialog = new PublicDialog(getActivity());
					locationDialog.setContent("当前定位" + locationCity + ",是否切换到当前城市!");
					locationDialog.setSureListener(new View.OnClickListener() {
						@Override
						public void onClick(
								View view) {
							obj.getCities().get(finalOpen_index).setCheck(true);
							Gson gson = new Gson();
							LocationCitySharedPreferences.saveCityBean(gson.toJson(obj.getCities().get(finalOpen_index)));
							FangApplication.setEnableCityInfo(obj.getCities().get(finalOpen_index));
							location_tv.setText(obj.getCities().get(finalOpen_index).getName());
							homeForm.setCityId(FangApplication.currentCityID());
							homeFragmentPresenter.homeIndex(homeForm);
							locationDialog.dismiss();
						}
					});
					locationDialog.setCancelListener(new View.OnClickListener() {
						@Override
						public void onClick(
								View view) {
							locationDialog.dismiss();
						}
					});
					locationDialog.show();
				}

			} else {
				// When no enabled city matches the location, the located city is stored and the first
				// enabled city becomes the default only if none is saved yet. Otherwise the saved city
				// is kept.
				if (!TextUtils.isEmpty(locationCity)) {
					LocationCitySharedPreferences.saveLocation(locationCity);
				}
				if (TextUtils.isEmpty(FangApplication.currentCityName())) {
					obj.getCities().get(0).setCheck(true);
					location_tv.setText(obj.getCities().get(0).getName());
					Gson gson = new Gson();
					LocationCitySharedPreferences.saveCityBean(gson.toJson(obj.getCities().get(0)));
					FangApplication.setEnableCityInfo(obj.getCities().get(0));
					homeForm.setCityId(FangApplication.currentCityID());
					homeFragmentPresenter.homeIndex(homeForm);
				} else {
					homeForm.setCityId(FangApplication.currentCityID());
					homeFragmentPresenter.homeIndex(homeForm);
				}
			}
		}
	}

	private void checkUpdate() {
		// Runtime storage permission exists only from API 23; earlier versions download directly.
		if (Build.VERSION.SDK_INT >= 23) {
			requestExternalStoragePermission();
		} else {
			homeFragmentPresenter.downLoadApk(updateAppEntity.getDownload());
		}
	}

	private void requestExternalStoragePermission() {
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			//申请READ_EXTERNAL_STORAGE权限
			requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
					REQUEST_EXTERNAL_STORAGE_PERMISSION);
		} else {
			homeFragmentPresenter.downLoadApk(updateAppEntity.getDownload());
		}
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			@NonNull
			String[] permissions,
			@NonNull
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_EXTERNAL_STORAGE_PERMISSION:
				// Downloads only if the first result is granted. An empty result array, as on an
				// interrupted request, counts as denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					homeFragmentPresenter.downLoadApk(updateAppEntity.getDownload());
				} else {
					ToastUtil.showShortToast("请开启SD卡存储权限!");
				}
				break;
			case BAIDU_READ_PHONE_STATE:
				// A grant repeats the onViewCreated path: load for the stored or default city,
				// then start location.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (!TextUtils.isEmpty(FangApplication.currentCityName())) {
						location_tv.setText(FangApplication.currentCityName());
						homeForm.setCityId(FangApplication.currentCityID());
						homeFragmentPresenter.homeIndex(homeForm);
					} else {
						location_tv.setText("丹阳");
						homeForm.setCityId(1);//默认市ID 为丹阳
						homeFragmentPresenter.homeIndex(homeForm);
					}
					startLocation();
				} else {
					// Denied: a dialog with a single button, immune to outside taps, leads to the
					// city picker. This branch loads no home data.
					locationDialog = new PublicDialog(getActivity());
					locationDialog.setTitle("提示");
					locationDialog.setContent("未开通定位权限！");
					locationDialog.setSure("选择城市");
					locationDialog.setGoneCancel(true);
					locationDialog.setCanceledOnTouchOutside(false);
					locationDialog.setSureListener(new View.OnClickListener() {
						@Override
						public void onClick(
								View view) {
							startActivity(new Intent(getActivity(), LocationActivity.class));
							locationDialog.dismiss();
						}
					});
					locationDialog.show();
				}
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView, so events stop reaching views that are
		// gone.
		EventBus.getDefault().unregister(this);
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Stops a client that has not yet delivered a fix.
		if (mLocClient != null) {
			mLocClient.stop();
		}
	}
}
