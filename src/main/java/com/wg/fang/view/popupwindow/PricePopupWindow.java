/*
 * Offers a price filter in two ways: preset ranges shown in a three-column grid, or a custom
 * minimum and maximum typed into two fields. The presets, the unit label and the allowed input
 * come from resource arrays chosen by house type: new, old, or anything else, which is treated as
 * rent. Tapping a preset comes back through `checkPosition`. The confirm button validates the
 * typed range and clears the preset check. Both paths report a `ClassInfo` to
 * `checkConditionView.checkPriceReturn` and dismiss. `typePosition` is shared by these paths: it
 * holds the checked preset index, or -1 while a custom range is in effect.
 */
package com.wg.fang.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.adapter.PriceConditionAdapter;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.http.util.DoubleUtil;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.view.CheckConditionView;
import com.wg.fang.mvp.view.selectPopupWindow.SingleConditionPopWindow;
import com.wg.fang.utils.SoftInputHideUtils;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollGridLayoutManager;

import java.util.ArrayList;

//自定义价格
public class PricePopupWindow extends SingleConditionPopWindow {

    private Context context;
    private CheckConditionView checkConditionView;
    private PriceConditionAdapter priceConditionAdapter;
    /**
     * Starts at 0 to match the first preset, which is checked when the list is built.
     */
    private int typePosition = 0;
    /**
     * Handed to the adapter. It is cleared and refilled in place, never reassigned, and the
     * adapter is notified after each change.
     */
    private ArrayList<ClassInfo> classInfos = new ArrayList<>();
    private TextView min_et, max_et;
    private String houseType = "";
    private TextView unit_tv;

    public PricePopupWindow(final Context context, final CheckConditionView checkConditionView, final String houseType) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.houseType = houseType;
        this.checkConditionView = checkConditionView;
        final View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_price, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        min_et = (TextView) contentView.findViewById(R.id.min_et);
        max_et = (TextView) contentView.findViewById(R.id.max_et);
        unit_tv = (TextView) contentView.findViewById(R.id.unit_tv);
        final TextView edit_sure_tv = (TextView) contentView.findViewById(R.id.edit_sure_tv);

