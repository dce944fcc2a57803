/*
 * Shows a full-screen list of HouseListNewInfo results with a hint line above it, and hands the
 * tapped house to MapHouseView.insertSearchNewDetail before closing. The constructor builds the
 * list once. updateData swaps in a new hint and a fresh adapter for a new result set, and
 * registers the item-click callback again because that callback lives on the adapter. A touch
 * above the content area also closes the popup.
 */
package com.wg.fang.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.adapter.MapHousePopRecyclerAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.main.HouseListNewInfo;
import com.wg.fang.mvp.view.MapHouseView;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.view.popupwindow.base.SelfPopupWindow;

import java.util.ArrayList;

/**
 * 房屋列表显示弹窗
 */
public class MapHousePopupWindow extends SelfPopupWindow {
    private MapHousePopRecyclerAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    private TextView hint_tv;
    /**
     * Kept so updateData can build its new adapter with the same house type given at construction.
     */
    private String houseType = "";//房屋类型  新房 二手 租房
    private Context context;
    private MapHouseView mapHouseActivityView;

    public MapHousePopupWindow(Context context, String hint, ArrayList<HouseListNewInfo> points, MapHouseView mapHouseActivityView, String houseType) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.houseType = houseType;
        this.mapHouseActivityView = mapHouseActivityView;
        // A non-null background together with focusable and outside-touchable lets PopupWindow
        // take focus and close on touches outside its window.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setFocusable(true);
        setOutsideTouchable(true);
        final View view = LayoutInflater.from(FangApplication.context).inflate(R.layout.item_map_house_popview, null, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_rv);
        hint_tv = (TextView) view.findViewById(R.id.hint_tv);
        hint_tv.setText(hint);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.shape_line_black));
        recyclerAdapter = new MapHousePopRecyclerAdapter(context, points, houseType);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLisenter(new MapHousePopRecyclerAdapter.OnItemClick() {
            @Override
            public void clickPosition(int position) {
                // points is the list passed to this call, the same one the adapter shows, so the
                // click position indexes the matching house.
                mapHouseActivityView.insertSearchNewDetail(points.get(position));
                dismiss();
            }
        });

        setContentView(view);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches above content_layout's y position close the popup; returning false
                // leaves the event to normal dispatch.
                if (event.getY() < view.findViewById(R.id.content_layout).getY()) {
                    dismiss();
                }
                return false;
            }
        });

    }

    /**
     * Replaces the adapter instead of changing the old one's data, so the click callback must be
     * set again on the new adapter and tied to this call's points list. houseType stays as given
     * at construction.
     */
    public void updateData(String hint, ArrayList<HouseListNewInfo> points) {
        hint_tv.setText(hint);
        recyclerAdapter = new MapHousePopRecyclerAdapter(context, points, houseType);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLisenter(new MapHousePopRecyclerAdapter.OnItemClick() {
            @Override
            public void clickPosition(int position) {
                mapHouseActivityView.insertSearchNewDetail(points.get(position));
                dismiss();
            }
        });
    }

}
