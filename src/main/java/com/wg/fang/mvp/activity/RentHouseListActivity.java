/*
 * Shows a paged list of rental houses under a header of flipping advert images, and lets the user
 * narrow it with filter popups, a keyword, refresh and load-more. One RentHouseSearchForm holds
 * every filter and the page index. Each filter change resets the index to 1 and asks
 * RentHouseListPresenter for the list again. The presenter answers through requestListSuccess,
 * requestListFail and advertsDataBack. requestListSuccess reads the shared index to decide whether
 * to replace the list or append to it. Keywords arrive as sticky EventBus KeyWordsEntity events,
 * which onEventSticky filters by sender and target class name.
 */
package com.wg.fang.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.wg.fang.R;
import com.wg.fang.adapter.RentListHouseAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.entity.main.AdvertsEntity;
import com.wg.fang.http.entity.main.ItemAdvertEntity;
import com.wg.fang.http.entity.main.KeyWordsEntity;
import com.wg.fang.http.entity.main.RentHouseBean;
import com.wg.fang.http.entity.main.RentHouseSearchForm;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.http.entity.member.MinMaxValue;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.RentHouseListPresenter;
import com.wg.fang.mvp.presenter.RentHouseListPresenterImpl;
import com.wg.fang.mvp.view.CheckConditionView;
import com.wg.fang.mvp.view.RentHouseListView;
import com.wg.fang.mvp.view.refresh.LoadMoreView;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.utils.RefreshViewUtil;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollLinearLayoutManager;
import com.wg.fang.view.RequestFailLayout;
import com.wg.fang.view.popupwindow.AreaPopupWindow;
import com.wg.fang.view.popupwindow.MoreSelectPopupWindow;
import com.wg.fang.view.popupwindow.PricePopupWindow;
import com.wg.fang.view.popupwindow.TypePopupWindow;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import org.greenrobot.eventbus.EventBus;

/**
 * 租房列表页
 */

