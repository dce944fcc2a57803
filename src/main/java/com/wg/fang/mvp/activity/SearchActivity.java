/*
 * Drives a house search screen where a spinner picks one of three house types. For that type it
 * shows hot keywords fetched through the presenter and a list of past searches kept in
 * SearchHistorySharedPreferences under the type's key. checkTypePosition is the shared state: it
 * indexes named to get the type key, picks which history list is shown, and picks which list
 * screen and event type a search opens. Typed searches, hot-keyword taps and history taps all end
 * the same way. A sticky KeyWordsEntity is posted on EventBus and then the list activity is
 * started, so the event is already stored when that screen subscribes. The presenter calls back
 * into getHotKeysSuccess, which rebuilds the hot-keyword chips.
 */
package com.wg.fang.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wg.fang.R;
import com.wg.fang.adapter.SearchHistoryAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.entity.main.HomeHotKeyEntity;
import com.wg.fang.http.entity.main.KeyWordsEntity;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.SearchActivityPresenter;
import com.wg.fang.mvp.presenter.SearchActivityPresenterImpl;
import com.wg.fang.mvp.view.SearchActivityView;
import com.wg.fang.utils.SelfOnEditorActionListener;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollLinearLayoutManager;
import com.wg.fang.utils.sharedPreferences.SearchHistorySharedPreferences;
import com.wg.fang.view.AutoNewLineLayout;
import com.wg.fang.view.ClearableEditText;
import com.wg.fang.view.FlexboxLinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索页面，可切换房产类型
 */