        // 初始化数据
        int[] price_min, price_max;
        String[] strings;
        // Any `houseType` that is neither the new-house nor the old-house type falls through to
        // the rent arrays.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            unit_tv.setText("元/㎡");
            price_min = context.getResources().getIntArray(R.array.new_list_condition_price_min);
            price_max = context.getResources().getIntArray(R.array.new_list_condition_price_max);
            strings = context.getResources().getStringArray(R.array.new_list_condition_price);
            // Only new-house prices accept decimal input; the other types are limited to digits.
            min_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            max_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            price_min = context.getResources().getIntArray(R.array.old_list_condition_price_min);
            price_max = context.getResources().getIntArray(R.array.old_list_condition_price_max);
            unit_tv.setText("万元");
            strings = context.getResources().getStringArray(R.array.old_list_condition_price);
            min_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            max_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            unit_tv.setText("元/月");
            price_min = context.getResources().getIntArray(R.array.rent_list_condition_price_min);
            price_max = context.getResources().getIntArray(R.array.rent_list_condition_price_max);
            strings = context.getResources().getStringArray(R.array.rent_list_condition_price);
            min_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            max_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // The min and max arrays are read at the same index as the names, so each must have at
        // least `strings.length` entries.
        for (int i = 0; i < strings.length; i++) {
            ClassInfo info = new ClassInfo();
            info.setName(strings[i]);
            info.setMin(price_min[i]);
            info.setMax(price_max[i]);
            // Checking entry 0 keeps the list in step with `typePosition` = 0.
            if (i == 0) {
                info.setCheck(true);
            }
            classInfos.add(info);
        }
        // 设置适配器
        priceConditionAdapter = new PriceConditionAdapter(context, classInfos, PricePopupWindow.this);
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(context, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.line_white_10));
        recyclerView.setAdapter(priceConditionAdapter);
        edit_sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String min = min_et.getText().toString();
                String max = max_et.getText().toString();
                // Both fields must be filled; one empty field shows the "fill in first" toast and
                // nothing is reported.
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                    ClassInfo classInfo = new ClassInfo();
                    try {
                        if (PricePopupWindow.this.houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
                            // Decimal text is parsed as a double and passed through
                            // DoubleUtil.doubleNoDot. The result must parse as an int.
                            classInfo.setMin(Integer.valueOf(DoubleUtil.doubleNoDot(Double.valueOf(min))));//最小
                            classInfo.setMax(Integer.valueOf(DoubleUtil.doubleNoDot(Double.valueOf(max)))); //最大
                        } else if (PricePopupWindow.this.houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
                            // Values beyond int range, e.g. "3000000000", are rejected below.
                            classInfo.setMin(Integer.valueOf(min));
                            classInfo.setMax(Integer.valueOf(max));
                        } else {
                            // Rent values go through `Integer.valueOf`, so text such as "12.5"
                            // ends in the `NumberFormatException` toast below.
                            classInfo.setMin(Integer.valueOf(min));
                            classInfo.setMax(Integer.valueOf(max));
                        }
                    } catch (NumberFormatException e) {
                        ToastUtil.showShortToast("信息填写有误");
                        return;
                    }
                    // An equal minimum and maximum, such as 100 and 100, is accepted; only max <
                    // min is rejected.
                    if (classInfo.getMax() < classInfo.getMin()) {
                        ToastUtil.showShortToast("信息填写有误");
                        return;
                    }
                    // A custom range replaces any preset. Unchecking it and storing -1 means a
                    // later `checkPosition` skips reading index -1.
                    if (typePosition != -1) {
                        classInfos.get(typePosition).setCheck(false);
                        typePosition = -1;
                        priceConditionAdapter.notifyDataSetChanged();
                    }
                    checkConditionView.checkPriceReturn(classInfo);
                    // Hides the keyboard tied to the confirm view before the window closes.
                    SoftInputHideUtils.hideSoftinput(edit_sure_tv, context);
                    PricePopupWindow.this.dismiss();
                } else {
                    ToastUtil.showShortToast("请先填写信息");
                    return;
                }
            }
        });
        setContentView(contentView);
        // Outside touches are not delivered to the window; dismissal is handled by the touch
        // interceptor below.
        setOutsideTouchable(false);
        setBackgroundDrawable(null); // 设置背景布局
        setAnimationStyle(R.style.FadeInPopWin);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The bottom edge of `content_layout` is looked up on every touch. A touch below
                // it dismisses the window, and false lets the touch continue to normal handling.
                int bottom = contentView.findViewById(R.id.content_layout).getBottom();
                if (motionEvent.getY() > bottom) {
                    PricePopupWindow.this.dismiss();//点击区域不属于菜单内容时关闭菜单
                }
                return false;
            }
        });
    }

    /**
     * When the type is unchanged, the selection and any typed text are kept. Otherwise the
     * presets, the input types and the typed fields are all reset.
     */
    public void updateType(String houseType) {
        if (this.houseType.equals(houseType)) {
            return;
        }
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            // These labels are overwritten by the block below; for a new house the final text is
            // "元/㎡", the same as in the constructor.
            unit_tv.setText("万/㎡");
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            unit_tv.setText("万");
        } else {
            unit_tv.setText("元/月");
        }
        this.houseType = houseType;
        // Reset before the refill, which checks entry 0 again.
        typePosition = 0;
        classInfos.clear();
        min_et.setText("");
        max_et.setText("");
        // 初始化数据
        int[] price_min;
        int[] price_max;
        String[] strings;
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            unit_tv.setText("元/㎡");
            price_min = context.getResources().getIntArray(R.array.new_list_condition_price_min);
            price_max = context.getResources().getIntArray(R.array.new_list_condition_price_max);
            strings = context.getResources().getStringArray(R.array.new_list_condition_price);
            min_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            max_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())) {
            price_min = context.getResources().getIntArray(R.array.old_list_condition_price_min);
            price_max = context.getResources().getIntArray(R.array.old_list_condition_price_max);
            unit_tv.setText("万元");
            strings = context.getResources().getStringArray(R.array.old_list_condition_price);
            min_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            max_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            unit_tv.setText("元/月");
            price_min = context.getResources().getIntArray(R.array.rent_list_condition_price_min);
            price_max = context.getResources().getIntArray(R.array.rent_list_condition_price_max);
            strings = context.getResources().getStringArray(R.array.rent_list_condition_price);
            min_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            max_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        for (int i = 0; i < strings.length; i++) {
            ClassInfo info = new ClassInfo();
            info.setName(strings[i]);
            info.setMin(price_min[i]);
            info.setMax(price_max[i]);
            if (i == 0) {
                info.setCheck(true);
            }
            classInfos.add(info);
        }
        // The list was refilled in place, so a single notify redraws every item.
        priceConditionAdapter.notifyDataSetChanged();
    }

    /**
     * 选择某个位置
     */
    @Override
    public void checkPosition(int position) {
        // -1 表示当前为自定义价格，没有选中项
        if (typePosition != -1) {
            // Unchecks the previous preset, unless a custom range is active and there is none.
            classInfos.get(typePosition).setCheck(false);
        }
        // `position` comes from the adapter and must be a valid index into `classInfos`.
        classInfos.get(position).setCheck(true);
        typePosition = position;
        priceConditionAdapter.notifyDataSetChanged();
        // Reports the preset's own `ClassInfo`, carrying its name, min and max, rather than a copy
        // built here.
        checkConditionView.checkPriceReturn(classInfos.get(typePosition));
        dismiss();
    }
}
