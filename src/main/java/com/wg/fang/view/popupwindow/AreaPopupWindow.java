/*
 * A full-screen popup for picking a floor-area range, either from preset ranges in a three-column
 * grid or by typing a minimum and maximum. The presets come from three parallel resource arrays
 * (names, minimums, maximums) picked by house type, with the first entry checked. typePosition
 * tracks the checked preset and becomes -1 once a typed range is confirmed. Either path passes a
 * ClassInfo to checkConditionView.checkAreaReturn and closes the window. updateType rebuilds the
 * presets when the house type changes.
 */
package com.wg.fang.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.adapter.PriceConditionAdapter;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.view.CheckConditionView;
import com.wg.fang.mvp.view.selectPopupWindow.SingleConditionPopWindow;
import com.wg.fang.utils.SoftInputHideUtils;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollGridLayoutManager;

import java.util.ArrayList;

public class AreaPopupWindow extends SingleConditionPopWindow {
    private PriceConditionAdapter areaAdapter;
    private Context context;
    /**
     * Index of the checked preset in classInfos, or -1 while a typed range is the active choice;
     * it starts at 0 to match the first preset being checked.
     */
    private int typePosition=0;
    private ArrayList<ClassInfo> classInfos=new ArrayList<>();
    private CheckConditionView checkConditionView;
    /**
     * House type the presets were built for; updateType compares against it to skip needless
     * rebuilds.
     */
    private String houseType="";
    private TextView min_et;
    private TextView max_et;
    private TextView unit_tv;

