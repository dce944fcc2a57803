/*
 * Shows a paged, filterable list of new or second-hand house listings with a rotating advert
 * header, and lets the user switch type, search, filter, sort, refresh and load more. All query
 * state lives in one HouseListForm, which every user action edits before calling the presenter's
 * requestHouseList with it. The presenter answers through requestListSuccess, requestListFail and
 * advertsDataBack, and filter popups answer through the check*Return callbacks. Keywords and type
 * can also arrive from search screens as sticky EventBus events keyed by source and target class
 * names. The index field and the form's index must move together: 1 starts a fresh list and larger
 * values append pages.
 */
package com.wg.fang.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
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
import com.wg.fang.adapter.HouseListRecyclerAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.entity.main.AdvertsEntity;
import com.wg.fang.http.entity.main.ItemAdvertEntity;
import com.wg.fang.http.entity.main.KeyWordsEntity;
import com.wg.fang.http.entity.main.NewHouseBean;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.entity.member.MinMaxValue;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.HouseListPresenter;
import com.wg.fang.mvp.presenter.HouseListPresenterImpl;
import com.wg.fang.mvp.view.CheckConditionView;
import com.wg.fang.mvp.view.HouseListView;
import com.wg.fang.mvp.view.refresh.LoadMoreView;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.utils.RefreshViewUtil;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.SwipyAppBarScrollListener;
import com.wg.fang.view.RequestFailLayout;
import com.wg.fang.view.popupwindow.AreaPopupWindow;
import com.wg.fang.view.popupwindow.MoreSelectPopupWindow;
import com.wg.fang.view.popupwindow.PricePopupWindow;
import com.wg.fang.view.popupwindow.SortPopupWindow;
import com.wg.fang.view.popupwindow.TypePopupWindow;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the list view for the presenter, as the pull-to-refresh and load-more listener, and as
 * the receiver of choices made in the filter popups.
 */
