/*
 * Shows the sort options as a single-choice vertical list. The names come from one resource array.
 * Entry 0 is checked by default, entry 1 is flagged ascending and entry 2 descending. A tap comes
 * back from the adapter through `checkPosition`, which moves the check, reports the chosen
 * `ClassInfo` to `checkConditionView.checkSortReturn` and dismisses. `typePosition` tracks the
 * checked index and, unlike the price filter, is never -1.
 */
package com.wg.fang.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wg.fang.R;
import com.wg.fang.adapter.SingleSelectConditionAdapter;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.mvp.view.CheckConditionView;
import com.wg.fang.mvp.view.selectPopupWindow.SingleConditionPopWindow;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollLinearLayoutManager;

import java.util.ArrayList;

//排序
public class SortPopupWindow extends SingleConditionPopWindow {

    private Context context;
    private CheckConditionView checkConditionView;
    private SingleSelectConditionAdapter sortAdapter;
    private int typePosition = 0;
    private ArrayList<ClassInfo> classInfos = new ArrayList<>();
    /**
     * Used only by `updateType` to detect a change; it does not affect which options are built.
     */
    private String houseType = "";

    public SortPopupWindow(final Context context, final CheckConditionView checkConditionView, String houseType) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.houseType = houseType;
        this.checkConditionView = checkConditionView;
        final View mContentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_typed, null);
        RecyclerView recyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerView);
        // The same sort array is used for every house type.
        String[] strings = context.getResources().getStringArray(R.array.new_list_condition_sort);
        for (int i = 0; i < strings.length; i++) {
            ClassInfo info = new ClassInfo();
            info.setName(strings[i]);
            // Entry 0 gets no `setSortDesc` call, and neither do entries from index 3 on, so they
            // keep the `ClassInfo` default.
            if (i == 0) {
                info.setCheck(true);
            } else if (i == 1) {//升序
                info.setSortDesc(false);
            } else if (i == 2) {//降序
                info.setSortDesc(true);
            }
            classInfos.add(info);
        }
        // 设置适配器
        sortAdapter = new SingleSelectConditionAdapter(context, classInfos, SortPopupWindow.this);
        // One column, unlike the three-column price grid.
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.shape_line_black));
        recyclerView.setAdapter(sortAdapter);
        setContentView(mContentView);
        setOutsideTouchable(false);
        setBackgroundDrawable(null); // 设置背景布局
        setAnimationStyle(R.style.FadeInPopWin);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches are not delivered to the window, so this interceptor dismisses on taps
        // below `content_layout`. Returning false lets the touch continue.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int bottom = mContentView.findViewById(R.id.content_layout).getBottom();
                if (motionEvent.getY() > bottom) {
                    SortPopupWindow.this.dismiss();//点击区域不属于菜单内容时关闭菜单
                }
                return false;
            }
        });
    }

    /**
     * No-op when the type is unchanged. Otherwise it refills the list from the same sort array as
     * the constructor and resets the selection to option 0.
     */
    public void updateType(String houseType) {
        if (this.houseType.equals(houseType)) {
            return;
        }
        this.houseType = houseType;
        classInfos.clear();
        typePosition = 0;
        String[] strings = context.getResources().getStringArray(R.array.new_list_condition_sort);
        for (int i = 0; i < strings.length; i++) {
            ClassInfo info = new ClassInfo();
            info.setName(strings[i]);
            if (i == 0) {
                info.setCheck(true);
            } else if (i == 1) {//升序
                info.setSortDesc(false);
            } else if (i == 2) {//降序
                info.setSortDesc(true);
            }
            classInfos.add(info);
        }
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * 选择某个位置
     */
    @Override
    public void checkPosition(int position) {
        // If `position` equals `typePosition`, the item is unchecked and then checked again, so it
        // stays checked.
        classInfos.get(typePosition).setCheck(false);
        classInfos.get(position).setCheck(true);
        typePosition = position;
        sortAdapter.notifyDataSetChanged();
        // Reports the tapped item's own `ClassInfo`, including its `sortDesc` flag, then closes
        // the list.
        checkConditionView.checkSortReturn(classInfos.get(position));
        dismiss();
    }
}
