/*
 * Shows house listings as markers on a Baidu map for three listing kinds (new, second-hand and
 * rent) and keeps them in step with the visible area, the chosen filters and keyword searches. A
 * finished map move, a filter popup result or a kind switch updates the search form of the current
 * kind and hands it to the presenter. Results come back through requestSuccess or
 * requestSuccessRent: with no keyword they replace all markers with red labels, while with a
 * keyword a single hit is centred as a green selected marker and several hits go to a bottom list
 * popup. Clicking a marker turns it green, restores the previous one to red and opens the detail
 * panel for its kind. lastMarker, houseType and keyWords are the shared state these steps rely on.
 */
package com.wg.fang.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.http.entity.main.HouseListNewInfo;
import com.wg.fang.http.entity.main.HouseListRentInfo;
import com.wg.fang.http.entity.main.KeyWordsEntity;
import com.wg.fang.http.entity.main.NewHouseBean;
import com.wg.fang.http.entity.main.RentHouseBean;
import com.wg.fang.http.entity.main.RentHouseSearchForm;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.entity.member.MinMaxValue;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.BaseActivity;
import com.wg.fang.mvp.presenter.MapActivityPresenter;
import com.wg.fang.mvp.presenter.MapActivityPresenterImpl;
import com.wg.fang.mvp.view.CheckConditionView;
import com.wg.fang.mvp.view.MapHouseView;
import com.wg.fang.utils.BaiduMapUtilByRacer;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.view.popupwindow.AreaPopupWindow;
import com.wg.fang.view.popupwindow.MapHousePopupWindow;
import com.wg.fang.view.popupwindow.MapRentHousePopupWindow;
import com.wg.fang.view.popupwindow.MoreSelectPopupWindow;
import com.wg.fang.view.popupwindow.PricePopupWindow;
import com.wg.fang.view.popupwindow.SortPopupWindow;
import com.wg.fang.view.popupwindow.TypePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the map view the presenter reports results to and as the filter view the condition
 * popups report choices to, which is why this is passed to the presenter and to every popup.
 */
public class MapActivity extends BaseActivity implements MapHouseView, CheckConditionView {

    @BindView(R.id.map_view)
    MapView map_view;
    /**
     * Four filter buttons: initView fills their labels for each kind, and onCheckChanged maps each
     * one to a popup that depends on the kind.
     */
    @BindViews({R.id.one_rb, R.id.two_rb, R.id.three_rb, R.id.four_rb})
    RadioButton[] conditionRB;
    /**
     * Tabs in the order new, second-hand, rent; initView checks index 0, 1 or 2 to match the kind
     * being loaded.
     */
    @BindViews({R.id.tab_new_rb, R.id.tab_old_rb, R.id.tab_rent_rb})
    RadioButton[] houseTypeRb;
    /**
     * Cleared by every popup's dismiss listener, so no filter button stays checked after its popup
     * closes.
     */
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    /**
     * Detail panel for new houses; the second-hand and rent panels below follow the same pattern
     * of being shown on select and hidden on deselect.
     */
    @BindView(R.id.new_house_detail_ly)
    LinearLayout house_detail_ly;
    /**
     * Anchor under which every filter popup drops down.
     */
    @BindView(R.id.condition_rl)
    RelativeLayout condition_rl;

    @BindView(R.id.title_tv)
    TextView new_title_tv;

    @BindView(R.id.cover_iv)
    ImageView new_cover_iv;

    @BindView(R.id.state_tv)
    TextView new_state_tv;

    @BindView(R.id.area_tv)
    TextView new_area_tv;

    @BindView(R.id.price_tv)
    TextView new_price_tv;

    @BindView(R.id.house_typed_tv)
    TextView new_house_typed_tv;

    @BindView(R.id.old_house_detail_ly)
    LinearLayout old_house_detail_ly;

    @BindView(R.id.old_title_tv)
    TextView old_title_tv;

    @BindView(R.id.old_cover_iv)
    ImageView old_cover_iv;

    @BindView(R.id.old_area_tv)
    TextView old_area_tv;

    @BindView(R.id.old_name_tv)
    TextView old_name_tv;


    @BindView(R.id.old_less_price_tv)
    TextView old_less_price_tv;

    @BindView(R.id.old_master_price_tv)
    TextView old_master_price_tv;

    @BindView(R.id.old_house_typed_tv)
    TextView old_house_typed_tv;

    @BindView(R.id.rent_house_detail_ly)
    LinearLayout rent_house_detail_ly;

    @BindView(R.id.rent_title_tv)
    TextView rent_title_tv;

    @BindView(R.id.rent_cover_iv)
    ImageView rent_cover_iv;

    @BindView(R.id.rent_area_tv)
    TextView rent_area_tv;

    @BindView(R.id.rent_name_tv)
    TextView rent_name_tv;

    @BindView(R.id.rent_less_price_tv)
    TextView rent_less_price_tv;

    @BindView(R.id.rent_master_price_tv)
    TextView rent_master_price_tv;

    @BindView(R.id.rent_house_typed_tv)
    TextView rent_house_typed_tv;

    private BaiduMap mBaiduMap;
    /**
     * Created with the activity so the same instance can be detached and reattached around the
     * programmatic moves in the keyword-result methods.
     */
    private BaiduMap.OnMapStatusChangeListener listener = new StatusChangelistener();

    /**
     * Holds only the marker most recently added; the keyword-result methods copy it into
     * lastMarker.
     */
    private Marker mMarker;
    /**
     * Currently highlighted (green) marker, or null. Its "detail" extra is cast according to
     * houseType, so it must be dropped before houseType changes, as houseTypeCheck does.
     */
    private Marker lastMarker;
    /**
     * Zoom level for the start view and for every keyword-result centring; keyword markers also
     * reuse it as their z-index, 14.
     */
    private int zoom = 14;
    //window显示类
    private TypePopupWindow typePopupWindow;
    private PricePopupWindow pricePopupWindow;
    private AreaPopupWindow areaPopupWindow;
    private MoreSelectPopupWindow moreSelectPopupWindow;
    private SortPopupWindow sortPopupWindow;
    private MapHousePopupWindow mapHousePopupWindow;
    private MapRentHousePopupWindow mapRentHousePopupWindow;


