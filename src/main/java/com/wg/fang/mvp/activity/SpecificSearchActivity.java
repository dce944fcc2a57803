/*
 * A search screen for one house type. It shows hot keywords fetched through the presenter and the
 * locally stored history for that type, and returns the chosen keyword to whoever opened it. The
 * opener's sticky KeyWordsEntity sets the house type (namedSelect) and the starting text. A typed
 * search, a hot-key tap and a history tap each post a new sticky KeyWordsEntity tagged with this
 * screen's name, then go back. onCreate starts the hot-key request, getHotKeysSuccess builds the
 * hot-key list when it answers, and onResume rebuilds the history list each time the screen shows.
 */
package com.wg.fang.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class SpecificSearchActivity extends SwipeActivity implements SearchActivityView {


    @BindView(R.id.tvSearch)
    ClearableEditText tvSearch;
    @BindView(R.id.search_hot_flex)
    AutoNewLineLayout search_hot_flex;
    @BindView(R.id.history_recycler)
    RecyclerView history_recycler;
    @BindView(R.id.last_search_layout)
    LinearLayout last_search_layout;
    @BindView(R.id.hot_search_ly)
    LinearLayout hot_search_ly;
    @BindView(R.id.fl_content)
    FlexboxLinearLayout fl_content;

    /**
     * Keys from the last hot-key response; null until getHotKeysSuccess runs, and initHotSearch
     * iterates it.
     */
    private ArrayList<String> hotKeys;
    /**
     * Last KeyWordsEntity received; every event this screen posts copies its getClassName(), so
     * posting reads this field.
     */
    private KeyWordsEntity keyWordsEntity;
    /**
     * House type key used for the history store and the hot-key request; stays NewHouse unless an
     * opener event replaces it.
     */
    private String namedSelect = "NewHouse";
    /**
     * Text for the search box; stays empty unless an opener event sets it before onCreate writes
     * it into tvSearch.
     */
    private String keyWords = "";
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchActivityPresenter searchActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_specific);
        ButterKnife.bind(this);
        searchActivityPresenter = new SearchActivityPresenterImpl(this, this);
        // The opener's sticky event was removed when it came, so a recreated screen takes it back
        // from the state saved below.
        String[] opener = savedInstanceState == null ? null : savedInstanceState.getStringArray("opener");
        if (opener != null)
            onEventSticky(new KeyWordsEntity(opener[0], opener[1], opener[2]));
        // Runs after any restored opener event has been handled, so namedSelect already holds that
        // event's type.
        searchActivityPresenter.getHotSearchKeys(FangApplication.currentCityID(), namedSelect);
        tvSearch.setText(keyWords);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once an event has arrived; the array order matches the three-argument
        // constructor used in onCreate.
        if (keyWordsEntity != null)
            outState.putStringArray("opener", new String[]{keyWordsEntity.getKeyWords(), keyWordsEntity.getType(), keyWordsEntity.getClassName()});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is read from the store on every resume, so the list matches the store each time
        // the screen shows.
        if (SearchHistorySharedPreferences.getHistories(namedSelect).size() == 0) {// 无搜索历史
            last_search_layout.setVisibility(View.GONE);
        } else {// 保存过搜索历史
            last_search_layout.setVisibility(View.VISIBLE);
            ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(context);
            scrollLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            history_recycler.setLayoutManager(scrollLinearLayoutManager);
            // An adapter means the divider was added on an earlier resume.
            if (searchHistoryAdapter == null)
                history_recycler.addItemDecoration(new DividerLinearItemDecoration(context,
                        DividerItemDecoration.VERTICAL, R.drawable.shape_line_black));
            // A new adapter is built from a fresh read of the store instead of updating the old
            // one.
            searchHistoryAdapter = new SearchHistoryAdapter(context, SearchHistorySharedPreferences.getHistories(namedSelect), this);
            history_recycler.setAdapter(searchHistoryAdapter);
        }
        tvSearch.setOnEditorActionListener(new SelfOnEditorActionListener(this).returnOnEditorActionListener());
    }

    @Override
    public int getCheckTypePosition() {
        return 0;
    }

    @Override
    public void EditorActionListenerBack() {
        // This local shadows the field, so the field keeps the opener's starting text.
        String keyWords = tvSearch.getText().toString();
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtil.showShortToast("请输入关键字");
            return;
        }
        // The keyword is stored first so that the adapter built below already includes it.
        SearchHistorySharedPreferences.addSearchKey(namedSelect, keyWords);
        last_search_layout.setVisibility(View.VISIBLE);
        // With no adapter yet, the layout manager and divider are set up once here. Otherwise only
        // a new adapter is swapped in, so the divider is not added a second time.
        if (searchHistoryAdapter == null) {
            ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(context);
            scrollLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            history_recycler.setLayoutManager(scrollLinearLayoutManager);
            history_recycler.addItemDecoration(new DividerLinearItemDecoration(context,
                    DividerItemDecoration.VERTICAL, R.drawable.shape_line_black));
            searchHistoryAdapter = new SearchHistoryAdapter(context, SearchHistorySharedPreferences.getHistories(namedSelect), this);
            history_recycler.setAdapter(searchHistoryAdapter);
        } else {
            searchHistoryAdapter = new SearchHistoryAdapter(context, SearchHistorySharedPreferences.getHistories(namedSelect), this);
            history_recycler.setAdapter(searchHistoryAdapter);
        }
        // All three type branches post the same event. For any other namedSelect nothing is
        // posted, but the screen still closes.
        if (namedSelect.equals(HouseTypeEnum.NEWHOUSE.type())) {
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyWords, namedSelect, "SpecificSearchActivity", keyWordsEntity.getClassName()));
        } else if (namedSelect.equals(HouseTypeEnum.OLDHOUSE.type())) {
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyWords, namedSelect, "SpecificSearchActivity", keyWordsEntity.getClassName()));
        } else if (namedSelect.equals(HouseTypeEnum.RENTHOUSE.type())) {
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyWords, namedSelect, "SpecificSearchActivity", keyWordsEntity.getClassName()));
        }
        // The sticky event stays in EventBus after this screen closes, ready for a subscriber to
        // read.
        onBackPressed();
    }

    @OnClick({R.id.back_iv, R.id.search_iv})
    void imgClick(ImageView iv) {
        // Both icons share this handler, and search_iv takes the same path as the keyboard search
        // action.
        switch (iv.getId()) {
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
        // The clear call takes no house type, and only the layout is hidden here; the old adapter
        // keeps its rows until the next rebuild.
        SearchHistorySharedPreferences.clearSearchHistory();
        last_search_layout.setVisibility(View.GONE);
    }

    /**
     * 初始热门搜索
     */
    private void initHotSearch() {
        fl_content.initState();
        // Removing old children first means a later response replaces the hot keys instead of
        // appending to them.
        search_hot_flex.removeAllViews();
        for (int i = 0; i < hotKeys.size(); i++) {
            // Inflated without a parent, so the item's root layout params come from addView rather
            // than from its XML.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            TextView nameTv = (TextView) linearLayout.findViewById(R.id.name_tv);
            nameTv.setText(hotKeys.get(i));
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyword is read back from nameTv, which holds hotKeys.get(i); the
                    // branching matches the typed search.
                    if (namedSelect.equals(HouseTypeEnum.NEWHOUSE.type())) {
                        EventBus.getDefault().postSticky(new KeyWordsEntity(nameTv.getText().toString(), namedSelect, "SpecificSearchActivity", keyWordsEntity.getClassName()));
                    } else if (namedSelect.equals(HouseTypeEnum.OLDHOUSE.type())) {
                        EventBus.getDefault().postSticky(new KeyWordsEntity(nameTv.getText().toString(), namedSelect, "SpecificSearchActivity", keyWordsEntity.getClassName()));
                    } else if (namedSelect.equals(HouseTypeEnum.RENTHOUSE.type())) {
                        EventBus.getDefault().postSticky(new KeyWordsEntity(nameTv.getText().toString(), namedSelect, "SpecificSearchActivity", keyWordsEntity.getClassName()));
                    }
                    onBackPressed();
                }
            });
            search_hot_flex.addView(linearLayout);
        }
        fl_content.showLayout();
    }




    /**
     * 点击搜索历史
     */
    @Override
    public void historyAdapterClick(String keyWords, String namedSelect) {
        // Branches on the row's own namedSelect argument, but the posted event carries this
        // screen's namedSelect.
        if (namedSelect.equals(HouseTypeEnum.NEWHOUSE.type())) {
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyWords, this.namedSelect, "SpecificSearchActivity", keyWordsEntity.getClassName()));
        } else if (namedSelect.equals(HouseTypeEnum.OLDHOUSE.type())) {
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyWords, this.namedSelect, "SpecificSearchActivity", keyWordsEntity.getClassName()));
        } else if (namedSelect.equals(HouseTypeEnum.RENTHOUSE.type())) {
            EventBus.getDefault().postSticky(new KeyWordsEntity(keyWords, this.namedSelect, "SpecificSearchActivity", keyWordsEntity.getClassName()));
        }
        onBackPressed();
    }

    @Override
    public void getHotKeysSuccess(HomeHotKeyEntity homeHotKeyEntity) {
        // hotKeys is assigned even when the list is null or empty; initHotSearch runs only when
        // there is at least one key.
        hotKeys = homeHotKeyEntity.getKeys();
        if (homeHotKeyEntity.getKeys() != null && homeHotKeyEntity.getKeys().size() > 0) {
            hot_search_ly.setVisibility(View.VISIBLE);
            initHotSearch();
        } else {
            hot_search_ly.setVisibility(View.GONE);
        }
    }


    @Override
    public void onEventSticky(Object event) {
        super.onEventSticky(event);
        // Events of any other type are handled only by the base class.
        if (event instanceof KeyWordsEntity) {
            // Stored before the name check, so an event this screen posted itself still replaces
            // keyWordsEntity; it just leaves type and text alone.
            keyWordsEntity = (KeyWordsEntity) event;
            if (keyWordsEntity.getClassName().equals("SpecificSearchActivity")) {
                return;
            }
            namedSelect = keyWordsEntity.getType();
            keyWords = keyWordsEntity.getKeyWords();
            // Removing the event keeps it from being delivered again to later subscribers.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