public class RentHouseListActivity extends SwipeActivity implements RentHouseListView, LoadMoreView, CheckConditionView {
    @BindView(R.id.to_top_img)
    ImageView to_top_img;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.data_recycler)
    RecyclerView data_recycler;
    @BindView(R.id.fail_layout)
    RequestFailLayout fail_layout;
    @BindView(R.id.condition_rl)
    RelativeLayout condition_rl;
    @BindView(R.id.more_rb)
    RadioButton moewRb;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.clear_words_iv)
    ImageView clear_words_iv;
    @BindView(R.id.search_et)
    TextView search_et;

    private AreaPopupWindow areaPopupWindow;
    private PricePopupWindow pricePopupWindow;
    private TypePopupWindow typePopupWindow;
    private MoreSelectPopupWindow moreSelectPopupWindow;
    private RentHouseListPresenter houseListPresenter;
    /**
     * Holds the page-1 result. Later pages are added into this bean's item list, the same list
     * that was handed to the adapter.
     */
    private RentHouseBean newHouseBean;


    private RentListHouseAdapter houseListRecyclerAdapter;


    /**
     * Wraps the adapter so that viewFlipper sits above the houses as a header row. This shifts
     * every house down by one position in the RecyclerView.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Reused for every request, so each filter stays in effect until it is changed or cleared.
     */
    private RentHouseSearchForm houseListForm = new RentHouseSearchForm();
    /**
     * Page number sent with the form. A value of 1 makes requestListSuccess replace the list; any
     * higher value makes it append.
     */
    private int index = 1;
    private ViewFlipper viewFlipper;
    /**
     * Starts as the rent type. Keyword events can replace it, and it is passed to every popup and
     * to the search and map screens.
     */
    private String houseType = HouseTypeEnum.RENTHOUSE.type();

    private String keyWords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_list);
        ButterKnife.bind(this);
        houseListPresenter = new RentHouseListPresenterImpl(this, this);
        // Inflated without a parent, because it is later added as the header of each new wrapper;
        // advertsDataBack fills it.
        viewFlipper = (ViewFlipper) LayoutInflater.from(context).inflate(
                R.layout.header_houselist, null);
        // Passes this activity as the LoadMoreView, so pull and load gestures call onRefresh and
        // onLoadMore.
        RefreshViewUtil.configXRfreshView(this, xrefreshview, true, true,
                this);
        RefreshViewUtil.setEmptyView(context, xrefreshview, R.layout.item_words_empty, "暂无相关房源信息");
        fail_layout.setReloadLisenter(new RequestFailLayout.ReloadLisenter() {
            @Override
            public void reload() {
                // Resends the form unchanged, so the same page and filters are asked for again.
                houseListPresenter.requestHouseList(houseListForm);
            }
        });

        data_recycler.addOnScrollListener(onScrollListener);

        if (!TextUtils.isEmpty(keyWords)) {
            search_et.setText(keyWords);
            houseListForm.setKeyWord(keyWords);
            clear_words_iv.setVisibility(View.VISIBLE);
        } else {
            clear_words_iv.setVisibility(View.GONE);
        }
        // Page 1 for the current city starts the list. Adverts are fetched by a separate call and
        // fill the header whenever they return.
        houseListForm.setIndex(index);
        houseListForm.setCityId(FangApplication.currentCityID());
        houseListPresenter.requestHouseList(houseListForm);
        houseListPresenter.getAdverts();
    }

    /**
     * 清除搜索关键字
     */
    @OnClick(R.id.clear_words_iv)
    void clearKeyWords() {
        search_et.setText("");
        keyWords = "";
        clear_words_iv.setVisibility(View.GONE);
        // Sets the keyword to null rather than "" and goes back to page 1, so the next request
        // carries no keyword filter.
        houseListForm.setKeyWord(null);
        index = 1;
        houseListForm.setIndex(index);
        houseListPresenter.requestHouseList(houseListForm);
    }

    /**
     * 搜索
     */
    @OnClick(R.id.search_et)
    void searchClick() {
        // A sticky post keeps the event until a subscriber collects it, so the search screen can
        // read it after it starts. The class name marks this activity as the sender, which makes
        // onEventSticky ignore the event if it comes back here.
        EventBus.getDefault().postSticky(new KeyWordsEntity(keyWords, houseType, "RentHouseListActivity"));
        Intent intent = new Intent(context, SpecificSearchActivity.class);
        startActivity(intent);
    }

    /**
     * 地图找房
     */
    @OnClick(R.id.iv_searcmap)
    void mapClick() {
        // The map screen always gets an empty keyword and is named as the target.
        EventBus.getDefault().postSticky(new KeyWordsEntity("", houseType, "RentHouseListActivity", "MapActivity"));
        Intent intent = new Intent(context, MapActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.to_top_img)
    void onClickToTop() {
        data_recycler.scrollToPosition(0);
    }

    @OnClick({R.id.back_iv, R.id.iv_searcmap})
    void imgOnClick(ImageView imgView) {
        // iv_searcmap clicks are handled by mapClick, so here only back_iv does anything.
        switch (imgView.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.area_rb, R.id.housetyped_rb, R.id.more_rb, R.id.price_rb})
    void onCheckChanged(RadioButton radioButton) {
        int viewId = radioButton.getId();
        switch (viewId) {
            case R.id.area_rb:
                // Each popup is created on its first tap, and its dismiss listener clears the
                // radio group so no filter tab stays checked. Later taps reuse the popup and call
                // updateType, so it follows a houseType that a search event may have changed.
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
                break;
            case R.id.price_rb:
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
                break;
            case R.id.housetyped_rb:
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
                break;
            case R.id.more_rb:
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
                    moreSelectPopupWindow.showAsDropDown(condition_rl);
                }
                break;
        }
    }

    @Override
    public void onEventSticky(Object event) {
        super.onEventSticky(event);
        if (event instanceof KeyWordsEntity) {
            KeyWordsEntity keyWordsEntity = (KeyWordsEntity) event;
            // Events are ignored unless this activity is the target, and also when this activity
            // sent them. Events ignored this way are not removed.
            if (TextUtils.isEmpty(keyWordsEntity.getTargetClassName()) || !keyWordsEntity.getTargetClassName().equals("RentHouseListActivity")) {
                return;
            }
            if (keyWordsEntity.getClassName().equals("RentHouseListActivity")) {
                return;
            }
            // From SearchActivity only the type and keyword are stored and no request is sent.
            // From SpecificSearchActivity the page resets to 1 and the list is fetched with the
            // new keyword.
            if (keyWordsEntity.getClassName().equals("SearchActivity")) {
                houseType = keyWordsEntity.getType();
                keyWords = keyWordsEntity.getKeyWords();
                clear_words_iv.setVisibility(View.VISIBLE);
            } else if (keyWordsEntity.getClassName().equals("SpecificSearchActivity")) {
                houseType = keyWordsEntity.getType();
                keyWords = keyWordsEntity.getKeyWords();
                clear_words_iv.setVisibility(View.VISIBLE);
                search_et.setText(keyWords);
                index = 1;
                houseListForm.setIndex(index);
                houseListForm.setKeyWord(keyWords);
                houseListPresenter.requestHouseList(houseListForm);
            }
            // Removing the handled event stops it from being delivered again when the activity
            // re-subscribes.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void requestListFail() {
        // Used for any page that fails. index is not rolled back, so a reload resends whatever
        // page the form last held.
        fail_layout.showFailLayout(true);
    }

    @Override
    public void requestListSuccess(RentHouseBean rentHouseBean) {
        // Page 1 comes from the first load, a refresh or a filter change, and replaces the whole
        // list.
        if (index == 1) {
            newHouseBean = rentHouseBean;
            if (newHouseBean.getItems() != null && newHouseBean.getItems().size() > 0) {
                // Layout manager and divider are set only when no adapter exists yet, so the
                // decoration is not added twice. Later first pages only build a new adapter and
                // wrapper.
                if (houseListRecyclerAdapter != null) {
                    houseListRecyclerAdapter = new RentListHouseAdapter(
                            context, newHouseBean.getItems());
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(
                            houseListRecyclerAdapter);
                    mHeaderAndFooterWrapper.addHeaderView(viewFlipper);
                    data_recycler.setAdapter(mHeaderAndFooterWrapper);
                } else {
                    ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    data_recycler.setLayoutManager(linearLayoutManager);
                    data_recycler.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
                    houseListRecyclerAdapter = new RentListHouseAdapter(
                            context, newHouseBean.getItems());
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(
                            houseListRecyclerAdapter);
                    mHeaderAndFooterWrapper.addHeaderView(viewFlipper);
                    data_recycler.setAdapter(mHeaderAndFooterWrapper);
                }
                // A page with fewer than 30 items is taken as the last one. For example, 12 items
                // turns load-more off, while 30 items leaves it on.
                if (newHouseBean.getItems().size() < 30) {
                    xrefreshview.setLoadComplete(true);
                } else {
                    xrefreshview.setLoadComplete(false);
                }
                xrefreshview.enableEmptyView(false);
            } else {
                // On an empty first page the empty view is shown and any earlier adapter stays
                // attached.
                xrefreshview.enableEmptyView(true);
            }
        } else {
            if (rentHouseBean.getItems() != null && rentHouseBean.getItems().size() > 0) {
                // Items are appended to the page-1 list. Both the adapter and the wrapper are then
                // notified, because the wrapper is the adapter the RecyclerView sees.
                newHouseBean.getItems().addAll(rentHouseBean.getItems());
                houseListRecyclerAdapter.notifyDataSetChanged();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            } else {
                xrefreshview.setLoadComplete(true);
            }
        }
    }

    @Override
    public void advertsDataBack(AdvertsEntity advertsEntity) {
        // The header is cleared before the data is checked. A null or empty response therefore
        // leaves it empty, and it never starts flipping.
        viewFlipper.removeAllViews();
        if (advertsEntity == null || advertsEntity.getAdverts() == null || advertsEntity.getAdverts().size() == 0) {
            return;
        }
        for (int i = 0; i < advertsEntity.getAdverts().size(); i++) {
            // Declared final so the click listener below can capture it.
            final ItemAdvertEntity itemAdvertEntity = advertsEntity.getAdverts().get(i);
            ImageView imageView = new ImageView(context);
            // Height is width × 23 / 75 in integer arithmetic, the same ratio as the 750×230 size
            // passed to the loader. For example, a width of 1080 gives 24840 / 75 = 331.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FangApplication.screenWidth, FangApplication.screenWidth
                    * 23 / 75);
            layoutParams.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            DrawableUtil.ImgLoadUrl(imageView, itemAdvertEntity.getImage(), 750, 230, false, null);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the web page only when the advert has a non-empty url; otherwise
                    // it does nothing.
                    if (!TextUtils.isEmpty(itemAdvertEntity.getUrl())) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", itemAdvertEntity.getUrl());
                        startActivity(intent);
                    }
                }
            });
            viewFlipper.addView(imageView);
        }
        viewFlipper.startFlipping();
    }

    @Override
    public String getHouseType() {
        return houseType;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clears the load-complete flag so load-more works again after a last page was reached,
        // then asks for page 1.
        xrefreshview.setLoadComplete(false);
        index = 1;
        houseListForm.setIndex(index);
        houseListPresenter.requestHouseList(houseListForm);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Asks for the page after the last one requested. requestListSuccess sees index > 1 and
        // appends.
        index++;
        houseListForm.setIndex(index);
        houseListPresenter.requestHouseList(houseListForm);
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Stays true until the first fling reaches the settling state. Until then, onScrolled
        // never changes the to-top button.
        boolean isFirst = true;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                isFirst = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!isFirst) {
                // Positions count the header as 0, so the button shows once the first visible row
                // is position 3 or later, and hides again near the top.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 2) {
                    to_top_img.setVisibility(View.VISIBLE);
                } else {
                    to_top_img.setVisibility(View.GONE);
                }
                isFirst = false;
            }
        }
    };

    @Override
    public void checkSortReturn(ClassInfo roomInfo, ClassInfo forwardInfo, ClassInfo renovationInfo,
                                ClassInfo sortInfo) {
        // A name containing "全部" clears that filter: room becomes 0, while direction and
        // renovation become null.
        if (!roomInfo.getName().contains("全部")) {
            houseListForm.setRoom(roomInfo.getRoom());
        } else {
            houseListForm.setRoom(0);
        }
        if (!forwardInfo.getName().contains("全部")) {
            houseListForm.setDirection(forwardInfo.getName());
        } else {
            houseListForm.setDirection(null);
        }
        if (!renovationInfo.getName().contains("全部")) {
            houseListForm.setRenovation(renovationInfo.getName());
        } else {
            houseListForm.setRenovation(null);
        }
        // Sort names map to "price" or "area", or to null for "默认". A name matching none of the
        // three keeps the previous sort field, but sortDesc is always taken from sortInfo.
        if (sortInfo.getName().contains("默认")) {
            houseListForm.setSortField(null);
        } else if (sortInfo.getName().contains("价格")) {
            houseListForm.setSortField("price");
        } else if (sortInfo.getName().contains("面积")) {
            houseListForm.setSortField("area");
        }
        index = 1;
        houseListForm.setIndex(index);
        houseListForm.setSortDesc(sortInfo.isSortDesc());
        houseListPresenter.requestHouseList(houseListForm);
    }

    @Override
    public void checkSortReturn(ClassInfo classInfo) {

    }

    @Override
    public void checkPriceReturn(ClassInfo classInfo) {
        index = 1;
        houseListForm.setIndex(index);
        // intValue truncates the min and max, so 1500.9 becomes 1500, before they go into an
        // integer range.
        houseListForm.setPrice(new MinMaxValue<Integer>(classInfo.getMin().intValue(), classInfo.getMax().intValue()));
        houseListPresenter.requestHouseList(houseListForm);
    }

    @Override
    public void checkAreaReturn(ClassInfo classInfo) {
        index = 1;
        houseListForm.setIndex(index);
        // Area keeps the min and max as doubles, unlike price.
        houseListForm.setArea(new MinMaxValue<Double>(classInfo.getMin(), classInfo.getMax()));
        houseListPresenter.requestHouseList(houseListForm);
    }

    @Override
    public void checkTypedReturn(ClassInfo classInfo) {
        // Checks for an exact "全部" match here, where the other filters use contains.
        if (classInfo.getName().equals("全部")) {
            houseListForm.setStyle(null);
        } else {
            houseListForm.setStyle(classInfo.getName());
        }
        index = 1;
        houseListForm.setIndex(index);
        houseListPresenter.requestHouseList(houseListForm);
    }
}
