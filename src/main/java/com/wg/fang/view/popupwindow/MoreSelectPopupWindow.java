/*
 * Presents four single-choice grids (style, property make-up, renovation and sort) and reports the
 * four chosen ClassInfo entries to CheckConditionView.checkSortReturn on confirm. initConfig fills
 * the four lists from string-array resources chosen by house type and marks the first entry of
 * each. The adapters receive this window and a type code from 1 to 4, and
 * moreConditionCheckPosition branches on that code to move the check mark and update the matching
 * index field. Reset and a change of house type both rebuild the lists and set every index back to
 * 0, which keeps each index pointing at the checked entry.
 */
package com.wg.fang.view.popupwindow;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.adapter.MoreConditionConditionAdapter;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.mvp.view.CheckConditionView;
import com.wg.fang.mvp.view.selectPopupWindow.MoreConditionPopWindow;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollGridLayoutManager;

import java.util.ArrayList;

/**
 * 房屋列表条件自定义弹窗
 */
public class MoreSelectPopupWindow extends MoreConditionPopWindow {
    private MoreConditionConditionAdapter styleAdapter;//户型/类型
    private MoreConditionConditionAdapter directionsAdapter;
    private MoreConditionConditionAdapter renovationAdapter;//装修
    private MoreConditionConditionAdapter sortAdapter;//排序

    private String[] style; //户型/类型
    private String[] directions;//物业构成
    private String[] renovation;//装修
    private String[] sort;//排序

    /**
     * Backing lists for the four adapters. initConfig clears and refills them in place, so the
     * adapters keep the same list objects and only need notifyDataSetChanged.
     */
    private ArrayList<ClassInfo> classInfosStyle = new ArrayList<>();
    private ArrayList<ClassInfo> classInfosDirection = new ArrayList<>();
    private ArrayList<ClassInfo> classInfosRenovation = new ArrayList<>();
    private ArrayList<ClassInfo> classInfosSort = new ArrayList<>();

    /**
     * Index of the checked entry in each list; it starts at 0 because initConfig checks the first
     * entry of every list.
     */
    private int styleCheckPosition = 0;
    private int directionCheckPosition = 0;
    private int renovationCheckPosition = 0;//装修
    private int sortCheckPosition = 0;//排序

    /**
     * Compared in updateData so that rebuilding is skipped when the type is unchanged.
     */
    private String houseType = "";//房屋类型  新房 二手 租房

    private Context context;
    private NestedScrollView nestedScrollView;

    private TextView one_style_tv;


