/*
 * Binds house listings into a RecyclerView, switching between a new-house layout and a second-hand
 * layout according to HouseListView.getHouseType(). The same type check runs in
 * onCreateViewHolder, in the holder constructor and in onBindViewHolder, so all three agree on the
 * layout, the view lookups and the fields filled. The house type must therefore stay fixed while
 * holders exist. Tapping a row opens a web view activity for the matching house type, with a
 * detail URL built from the item's id.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.http.entity.main.HouseListNewInfo;
import com.wg.fang.mvp.activity.WebViewNewHouseActivity;
import com.wg.fang.mvp.activity.WebViewOldHouseActivity;
import com.wg.fang.mvp.view.HouseListView;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.utils.TextUtils;

import java.util.ArrayList;

public class HouseListRecyclerAdapter extends RecyclerView.Adapter<HouseListRecyclerAdapter.DevelopViewHolder> {
    private ArrayList<HouseListNewInfo> itemNewHouseDetails;
    private Context context;
    private LayoutInflater layoutInflater;
    private HouseListView houseListView;

    public HouseListRecyclerAdapter(Context context, ArrayList<HouseListNewInfo> itemNewHouseDetails,
                                    HouseListView houseListView) {
        this.context = context;
        this.itemNewHouseDetails = itemNewHouseDetails;
        this.houseListView = houseListView;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the backing list reference with the caller's list rather than copying its items,
     * then redraws every row; later changes made to that same list show up after the next notify.
     */
    public void notifyDataSet(ArrayList<HouseListNewInfo> itemNewHouseDetails) {
        this.itemNewHouseDetails = itemNewHouseDetails;
        notifyDataSetChanged();
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // New-house rows use item_list_new_house; every other type falls through to the
        // second-hand layout item_house_old_list.
        if (houseListView.getHouseType().equals(HouseTypeEnum.NEWHOUSE.type())) {
            View view = layoutInflater.inflate(R.layout.item_list_new_house, null);
            return new DevelopViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_house_old_list, null);
            return new DevelopViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final DevelopViewHolder holder, int position) {
        HouseListNewInfo itemNewHouseDetail = itemNewHouseDetails.get(position);
        // The cover image is loaded the same way for both layouts, before any type-specific fields
        // are filled.
        DrawableUtil.ImgLoadUrl(holder.cover_iv, itemNewHouseDetail.getCover(),
                216, 162, false, null);
        if (houseListView.getHouseType().equals(HouseTypeEnum.NEWHOUSE.type())) {
            holder.title_tv.setText(itemNewHouseDetail.getName());
            holder.state_tv.setText(itemNewHouseDetail.getState());
            holder.area_tv.setText(itemNewHouseDetail.getAreaFormat());      //设置面积
            holder.house_typed_tv.setText(itemNewHouseDetail.getRoomFormat());
            // Chooses which raw value is passed to TextUtils.disposeBold along with the formatted
            // price. If the price text contains the total, the total is passed; otherwise the unit
            // price is. For example, a price text containing "300" with total "300" passes the
            // total, while a text without it passes getPrice().
            if(itemNewHouseDetail.getPriceFormat().contains(itemNewHouseDetail.getTotal())){
                holder.price_tv.setText(TextUtils.disposeBold(itemNewHouseDetail.getPriceFormat(),itemNewHouseDetail.getTotal()));
            }else{
                holder.price_tv.setText(TextUtils.disposeBold(itemNewHouseDetail.getPriceFormat(),itemNewHouseDetail.getPrice()));
            }
            // Status badge colours: 待售 is green, 售完 is grey and 在售 is red, each translucent; any
            // other status leaves the badge background untouched.
            if (itemNewHouseDetail.getState().equals("待售")) {
                holder.state_tv.setBackgroundColor(context.getResources().getColor(
                        R.color.green_translucence_color));
            } else if (itemNewHouseDetail.getState().equals("售完")) {
                holder.state_tv.setBackgroundColor(context.getResources().getColor(
                        R.color.grey_translucence_color));
            } else if (itemNewHouseDetail.getState().equals("在售")) {
                holder.state_tv.setBackgroundColor(context.getResources().getColor(
                        R.color.red_translucence_color));
            }
        } else {
            // Second-hand rows show the title rather than the name, and take the room text from
            // getHouseTyped instead of getRoomFormat.
            holder.title_tv.setText(itemNewHouseDetail.getTitle());
            holder.area_tv.setText(itemNewHouseDetail.getAreaFormat());
            holder.house_typed_tv.setText(itemNewHouseDetail.getHouseTyped());
            holder.name_tv.setText(itemNewHouseDetail.getName());
            holder.less_price_tv.setText(itemNewHouseDetail.getLessPriceFormat());
            // A master price equal to zero shows the negotiable label 面议. Otherwise the formatted
            // master price is passed to disposeBold together with the price string after
            // TextUtils.subZeroAndDot.
            if(itemNewHouseDetail.getMasterPrice()==0){
                holder.master_price_tv.setText("面议");
            }else{
                holder.master_price_tv.setText(TextUtils.disposeBold(
                        itemNewHouseDetail.getMasterPriceFormat(),
                        TextUtils.subZeroAndDot(itemNewHouseDetail.getMasterPrice().toString())));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return itemNewHouseDetails == null ? 0 : itemNewHouseDetails.size();
    }

    /**
     * Looks up only the views that belong to the layout chosen for the current house type. The
     * other layout's fields stay null, so binding must follow the same type.
     */
    class DevelopViewHolder extends RecyclerView.ViewHolder {
        ImageView cover_iv;
        TextView area_tv, title_tv;
        TextView house_typed_tv, price_tv;
        TextView state_tv,name_tv,less_price_tv,master_price_tv;
        public DevelopViewHolder(View view) {
            super(view);
            if(houseListView.getHouseType().equals(HouseTypeEnum.NEWHOUSE.type())){
                cover_iv = (ImageView) view.findViewById(R.id.cover_iv);
                title_tv = (TextView) view.findViewById(R.id.title_tv);
                area_tv = (TextView) view.findViewById(R.id.area_tv);
                house_typed_tv = (TextView) view.findViewById(R.id.house_typed_tv);
                price_tv = (TextView) view.findViewById(R.id.price_tv);
                state_tv = (TextView) view.findViewById(R.id.state_tv);
            }else{
                cover_iv = (ImageView) view.findViewById(R.id.cover_iv);
                title_tv = (TextView) view.findViewById(R.id.title_tv);
                area_tv = (TextView) view.findViewById(R.id.area_tv);
                house_typed_tv = (TextView) view.findViewById(R.id.house_typed_tv);
                name_tv = (TextView) view.findViewById(R.id.name_tv);
                less_price_tv = (TextView) view.findViewById(R.id.less_price_tv);
                master_price_tv = (TextView) view.findViewById(R.id.master_price_tv);
            }
            // Re-reads the house type when tapped, and passes the item's detail URL under the
            // "url" extra to the matching web view activity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    if (houseListView.getHouseType().equals(HouseTypeEnum.NEWHOUSE.type())) {
                        intent = new Intent(context, WebViewNewHouseActivity.class);
                        intent.putExtra("url", H5UrlConstant.newHouseDetail(
                                itemNewHouseDetails.get(getLayoutPosition() - 1).getId()));
                    } else if (houseListView.getHouseType().equals(HouseTypeEnum.OLDHOUSE.type())) {
                        intent = new Intent(context, WebViewOldHouseActivity.class);
                        intent.putExtra("url", H5UrlConstant.oldHouseDetail(
                                itemNewHouseDetails.get(getLayoutPosition() - 1).getId()));
                    }
                    context.startActivity(intent);
                }
            });
        }
    }
}
