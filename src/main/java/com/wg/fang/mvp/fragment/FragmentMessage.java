/*
 * Shows the list of push messages with pull-to-refresh. onCreateView inflates and binds the
 * layout, registers on EventBus, and configures the refresh view and its empty view. onViewCreated
 * creates the presenter and sends the first request; the failure layout's reload and onRefresh
 * send the same request. The presenter answers through requestSuccess or requestFail, which switch
 * the failure layout, the empty view and the list adapter.
 */
package com.wg.fang.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.wg.fang.R;
import com.wg.fang.adapter.MessageAdapter;
import com.wg.fang.http.entity.message.PushMessageBean;
import com.wg.fang.mvp.presenter.PushMessagePresenter;
import com.wg.fang.mvp.presenter.PushMessagePresenterImpl;
import com.wg.fang.mvp.view.PushMessageView;
import com.wg.fang.mvp.view.refresh.FragmentRefreshMethod;
import com.wg.fang.utils.RefreshViewUtil;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollLinearLayoutManager;
import com.wg.fang.view.RequestFailLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 系统消息
 */

public class FragmentMessage extends FragmentRefreshMethod implements PushMessageView {

    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.message_rv)
    RecyclerView message_rv;
    @BindView(R.id.fail_layout)
    RequestFailLayout fail_layout;
    private MessageAdapter messageAdapter;
    private PushMessagePresenter pushMessagePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_message, null, false);
        // Binding must come before the next steps, which use the bound xrefreshview.
        ButterKnife.bind(this, view);
        // Registration relies on the onEvent subscriber below, because EventBus throws for a class
        // without one. Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        RefreshViewUtil.configXRfreshView(getActivity(), xrefreshview, true, false, this);
        RefreshViewUtil.setEmptyView(getActivity(), xrefreshview, R.layout.item_words_empty, "暂无消息");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built here, after the views are bound, so its callbacks can update
        // them; the first request is sent immediately.
        pushMessagePresenter = new PushMessagePresenterImpl(getActivity(), this);
        pushMessagePresenter.requestMessageList();
        fail_layout.setReloadLisenter(new RequestFailLayout.ReloadLisenter() {
            @Override
            public void reload() {
                pushMessagePresenter.requestMessageList();
            }
        });
    }

    @Override
    public void requestSuccess(PushMessageBean pushMessageBean) {
        // The failure layout is hidden on any success, including one with no items.
        fail_layout.showFailLayout(false);
        // A null or empty list only shows the empty view; any adapter already set stays in place.
        // For example, 3 items on the first result go through the setup branch, and 5 items after
        // a refresh go through the else branch with a new adapter.
        if (pushMessageBean.getItems() != null && pushMessageBean.getItems().size() > 0) {
            // The layout manager, divider and adapter are set up only on the view's first
            // non-empty result. Adding the decoration again would stack a second divider.
            if (message_rv.getAdapter() == null) {
                ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                message_rv.setLayoutManager(linearLayoutManager);
                message_rv.addItemDecoration(new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
                messageAdapter = new MessageAdapter(getActivity(), pushMessageBean.getItems());
                message_rv.setAdapter(messageAdapter);
            } else {
                // Later results get an adapter on their own list: the first adapter holds the
                // first result's list, which a refresh does not change.
                messageAdapter = new MessageAdapter(getActivity(), pushMessageBean.getItems());
                message_rv.setAdapter(messageAdapter);
            }
            xrefreshview.enableEmptyView(false);
        } else {
            xrefreshview.enableEmptyView(true);
        }
    }

    @Override
    public void requestFail() {
        fail_layout.showFailLayout(true);
    }

    @Override
    public void onRefresh() {
        pushMessagePresenter.requestMessageList();
    }
    @Subscribe
    public void onEvent(Object event) {

    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with registering in onCreateView, so a recreated view registers
        // again without a duplicate.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