    public MoreSelectPopupWindow(Context context, CheckConditionView checkConditionView, String houseType) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.houseType = houseType;
        final View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_old_more_select, null);

        RecyclerView typeRv = (RecyclerView) view.findViewById(R.id.type_recyclerView);
        RecyclerView directionRv = (RecyclerView) view.findViewById(R.id.direction_recyclerView);
        RecyclerView renovationRv = (RecyclerView) view.findViewById(R.id.renovation_recyclerView);
        RecyclerView sortRv = (RecyclerView) view.findViewById(R.id.sort_recyclerView);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        TextView resetTv = (TextView) view.findViewById(R.id.reset_tv);
        TextView sureTv = (TextView) view.findViewById(R.id.sure_tv);

        // Must be found before initConfig runs below, since initConfig sets this label's text.
        one_style_tv = (TextView) view.findViewById(R.id.one_style_tv);
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the field rather than the constructor parameter of the same name, so a
                // reset after updateData rebuilds for the current house type.
                initConfig(MoreSelectPopupWindow.this.houseType);
                styleCheckPosition = 0;
                directionCheckPosition = 0;
                renovationCheckPosition = 0;
                sortCheckPosition = 0;
                styleAdapter.notifyDataSetChanged();
                directionsAdapter.notifyDataSetChanged();
                renovationAdapter.notifyDataSetChanged();
                sortAdapter.notifyDataSetChanged();

            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each index selects the checked entry of its list, so the four chosen ClassInfo
                // objects are sent together.
                checkConditionView.checkSortReturn(classInfosStyle.get(styleCheckPosition),
                        classInfosDirection.get(directionCheckPosition),
                        classInfosRenovation.get(renovationCheckPosition),
                        classInfosSort.get(sortCheckPosition));
                dismiss();
            }
        });

        // Fills the four lists before their adapters are created below.
        initConfig(houseType);

        // The last argument is this grid's type code; moreConditionCheckPosition branches on the
        // same codes 1 to 4, with 1 being this style list.
        styleAdapter = new MoreConditionConditionAdapter(context, classInfosStyle, this, 1);
        ScrollGridLayoutManager gridLayoutManager0 = new ScrollGridLayoutManager(context, 3);
        gridLayoutManager0.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager0.setScrollEnabled(false);
        typeRv.setLayoutManager(gridLayoutManager0);
        typeRv.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.line_white_10));
        typeRv.setAdapter(styleAdapter);

        directionsAdapter = new MoreConditionConditionAdapter(context, classInfosDirection, this, 2);
        ScrollGridLayoutManager gridLayoutManager1 = new ScrollGridLayoutManager(context, 3);
        gridLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager1.setScrollEnabled(false);
        directionRv.setLayoutManager(gridLayoutManager1);
        directionRv.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.line_white_10));
        directionRv.setAdapter(directionsAdapter);

        renovationAdapter = new MoreConditionConditionAdapter(context, classInfosRenovation, this, 3);
        ScrollGridLayoutManager gridLayoutManager2 = new ScrollGridLayoutManager(context, 3);
        gridLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager2.setScrollEnabled(false);
        renovationRv.setLayoutManager(gridLayoutManager2);
        renovationRv.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.line_white_10));
        renovationRv.setAdapter(renovationAdapter);

        sortAdapter = new MoreConditionConditionAdapter(context, classInfosSort, this, 4);
        ScrollGridLayoutManager gridLayoutManager3 = new ScrollGridLayoutManager(context, 3);
        gridLayoutManager3.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager3.setScrollEnabled(false);
        sortRv.setLayoutManager(gridLayoutManager3);
        sortRv.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.line_white_10));
        sortRv.setAdapter(sortAdapter);


        setContentView(view);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.FadeInPopWin);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A touch below content_rl's bottom edge closes the popup; returning false leaves the
        // event to normal dispatch.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() > view.findViewById(R.id.content_rl).getBottom()) {
                    dismiss();
                }
                return false;
            }
        });

    }

        /**
         * Rebuilds all four lists for the given house type. The old-house type sets one_style_tv's
         * text and loads its own style and sort arrays; the rent type sets a different text and
         * loads the room-layout style array and the rent sort array. Both types share the
         * direction and renovation arrays, and every list gets its first entry checked. For rent,
         * each style entry also gets a room count equal to its index, except the last entry, which
         * gets 6; for example, five entries give rooms 0, 1, 2, 3 and 6.
         */
        private void initConfig(String houseType){
            // Clearing rather than reallocating keeps the lists the adapters already hold.
            classInfosStyle.clear();
            classInfosDirection.clear();
            classInfosRenovation.clear();
            classInfosSort.clear();
            if (houseType.equals(HouseTypeEnum.OLDHOUSE.type())){
                one_style_tv.setText("类型");
                style = context.getResources().getStringArray(R.array.old_list_condition_style);
                sort = context.getResources().getStringArray(R.array.old_list_condition_sort);
            }else if (houseType.equals(HouseTypeEnum.RENTHOUSE.type())){
                one_style_tv.setText("户型");
                style = context.getResources().getStringArray(R.array.new_list_condition_typed);//户型和新房同
                sort = context.getResources().getStringArray(R.array.rent_list_condition_sort);
            }
            directions = context.getResources().getStringArray(R.array.old_list_condition_direction);//物业类型构成一样
            renovation = context.getResources().getStringArray(R.array.old_list_condition_renovation);//装修一样
            for (int i = 0; i < style.length; i++) {
                ClassInfo classInfo = new ClassInfo();
                classInfo.setName(style[i]);
                if (i == 0) {
                    classInfo.setCheck(true);
                }
                if (houseType.equals(HouseTypeEnum.RENTHOUSE.type())){
                    if (i == style.length -1){
                        classInfo.setRoom(6);
                    }else {
                        classInfo.setRoom(i);
                    }
                }
                classInfosStyle.add(classInfo);
            }
            for (int i = 0; i < directions.length; i++) {
                ClassInfo classInfo = new ClassInfo();
                classInfo.setName(directions[i]);
                if (i == 0) {
                    classInfo.setCheck(true);
                }
                classInfosDirection.add(classInfo);
            }
            for (int i = 0; i < renovation.length; i++) {
                ClassInfo classInfo = new ClassInfo();
                classInfo.setName(renovation[i]);
                if (i == 0) {
                    classInfo.setCheck(true);
                }
                classInfosRenovation.add(classInfo);
            }
            for (int i = 0; i < sort.length; i++) {
                ClassInfo classInfo = new ClassInfo();
                classInfo.setName(sort[i]);
                if (i == 0) {
                    classInfo.setCheck(true);
                }
                classInfosSort.add(classInfo);
            }
    }

    /**
     * Does nothing when the type is unchanged, so the current picks survive. Otherwise it rebuilds
     * the lists, resets all four indexes to 0 and redraws each grid.
     */
    public void updateData(String houseType) {
        if (this.houseType.equals(houseType)){
            return;
        }
        this.houseType = houseType;
        initConfig(this.houseType);
        styleCheckPosition = 0;
        directionCheckPosition = 0;
        renovationCheckPosition = 0;
        sortCheckPosition = 0;
        styleAdapter.notifyDataSetChanged();
        directionsAdapter.notifyDataSetChanged();
        renovationAdapter.notifyDataSetChanged();
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * Codes 1 to 3 move the check mark from the stored index to the tapped one in the style,
     * direction or renovation list. Any code other than 1 to 4 changes nothing.
     */
    @Override
    public void moreConditionCheckPosition(int type, int position) {
        if (type == 1) {
            classInfosStyle.get(styleCheckPosition).setCheck(false);
            classInfosStyle.get(position).setCheck(true);
            styleAdapter.notifyDataSetChanged();
            styleCheckPosition = position;
        } else if (type == 2) {
            classInfosDirection.get(directionCheckPosition).setCheck(false);
            classInfosDirection.get(position).setCheck(true);
            directionsAdapter.notifyDataSetChanged();
            directionCheckPosition = position;
        } else if (type == 3) {
            classInfosRenovation.get(renovationCheckPosition).setCheck(false);
            classInfosRenovation.get(position).setCheck(true);
            renovationAdapter.notifyDataSetChanged();
            renovationCheckPosition = position;
        } else if (type == 4) {
            // For sort (code 4), tapping the already-checked entry again flips its descending
            // flag, except for entry 0, which has no direction and is only redrawn.
            if (sortCheckPosition == position) {
                if (position == 0) {
                    sortAdapter.notifyDataSetChanged();
                    return;
                } else {
                    //设置箭头
                    classInfosSort.get(position).setSortDesc(!classInfosSort.get(position).isSortDesc());
                    if (classInfosSort.get(position).isSortDesc()) {
                        // The label is rebuilt from the original sort[] text, not from the current
                        // name, so repeated toggles swap the arrow instead of stacking arrows. For
                        // example, if entry 2 is checked with its flag false, tapping it again
                        // sets the flag to true and the label becomes sort[2] + "   ↓"; another
                        // tap turns it back to "   ↑".
                        classInfosSort.get(position).setName(sort[position] + "   ↓");
                    } else {
                        classInfosSort.get(position).setName(sort[position] + "   ↑");
                    }
                    sortAdapter.notifyDataSetChanged();
                }
            } else {
                // Tapping a different sort entry moves the check mark. Entry 0 gets no arrow; any
                // other entry shows the arrow for the direction flag it already holds, which stays
                // as last toggled until initConfig rebuilds the list.
                classInfosSort.get(sortCheckPosition).setCheck(false);
                classInfosSort.get(position).setCheck(true);
                sortCheckPosition = position;
                if (position == 0) {
                    sortAdapter.notifyDataSetChanged();
                    return;
                }
                if (classInfosSort.get(position).isSortDesc()) {
                    classInfosSort.get(position).setName(sort[position] + "   ↓");
                } else {
                    classInfosSort.get(position).setName(sort[position] + "   ↑");
                }
                sortAdapter.notifyDataSetChanged();
            }
        }
    }
}
