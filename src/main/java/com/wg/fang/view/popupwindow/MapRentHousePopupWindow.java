/*
 * Shows a full-screen list of HouseListRentInfo rental results under a hint line, and passes the
 * tapped entry to MapHouseView.insertSearchRentDetail before dismissing. The constructor wires up
 * the list, the adapter and the click callback. updateData later replaces the hint and the adapter
 * for a new result set, and registers the click callback again on that new adapter. Touching above
 * the content area dismisses the popup as well.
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
import com.wg.fang.adapter.MapRentHousePopRecyclerAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.main.HouseListRentInfo;
import com.wg.fang.mvp.view.MapHouseView;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.view.popupwindow.base.SelfPopupWindow;

import java.util.ArrayList;

/**
 * 租房列表显示弹窗
 */
public class MapRentHousePopupWindow extends SelfPopupWindow {
    private MapRentHousePopRecyclerAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    private TextView hint_tv;
    /**
     * Stored so updateData builds its replacement adapter with the house type given at
     * construction.
     */
    private String houseType = "";//房屋类型  新房 二手 租房
    private Context context;
    private MapHouseView mapHouseActivityView;

    public MapRentHousePopupWindow(Context context, String hint, ArrayList<HouseListRentInfo> points, MapHouseView mapHouseActivityView, String houseType) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.houseType = houseType;
        this.mapHouseActivityView = mapHouseActivityView;
        // With a non-null background, focus and outside touches enabled, PopupWindow can close
        // itself on touches outside its window.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setFocusable(true);
        setOutsideTouchable(true);
        // The layout is inflated from the application context, while the adapter and divider use
        // the context passed in.
        final View view = LayoutInflater.from(FangApplication.context).inflate(R.layout.item_map_house_popview, null, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_rv);
        hint_tv = (TextView) view.findViewById(R.id.hint_tv);
        hint_tv.setText(hint);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.shape_line_black));

        recyclerAdapter = new MapRentHousePopRecyclerAdapter(context, points, houseType);
        recyclerView.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnItemClickLisenter(new MapRentHousePopRecyclerAdapter.OnItemClick() {
            @Override
            public void clickPosition(int position) {
                // The index is looked up in the points list captured here, which is the same list
                // this adapter displays.
                mapHouseActivityView.insertSearchRentDetail(points.get(position));
                dismiss();
            }
        });

        setContentView(view);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes when the touch lies above content_layout's y position; false is returned
                // so the event is still dispatched to the content.
                if (event.getY() < view.findViewById(R.id.content_layout).getY()) {
                    dismiss();
                }
                return false;
            }
        });

    }

    /**
     * A new adapter replaces the old one rather than updating its data, so the click callback has
     * to be registered again. It captures this call's points so that indexes match the rows shown.
     */
    public void updateData(String hint, ArrayList<HouseListRentInfo> points) {
        hint_tv.setText(hint);
        recyclerAdapter = new MapRentHousePopRecyclerAdapter(context, points, houseType);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLisenter(new MapRentHousePopRecyclerAdapter.OnItemClick() {
            @Override
            public void clickPosition(int position) {
                mapHouseActivityView.insertSearchRentDetail(points.get(position));
                dismiss();
            }
        });

    }

}
