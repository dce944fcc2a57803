/*
 * Shows a full-screen single-choice picker over a list of ClassInfo entries and reports the picked
 * index to a ReleaseHouseSelectView. The adapter is handed this window, and the overridden
 * checkPosition moves the check mark and stores the index in typePosition. The confirm button
 * later reads that index and, depending on the type string, calls the direction, renovation or
 * pay-type callback. Nothing is reported until an entry has been picked, and the popup closes on
 * cancel, on a completed confirm, or on a touch above the content area.
 */
package com.wg.fang.view.popupwindow;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.adapter.ReleaseConditionAdapter;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.view.ReleaseHouseSelectView;
import com.wg.fang.mvp.view.selectPopupWindow.SingleConditionPopWindow;
import com.wg.fang.utils.DensityUtil;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollLinearLayoutManager;

import java.util.List;

/**
 * 发布房产选择自定义样式弹窗
 */

public class ConditionPopupWindow extends SingleConditionPopWindow {
    /**
     * -1 means nothing has been picked yet; otherwise it is the index in classInfos of the entry
     * currently marked checked.
     */
    private int typePosition = -1;//当前选择的
    private List<ClassInfo> classInfos;//选择数据集合
    private ReleaseConditionAdapter conditionAdapter;

    public ConditionPopupWindow(Context context, List<ClassInfo> classInfos, ReleaseHouseSelectView releaseHousePhotoView, String type) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.classInfos = classInfos;
        final View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_recycleview, null);

        TextView cancelTv = (TextView) view.findViewById(R.id.cancle_tv);
        TextView sureTv = (TextView) view.findViewById(R.id.sure_tv);
        RecyclerView conditionRv = (RecyclerView) view.findViewById(R.id.condition_rv);
        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedscrollview);
        // With more than three entries the scroll area is capped at 180dp so the list scrolls
        // inside it; with three or fewer it wraps its content. For example, 5 entries give a fixed
        // 180dp box, while 2 entries give a box only as tall as the two rows.
        if (classInfos.size() > 3) {
            ViewGroup.LayoutParams layoutParams = nestedScrollView.getLayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dip2px(context, 180);
            nestedScrollView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = nestedScrollView.getLayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            nestedScrollView.setLayoutParams(layoutParams);
        }
        conditionAdapter = new ReleaseConditionAdapter(context, classInfos, this);
        ScrollLinearLayoutManager gridLayoutManager = new ScrollLinearLayoutManager(context);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        conditionRv.setLayoutManager(gridLayoutManager);
        conditionRv.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.shape_line_black));
        conditionRv.setAdapter(conditionAdapter);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is refused with a short toast until checkPosition has stored an index.
                if (typePosition == -1) {
                    ToastUtil.showShortToast("请先选择");
                    return;
                }
                // The type string picks which callback receives the index; any other value gets no
                // callback and the popup just closes.
                if (type.equals("direction")) {
                    releaseHousePhotoView.checkDirectionReturn(typePosition);
                } else if (type.equals("renovation")) {
                    releaseHousePhotoView.checkRenovationReturn(typePosition);
                } else if (type.equals("payType")) {
                    releaseHousePhotoView.checkPayTypeReturn(typePosition);
                }
                dismiss();
            }
        });
        setContentView(view);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.FadeInPopWin);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Lets the window take keyboard input and resize for the soft keyboard instead of being
        // covered by it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch whose y is above content_layout's y position dismisses the popup.
                // Returning false leaves the event to normal dispatch, so touches inside the
                // content still reach the list and buttons.
                if (event.getY() < view.findViewById(R.id.content_layout).getY()) {
                    dismiss();
                }
                return false;
            }
        });

    }

    /**
     * Moves the single check mark. On the first pick only the new entry is marked; after that, the
     * previously stored entry is unmarked first. Picking the same index again unmarks and then
     * re-marks it, so it stays checked. The whole list is redrawn because two rows may change.
     */
    @Override
    public void checkPosition(int position) {
        if (typePosition == -1) {
            classInfos.get(position).setCheck(true);
        } else {
            classInfos.get(typePosition).setCheck(false);
            classInfos.get(position).setCheck(true);
        }
        this.typePosition = position;
        conditionAdapter.notifyDataSetChanged();
    }
}