    //数据请求Presenter
    private MapActivityPresenter mapActivityPresenter;
    /**
     * One search form per listing kind. Filter callbacks and finished map moves change the form of
     * the current kind in place, while initView replaces it with a fresh one, which drops earlier
     * filters.
     */
    private RentHouseSearchForm rentForm = new RentHouseSearchForm();
    private HouseListForm newForm = new HouseListForm();
    private HouseListForm oldForm = new HouseListForm();


    //当前房源信息类别，默认二手房
    private String houseType = HouseTypeEnum.OLDHOUSE.type();
    /**
     * Visible latitude and longitude ranges, refilled in place by getScreenLatlon and attached to
     * the form before each area-based request.
     */
    private MinMaxValue<Number> lat = new MinMaxValue();
    private MinMaxValue<Number> lng = new MinMaxValue();


    /**
     * Empty means browse mode. A non-empty value, set only by onEventSticky, sends the next
     * results to the keyword branch of the result callbacks; initView and a finished map move
     * reset it.
     */
    private String keyWords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_house);
        // Views must be bound before initMap reads map_view and before any listener touches the
        // panels.
        ButterKnife.bind(this);
        // The presenter gets this activity both as context and as its view, and it must exist
        // before initView's delayed request.
        mapActivityPresenter = new MapActivityPresenterImpl(this, this);
        initMap();
        // The first bounds read and the first request run one second after creation on the main
        // looper, after initMap has already placed the map on the current city at zoom 14.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initView(houseType);
            }
        }, 1000);
    }

    // The map SDK asks its host to pass on these three lifecycle calls.
    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_view.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map_view.onDestroy();
    }

    @OnClick(R.id.back_iv)
    void backClick() {
        onBackPressed();
    }

    @OnClick(R.id.search_tv)
    void searchClick() {
        // The current keyword and kind travel to the search screen as a sticky event, so that
        // screen can read them after it starts; its answer comes back through onEventSticky.
        EventBus.getDefault().postSticky(new KeyWordsEntity(keyWords, houseType, "MapActivity"));
        startActivity(new Intent(context, SpecificSearchActivity.class));
    }

    /**
     * 点击房源详情跳转到详情页面
     */
    @OnClick({R.id.new_house_detail_ly, R.id.old_house_detail_ly, R.id.rent_house_detail_ly})
    void detailClick() {
        // The panels only become visible after a marker click or a single keyword hit, and both
        // set lastMarker; every path that clears lastMarker also hides the panels. The stored
        // detail of the selected marker is therefore what opens. New houses open the new-house web
        // activity, while second-hand and rent both use the second-hand web activity with
        // different URLs.
        Intent intent = null;
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            HouseListNewInfo detail = (HouseListNewInfo) lastMarker.getExtraInfo().get("detail");
            intent = new Intent(context, WebViewNewHouseActivity.class);
            intent.putExtra("url", H5UrlConstant.newHouseDetail(detail.getId()));
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            HouseListNewInfo detail = (HouseListNewInfo) lastMarker.getExtraInfo().get("detail");
            intent = new Intent(context, WebViewOldHouseActivity.class);
            intent.putExtra("url", H5UrlConstant.oldHouseDetail(detail.getId()));
        } else {
            HouseListRentInfo detail = (HouseListRentInfo) lastMarker.getExtraInfo().get("detail");
            intent = new Intent(context, WebViewOldHouseActivity.class);
            intent.putExtra("url", H5UrlConstant.rentHouseDetail(detail.getId()));
        }
        context.startActivity(intent);

    }

    /**
     * 初始化数据
     *
     * @param houseTyped
     */
    private void initView(String houseTyped) {
        // Loading a kind always starts in browse mode, so the result callback redraws markers for
        // the whole visible area.
        keyWords = "";
        //获取当前位置经纬度
        getScreenLatlon(mBaiduMap.getMapStatus());

        // Each branch loads the four filter labels for its kind and checks the matching tab. It
        // then starts a fresh form holding only the current bounds, so filters picked earlier for
        // that kind are dropped before the request.
        String[] strs = null;
        if (houseTyped.equals(HouseTypeEnum.NEWHOUSE.type())) {
            strs = context.getResources().getStringArray(R.array.type_condition_new);
            //当前选中状态
            houseTypeRb[0].setChecked(true);
            newForm = new HouseListForm();
            newForm.setLat(lat);
            newForm.setLng(lng);
            mapActivityPresenter.requestHouseList(houseTyped,newForm);

        } else if (houseTyped.equals(HouseTypeEnum.OLDHOUSE.type())) {
            strs = context.getResources().getStringArray(R.array.type_condition_old);
            //当前选中状态
            houseTypeRb[1].setChecked(true);
            oldForm = new HouseListForm();
            oldForm.setLat(lat);
            oldForm.setLng(lng);

            mapActivityPresenter.requestHouseList(houseTyped,oldForm);

        } else if (houseTyped.equals(HouseTypeEnum.RENTHOUSE.type())) {
            strs = context.getResources().getStringArray(R.array.type_condition_rent);
            //当前选中状态
            houseTypeRb[2].setChecked(true);
            rentForm = new RentHouseSearchForm();
            rentForm.setLat(lat);
            rentForm.setLng(lng);

            mapActivityPresenter.requestHouseList(houseTyped,rentForm);

        }
        //添加分类条件
        for (int i = 0; i < strs.length; i++)
            conditionRB[i].setText(strs[i]);

    }


    /**
     * 条件选择筛选
     *
     * @param radioButton
     */
    @OnClick({R.id.one_rb, R.id.two_rb, R.id.three_rb, R.id.four_rb})
    void onCheckChanged(RadioButton radioButton) {
        // The same four buttons open different popups by kind. For rent, buttons one to four are
        // type, price, area and more. For new and second-hand they are price, area and type, then
        // sort for new or more for second-hand. Each popup is built on first use with the current
        // kind and is retuned before it is shown again, and its dismiss listener clears the group.
        switch (radioButton.getId()) {
            case R.id.one_rb://根据租售不同，筛选栏不一样
                if (houseType.equals(HouseTypeEnum.RENTHOUSE.type())) {
                    // The dismiss listener is attached once, when the window is created.
                    if (typePopupWindow == null) {
                        typePopupWindow = new TypePopupWindow(context, this, houseType);
                        typePopupWindow.showAsDropDown(condition_rl);
                        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                radio_group.clearCheck();
                            }
                        });
                    } else {
                        // For the other kinds the third button shares this window, so it is
                        // switched to the current kind before every show.
                        typePopupWindow.updateType(houseType);
                        typePopupWindow.showAsDropDown(condition_rl);
                    }
                } else {
                    if (pricePopupWindow == null) {
                        pricePopupWindow = new PricePopupWindow(context, this, houseType);
                        pricePopupWindow.showAsDropDown(condition_rl);
                        pricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                radio_group.clearCheck();
                            }
                        });
                    } else {
                        // For rent the second button shares this price window, so updateType
                        // switches it to the current kind.
                        pricePopupWindow.updateType(houseType);
                        pricePopupWindow.showAsDropDown(condition_rl);
                    }
                }
                break;
            case R.id.two_rb:
                if (houseType.equals(HouseTypeEnum.RENTHOUSE.type())) {
                    if (pricePopupWindow == null) {
                        pricePopupWindow = new PricePopupWindow(context, this, houseType);
                        pricePopupWindow.showAsDropDown(condition_rl);
                        pricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                radio_group.clearCheck();
                            }
                        });
                    } else {
                        pricePopupWindow.updateType(houseType);
                        pricePopupWindow.showAsDropDown(condition_rl);
                    }

                } else {
                    if (areaPopupWindow == null) {
                        areaPopupWindow = new AreaPopupWindow(context, this, houseType);
                        areaPopupWindow.showAsDropDown(condition_rl);
                        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                radio_group.clearCheck();
                            }
                        });
                    } else {
                        // For rent the third button shares this area window, so it is retuned
                        // before showing.
                        areaPopupWindow.updateType(houseType);
                        areaPopupWindow.showAsDropDown(condition_rl);
                    }

                }
                break;
            case R.id.three_rb:
                if (houseType.equals(HouseTypeEnum.RENTHOUSE.type())) {
                    if (areaPopupWindow == null) {
                        areaPopupWindow = new AreaPopupWindow(context, this, houseType);
                        areaPopupWindow.showAsDropDown(condition_rl);
                        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                radio_group.clearCheck();
                            }
                        });
                    } else {
                        areaPopupWindow.updateType(houseType);
                        areaPopupWindow.showAsDropDown(condition_rl);
                    }
                } else {
                    if (typePopupWindow == null) {
                        typePopupWindow = new TypePopupWindow(context, this, houseType);
                        typePopupWindow.showAsDropDown(condition_rl);
                        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                radio_group.clearCheck();
                            }
                        });
                    } else {
                        typePopupWindow.updateType(houseType);
                        typePopupWindow.showAsDropDown(condition_rl);
                    }
                }
                break;
            case R.id.four_rb:
                if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
                    // Only new houses get the sort popup here; second-hand and rent get the
                    // more-filters popup.
                    if (sortPopupWindow == null) {
                        sortPopupWindow = new SortPopupWindow(context, this, houseType);
                        sortPopupWindow.showAsDropDown(condition_rl);
                        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                radio_group.clearCheck();
                            }
                        });
                    } else {
                        sortPopupWindow.updateType(houseType);
                        sortPopupWindow.showAsDropDown(condition_rl);
                    }
                } else {
                    if (moreSelectPopupWindow == null) {
                        moreSelectPopupWindow = new MoreSelectPopupWindow(context, this, houseType);
                        moreSelectPopupWindow.showAsDropDown(condition_rl);
                        moreSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                radio_group.clearCheck();
                            }
                        });
                    } else {
                        // This popup refreshes through updateData rather than updateType.
                        moreSelectPopupWindow.updateData(houseType);
                        moreSelectPopupWindow.showAsDropDown(condition_rl);
                    }

                }
                break;
        }

    }

    /**
     * Must run before initView, which reads mBaiduMap and the status set here. It starts on the
     * application's current city at zoom 14 with overlook tilt disabled, then registers the
     * status, map-click and marker-click listeners.
     */
    private void initMap() {
        // 获取地图控件引用
        mBaiduMap = map_view.getMap();
        LatLng longitude = new LatLng(Double.valueOf(FangApplication.currentCity().getLat()),
                Double.valueOf(FangApplication.currentCity().getLng()));
        //定位到指定地点
        MapStatus mMapStatus = new MapStatus.Builder().target(longitude).zoom(zoom).build();
        //是否开启俯视功能
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //传入地图定位状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // Set before the status listener is registered, which leaves the first request to the
        // delayed initView rather than to a status-change finish.
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        //监听用户地图状态
        mBaiduMap.setOnMapStatusChangeListener(listener);

        // Tapping empty map closes any detail panel and turns the selected marker back to red. POI
        // taps return false and do nothing else.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                old_house_detail_ly.setVisibility(View.GONE);
                house_detail_ly.setVisibility(View.GONE);
                rent_house_detail_ly.setVisibility(View.GONE);
                clearLastMark();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                // Tapping the marker that is already selected returns false and leaves its icon
                // and panel as they are.
                if (lastMarker == marker) {
                    //该点已经被选中，不需要修改
                    return false;
                }
                //设置图标，添加点击后选中效果
                //图标加载器提供的是一个封装view对象
                //创建布局的页面对象view
                clearLastMark();
                // A fresh green layout is inflated for each click and rendered into a bitmap,
                // because the marker takes its icon as a bitmap descriptor rather than as a live
                // view.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.item_map_green, null);
                //对view的控件赋值
                TextView tvShopTitle = layout.findViewById(R.id.tvShopTitle);
                TextView shopprice = layout.findViewById(R.id.shopprice);

                // Uses the same label rule as the red icons: the fixed placeholder text replaces
                // the price when the formatted price is empty or the numeric price is zero or
                // less. For example, price 0 with format text present still shows the placeholder,
                // while price 350 shows the format text. New houses are labelled by name and
                // price, second-hand by title and master price, rent by title and price.
                if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
                    HouseListNewInfo newInfo = (HouseListNewInfo) marker.getExtraInfo().get("detail");
                    tvShopTitle.setText(newInfo.getName());
                    if (TextUtils.isEmpty(newInfo.getPriceFormat()) || Double.valueOf(newInfo.getPrice()) <= 0)
                        shopprice.setText("面议");
                    else
                        shopprice.setText(newInfo.getPriceFormat() + "");
                    initHouseDetail(newInfo);
                } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
                    HouseListNewInfo oldInfo = (HouseListNewInfo) marker.getExtraInfo().get("detail");
                    tvShopTitle.setText(oldInfo.getTitle());
                    if (TextUtils.isEmpty(oldInfo.getMasterPriceFormat()) || oldInfo.getMasterPrice() <= 0)
                        shopprice.setText("面议");
                    else
                        shopprice.setText(oldInfo.getMasterPriceFormat() + "");
                    initOldHouseDetail(oldInfo);
                } else {
                    HouseListRentInfo rentInfo = (HouseListRentInfo) marker.getExtraInfo().get("detail");
                    tvShopTitle.setText(rentInfo.getTitle());
                    if (TextUtils.isEmpty(rentInfo.getPriceFormat()) || Double.valueOf(rentInfo.getPrice()) <= 0)
                        shopprice.setText("面议");
                    else
                        shopprice.setText(rentInfo.getPriceFormat() + "");
                    initRentHouseDetail(rentInfo);
                }
                //将布局view转成bitmap对象用于初始化
                Bitmap bitmap = BaiduMapUtilByRacer.getBitmapFromView(layout);
                //创建要显示的标注模型
                BitmapDescriptor smallDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

                //更新标注marker的状态, 图标
                marker.setIcon(smallDescriptor);
                // Raised so the selected label is not hidden under neighbouring markers, whose
                // z-index follows list order.
                marker.setToTop();
                lastMarker = marker;
                // True consumes the click, and lastMarker now points at this marker.
                return true;
            }
        });
    }

    /**
     * 租房房源初始化
     *
     * @param rentInfo
     */
    private void initRentHouseDetail(HouseListRentInfo rentInfo) {
        // Cover image loaded at 260 by 180, as on the other two panels; the panel plays
        // house_detail_in and is then made visible.
        DrawableUtil.ImgLoadUrl(rent_cover_iv, rentInfo.getCover(), 260, 180, false, null);
        rent_title_tv.setText(rentInfo.getTitle());
        rent_area_tv.setText(rentInfo.getAreaFormat());
        rent_house_typed_tv.setText(rentInfo.getHouseTyped());
        rent_name_tv.setText(rentInfo.getName());
        rent_master_price_tv.setText(rentInfo.getPriceFormat());

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.house_detail_in);
        rent_house_detail_ly.startAnimation(animation);
        rent_house_detail_ly.setVisibility(View.VISIBLE);

    }

    /**
     * 二手房房源初始化
     *
     * @param oldInfo
     */
    private void initOldHouseDetail(HouseListNewInfo oldInfo) {
        // Unlike the rent panel, which has a single price, this panel shows both the lower price
        // text and the master price text.
        DrawableUtil.ImgLoadUrl(old_cover_iv, oldInfo.getCover(), 260, 180, false, null);
        old_title_tv.setText(oldInfo.getTitle());
        old_area_tv.setText(oldInfo.getAreaFormat());
        old_house_typed_tv.setText(oldInfo.getHouseTyped());

        old_name_tv.setText(oldInfo.getName());
        old_less_price_tv.setText(oldInfo.getLessPriceFormat());
        old_master_price_tv.setText(oldInfo.getMasterPriceFormat());

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.house_detail_in);
        old_house_detail_ly.startAnimation(animation);
        old_house_detail_ly.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化新房详情
     *
     * @param newInfo
     */
    private void initHouseDetail(HouseListNewInfo newInfo) {
        new_title_tv.setText(newInfo.getName());
        DrawableUtil.ImgLoadUrl(new_cover_iv, newInfo.getCover(), 260, 180, false, null);
        new_state_tv.setText(newInfo.getState());
        new_area_tv.setText(newInfo.getAreaFormat());
        new_house_typed_tv.setText(newInfo.getRoomFormat());
        new_price_tv.setText(newInfo.getPriceFormat());

        // Only the three known state texts recolour the badge. Any other state keeps whatever
        // background the reused view had from the previous house.
        if (newInfo.getState().equals("待售")) {
            new_state_tv.setBackgroundColor(context.getResources().getColor(R.color.green_translucence_color));
        } else if (newInfo.getState().equals("售完")) {
            new_state_tv.setBackgroundColor(context.getResources().getColor(R.color.grey_translucence_color));
        } else if (newInfo.getState().equals("在售")) {
            new_state_tv.setBackgroundColor(context.getResources().getColor(R.color.red_translucence_color));
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.house_detail_in);
        house_detail_ly.startAnimation(animation);
        house_detail_ly.setVisibility(View.VISIBLE);

    }


    /**
     * 切换租赁购房
     *
     * @param radioButton
     */
    @OnClick({R.id.tab_new_rb, R.id.tab_old_rb, R.id.tab_rent_rb})
    void houseTypeCheck(RadioButton radioButton) {
        // Panels are hidden and lastMarker is dropped before houseType changes, so clearLastMark
        // never casts an old marker's detail to the new kind. The old marker keeps its green icon
        // until a browse result clears the map.
        old_house_detail_ly.setVisibility(View.GONE);
        house_detail_ly.setVisibility(View.GONE);
        rent_house_detail_ly.setVisibility(View.GONE);
        lastMarker = null;
        switch (radioButton.getId()) {
            case R.id.tab_new_rb:
                houseType = HouseTypeEnum.NEWHOUSE.type();
                break;
            case R.id.tab_old_rb:
                houseType = HouseTypeEnum.OLDHOUSE.type();
                break;
            case R.id.tab_rent_rb:
                houseType = HouseTypeEnum.RENTHOUSE.type();
                break;
            // An unknown button leaves the kind unchanged but still reloads it below.
            default:
                break;
        }

        // Rebuilds labels and form for the kind and requests the current bounds in browse mode.
        initView(houseType);
    }

    /**
     * 获取新房和二手房房源
     *
     * @param data
     */
    @Override
    public void requestSuccess(NewHouseBean data) {
        // Browse mode replaces every marker with the new red set. A null or empty result leaves
        // the map empty and shows a toast.
        if (TextUtils.isEmpty(keyWords)){
            mBaiduMap.clear();
            if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                initHouseDetailmark(data.getItems());
            } else {
                ToastUtil.showShortToast("未找到满足条件的房源");

            }
        }else {
            // Keyword mode does not clear the map first. One hit goes to insertSearchNewDetail,
            // which clears and centres; several hits open a bottom list. For example, 7 items give
            // a tip that names the keyword and the count 7.
            if (data.getItems() == null || data.getItems().size() == 0) {
               ToastUtil.showShortToast("未能找到符合条件的房源信息");
            }else {
                if (data.getItems().size() == 1){
                    insertSearchNewDetail(data.getItems().get(0));
                }else{
                    String searchTip = "共搜索到\""+keyWords+"\"相关"+data.getItems().size()+"个结果";
                    // The list popup is created once and afterwards refilled with updateData. It
                    // receives this activity, which implements the view interface that declares
                    // insertSearchNewDetail.
                    if (mapHousePopupWindow == null) {
                        mapHousePopupWindow = new MapHousePopupWindow(context, searchTip, data.getItems(), this,houseType);
                        mapHousePopupWindow.showAtLocation(map_view, Gravity.BOTTOM, 0, 0);

                    } else {
                        mapHousePopupWindow.updateData(searchTip, data.getItems());
                        mapHousePopupWindow.showAtLocation(map_view, Gravity.BOTTOM, 0, 0);

                    }
                }
            }
        }

    }

    /**
     * 添加新的标签和详情页展示
     *
     * @param houseListNewInfo
     */
    @Override
    public void insertSearchNewDetail(HouseListNewInfo houseListNewInfo) {
        // Replaces every marker with one selected (green) marker for the given house, centres the
        // map on it at zoom 14 and opens its detail panel. The label and panel follow houseType,
        // and only the new and second-hand branches exist here.
        mBaiduMap.clear();
        LatLng longitude = new LatLng(houseListNewInfo.getLat(), houseListNewInfo.getLng());
        //定位到指定地点
        MapStatus mMapStatus = new MapStatus.Builder().target(longitude).zoom(zoom).build();
        //传入地图定位状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // Moved with the status listener off, as in initMap: its finish would leave keyword mode
        // and reload the browse markers over this result.
        mBaiduMap.setOnMapStatusChangeListener(null);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMap.setOnMapStatusChangeListener(listener);

        //创建图标样式
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.item_map_green, null);
        //对view内控件赋值
        TextView tvShopTitle = layout.findViewById(R.id.tvShopTitle);
        TextView shopprice = layout.findViewById(R.id.shopprice);

        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            tvShopTitle.setText(houseListNewInfo.getName());
            if (TextUtils.isEmpty(houseListNewInfo.getPriceFormat()) || Double.valueOf(houseListNewInfo.getPrice()) <= 0)
                shopprice.setText("面议");
            else
                shopprice.setText(houseListNewInfo.getPriceFormat() + "");
            initHouseDetail(houseListNewInfo);
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {

            tvShopTitle.setText(houseListNewInfo.getTitle());
            if (TextUtils.isEmpty(houseListNewInfo.getMasterPriceFormat()) || houseListNewInfo.getMasterPrice() <= 0)
                shopprice.setText("面议");
            else
                shopprice.setText(houseListNewInfo.getMasterPriceFormat() + "");
            initOldHouseDetail(houseListNewInfo);
        }


        //显示构建者
        Bundle bundles = new Bundle();
        // Stored under "detail" so marker clicks, clearLastMark and detailClick can read the item
        // back.
        bundles.putSerializable("detail", houseListNewInfo);
        //将布局view转成bitmap对象用于初始化
        Bitmap bitmap = BaiduMapUtilByRacer.getBitmapFromView(layout);
        //创建要显示的标注模型
        BitmapDescriptor smallDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        //创建标注池
        MarkerOptions smallOption = new MarkerOptions().position(longitude).icon(smallDescriptor).extraInfo(bundles).draggable(true).zIndex(zoom);
        //标注模型在地图中显示的类型
        smallOption.animateType(MarkerOptions.MarkerAnimateType.none);
        //添加标注到地图上指定位置，并回调给mMarker
        mMarker = (Marker) mBaiduMap.addOverlay(smallOption);
        // Marks it as selected, so a later tap elsewhere turns it red through clearLastMark and a
        // panel click opens its page.
        lastMarker = mMarker;
    }

    /**
     * 添加新的标签和详情页展示
     *
     * @param houseListRentInfo
     */
    @Override
    public void insertSearchRentDetail(HouseListRentInfo houseListRentInfo) {
        // Rent counterpart of insertSearchNewDetail. The green label here uses the name field,
        // while browse markers and clearLastMark label rent listings by title.
        mBaiduMap.clear();
        LatLng longitude = new LatLng(houseListRentInfo.getLat(), houseListRentInfo.getLng());
        //定位到指定地点
        MapStatus mMapStatus = new MapStatus.Builder().target(longitude).zoom(zoom).build();
        //传入地图定位状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // Moved with the status listener off, as in initMap: its finish would leave keyword mode
        // and reload the browse markers over this result.
        mBaiduMap.setOnMapStatusChangeListener(null);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMap.setOnMapStatusChangeListener(listener);

        //创建图标样式
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.item_map_green, null);
        //对view内控件赋值
        TextView tvShopTitle = layout.findViewById(R.id.tvShopTitle);
        TextView shopprice = layout.findViewById(R.id.shopprice);

        tvShopTitle.setText(houseListRentInfo.getName());
        if (TextUtils.isEmpty(houseListRentInfo.getPriceFormat()) || Double.valueOf(houseListRentInfo.getPrice()) <= 0)
            shopprice.setText("面议");
        else
            shopprice.setText(houseListRentInfo.getPriceFormat() + "");
        initRentHouseDetail(houseListRentInfo);

        //显示构建者
        Bundle bundles = new Bundle();
        // Kept under the same "detail" key that detailClick and clearLastMark cast to the rent
        // type.
        bundles.putSerializable("detail", houseListRentInfo);
        //将布局view转成bitmap对象用于初始化
        Bitmap bitmap = BaiduMapUtilByRacer.getBitmapFromView(layout);
        //创建要显示的标注模型
        BitmapDescriptor smallDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        //创建标注池
        MarkerOptions smallOption = new MarkerOptions().position(longitude).icon(smallDescriptor).extraInfo(bundles).draggable(true).zIndex(zoom);
        //标注模型在地图中显示的类型
        smallOption.animateType(MarkerOptions.MarkerAnimateType.none);
        //添加标注到地图上指定位置，并回调给mMarker
        mMarker = (Marker) mBaiduMap.addOverlay(smallOption);
        // Selected from the start, like the single new or second-hand hit.
        lastMarker = mMarker;
    }

    /**
     * 获取租房页面信息
     *
     * @param data
     */
    @Override
    public void requestSuccessRent(RentHouseBean data) {
        // Same branching as requestSuccess, but with rent items, rent markers and the rent list
        // popup.
        if (TextUtils.isEmpty(keyWords)){
            mBaiduMap.clear();
            if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                initRentDetailmark(data.getItems());
            } else {
                ToastUtil.showShortToast("未找到满足条件的房源");

            }
        }else {
            if (data.getItems() == null || data.getItems().size() == 0) {
                ToastUtil.showShortToast("未能找到符合条件的房源信息");
            }else {
                if (data.getItems().size() == 1){
                    insertSearchRentDetail(data.getItems().get(0));
                }else{
                    String searchTip = "共搜索到\""+keyWords+"\"相关"+data.getItems().size()+"个结果";
                    if (mapRentHousePopupWindow == null) {
                        mapRentHousePopupWindow = new MapRentHousePopupWindow(context, searchTip, data.getItems(), this,houseType);
                        mapRentHousePopupWindow.showAtLocation(map_view, Gravity.BOTTOM, 0, 0);

                    } else {
                        mapRentHousePopupWindow.updateData(searchTip, data.getItems());
                        mapRentHousePopupWindow.showAtLocation(map_view, Gravity.BOTTOM, 0, 0);

                    }
                }
            }
        }

    }

    /**
     * 点击空白处，清楚上一个选中
     */
    @Override
    public void clearLastMark() {
        // Rebuilds the red icon with the same title and price rules as initHouseDetailmark and
        // initRentDetailmark. The detail type is chosen by houseType, so this relies on lastMarker
        // belonging to the current kind.
        if (lastMarker != null) {
            //创建图标样式
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.item_map_red, null);
            //对view内控件赋值
            TextView tvShopTitle = layout.findViewById(R.id.tvShopTitle);
            TextView shopprice = layout.findViewById(R.id.shopprice);
            //对新房、二手房、租房分别赋值
            if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
                HouseListNewInfo newInfo = (HouseListNewInfo) lastMarker.getExtraInfo().get("detail");
                tvShopTitle.setText(newInfo.getName());
                if (TextUtils.isEmpty(newInfo.getPriceFormat()) || Double.valueOf(newInfo.getPrice()) <= 0)
                    shopprice.setText("面议");
                else
                    shopprice.setText(newInfo.getPriceFormat() + "");
            } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
                HouseListNewInfo oldInfo = (HouseListNewInfo) lastMarker.getExtraInfo().get("detail");
                tvShopTitle.setText(oldInfo.getTitle());
                if (TextUtils.isEmpty(oldInfo.getMasterPriceFormat()) || oldInfo.getMasterPrice() <= 0)
                    shopprice.setText("面议");
                else
                    shopprice.setText(oldInfo.getMasterPriceFormat() + "");
            } else {
                HouseListRentInfo rentInfo = (HouseListRentInfo) lastMarker.getExtraInfo().get("detail");
                tvShopTitle.setText(rentInfo.getTitle());
                if (TextUtils.isEmpty(rentInfo.getPriceFormat()) || Double.valueOf(rentInfo.getPrice()) <= 0)
                    shopprice.setText("面议");
                else
                    shopprice.setText(rentInfo.getPriceFormat() + "");
            }
            //将布局view转成bitmap对象用于初始化
            Bitmap bitmap = BaiduMapUtilByRacer.getBitmapFromView(layout);
            //创建要显示的标注模型
            BitmapDescriptor smallDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            //更新显示状态
            lastMarker.setIcon(smallDescriptor);
        }
        // Cleared even when nothing was selected, so a second call does nothing.
        lastMarker = null;
    }

    /**
     * 遍历新房集合请求结果，加入地标
     *
     * @param pro
     */
    public void initHouseDetailmark(final List<HouseListNewInfo> pro) {
        // Adds one red marker per item in list order. The index doubles as z-index, so later items
        // draw above earlier ones. Serves both new and second-hand lists and picks name and price
        // or title and master price by houseType.
        for (int i = 0; i < pro.size(); ++i) {
            final HouseListNewInfo newInfo = pro.get(i);
            //获取点击标注的经纬度
            LatLng longitude = new LatLng(pro.get(i).getLat(), pro.get(i).getLng());
            //创建图标样式
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.item_map_red, null);
            //对view内控件赋值
            TextView tvShopTitle = layout.findViewById(R.id.tvShopTitle);
            TextView shopprice = layout.findViewById(R.id.shopprice);
            if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
                tvShopTitle.setText(newInfo.getName());
                if (TextUtils.isEmpty(newInfo.getPriceFormat()) || Double.valueOf(newInfo.getPrice()) <= 0)
                    shopprice.setText("面议");
                else
                    shopprice.setText(newInfo.getPriceFormat() + "");
            } else {
                tvShopTitle.setText(newInfo.getTitle());
                if (TextUtils.isEmpty(newInfo.getMasterPriceFormat()) || newInfo.getMasterPrice() <= 0)
                    shopprice.setText("面议");
                else
                    shopprice.setText(newInfo.getMasterPriceFormat() + "");
            }
            //显示构建者
            Bundle bundles = new Bundle();
            // Stored so a marker click can recover the item and pick its label and panel.
            bundles.putSerializable("detail", pro.get(i));
            //将布局view转成bitmap对象用于初始化
            Bitmap bitmap = BaiduMapUtilByRacer.getBitmapFromView(layout);
            //创建要显示的标注模型
            BitmapDescriptor smallDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            //创建标注池
            MarkerOptions smallOption = new MarkerOptions().position(longitude).icon(smallDescriptor).extraInfo(bundles).draggable(true).zIndex(i);
            //标注模型在地图中显示的类型
            smallOption.animateType(MarkerOptions.MarkerAnimateType.none);
            //添加标注到地图上指定位置，并回调给mMarker
            mMarker = (Marker) mBaiduMap.addOverlay(smallOption);

        }
    }

    /**
     * 遍历 租房集合请求结果，加入地标
     *
     * @param pro
     */
    public void initRentDetailmark(final List<HouseListRentInfo> pro) {
        // Rent version: labels always use title and price, and the z-index again follows list
        // position.
        for (int i = 0; i < pro.size(); ++i) {
            final HouseListRentInfo rentInfo = pro.get(i);
            //获取点击标注的经纬度
            LatLng longitude = new LatLng(pro.get(i).getLat(), pro.get(i).getLng());

            //创建图标样式
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.item_map_red, null);

            TextView tvShopTitle = layout.findViewById(R.id.tvShopTitle);
            TextView shopprice = layout.findViewById(R.id.shopprice);
            tvShopTitle.setText(rentInfo.getTitle());
            if (TextUtils.isEmpty(rentInfo.getPriceFormat()) || Double.valueOf(rentInfo.getPrice()) <= 0)
                shopprice.setText("面议");
            else
                shopprice.setText(rentInfo.getPriceFormat() + "");

            //显示构建者
            Bundle bundles = new Bundle();
            bundles.putSerializable("detail", pro.get(i));
            //将布局view转成bitmap对象用于初始化
            Bitmap bitmap = BaiduMapUtilByRacer.getBitmapFromView(layout);
            //创建要显示的标注模型
            BitmapDescriptor smallDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            //创建标注池
            MarkerOptions smallOption = new MarkerOptions().position(longitude).icon(smallDescriptor).extraInfo(bundles).draggable(true).zIndex(i);
            //标注模型在地图中显示的类型
            smallOption.animateType(MarkerOptions.MarkerAnimateType.none);
            //添加标注到地图上指定位置，并回调给mMarker
            mMarker = (Marker) mBaiduMap.addOverlay(smallOption);
        }
    }

    /**
     * 监听地图状态对象
     */
    public class StatusChangelistener implements BaiduMap.OnMapStatusChangeListener {
        MapStatus startMapStatus;


        /**
         * 地图状态开始改变.
         *
         * @param startMapStatus 地图状态改变开始时的地图状态
         */
        @Override
        public void onMapStatusChangeStart(MapStatus startMapStatus) {
            this.startMapStatus = startMapStatus;
        }

        /**
         * The overload that carries a reason and the per-frame change callback are left empty;
         * only the finish triggers a reload.
         */
        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        @Override
        public void onMapStatusChange(MapStatus status) {
        }

        /**
         * 地图状态改变结束.
         *
         * @param status 地图状态改变结束后的地图状态
         */
        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // Any finished map move reported here leaves keyword mode (centring on a keyword
            // result is not reported). It hides the panels, deselects, and
            // searches the new bounds with an empty keyword. Other filters on the current form are
            // kept.
            old_house_detail_ly.setVisibility(View.GONE);
            house_detail_ly.setVisibility(View.GONE);
            rent_house_detail_ly.setVisibility(View.GONE);
            keyWords = "";
            clearLastMark();
            //获取当前位置经纬度
            getScreenLatlon(mBaiduMap.getMapStatus());
            if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
                newForm.setLat(lat);
                newForm.setLng(lng);
                // Writing the empty keyword into the form removes any keyword a search had set.
                // The request then searches only the area, and its result takes the browse branch.
                newForm.setKeyWord(keyWords);
                mapActivityPresenter.requestHouseList(houseType,newForm);

            } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
                oldForm.setLat(lat);
                oldForm.setLng(lng);
                oldForm.setKeyWord(keyWords);
                mapActivityPresenter.requestHouseList(houseType,oldForm);

            } else if (houseType.equals(HouseTypeEnum.RENTHOUSE.type())) {
                rentForm.setLat(lat);
                rentForm.setLng(lng);
                rentForm.setKeyWord(keyWords);
                mapActivityPresenter.requestHouseList(houseType,rentForm);
            }
        }
    }


    /**
     * 更新价格筛选条件,包括新房，二手房，租房
     *
     * @param price
     */
    @Override
    public void checkPriceReturn(ClassInfo price) {
        // Min and max are truncated to int, so a range of 1.5 to 3.8 becomes 1 to 3. Second-hand
        // stores the range as the total, the other kinds as price. The request reuses the form's
        // other filters and its last bounds.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            newForm.setPrice(new MinMaxValue(price.getMin().intValue(), price.getMax().intValue()));
            mapActivityPresenter.requestHouseList(houseType,newForm);
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            oldForm.setTotal(new MinMaxValue(price.getMin().intValue(), price.getMax().intValue()));
            mapActivityPresenter.requestHouseList(houseType,oldForm);
        } else {
            rentForm.setPrice(new MinMaxValue(price.getMin().intValue(), price.getMax().intValue()));
            mapActivityPresenter.requestHouseList(houseType,rentForm);
        }
    }

    /**
     * 更新面积筛选条件，包括新房、二手房、租房
     *
     * @param area
     */
    @Override
    public void checkAreaReturn(ClassInfo area) {
        // Area bounds pass through unconverted, unlike price.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            newForm.setArea(new MinMaxValue(area.getMin(), area.getMax()));
            mapActivityPresenter.requestHouseList(houseType,newForm);
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            oldForm.setArea(new MinMaxValue(area.getMin(), area.getMax()));
            mapActivityPresenter.requestHouseList(houseType,oldForm);
        } else {
            rentForm.setArea(new MinMaxValue(area.getMin(), area.getMax()));
            mapActivityPresenter.requestHouseList(houseType,rentForm);
        }
    }

    /**
     * 更新户型筛选条件
     *
     * @param type
     */
    @Override
    public void checkTypedReturn(ClassInfo type) {
        // New and second-hand filter by room count. Rent filters by the chosen name as style, and
        // the all option clears it to null.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            newForm.setRoom(type.getRoom());
            mapActivityPresenter.requestHouseList(houseType,newForm);
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            oldForm.setRoom(type.getRoom());
            mapActivityPresenter.requestHouseList(houseType,oldForm);
        } else {
            // Matched by exact text here, while the more-filters callback uses contains.
            if (type.getName().equals("全部"))
                rentForm.setStyle(null);
            else
                rentForm.setStyle(type.getName());
            mapActivityPresenter.requestHouseList(houseType,rentForm);
        }
    }

    /**
     * 更新排序条件，包括新房
     *
     * @param sort
     */
    @Override
    public void checkSortReturn(ClassInfo sort) {
        // The chosen name picks the sort field, tested in this order: the default text clears it,
        // the price text sets price, the area text sets area. A name matching none keeps the
        // previous field, but the descending flag is always taken. Rent ignores this callback.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            if (sort.getName().contains("默认")) {
                newForm.setSortField(null);
            } else if (sort.getName().contains("价格")) {
                newForm.setSortField("price");
            } else if (sort.getName().contains("面积")) {
                newForm.setSortField("area");
            }
            newForm.setSortDesc(sort.isSortDesc());
            mapActivityPresenter.requestHouseList(houseType,newForm);
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            if (sort.getName().contains("默认")) {
                oldForm.setSortField(null);
            } else if (sort.getName().contains("价格")) {
                oldForm.setSortField("price");
            } else if (sort.getName().contains("面积")) {
                oldForm.setSortField("area");
            }
            oldForm.setSortDesc(sort.isSortDesc());
            mapActivityPresenter.requestHouseList(houseType,oldForm);
        }
    }

    /**
     * 更新其他筛选条件，包括二手房、租房
     *
     * @param style
     * @param direction
     * @param renovation
     * @param sort
     */
    @Override
    public void checkSortReturn(ClassInfo style, ClassInfo direction, ClassInfo renovation, ClassInfo sort) {
        // Callback from the more-filters popup. For second-hand, style sets the classify filter;
        // for rent, style supplies a room count, with 0 for all. Any name containing the all text
        // clears that filter. Sorting follows the same rules as the single-argument overload, and
        // new houses ignore this callback.
        if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            if (!style.getName().contains("全部")) {
                oldForm.setClassify(style.getName());
            } else oldForm.setClassify(null);
            if (!direction.getName().contains("全部")) {
                oldForm.setDirection(direction.getName());
            } else oldForm.setDirection(null);
            if (!renovation.getName().contains("全部")) {
                oldForm.setRenovation(renovation.getName());
            } else oldForm.setRenovation(null);
            if (sort.getName().contains("默认")) {
                oldForm.setSortField(null);
            } else if (sort.getName().contains("价格")) {
                oldForm.setSortField("price");
            } else if (sort.getName().contains("面积")) {
                oldForm.setSortField("area");
            }
            oldForm.setSortDesc(sort.isSortDesc());
            mapActivityPresenter.requestHouseList(houseType,oldForm);
        } else if (houseType.equals(HouseTypeEnum.RENTHOUSE.type())) {

            if (!style.getName().contains("全部")) {
                rentForm.setRoom(style.getRoom());
            } else rentForm.setRoom(0);
            if (!direction.getName().contains("全部")) {
                rentForm.setDirection(direction.getName());
            } else rentForm.setDirection(null);
            if (!renovation.getName().contains("全部")) {
                rentForm.setRenovation(renovation.getName());
            } else rentForm.setRenovation(null);
            if (sort.getName().contains("默认")) {
                rentForm.setSortField(null);
            } else if (sort.getName().contains("价格")) {
                rentForm.setSortField("price");
            } else if (sort.getName().contains("面积")) {
                rentForm.setSortField("area");
            }
            rentForm.setSortDesc(sort.isSortDesc());
            mapActivityPresenter.requestHouseList(houseType,rentForm);
        }
    }


    /**
     * 获取当前屏幕所对应的范围和中心
     */
    private void getScreenLatlon(MapStatus mapStatus) {
        // Turns the status's visible bounds into min and max ranges, ordering each pair by
        // comparison instead of relying on which corner is which. For example, corners 30.3,120.4
        // and 30.1,120.0 give latitude 30.1 to 30.3 and longitude 120.0 to 120.4. The results are
        // written into the shared lat and lng objects in place.
        Point point = mapStatus.targetScreen;
        //获取当前位置的经纬度,获取地图中央点
        LatLng location = mapStatus.target;
        //获取当前屏幕的范围
        LatLngBounds latLngBounds = mapStatus.bound;
        //地图的左下角和右上角经纬度
        LatLng sw = latLngBounds.southwest;
        LatLng ne = latLngBounds.northeast;
        //获取最大值和最小值
        lat.setMax(ne.latitude > sw.latitude ? ne.latitude : sw.latitude);
        lat.setMin(ne.latitude < sw.latitude ? ne.latitude : sw.latitude);
        lng.setMin(ne.longitude < sw.longitude ? ne.longitude : sw.longitude);
        lng.setMax(ne.longitude > sw.longitude ? ne.longitude : sw.longitude);
    }

    /**
     * 监听关键字
     */
    @Override
    public void onEventSticky(Object object) {
        // Acts only on keyword events whose target is this activity and whose sender is not this
        // activity; those early returns leave the event sticky. A search-screen sender sets the
        // kind and keyword and requests with that kind's form, whose bounds were last set by
        // initView or a finished map move, so the result takes the keyword branch. Any other
        // sender only changes houseType, with no request.
        super.onEventSticky(object);
        if (object instanceof KeyWordsEntity) {
            KeyWordsEntity entity = (KeyWordsEntity) object;//强转类型
            if (TextUtils.isEmpty(entity.getTargetClassName()) || !entity.getTargetClassName().equals("MapActivity"))
                return;//实体里面的目标类名和此类名不符 跳过
            if (entity.getClassName().equals("MapActivity"))
                return;//目标类跟选择类类名为同一个类 跳过
            //从搜索界面点击返回重新选择类别限定输入框
            if (entity.getClassName().equals("SpecificSearchActivity")) {
                houseType = entity.getType();
                keyWords = entity.getKeyWords();
                if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())){
                    newForm.setKeyWord(keyWords);
                    mapActivityPresenter.requestHouseList(houseType,newForm);
                }else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())){
                    oldForm.setKeyWord(keyWords);
                    mapActivityPresenter.requestHouseList(houseType,oldForm);
                }else if (houseType.equals(HouseTypeEnum.RENTHOUSE.type())){
                    rentForm.setKeyWord(keyWords);
                    mapActivityPresenter.requestHouseList(houseType,rentForm);
                }
            } else {
                houseType = entity.getType();
            }
            // Removed once handled, so the same event is not delivered again.
            EventBus.getDefault().removeStickyEvent(object);
        }
    }


}