public class HouseListActivity extends SwipeActivity implements HouseListView, LoadMoreView, CheckConditionView {

    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.data_recycler)
    RecyclerView data_recycler;
    @BindView(R.id.type_rg)
    RadioGroup type_rg;
    @BindView(R.id.search_et)
    TextView search_et;
    @BindView(R.id.fail_layout)
    RequestFailLayout fail_layout;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.to_top_img)
    ImageView to_top_img;
    @BindView(R.id.more_rb)
    RadioButton moewRb;
    @BindView(R.id.clear_words_iv)
    ImageView clear_words_iv;
    @BindView(R.id.condition_rl)
    RelativeLayout condition_rl;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    private HouseListRecyclerAdapter houseListRecyclerAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Carries every active filter, the keyword, the city and the page number; filters stay in it
     * until a house-type switch replaces it with a new form.
     */
    private HouseListForm houseListForm = new HouseListForm();
    private HouseListPresenter houseListPresenter;
    private NewHouseBean newHouseBean;
    /**
     * Page number of the last request; requestListSuccess reads it to decide between replacing the
     * list (1) and appending to it (anything larger).
     */
    private int index = 1;
    private ViewFlipper viewFlipper;
    /**
     * Starts as the new-house type; it changes only through the type tabs and through sticky
     * search events.
     */
    private String houseType = HouseTypeEnum.NEWHOUSE.type();
    private String keyWords = "";
    /**
     * Each popup is built on first use and reused on later clicks, so the choices made inside it
     * stay in place between openings.
     */
    private AreaPopupWindow areaPopupWindow;
    private PricePopupWindow pricePopupWindow;
    private SortPopupWindow sortPopupWindow;
    private MoreSelectPopupWindow moreSelectPopupWindow;
    private TypePopupWindow typePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_old_list);
        ButterKnife.bind(this);
        houseListPresenter = new HouseListPresenterImpl(this, this);
        // Inflated without a parent because it is added later as the list's header view, once the
        // first non-empty page arrives.
        viewFlipper = (ViewFlipper) LayoutInflater.from(context).inflate(R.layout.header_houselist, null);
        RefreshViewUtil.configXRfreshView(this, xrefreshview, true, true, HouseListActivity.this);
        RefreshViewUtil.setEmptyView(context, xrefreshview, R.layout.item_words_empty, "没有找到相关房源");
        fail_layout.setReloadLisenter(new RequestFailLayout.ReloadLisenter() {
            @Override
            public void reload() {
                // Resends the current form unchanged, so a retry asks again for the same page and
                // filters that failed.
                houseListPresenter.requestHouseList(houseListForm);
            }
        });
        // Two listeners are added: one tied to the app bar and refresh view, and one that only
        // shows or hides the back-to-top button.
        data_recycler.addOnScrollListener(new SwipyAppBarScrollListener(mAppbar, xrefreshview, data_recycler, nestedScrollView));
        data_recycler.addOnScrollListener(onScrollListener);
        // Selects the type tab and the more button's label to match houseType; the second-hand
        // type gets the label "更多" (more), while new houses keep the layout's label.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type()))
            type_rg.check(R.id.tab_new_house_rb);
        else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            type_rg.check(R.id.tab_second_house_rb);
            moewRb.setText("更多");
        }
        // A non-empty keyword is copied into the form and the search box, and the clear icon is
        // shown only while a keyword exists.
        if (!TextUtils.isEmpty(keyWords)) {
            search_et.setText(keyWords);
            houseListForm.setKeyWord(keyWords);
            clear_words_iv.setVisibility(View.VISIBLE);
        } else {
            clear_words_iv.setVisibility(View.GONE);
        }
        // The first request always asks for page 1 of the current city; adverts are requested
        // separately and fill the header.
        houseListForm.setIndex(index);
        houseListForm.setCityId(FangApplication.currentCityID());
        houseListPresenter.requestHouseList(houseListForm);
        houseListPresenter.getAdverts();
    }

    @OnClick(R.id.clear_words_iv)
    void clearKeyWords() {
        // Clears the keyword everywhere it is kept, but leaves every other filter in the form,
        // then reloads from page 1.
        search_et.setText("");
        keyWords = "";
        clear_words_iv.setVisibility(View.GONE);
        houseListForm.setKeyWord(null);
        index = 1;
        houseListForm.setIndex(index);
        houseListPresenter.requestHouseList(houseListForm);
    }

    @OnClick(R.id.map_iv)
    void mapClick() {
        // Sent as a sticky event so the map screen can pick it up after it starts; the keyword is
        // left empty and only the house type is passed.
        EventBus.getDefault().postSticky(new KeyWordsEntity("", houseType, "HouseListActivity", "MapActivity"));
        startActivity(new Intent(context, MapActivity.class));
    }

    //    跳转到搜索界面
    @OnClick(R.id.search_title)
    void searchClick() {
        // The event names this class as its source; a reply coming back from
        // SpecificSearchActivity and targeted at this class is handled in onEventSticky.
        EventBus.getDefault().postSticky(new KeyWordsEntity(keyWords, houseType, "HouseListActivity"));
        startActivity(new Intent(context, SpecificSearchActivity.class));
    }

    //    点击回到顶部
    @OnClick(R.id.to_top_img)
    void onClickToTop() {
        // Jumps at once, without animation, to the first adapter position, which is the advert
        // header.
        data_recycler.scrollToPosition(0);
    }

    @OnClick({R.id.back_iv, R.id.map_iv})
    void imgOnClick(ImageView imageView) {
        // Only the back button has a case here; clicks on map_iv are acted on by mapClick.
        switch (imageView.getId()) {
            case R.id.back_iv:
                onBackPressed();
        }
    }

    @OnClick({R.id.tab_new_house_rb, R.id.tab_second_house_rb})
    void radioButtonClick(RadioButton radioButton) {
        switch (radioButton.getId()) {
            case R.id.tab_new_house_rb:
                // Tapping the tab that is already active returns early, so no request is sent and
                // the filters are kept.
                if (houseType.equals(HouseTypeEnum.NEWHOUSE.type()))
                    return;
                // The more button doubles as a sort button for new houses; onCheckChanged uses the
                // current type to choose which popup it opens.
                moewRb.setText("排序");
                houseType = HouseTypeEnum.NEWHOUSE.type();
                break;
            case R.id.tab_second_house_rb:
                if (houseType.equals(HouseTypeEnum.OLDHOUSE.type()))
                    return;
                moewRb.setText("更多");
                houseType = HouseTypeEnum.OLDHOUSE.type();
                break;

        }
        // Re-enables load-more, then replaces the form, so every filter and sort chosen for the
        // previous type is dropped; only the keyword and city carry over before page 1 and new
        // adverts are requested.
        xrefreshview.setLoadComplete(false);
        houseListForm = new HouseListForm();
        houseListForm.setKeyWord(keyWords);
        houseListForm.setCityId(FangApplication.currentCityID());
        index = 1;
        houseListForm.setIndex(index);
        houseListPresenter.requestHouseList(houseListForm);
        houseListPresenter.getAdverts();
    }

    @OnClick({R.id.area_rb, R.id.price_rb, R.id.housetyped_rb, R.id.more_rb})
    void onCheckChanged(RadioButton radioButton) {
        switch (radioButton.getId()) {
            case R.id.area_rb:
                // On first use the popup is created, shown and given a dismiss listener that
                // clears the filter radio group, so no filter tab stays checked after the popup
                // closes.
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
                    // Later openings reuse the popup and pass it the current house type first,
                    // since the type may have changed since it was built.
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
            case R.id.more_rb:
                // New houses get the sort popup and second-hand houses get the more-select popup,
                // matching the "排序"/"更多" label set in radioButtonClick.
                if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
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
                        // No type update is passed here, because this popup is only ever reached
                        // on the second-hand branch.
                        moreSelectPopupWindow.showAsDropDown(condition_rl);
                    }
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
        }
    }


    @Override
    public void onEventSticky(Object eventMsg) {
        super.onEventSticky(eventMsg);
        // Only keyword events targeted at this class are handled; events posted by this class
        // itself are ignored; in both cases the event is not removed and stays sticky.
        if (eventMsg instanceof KeyWordsEntity) {
            KeyWordsEntity keyWordsEntity = (KeyWordsEntity) eventMsg;
            if (TextUtils.isEmpty(keyWordsEntity.getTargetClassName()))
                return;
            else if (!keyWordsEntity.getTargetClassName().equals("HouseListActivity"))
                return;
            if (keyWordsEntity.getClassName().equals("HouseListActivity"))
                return;
            // From SearchActivity only the type and keyword are stored and the clear icon shown;
            // no request is sent and the search box is not filled here.
            if (keyWordsEntity.getClassName().equals("SearchActivity")) {
                houseType = keyWordsEntity.getType();
                keyWords = keyWordsEntity.getKeyWords();
                clear_words_iv.setVisibility(View.VISIBLE);
            } else if (keyWordsEntity.getClassName().equals("SpecificSearchActivity")) {
                houseType = keyWordsEntity.getType();
                keyWords = keyWordsEntity.getKeyWords();
                search_et.setText(keyWords);
                clear_words_iv.setVisibility(View.VISIBLE);
                index = 1;
                houseListForm.setIndex(index);
                houseListForm.setKeyWord(keyWords);
                houseListPresenter.requestHouseList(houseListForm);
            }
            // Removing the handled event stops it from being delivered again when this activity
            // subscribes later.
            EventBus.getDefault().removeStickyEvent(eventMsg);
        }
    }

    @Override
    public void requestListFail() {
        // Shows the retry layout; the list and the index are left as they were.
        fail_layout.showFailLayout(true);
    }

    @Override
    public void requestListSuccess(NewHouseBean newHouseBean) {
        fail_layout.showFailLayout(false);
        // Page 1 replaces the whole list: an empty or null result switches on the empty view, and
        // any other result builds a new adapter around the returned items.
        if (index == 1) {
            this.newHouseBean = newHouseBean;
            if (this.newHouseBean.getItems() == null || this.newHouseBean.getItems().size() <= 0) {
                xrefreshview.enableEmptyView(true);
            } else {
                // The layout manager and divider are set only on the first build, because
                // addItemDecoration adds one more divider each time it is called.
                if (null == houseListRecyclerAdapter) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    data_recycler.setLayoutManager(linearLayoutManager);
                    data_recycler.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
                    houseListRecyclerAdapter = new HouseListRecyclerAdapter(context, this.newHouseBean.getItems(), this);
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(houseListRecyclerAdapter);
                    mHeaderAndFooterWrapper.addHeaderView(viewFlipper);
                    data_recycler.setAdapter(mHeaderAndFooterWrapper);

                } else {
                    // Later page-1 results get a fresh adapter and a fresh header wrapper, reusing
                    // the same advert flipper as the header.
                    houseListRecyclerAdapter = new HouseListRecyclerAdapter(context, this.newHouseBean.getItems(), HouseListActivity.this);
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(houseListRecyclerAdapter);
                    mHeaderAndFooterWrapper.addHeaderView(viewFlipper);
                    data_recycler.setAdapter(mHeaderAndFooterWrapper);
                }
                // Fewer than 30 items is treated as the last page: a first page of 12 items
                // disables load-more, while one of 30 keeps it on.
                if (this.newHouseBean.getItems().size() < 30)
                    xrefreshview.setLoadComplete(true);
                else
                    xrefreshview.setLoadComplete(false);
                xrefreshview.enableEmptyView(false);
            }
        } else {
            // For later pages an empty result ends loading; otherwise the items are added to the
            // page-1 bean's list and both the inner adapter and the header wrapper are told to
            // refresh.
            if (newHouseBean.getItems() == null || newHouseBean.getItems().size() <= 0)
                xrefreshview.setLoadComplete(true);
            else {
                this.newHouseBean.getItems().addAll(newHouseBean.getItems());
                houseListRecyclerAdapter.notifyDataSetChanged();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                xrefreshview.setLoadComplete(false);
            }
        }
    }

    @Override
    public void advertsDataBack(AdvertsEntity advertsEntity) {
        // Old advert views are removed first, so an empty or missing advert list leaves the header
        // blank and the flipper stopped.
        viewFlipper.removeAllViews();
        if (advertsEntity == null || advertsEntity.getAdverts() == null || advertsEntity.getAdverts().size() == 0)
            return;
        for (int i = 0; i < advertsEntity.getAdverts().size(); i++) {
            final ItemAdvertEntity itemAdvertEntity = advertsEntity.getAdverts().get(i);
            ImageView imageView = new ImageView(context);
            // The height keeps a 75:23 ratio to the screen width, the same as the requested 750 by
            // 230 image; on a 1080-pixel-wide screen it is 1080 * 23 / 75 = 331 pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FangApplication.screenWidth, FangApplication.screenWidth * 23 / 75);
            layoutParams.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            DrawableUtil.ImgLoadUrl(imageView, itemAdvertEntity.getImage(), 750, 230, false, null);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adverts with no URL stay clickable but open nothing.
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

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Stays true until a scroll first reaches the settling state (a fling), so earlier scroll
        // callbacks never change the back-to-top button.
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
                // Positions are counted in the wrapped adapter, so the advert header is position 0
                // and the button appears once the first visible row is at position 3 or later.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 2)
                    to_top_img.setVisibility(View.VISIBLE);
                else
                    to_top_img.setVisibility(View.GONE);
                isFirst = false;
            }
        }
    };

    @Override
    public String getHouseType() {
        return houseType;
    }

    @Override
    public void onRefresh() {
        // Keeps every filter and goes back to page 1, turning load-more back on before the
        // request.
        xrefreshview.setLoadComplete(false);
        index = 1;
        houseListForm.setIndex(index);
        houseListPresenter.requestHouseList(houseListForm);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before the request; requestListSuccess sees index above 1 and
        // appends instead of replacing.
        index++;
        houseListForm.setIndex(index);
        houseListPresenter.requestHouseList(houseListForm);
    }

    @Override
    public void checkPriceReturn(ClassInfo classInfo) {
        // The same price range goes to a different form field for each type, unit price for new
        // houses and total price for second-hand; both bounds are converted with intValue.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type()))
            houseListForm.setPrice(new MinMaxValue<Integer>(classInfo.getMin().intValue(), classInfo.getMax().intValue()));
        else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type()))
            houseListForm.setTotal(new MinMaxValue<Integer>(classInfo.getMin().intValue(), classInfo.getMax().intValue()));
        index = 1;
        houseListForm.setIndex(index);
        houseListPresenter.requestHouseList(houseListForm);
    }

    @Override
    public void checkAreaReturn(ClassInfo classInfo) {

        index = 1;
        houseListForm.setIndex(index);
        // Area bounds are passed on as they come, with no conversion, unlike the price bounds.
        houseListForm.setArea(new MinMaxValue<>(classInfo.getMin(), classInfo.getMax()));
        houseListPresenter.requestHouseList(houseListForm);
    }

    @Override
    public void checkTypedReturn(ClassInfo classInfo) {
        index = 1;
        houseListForm.setIndex(index);
        houseListForm.setRoom(classInfo.getRoom());
        houseListPresenter.requestHouseList(houseListForm);
    }

    @Override
    public void checkSortReturn(ClassInfo classInfo) {
        // The sort field is chosen by matching words in the option's name: "默认" (default) clears
        // it, "价格" (price) gives "price" and "面积" (area) gives "area"; a name with none of these
        // leaves the previous field in place.
        if (classInfo.getName().contains("默认"))
            houseListForm.setSortField(null);
        else if (classInfo.getName().contains("价格"))
            houseListForm.setSortField("price");
        else if (classInfo.getName().contains("面积"))
            houseListForm.setSortField("area");
        index = 1;
        houseListForm.setIndex(index);
        // The sort direction is always taken from the option, even when the sort field was
        // cleared.
        houseListForm.setSortDesc(classInfo.isSortDesc());
        houseListPresenter.requestHouseList(houseListForm);
    }

    @Override
    public void checkSortReturn(ClassInfo classInfo1, ClassInfo classInfo2, ClassInfo classInfo3, ClassInfo classInfo4) {
        // For each of the three filters, a choice whose name contains "全部" (all) clears that
        // filter to null; any other choice sends its name as the value.
        if (!classInfo1.getName().contains("全部"))
            houseListForm.setClassify(classInfo1.getName());
        else
            houseListForm.setClassify(null);
        if (!classInfo2.getName().contains("全部"))
            houseListForm.setDirection(classInfo2.getName());
        else
            houseListForm.setDirection(null);
        if (!classInfo3.getName().contains("全部"))
            houseListForm.setRenovation(classInfo3.getName());
        else
            houseListForm.setRenovation(null);
        // The fourth choice sets the sort with the same name matching as the one-argument
        // checkSortReturn, and then the request starts again from page 1.
        if (classInfo4.getName().contains("默认"))
            houseListForm.setSortField(null);
        else if (classInfo4.getName().contains("价格"))
            houseListForm.setSortField("price");
        else if (classInfo4.getName().contains("面积"))
            houseListForm.setSortField("area");
        index = 1;
        houseListForm.setIndex(index);
        houseListForm.setSortDesc(classInfo4.isSortDesc());
        houseListPresenter.requestHouseList(houseListForm);
    }
}
