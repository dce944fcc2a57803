/*
 * Backs a ListView of map points of interest, showing each entry's name and address and
 * highlighting one chosen row. Besides the list, the only state is the index in selected.
 * setNewList swaps the data and the selection together, and changeSelected moves the highlight.
 * Both call notifyDataSetChanged so getView repaints every visible row with the right background.
 * Rows reuse inflated views through a RecordHolder kept in each view's tag.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.wg.fang.R;

import java.util.List;

public class AroundPoiAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiInfo> mkPoiInfoList;
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selected = -1;

    public AroundPoiAdapter(Context context,List<PoiInfo> mkPoiInfoList) {
        this.mContext = context;
        this.mkPoiInfoList = mkPoiInfoList;
    }

    @Override
    public int getCount() {
        return mkPoiInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mkPoiInfoList != null) {
            return mkPoiInfoList.get(position);
        }
        return null;
    }

    /**
     * Replaces the list and the highlight in one step and always refreshes, even when neither has
     * changed.
     */
    public void setNewList(List<PoiInfo> mkPoiInfoList,int selected) {
        this.mkPoiInfoList = mkPoiInfoList;
        this.selected = selected;
        notifyDataSetChanged();
    }

    /**
     * Refreshes only when the index actually changes, so picking the row that is already
     * highlighted causes no redraw.
     */
    public void changeSelected(int positon) {
        if (positon != selected) {
            selected = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder = null;
        // A null convertView means there is no view to recycle: inflate one and cache its child
        // lookups in a holder stored as the tag, so later calls skip findViewById.
        if (convertView == null){
            holder = new RecordHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mapview_location_poi_lv_item , null);
            holder.tvMLIPoiName = (TextView) convertView.findViewById(R.id.tvMLIPoiName);
            holder.tvMLIPoiAddress = (TextView) convertView.findViewById(R.id.tvMLIPoiAddress);
            holder.rlMLPIItem = (RelativeLayout) convertView.findViewById(R.id.rlMLPIItem);
            convertView.setTag(holder);
        }else{
            holder = (RecordHolder) convertView.getTag();
        }
        holder.tvMLIPoiName.setText(mkPoiInfoList.get(position).name);
        holder.tvMLIPoiAddress.setText(mkPoiInfoList.get(position).address);
        // Both branches set a background because a recycled view still carries its last one; with
        // selected at 2, row 2 turns light sky blue and every other row turns white.
        if (selected == position) {
            convertView.setBackgroundResource(R.color.lightskyblue);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    /**
     * Caches the child views of one row; getView fills in only the two text views.
     */
    public class RecordHolder{
        public TextView tvMLIPoiName;
        public TextView tvMLIPoiAddress ;
        public RelativeLayout rlMLPIItem ;
        public ImageView ivMLISelected;
    }
}
