/*
 * A full-screen multi-select popup over a list of ClassInfo options supplied by the caller. Taps
 * reach checkPosition through the adapter and flip the tapped item's check flag directly on the
 * caller's objects. Confirming collects the checked items in list order and hands them to
 * checkRentSubsidiaryReturn before closing. Cancelling only closes the window.
 */
package com.wg.fang.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.adapter.ReleaseConditionAdapter;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.mvp.view.ReleaseRentHousePhotoView;
import com.wg.fang.mvp.view.selectPopupWindow.SingleConditionPopWindow;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ConditionMoreSelectPopupWindow extends SingleConditionPopWindow {
    private ReleaseConditionAdapter conditionAdapter;
    /**
     * This is the caller's list, not a copy, so check flags set here stay on its items after the
     * window closes.
     */
    private List<ClassInfo> tabsClasses;

    public ConditionMoreSelectPopupWindow(final Context context, final List<ClassInfo> tabsClasses, final ReleaseRentHousePhotoView checkConditionView) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.tabsClasses = tabsClasses;
        final View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_recycleview, null);

        TextView cancle_tv = view.findViewById(R.id.cancle_tv);
        TextView sure_tv = view.findViewById(R.id.sure_tv);
        RecyclerView conditionRv = view.findViewById(R.id.condition_rv);

        conditionAdapter = new ReleaseConditionAdapter(context, tabsClasses, this);
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        conditionRv.setLayoutManager(layoutManager);
        DividerLinearItemDecoration linearItemDecoration = new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.shape_line_black);
        conditionRv.addItemDecoration(linearItemDecoration);
        conditionRv.setAdapter(conditionAdapter);

        // Cancel does not undo toggles, so items flipped before cancelling stay flipped the next
        // time the same list is shown.
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh result list is built on each confirm; an empty list is still passed when
                // nothing is checked.
                List<ClassInfo> classInfos=new ArrayList<>();
                for(int i=0;i<tabsClasses.size();i++){
                    if(tabsClasses.get(i).isCheck()) {
                        classInfos.add(tabsClasses.get(i));
                    }
                }
                checkConditionView.checkRentSubsidiaryReturn(classInfos);
                dismiss();
            }
        });

        this.setContentView(view);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(null);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.FadeInPopWin);
        // 设置PopupWindow的宽和高
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Lets the window take keyboard focus for text input.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        // 不遮挡软键盘
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch above the top of content_layout closes the window; returning false lets
                // the touch continue to its view.
                if (event.getY() < view.findViewById(R.id.content_layout).getY()) {
                    dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void checkPosition(int position) {
        // Toggles rather than sets, so a second tap on the same item unchecks it.
        tabsClasses.get(position).setCheck(!tabsClasses.get(position).isCheck());
        conditionAdapter.notifyDataSetChanged();
    }
}
