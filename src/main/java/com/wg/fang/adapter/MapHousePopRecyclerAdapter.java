/*
 * Lists houses inside a map popup, showing one line of text for each and forwarding taps to a
 * listener supplied by the caller, along with the tapped layout position. The houseType given to
 * the constructor decides which text is shown: new houses show the name, and every other type
 * shows the title.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.entity.main.BaseHouseInfo;
import com.wg.fang.http.entity.main.HouseListNewInfo;

import java.util.ArrayList;

public class MapHousePopRecyclerAdapter extends RecyclerView.Adapter<MapHousePopRecyclerAdapter.DevelopViewHolder>{
    private Context context;
    private ArrayList<HouseListNewInfo> baseHouseInfos;
    private LayoutInflater layoutInflater;
    private String houseType;

    public MapHousePopRecyclerAdapter(Context context, ArrayList<HouseListNewInfo> baseHouseInfos,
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
        // HouseListNewInfo items are read through the BaseHouseInfo type, which supplies both
        // getName and getTitle.
        BaseHouseInfo baseHouseInfo = baseHouseInfos.get(position);
        if(houseType.equals(HouseTypeEnum.NEWHOUSE.type())){
            holder.title_tv.setText(baseHouseInfo.getName());
        }else{
            holder.title_tv.setText(baseHouseInfo.getTitle());
        }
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
            // area_tv is looked up here but is not bound by this adapter.
            area_tv = (TextView)view.findViewById(R.id.area_tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnItemClickLisenter must have been called before any row is tapped; the
                    // listener receives the row's current layout position.
                    onItemClickLisenter.clickPosition(getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickLisenter(OnItemClick onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    private OnItemClick onItemClickLisenter;

    /**
     * Callback through which the popup's owner learns which row was tapped.
     */
    public interface OnItemClick {
        void clickPosition(int position);
    }
}
