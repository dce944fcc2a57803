/*
 * Personal center screen. It shows the user's photo, name, mobile and company from the shared
 * FangApplication.userEntity, and a menu list built by pairing the strings of R.array.mine_menu
 * with icons and target activities by index. A pull-to-refresh asks the presenter for fresh user
 * info; on success the entity is saved, replaces the shared one, and the header is redrawn. An
 * AccountUpdateSuccess event on EventBus redraws the header too. The settings icon opens
 * SettingActivity.
 */
package com.wg.fang.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.wg.fang.R;
import com.wg.fang.adapter.FragmentMineMenuAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.member.AccountUpdateSuccess;
import com.wg.fang.http.entity.member.MineTermEntity;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.mvp.activity.MenageHouseActivity;
import com.wg.fang.mvp.activity.ReleaseHouseActivity;
import com.wg.fang.mvp.activity.ReleaseHouseRentActivity;
import com.wg.fang.mvp.activity.SettingActivity;
import com.wg.fang.mvp.presenter.FragmentMinePresenter;
import com.wg.fang.mvp.presenter.FragmentMinePresenterImpl;
import com.wg.fang.mvp.view.FragmentMineView;
import com.wg.fang.mvp.view.refresh.FragmentRefreshMethod;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.utils.RefreshViewUtil;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 */

public class FragmentMine extends FragmentRefreshMethod implements FragmentMineView {
    private FragmentMineMenuAdapter fragmentMineAdapter;
    private List<MineTermEntity> titles = new ArrayList<>();
    private String[] mTitles;
    /**
     * Parallel to R.array.mine_menu and intentClass: entry i of each array forms one menu row, so
     * the order must match and both arrays need at least as many entries as the string array, or
     * the loop throws ArrayIndexOutOfBoundsException. The first two rows share the release icon.
     */
    private int[] mIconIds = {R.drawable.icon_mine_menu_release,R.drawable.icon_mine_menu_release,
            R.drawable.icon_mine_menu_manage,R.drawable.icon_mine_menu_setting};

    /**
     * Activity opened by each menu row, in the same order as the titles.
     */
    private Class[] intentClass = {ReleaseHouseActivity.class, ReleaseHouseRentActivity.class,
            MenageHouseActivity.class,SettingActivity.class};
    @BindView(R.id.menu_rv)
    RecyclerView menu_rv;
    @BindView(R.id.header_iv)
    ImageView header_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.mobile_tv)
    TextView mobile_tv;
    @BindView(R.id.company_tv)
    TextView company_tv;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    private FragmentMinePresenter fragmentMinePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_member, null, false);
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        RefreshViewUtil.configXRfreshView(getActivity(), xrefreshview, true, false, this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentMinePresenter = new FragmentMinePresenterImpl(getActivity(), this);
        // getResources needs the fragment attached to its activity, hence the isAdded check.
        if (isAdded()) {
            mTitles = getResources().getStringArray(R.array.mine_menu);
        }
        // titles outlives the view, so clearing it keeps a recreated view at one copy of each row,
        // for example 4 rows rather than 8.
        titles.clear();
        for (int i=0;i<mTitles.length;i++){
            titles.add(new MineTermEntity(mTitles[i],mIconIds[i],intentClass[i]));
        }
        fragmentMineAdapter = new FragmentMineMenuAdapter(getActivity(), titles);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        menu_rv.setLayoutManager(linearLayoutManager);
        menu_rv.addItemDecoration(new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        menu_rv.setAdapter(fragmentMineAdapter);
        // The header is filled at once from the cached user, before any refresh.
        initData();
    }

    /**
     * Reads the shared user entity on every call, so the header shows whatever
     * refreshUserInfoSuccess or another writer stored last.
     */
    void initData() {
        DrawableUtil.ImgLoadUrl(header_iv,FangApplication.userEntity.getUserInfo().getPhoto(),190,130,false,null);
        name_tv.setText(FangApplication.userEntity.getUserInfo().getNickName());
        mobile_tv.setText(FangApplication.userEntity.getUserInfo().getMobile());
        company_tv.setText(FangApplication.userEntity.getUserInfo().getCompany());
    }
    @OnClick(R.id.setting_iv)
    void settingClick(){
        Intent intent = new Intent(getActivity(),SettingActivity.class);
        getActivity().startActivity(intent);
    }
    @Subscribe
    public void onEvent(Object event) {
        // Other event types reach this subscriber and are ignored.
        if (event instanceof AccountUpdateSuccess){
            initData();
        }
    }
    @Override
    public void onRefresh() {
        fragmentMinePresenter.refreshUserInfo();
    }

    @Override
    public void refreshUserInfoSuccess(UserEntity userEntity) {
        // The new entity is stored as Gson JSON under its own mobile number before it replaces the
        // in-memory copy.
        FangDao.getInstance(getActivity()).saveMember(userEntity.getUserInfo().getMobile(),new Gson().toJson(userEntity));
        FangApplication.userEntity = userEntity;
        initData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with registering in onCreateView, so a recreated view does not
        // register twice.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
