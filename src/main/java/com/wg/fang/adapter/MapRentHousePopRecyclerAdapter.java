/*
 * Lists rental houses inside a map popup, binding only each item's title into the shared
 * item_map_pop_detail layout. Taps are reported, with the row's layout position, to a listener set
 * through setOnItemClickLisenter. It follows the same holder pattern as MapHousePopRecyclerAdapter
 * but takes HouseListRentInfo items.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.http.entity.main.HouseListRentInfo;

import java.util.ArrayList;

public class MapRentHousePopRecyclerAdapter extends RecyclerView.Adapter<MapRentHousePopRecyclerAdapter.DevelopViewHolder>{
    private Context context;
    private ArrayList<HouseListRentInfo> baseHouseInfos;
    private LayoutInflater layoutInflater;
    private String houseType;

    public MapRentHousePopRecyclerAdapter(Context context, ArrayList<HouseListRentInfo> baseHouseInfos,
                                          String houseType) {
        this.context = context;
        this.baseHouseInfos = baseHouseInfos;
        this.houseType = houseType;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_map_pop_detail, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        HouseListRentInfo baseHouseInfo = baseHouseInfos.get(position);
        // Every row shows its title, whatever house type was passed in.
        holder.title_tv.setText(baseHouseInfo.getTitle());
    }

    @Override
    public int getItemCount() {
        return baseHouseInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {
        TextView area_tv,title_tv;

        public DevelopViewHolder(View view) {
            super(view);
            title_tv = (TextView)view.findViewById(R.id.title_tv);
            // area_tv is looked up here but left unset by onBindViewHolder.
            area_tv = (TextView)view.findViewById(R.id.area_tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must have been set before a tap; it receives
                    // getLayoutPosition(), the row's position in the current layout.
                    onItemClickLisenter.clickPosition(getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickLisenter(MapRentHousePopRecyclerAdapter.OnItemClick onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    private MapRentHousePopRecyclerAdapter.OnItemClick onItemClickLisenter;

    /**
     * A separate callback type from MapHousePopRecyclerAdapter.OnItemClick, so a listener for one
     * adapter is not accepted by the other.
     */
    public interface OnItemClick {
        void clickPosition(int position);
    }
}