    public AreaPopupWindow(final Context context, CheckConditionView checkConditionView, String houseType) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.context=context;
        this.houseType=houseType;
        this.checkConditionView=checkConditionView;
        final View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_price, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        min_et = view.findViewById(R.id.min_et);
        max_et = view.findViewById(R.id.max_et);
        unit_tv = view.findViewById(R.id.unit_tv);
        TextView edit_sure_tv = view.findViewById(R.id.edit_sure_tv);
        unit_tv.setText("㎡");
        String[] condition_area;
        int[] candidatesInt_min;
        int[] candidatesInt_max;
        // Any type other than the new and second-hand values falls back to the rent arrays.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            //获取数组资源（新房）
            candidatesInt_min = context.getResources().getIntArray(R.array.new_list_condition_area_min);
            candidatesInt_max = context.getResources().getIntArray(R.array.new_list_condition_area_max);
            condition_area = context.getResources().getStringArray(R.array.new_list_condition_area);
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            //获取数组资源(二手房)
            candidatesInt_min = context.getResources().getIntArray(R.array.old_list_condition_area_min);
            candidatesInt_max = context.getResources().getIntArray(R.array.old_list_condition_area_max);
            condition_area = context.getResources().getStringArray(R.array.old_list_condition_area);
        } else {
            //获取数组资源(租房)
            candidatesInt_min = context.getResources().getIntArray(R.array.rent_list_condition_area_min);
            candidatesInt_max = context.getResources().getIntArray(R.array.rent_list_condition_area_max);
            condition_area = context.getResources().getStringArray(R.array.rent_list_condition_area);
        }

        // The min and max arrays are read at the same index as the name, so each must hold at
        // least as many entries as the names array.
        for (int i = 0; i < condition_area.length; i++) {
            ClassInfo classInfo = new ClassInfo();
            classInfo.setName(condition_area[i]);
            classInfo.setMin(candidatesInt_min[i]);
            classInfo.setMax(candidatesInt_max[i]);
            if (i == 0) {
                classInfo.setCheck(true);
            }
            classInfos.add(classInfo);
        }

        // The adapter is given this window as its callback and reports preset taps through
        // checkPosition.
        areaAdapter = new PriceConditionAdapter(context, classInfos, this);
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(context, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerLinearItemDecoration linearItemDecoration = new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.line_white_10);
        recyclerView.addItemDecoration(linearItemDecoration);
        recyclerView.setAdapter(areaAdapter);
        edit_sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = min_et.getText().toString();
                String max = max_et.getText().toString();
                // Both fields must be filled in. Text that is not a number, or max < min, is
                // rejected, so 90 to 60 fails but 60 to 60 passes.
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                    // The typed range carries only min and max; no name is set on it.
                    ClassInfo classInfo = new ClassInfo();
                    try {
                        classInfo.setMin(Double.valueOf(min));
                        classInfo.setMax(Double.valueOf(max));
                    } catch (NumberFormatException e) {
                        ToastUtil.showShortToast("信息填写有误");
                        return;
                    }
                    if(classInfo.getMax()<classInfo.getMin()){
                        ToastUtil.showShortToast("信息填写有误");
                        return;
                    }
                    // Unchecks the preset once, so the grid shows no selection while a typed range
                    // is active; later confirms find -1 and skip this.
                    if(typePosition!=-1) {
                        classInfos.get(typePosition).setCheck(false);
                        typePosition=-1;
                        areaAdapter.notifyDataSetChanged();
                    }
                    checkConditionView.checkAreaReturn(classInfo);
                    // The keyboard is hidden before dismissing, so it does not stay open over the
                    // screen below.
                    SoftInputHideUtils.hideSoftinput(edit_sure_tv, context);
                    dismiss();
                } else {
                    ToastUtil.showShortToast("请先填写信息");
                }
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
        // A touch below the bottom of content_layout closes the window; returning false still lets
        // the touch reach its view.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() > view.findViewById(R.id.content_layout).getBottom()) {
                    dismiss();
                }
                return false;
            }
        });
    }

    public void updateType(String houseType) {
        // The same type returns early, keeping the current selection and any typed text.
        if(this.houseType.equals(houseType)){
            return;
        }
        this.houseType=houseType;
        // The list is cleared and refilled in place because the adapter holds this same list
        // object.
        classInfos.clear();
        // 重建列表后默认选中第一项
        typePosition=0;
        // Clearing the inputs keeps a range typed for one house type from carrying over to the
        // next.
        min_et.setText("");
        max_et.setText("");
        unit_tv.setText("㎡");
        String[] condition_price;
        int[] candidatesInt_min;
        int[] candidatesInt_max;
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            //获取数组资源（新房）
            candidatesInt_min = context.getResources().getIntArray(R.array.new_list_condition_area_min);
            candidatesInt_max = context.getResources().getIntArray(R.array.new_list_condition_area_max);
            condition_price = context.getResources().getStringArray(R.array.new_list_condition_area);
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            //获取数组资源(二手房)
            candidatesInt_min = context.getResources().getIntArray(R.array.old_list_condition_area_min);
            candidatesInt_max = context.getResources().getIntArray(R.array.old_list_condition_area_max);
            condition_price = context.getResources().getStringArray(R.array.old_list_condition_area);
        } else {
            //获取数组资源(租房)
            candidatesInt_min = context.getResources().getIntArray(R.array.rent_list_condition_area_min);
            candidatesInt_max = context.getResources().getIntArray(R.array.rent_list_condition_area_max);
            condition_price = context.getResources().getStringArray(R.array.rent_list_condition_area);
        }
        for (int i = 0; i < condition_price.length; i++) {
            ClassInfo classInfo = new ClassInfo();
            classInfo.setName(condition_price[i]);
            classInfo.setMin(candidatesInt_min[i]);
            classInfo.setMax(candidatesInt_max[i]);
            if (i == 0) {
                classInfo.setCheck(true);
            }
            classInfos.add(classInfo);
        }
        areaAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkPosition(int position) {
        // -1 means no preset is checked, so there is nothing to uncheck.
        if (typePosition != -1) {
            classInfos.get(typePosition).setCheck(false);
        }
        classInfos.get(position).setCheck(true);
        typePosition=position;
        areaAdapter.notifyDataSetChanged();
        // The checked preset object itself is passed, name included, unlike the typed-range path.
        checkConditionView.checkAreaReturn(classInfos.get(typePosition));
        dismiss();
    }

}