public class SearchActivity extends SwipeActivity implements SearchActivityView {


    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.tvSearch)
    ClearableEditText tvSearch;
    @BindView(R.id.search_hot_flex)
    AutoNewLineLayout search_hot_flex;
    @BindView(R.id.search_iv)
    ImageView search_iv;
    @BindView(R.id.history_recycler)
    RecyclerView history_recycler;
    @BindView(R.id.clear_history_tv)
    TextView clear_history_tv;
    @BindView(R.id.last_search_layout)
    LinearLayout last_search_layout;
    @BindView(R.id.hot_search_ly)
    LinearLayout hot_search_ly;
    @BindView(R.id.fl_content)
    FlexboxLinearLayout fl_content;

    //类型选择下标
    private int checkTypePosition = 1;

    // 房产类型 新房 二手 租房
    private String[] mItems = {"新房", "二手房", "租房"};
    /**
     * Parallel to mItems: one index gives both the spinner label and the type key used for history
     * storage, the hot-keyword request and namedSelect. Index 1 is the default for all three
     * fields, so namedSelect starts equal to named[1] and the spinner starts on the second item.
     */
    private String[] named = {HouseTypeEnum.NEWHOUSE.type(), HouseTypeEnum.OLDHOUSE.type(), HouseTypeEnum.RENTHOUSE.type()};
    // 默认房产类型
    private String namedSelect = HouseTypeEnum.OLDHOUSE.type();

    /**
     * Created in onCreate and also used from the spinner listener, so that listener must not run
     * before onCreate.
     */
    private SearchActivityPresenter searchActivityPresenter;
    /**
     * Assigned in getHotKeysSuccess even when null or empty; initHotSearch only reads it after
     * that method has checked it is non-empty.
     */
    private ArrayList<String> hotKeys;

    /**
     * Null until the history list is first shown. Once set, it also means history_recycler already
     * has its divider decoration, so later passes only swap the adapter instead of stacking
     * another divider.
     */
    private SearchHistoryAdapter searchHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        searchActivityPresenter = new SearchActivityPresenterImpl(this, this);
        // The first hot-keyword request uses the default second-hand type key, before onResume
        // builds the spinner.
        searchActivityPresenter.getHotSearchKeys(FangApplication.currentCityID(), namedSelect);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The spinner adapter and selection are rebuilt on every resume. setSelection restores the
        // type chosen before the screen went to the background, for example 2 (rent) after
        // returning from a rent list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_spinner, mItems);
        spinner.setAdapter(adapter);
        spinner.setSelection(checkTypePosition);
        //最近搜索关键字
        if (SearchHistorySharedPreferences.getHistories(named[checkTypePosition]).size() == 0) {
            last_search_layout.setVisibility(View.GONE);
        } else {
            last_search_layout.setVisibility(View.VISIBLE);
            ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(context);
            scrollLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            history_recycler.setLayoutManager(scrollLinearLayoutManager);
            // An adapter means the divider was added before (an earlier resume or search).
            if (searchHistoryAdapter == null)
                history_recycler.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
            // A fresh adapter is built from storage on each resume rather than reusing the old
            // one, so keywords stored while away show up on return.
            searchHistoryAdapter = new SearchHistoryAdapter(context, SearchHistorySharedPreferences.getHistories(named[checkTypePosition]), SearchActivity.this);
            history_recycler.setAdapter(searchHistoryAdapter);
        }

        /**
         * 输入框监听
         */
        tvSearch.setOnEditorActionListener(new SelfOnEditorActionListener(this).returnOnEditorActionListener());
        /**
         * 房产类型监听
         */
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is the spinner position (0 to 2, the size of mItems), used as an index into
                // named.
                namedSelect = named[position];
                // checkTypePosition must change before the history lookup below, which indexes
                // named with it. Later searches and taps read it to choose the event type and
                // target screen.
                checkTypePosition = position;
                //网络请求热搜关键字
                searchActivityPresenter.getHotSearchKeys(FangApplication.currentCityID(), namedSelect);

                if (SearchHistorySharedPreferences.getHistories(named[checkTypePosition]).size() == 0) {
                    last_search_layout.setVisibility(View.GONE);
                } else {
                    last_search_layout.setVisibility(View.VISIBLE);
                    // A null adapter means no layout manager or divider has been set yet, so both
                    // are added once. Otherwise only the adapter is replaced, because each
                    // addItemDecoration call would add another divider.
                    if (searchHistoryAdapter == null) {
                        ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(context);
                        scrollLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        history_recycler.setLayoutManager(scrollLinearLayoutManager);
                        history_recycler.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
                        searchHistoryAdapter = new SearchHistoryAdapter(context, SearchHistorySharedPreferences.getHistories(named[checkTypePosition]), SearchActivity.this);
                        history_recycler.setAdapter(searchHistoryAdapter);
                    } else {
                        searchHistoryAdapter = new SearchHistoryAdapter(context, SearchHistorySharedPreferences.getHistories(named[checkTypePosition]), SearchActivity.this);
                        history_recycler.setAdapter(searchHistoryAdapter);
                    }
                }

            }

            // Nothing to reset: the type keeps its last selected value.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * One handler serves both image buttons, told apart by view id. The search icon runs the same
     * path as the keyboard's action key.
     */
    @OnClick({R.id.back_iv, R.id.search_iv})
    void imgClick(ImageView imageView) {
        switch (imageView.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.search_iv:
                EditorActionListenerBack();
                break;
        }
    }

    @OnClick(R.id.clear_history_tv)
    void clearHistoy() {
        // Called without a type key; the adapter is left as is and only the block is hidden. The
        // next resume or type change reloads the list from storage.
        SearchHistorySharedPreferences.clearSearchHistory();
        last_search_layout.setVisibility(View.GONE);
    }

    /**
     * 初始化热门搜索内容
     */
    private void initHotSearch() {
        // fl_content.initState() runs before the chips are rebuilt and showLayout() after the last
        // one is added. removeAllViews makes a new type's keywords replace the old chips instead
        // of appending to them.
        fl_content.initState();
        search_hot_flex.removeAllViews();
        for (int i = 0; i < hotKeys.size(); i++) {
            // Inflated with a null parent, so the item root's layout_ attributes from XML are not
            // applied; search_hot_flex gives it its own default params on addView.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            TextView nameTv = layout.findViewById(R.id.name_tv);
            nameTv.setText(hotKeys.get(i));
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = null;
                    // The branch is picked at tap time, so it uses the type selected then.
                    // Positions 0 and 1 open HouseListActivity and 2 opens RentHouseListActivity.
                    if (checkTypePosition == 0) {
                        // Posted sticky before startActivity so the event is waiting when the list
                        // screen subscribes. The last two arguments are this screen's name and the
                        // name of the screen being started.
                        EventBus.getDefault().postSticky(new KeyWordsEntity(nameTv.getText().toString(), HouseTypeEnum.NEWHOUSE.type(), "SearchActivity", "HouseListActivity"));
                        intent = new Intent(context, HouseListActivity.class);
                    } else if (checkTypePosition == 1) {
                        EventBus.getDefault().postSticky(new KeyWordsEntity(nameTv.getText().toString(), HouseTypeEnum.OLDHOUSE.type(), "SearchActivity", "HouseListActivity"));
                        intent = new Intent(context, HouseListActivity.class);
                    } else if (checkTypePosition == 2) {
                        EventBus.getDefault().postSticky(new KeyWordsEntity(nameTv.getText().toString(), HouseTypeEnum.RENTHOUSE.type(), "SearchActivity", "RentHouseListActivity"));
                        intent = new Intent(context, RentHouseListActivity.class);
                    }
                    startActivity(intent);
                }
            });
            search_hot_flex.addView(layout);
        }
        fl_content.showLayout();
    }

    /**
     * 搜索框回车回调
     */
    @Override
    public void EditorActionListenerBack() {
        String keyword = tvSearch.getText().toString();
        // An empty field only shows a toast; nothing is stored and no screen opens.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast("请输入关键字");
            return;
        }
        // The keyword is stored under the current type's key before the adapter is rebuilt, so the
        // refreshed list below already includes it.
        SearchHistorySharedPreferences.addSearchKey(named[checkTypePosition], keyword);
        // Shown without checking the list size, since a keyword was just added.
        last_search_layout.setVisibility(View.VISIBLE);
        // Same one-time layout manager and divider setup as in onItemSelected.
        if (searchHistoryAdapter == null) {
            ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(context);
            scrollLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            history_recycler.setLayoutManager(scrollLinearLayoutManager);
            history_recycler.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
            searchHistoryAdapter = new SearchHistoryAdapter(context, SearchHistorySharedPreferences.getHistories(named[checkTypePosition]), SearchActivity.this);
            history_recycler.setAdapter(searchHistoryAdapter);
        } else {
            searchHistoryAdapter = new SearchHistoryAdapter(context, SearchHistorySharedPreferences.getHistories(named[checkTypePosition]), SearchActivity.this);
            history_recycler.setAdapter(searchHistoryAdapter);
        }
        Intent intent = null;
        // Same type dispatch as the hot-keyword chips: the sticky KeyWordsEntity first, then the
        // list screen for that type.
        if (checkTypePosition == 0) {
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyword, HouseTypeEnum.NEWHOUSE.type(), "SearchActivity", "HouseListActivity"));
            intent = new Intent(context, HouseListActivity.class);
        } else if (checkTypePosition == 1) {
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyword, HouseTypeEnum.OLDHOUSE.type(), "SearchActivity", "HouseListActivity"));
            intent = new Intent(context, HouseListActivity.class);
        } else if (checkTypePosition == 2) {
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyword, HouseTypeEnum.RENTHOUSE.type(), "SearchActivity", "RentHouseListActivity"));
            intent = new Intent(context, RentHouseListActivity.class);
        }
        startActivity(intent);
    }

    /**
     * 搜索历史列表点击跳转
     */
    @Override
    public void historyAdapterClick(String keyword, String type) {
        // The type argument plays no part here. Event type and target come from checkTypePosition,
        // which matches the shown list because the adapter is rebuilt on every type change.
        Intent intent = null;
        if (checkTypePosition == 0) {//新房
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyword, HouseTypeEnum.NEWHOUSE.type(), "SearchActivity", "HouseListActivity"));
            intent = new Intent(context, HouseListActivity.class);
        } else if (checkTypePosition == 1) {//二手
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyword, HouseTypeEnum.OLDHOUSE.type(), "SearchActivity", "HouseListActivity"));
            intent = new Intent(context, HouseListActivity.class);
        } else if (checkTypePosition == 2) {//租房
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyword, HouseTypeEnum.RENTHOUSE.type(), "SearchActivity", "RentHouseListActivity"));
            intent = new Intent(context, RentHouseListActivity.class);
        }
        startActivity(intent);
    }



    /**
     * 拿到下标
     */
    @Override
    public int getCheckTypePosition() {
        // Returns the current spinner index: 0 new house, 1 second-hand, 2 rent.
        return checkTypePosition;
    }

    /**
     * 获取热搜关键字成功
     */
    @Override
    public void getHotKeysSuccess(HomeHotKeyEntity homeHotKeyEntity) {
        // initHotSearch is the only place hotKeys is iterated, and it runs only for a non-null,
        // non-empty list. An empty result just hides the hot-search block and leaves earlier chips
        // in the container.
        hotKeys = homeHotKeyEntity.getKeys();
        if (homeHotKeyEntity.getKeys() != null && homeHotKeyEntity.getKeys().size() > 0) {
            hot_search_ly.setVisibility(View.VISIBLE);
            initHotSearch();
        } else {
            hot_search_ly.setVisibility(View.GONE);
        }
    }
}
