/*
 * Shows a paged, selectable list of listings of one type and lets them be put online, taken
 * offline, refreshed, deleted or edited, one at a time or in bulk. Pull-to-refresh and load-more
 * set the page number on the shared form and ask the presenter for that page. requestSuccess
 * replaces the list on page 1 and appends on later pages, while requestError steps the page back.
 * Bulk actions read the selection kept in idsMap; single-item actions record their position in
 * operationPositions, and isPartOperation tells operationSuccess which of the two the server
 * result applies to. EventBus events from the release screens either reload from page 1 or replace
 * one item in place.
 */
package com.wg.fang.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.wg.fang.R;
import com.wg.fang.adapter.HouseRecourceManageAdapter;
import com.wg.fang.http.entity.member.ExecuteResult;
import com.wg.fang.http.entity.member.HouseListBean;
import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.entity.member.ItemHouseListInfo;
import com.wg.fang.http.entity.member.OperationHouseForm;
import com.wg.fang.http.entity.member.ReleaseHouseType;
import com.wg.fang.http.entity.member.ReleaseOldHouseSuccess;
import com.wg.fang.http.entity.member.ReleaseRentHouseSuccess;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.activity.ReleaseHouseActivity;
import com.wg.fang.mvp.activity.ReleaseHouseRentActivity;
import com.wg.fang.mvp.presenter.ManageHouseListPresenter;
import com.wg.fang.mvp.presenter.ManageHouseListPresenterImpl;
import com.wg.fang.mvp.view.EmptyView;
import com.wg.fang.mvp.view.ManageHouseListView;
import com.wg.fang.mvp.view.refresh.LoadMoreView;
import com.wg.fang.utils.RefreshViewUtil;
import com.wg.fang.utils.TimeUtils;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.view.RequestFailLayout;
import com.wg.fang.view.dialog.PublicDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MenageHouseFragment extends Fragment implements ManageHouseListView, LoadMoreView, EmptyView {
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.select_cb)
    CheckBox select_cb;
    @BindView(R.id.button_ly)
    LinearLayout button_ly;
    @BindView(R.id.fail_layout)
    RequestFailLayout fail_layout;


    /**
     * Current page, counted from 1. Page 1 makes the next success replace the list rather than
     * append to it.
     */
    private int index = 1;
    /**
     * One request form shared by every list request; its index is set to match index before each
     * call.
     */
    private HouseListForm form = new HouseListForm();

    /**
     * Listing category read from the "type" argument. It is handed to the presenter through
     * returnType and used by editHouse and goSubmitInfo to pick which activity to open.
     */
    private String type = "oldHouse";


    /**
     * Accumulated items of every loaded page. It is null until the first successful page, and
     * again after a reload event, so handlers that index into it assume a list has loaded.
     */
    private HouseListBean houseListBeans;
    private ManageHouseListPresenter houseListPresenter;
    private HouseRecourceManageAdapter recourceManageAdapter;

    /**
     * A single dialog reused for bulk and single deletes. Its listener and text are replaced each
     * time it is reopened, so confirming acts on the latest request.
     */
    private PublicDialog deleteDialog;
    /**
     * True for bulk actions (ids come from idsMap) and false for single-item actions (position
     * comes from operationPositions); operationSuccess branches on it.
     */
    private boolean isPartOperation;
    /**
     * Holds the one position recorded by clickItemIDs; operationSuccess reads element 0.
     */
    private ArrayList<Integer> operationPositions = new ArrayList<>();
    /**
     * Selected ids, keyed by String.valueOf(id) with the id itself as value, so id 42 is stored as
     * "42" → 42. Removal goes by the string key and membership checks go by value.
     */
    private HashMap<String, Integer> idsMap = new HashMap<>();
    /**
     * Created once so requestSuccess can remove and re-add the same instance, which keeps a single
     * divider however often page 1 reloads.
     */
    private DividerLinearItemDecoration dividerLinearItemDecoration = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so onEvent can run whenever a release screen posts its
        // result.
        EventBus.getDefault().register(this);
        //分割线
        dividerLinearItemDecoration = new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.line_black_10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menage, container, false);
        ButterKnife.bind(this, view);
        //刷新加载控件设置
        RefreshViewUtil.configXRfreshView(getActivity(), xrefreshview, true, true, this);
        //空页面设置
        RefreshViewUtil.setEmptyView(getActivity(), xrefreshview, "暂无相关发布信息", this);


        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //加载数据
        form.setIndex(index);
        // The initial request is page 1; -1 is the only info state this form is ever given.
        form.setInfoState(-1);
        // Needs a "type" argument: getArguments() returns null when none were set, and this line
        // would then throw.
        type = getArguments().getString("type");

        houseListPresenter = new ManageHouseListPresenterImpl(getActivity(), this);
        houseListPresenter.requestInit(form);
        //页面加载失败显示
        fail_layout.setReloadLisenter(new RequestFailLayout.ReloadLisenter() {
            @Override
            public void reload() {
                // Only page-1 failures show this layout, so reloading with the unchanged form
                // retries page 1.
                fail_layout.hideAllView();
                houseListPresenter.requestInit(form);
            }
        });
    }


    @OnClick(R.id.select_cb)
    void allSelect(CheckBox allSelect) {
        // Checking rebuilds idsMap from every loaded item; unchecking clears the flags and the
        // map. Pages not yet loaded are never included.
        if (allSelect.isChecked()) {
            idsMap.clear();
            for (int i = 0; i < houseListBeans.getItems().size(); i++) {
                houseListBeans.getItems().get(i).setCheck(true);
                idsMap.put(String.valueOf(houseListBeans.getItems().get(i).getId()), houseListBeans.getItems().get(i).getId());
            }
        } else {
            for (int i = 0; i < houseListBeans.getItems().size(); i++) {
                houseListBeans.getItems().get(i).setCheck(false);
            }
            idsMap.clear();
        }
        recourceManageAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.more_on_line_tv, R.id.more_off_line_tv, R.id.more_fresh_tv, R.id.more_delete_tv})
    void moreHouseOperationClick(TextView textView) {
        // A bulk action needs at least one selected id.
        if (idsMap.size() == 0) {
            ToastUtil.showShortToast("请先选择房源");
            return;
        }
        // The map's values are copied into an ArrayList because the operation form takes a list of
        // ids.
        Collection myColl = idsMap.values();
        final OperationHouseForm operationHouseForm = new OperationHouseForm();
        ArrayList<Integer> idslist = new ArrayList<>();
        for (Object id : myColl) {
            idslist.add((Integer) id);
        }
        operationHouseForm.setObjects(idslist);
        // Set before the request so operationSuccess applies the result to every id in idsMap.
        isPartOperation = true;
        switch (textView.getId()) {
            case R.id.more_on_line_tv:
                houseListPresenter.operationHouse(operationHouseForm, "online");
                break;
            case R.id.more_off_line_tv:
                houseListPresenter.operationHouse(operationHouseForm, "off");
                break;
            case R.id.more_fresh_tv:

                houseListPresenter.operationHouse(operationHouseForm, "refresh");
                break;
            case R.id.more_delete_tv:
                // Delete asks for confirmation first. The captured form is the selection at click
                // time; if the dialog is already showing, the click is ignored.
                if (deleteDialog == null) {
                    deleteDialog = new PublicDialog(getActivity());
                    deleteDialog.setContent("确定要删除所选房源信息吗？不可再恢复哦!");
                    deleteDialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            houseListPresenter.operationHouse(operationHouseForm, "delete");
                            deleteDialog.dismiss();
                        }
                    });
                    deleteDialog.show();
                } else if (!deleteDialog.isShowing()) {
                    deleteDialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            houseListPresenter.operationHouse(operationHouseForm, "delete");
                            deleteDialog.dismiss();
                        }
                    });
                    deleteDialog.setContent("确定要删除所选房源信息吗？不可再恢复哦!");
                    deleteDialog.show();
                }
                break;
        }
    }


    @Subscribe
    public void onEvent(Object o) {
        if (o instanceof ReleaseOldHouseSuccess) {
            ReleaseOldHouseSuccess success = (ReleaseOldHouseSuccess) o;
            // A position of -1 clears the list and reloads from page 1. Any other position is used
            // as an index into the loaded list, and the item there is replaced with the event's
            // view.
            if (success.getPosition() == -1) {
                index = 1;
                houseListBeans = null;
                form.setIndex(index);
                houseListPresenter.requestInit(form);
            } else {
                houseListBeans.getItems().set(success.getPosition(), success.getView());
                recourceManageAdapter.notifyDataSetChanged();
            }
        } else if (o instanceof ReleaseRentHouseSuccess) {
            ReleaseRentHouseSuccess success = (ReleaseRentHouseSuccess) o;
            if (success.getPosition() == -1) {
                index = 1;
                houseListBeans = null;
                form.setIndex(index);
                houseListPresenter.requestInit(form);
            } else {
                houseListBeans.getItems().set(success.getPosition(), success.getView());
                recourceManageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /*请求失败*/
    @Override
    public void requestError() {
        // A page-1 failure leaves nothing to show, so the fail layout appears. On later pages the
        // index is stepped back instead: if page 3 fails, index returns to 2, and the next
        // load-more asks for page 3 again.
        if (index == 1) {
            fail_layout.showFailLayout(true);
        } else {
            index--;
        }
    }

    /*请求成功*/
    @Override
    public void requestSuccess(HouseListBean houseListBeans) {
        // Any exception while rendering the result is handled as a failed request.
        try {
            fail_layout.showFailLayout(false);
            // Page 1 replaces the list, rebuilds the adapter and clears the selection. Later pages
            // append to the existing list.
            if (index == 1) {
                // A new first page invalidates the old selection, so the map and the select-all
                // box are reset.
                idsMap.clear();
                select_cb.setChecked(false);
                this.houseListBeans = houseListBeans;
                if (this.houseListBeans != null && this.houseListBeans.getItems() != null && this.houseListBeans.getItems().size() > 0) {
                    xrefreshview.enableEmptyView(false);
                    button_ly.setVisibility(View.VISIBLE);
                    // Removing the decoration before adding it keeps only one divider when page 1
                    // is loaded repeatedly.
                    content_rv.removeItemDecoration(dividerLinearItemDecoration);
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    content_rv.setLayoutManager(manager);
                    content_rv.addItemDecoration(dividerLinearItemDecoration);
                    // The adapter is given the same list object, so later addAll and removals on
                    // it show up after notifyDataSetChanged.
                    recourceManageAdapter = new HouseRecourceManageAdapter(getActivity(), this.houseListBeans.getItems(), this);
                    content_rv.setAdapter(recourceManageAdapter);
                    // A first page with fewer than 10 items is treated as the last one; for
                    // example, 7 items disables load-more.
                    if (this.houseListBeans.getItems().size() < 10) {
                        xrefreshview.setLoadComplete(true);
                    }

                } else {
                    button_ly.setVisibility(View.GONE);
                    xrefreshview.enableEmptyView(true);
                }
            } else {
                // Here houseListBeans is the parameter, which shadows the field;
                // this.houseListBeans is the accumulated list. An empty later page ends loading.
                if (houseListBeans != null && houseListBeans.getItems() != null && houseListBeans.getItems().size() > 0) {
                    this.houseListBeans.getItems().addAll(houseListBeans.getItems());
                    recourceManageAdapter.notifyDataSetChanged();
                } else {
                    xrefreshview.setLoadComplete(true);
                }
            }
        } catch (Exception e) {
            requestError();
        }
    }

    /*房源类型：二手房或出租房*/
    @Override
    public String returnType() {
        return type;
    }

    @Override
    public void selectItemReturn(int position) {
        // Toggles both the item's check flag and its membership in idsMap. The select-all box is
        // checked only when every loaded item is selected; for example, 10 loaded and 10 selected
        // checks it.
        int id = houseListBeans.getItems().get(position).getId();
        houseListBeans.getItems().get(position).setCheck(!houseListBeans.getItems().get(position).isCheck());
        if (idsMap.containsValue(id)) {
            idsMap.remove(String.valueOf(id));
        } else {
            idsMap.put(String.valueOf(id), id);
        }
        if (idsMap.size() == houseListBeans.getItems().size()) {
            select_cb.setChecked(true);
        } else {
            select_cb.setChecked(false);
        }
        recourceManageAdapter.notifyDataSetChanged();
    }


    /**
     * Builds a one-id form for a single-item action, records its position and clears the bulk
     * flag. It has to run right before the request, because operationSuccess reads that position.
     */
    public OperationHouseForm clickItemIDs(int position) {
        isPartOperation = false;
        operationPositions.clear();
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(houseListBeans.getItems().get(position).getId());
        OperationHouseForm operationHouseForm = new OperationHouseForm();
        operationHouseForm.setObjects(integers);
        operationPositions.add(position);
        return operationHouseForm;
    }

    @Override
    public void deleteHouse(final int position) {
        // clickItemIDs is called only when the user confirms, so the position and flag are set at
        // confirmation time rather than when the dialog opens.
        if (deleteDialog == null) {
            deleteDialog = new PublicDialog(getActivity());
            deleteDialog.setContent("确定要删除该条房源信息吗？不可再恢复哦!");
            deleteDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    houseListPresenter.operationHouse(clickItemIDs(position), "delete");
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
        } else if (!deleteDialog.isShowing()) {
            deleteDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    houseListPresenter.operationHouse(clickItemIDs(position), "delete");
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.setContent("确定要删除该条房源信息吗？不可再恢复哦!");
            deleteDialog.show();
        }
    }

    @Override
    public void onlineHouse(int position) {
        houseListPresenter.operationHouse(clickItemIDs(position), "online");
    }

    @Override
    public void downHouse(int position) {
        houseListPresenter.operationHouse(clickItemIDs(position), "off");
    }

    @Override
    public void refreshHouse(int position) {
        houseListPresenter.operationHouse(clickItemIDs(position), "refresh");
    }

    @Override
    public void editHouse(int position) {
        // Posted sticky before the activity starts, so the release screen can still receive the
        // item's position and id after it registers.
        EventBus.getDefault().postSticky(new ReleaseHouseType(1, position, houseListBeans.getItems().get(position).getId()));
        // Any type other than these two opens no screen.
        if (type.equals("oldHouse")) {
            startActivity(new Intent(getActivity(), ReleaseHouseActivity.class));
        } else if (type.equals("rentHouse")) {
            startActivity(new Intent(getActivity(), ReleaseHouseRentActivity.class));
        }
    }

    @Override
    public void operationError() {
        ToastUtil.showShortToast("操作失败");
    }

    @Override
    public void operationSuccess(ExecuteResult executeResult) {
        // The server's behavior string picks the update. Bulk results change every loaded item
        // whose id is in idsMap; single results change the recorded position. The list is updated
        // locally without a reload.
        if (isPartOperation) {
            if (executeResult.getBehavior().equals("On")) {
                ToastUtil.showShortToast("已上架");
                for (int i = 0; i < houseListBeans.getItems().size(); i++) {

                    ItemHouseListInfo model = houseListBeans.getItems().get(i);
                    if (idsMap.containsValue(model.getId())) {
                        // Going online sets info state 1 locally; going offline sets 0.
                        houseListBeans.getItems().get(i).setInfoState(1);
                    }
                }
                recourceManageAdapter.notifyDataSetChanged();
            } else if (executeResult.getBehavior().equals("Off")) {
                ToastUtil.showShortToast("已下架");
                for (int i = 0; i < houseListBeans.getItems().size(); i++) {
                    ItemHouseListInfo model = houseListBeans.getItems().get(i);
                    if (idsMap.containsValue(model.getId())) {
                        houseListBeans.getItems().get(i).setInfoState(0);
                    }
                }
                recourceManageAdapter.notifyDataSetChanged();
            } else if (executeResult.getBehavior().equals("Refresh")) {
                ToastUtil.showShortToast("刷新成功");
                for (int i = 0; i < houseListBeans.getItems().size(); i++) {
                    ItemHouseListInfo model = houseListBeans.getItems().get(i);
                    if (idsMap.containsValue(model.getId())) {
                        // The update time comes from the device clock, formatted "yyyy-MM-dd
                        // HH:mm".
                        houseListBeans.getItems().get(i).setLastUpdateTime(TimeUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
                    }
                }
                recourceManageAdapter.notifyDataSetChanged();
            } else if (executeResult.getBehavior().equals("Delete")) {
                ToastUtil.showShortToast("已删除");
                // Removing through the iterator lets items be dropped while the same list is being
                // traversed.
                Iterator<ItemHouseListInfo> listIterator = houseListBeans.getItems().iterator();
                while (listIterator.hasNext()) {
                    ItemHouseListInfo model = listIterator.next();
                    if (idsMap.containsValue(model.getId())) {
                        listIterator.remove();
                    }
                }
                // The selection is cleared only after a delete, since those ids are gone; the
                // other actions keep it.
                idsMap.clear();
                select_cb.setChecked(false);
                recourceManageAdapter.notifyDataSetChanged();
                // Once every loaded item has been removed, page 1 is requested again to fetch
                // whatever remains on the server.
                if (houseListBeans.getItems().size() == 0) {
                    index = 1;
                    form.setIndex(index);
                    houseListPresenter.requestInit(form);
                }
            }
        } else {
            int position = operationPositions.get(0);
            if (executeResult.getBehavior().equals("On")) {
                ToastUtil.showShortToast("已上架");
                houseListBeans.getItems().get(position).setInfoState(1);
                recourceManageAdapter.notifyDataSetChanged();
            } else if (executeResult.getBehavior().equals("Off")) {
                ToastUtil.showShortToast("已下架");
                houseListBeans.getItems().get(position).setInfoState(0);
                recourceManageAdapter.notifyDataSetChanged();
            } else if (executeResult.getBehavior().equals("Refresh")) {
                ToastUtil.showShortToast("刷新成功");
                houseListBeans.getItems().get(position).setLastUpdateTime(TimeUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
                recourceManageAdapter.notifyDataSetChanged();
            } else if (executeResult.getBehavior().equals("Delete")) {
                ToastUtil.showShortToast("已删除");
                // Removes the item and also drops its id from idsMap, so an item that was selected
                // and then deleted singly no longer counts as selected.
                idsMap.remove(String.valueOf(houseListBeans.getItems().remove(position).getId()));
                recourceManageAdapter.notifyDataSetChanged();
                if (houseListBeans.getItems().size() == 0) {
                    index = 1;
                    form.setIndex(index);
                    houseListPresenter.requestInit(form);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes requestSuccess replace the list and clear the selection.
        index = 1;
        form.setIndex(index);
        houseListPresenter.requestInit(form);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; requestError steps it back if the request
        // fails.
        ++index;
        form.setIndex(index);
        houseListPresenter.requestInit(form);
    }

    @Override
    public void goSubmitInfo() {
        // Posts the same sticky event type as editHouse, but with position -1 and id 0, before
        // opening the release screen for this type.
        EventBus.getDefault().postSticky(new ReleaseHouseType(1, -1, 0));
        if (type.equals("oldHouse")) {
            startActivity(new Intent(getActivity(), ReleaseHouseActivity.class));
        } else if (type.equals("rentHouse")) {
            startActivity(new Intent(getActivity(), ReleaseHouseRentActivity.class));
        }
    }
}
