/*
 * Shows a full-screen single-choice list of type conditions, built from a string array picked by
 * the house type, and reports the chosen entry to a CheckConditionView. The constructor inflates
 * the layout, fills classInfos and binds it to the adapter. updateType rebuilds the same list in
 * place for a new house type. checkPosition moves the single check mark, tracked by typePosition,
 * then notifies the view and closes the window. classInfos and typePosition are shared by all
 * three methods, so typePosition has to index the entry that is currently checked.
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
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.mvp.view.CheckConditionView;
import com.wg.fang.mvp.view.selectPopupWindow.SingleConditionPopWindow;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollLinearLayoutManager;

import java.util.ArrayList;

public class TypePopupWindow extends SingleConditionPopWindow {

    private Context context;
    private CheckConditionView checkConditionView;
    /**
     * Index of the checked entry in classInfos; it starts at 0 because the first entry is checked
     * when the list is built.
     */
    private int typePosition = 0;
    private ArrayList<ClassInfo> classInfos = new ArrayList<>();
    private SingleSelectConditionAdapter singleSelectConditionAdapter;
    private String houseType = "";

    public TypePopupWindow(Context context, final CheckConditionView checkConditionView, final String houseType) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.houseType = houseType;
        this.checkConditionView = checkConditionView;
        final View popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_typed, null);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);

        String[] typeList = null;
        // equals is called on the argument, so a null houseType throws here; any type other than
        // new or rent falls back to the new-house array.
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            typeList = context.getResources().getStringArray(R.array.new_list_condition_typed);
        } else if (houseType.equals(HouseTypeEnum.RENTHOUSE.type())) {
            typeList = context.getResources().getStringArray(R.array.rent_list_condition_style);
        } else
            typeList = context.getResources().getStringArray(R.array.new_list_condition_typed);
        for (int i = 0; i < typeList.length; i++) {
            ClassInfo classInfo = new ClassInfo();
            classInfo.setName(typeList[i]);
            if (i == 0){
                classInfo.setCheck(true);
            }
            // The last entry gets room 6 and the others their index, so a five-item array yields
            // rooms 0, 1, 2, 3, 6.
            if (i == typeList.length - 1){
                classInfo.setRoom(6);
            }
            else{
                classInfo.setRoom(i);
            }
            classInfos.add(classInfo);
        }
        // The adapter is given this same list object, so later edits to classInfos appear once
        // notifyDataSetChanged is called.
        singleSelectConditionAdapter = new SingleSelectConditionAdapter(context,
                classInfos, this);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.shape_line_black));
        recyclerView.setAdapter(singleSelectConditionAdapter);
        setContentView(popupView);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.FadeInPopWin);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch below the bottom of content_layout closes the window; returning false
                // lets the touch still reach the popup as usual.
                if (event.getY() > popupView.findViewById(R.id.content_layout).getBottom()) {
                    dismiss();
                }
                return false;
            }
        });
    }

    public void updateType(String houseType) {
        // For the same type, the list and the current selection are kept as they are.
        if (this.houseType.equals(houseType)){
            return;
        }
        this.houseType = houseType;
        classInfos.clear();
        // Reset together with the list, since entry 0 is checked again below.
        typePosition = 0;
        String[] typeList = null;
        if (houseType.equals(HouseTypeEnum.NEWHOUSE.type())) {
            typeList = context.getResources().getStringArray(R.array.new_list_condition_typed);
        } else if (houseType.equals(HouseTypeEnum.RENTHOUSE.type())) {
            typeList = context.getResources().getStringArray(R.array.rent_list_condition_style);
        } else
            typeList = context.getResources().getStringArray(R.array.new_list_condition_typed);
        for (int i = 0; i < typeList.length; i++) {
            ClassInfo classInfo = new ClassInfo();
            classInfo.setName(typeList[i]);
            // Here entry 0 gets room 0 even when the array has one item, where the constructor
            // would give it 6.
            if (i == 0){
                classInfo.setRoom(i);
                classInfo.setCheck(true);
            }
            else if (i == typeList.length - 1){
                classInfo.setRoom(6);
            }
            else{
                classInfo.setRoom(i);
            }
            classInfos.add(classInfo);
        }
        singleSelectConditionAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkPosition(int position) {
        // The old check is cleared before the new one is set, so one entry stays checked; position
        // must be a valid index into classInfos or get throws.
        classInfos.get(typePosition).setCheck(false);
        classInfos.get(position).setCheck(true);
        typePosition = position;
        singleSelectConditionAdapter.notifyDataSetChanged();
        // The view receives the chosen entry before the window is dismissed.
        checkConditionView.checkTypedReturn(classInfos.get(position));
        dismiss();
    }
}
