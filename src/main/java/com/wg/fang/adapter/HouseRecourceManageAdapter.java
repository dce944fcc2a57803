/*
 * Shows a member's own house listings in a management list, with a checkbox per row, a price
 * chosen by listing type, and styling that depends on whether the listing is on or off the shelf.
 * Each bind rebuilds a row of action buttons from a string array resource that depends on the
 * listing state. Tapping a button dispatches on its visible text to refreshHouse, deleteHouse,
 * editHouse, downHouse or onlineHouse on ManageHouseListView, passing the bound position. The
 * checkbox reports its position through selectItemReturn. Tapping the content area opens a
 * new-house, second-hand or rental detail web page for the item.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.wg.fang.R;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.http.entity.member.ItemHouseListInfo;
import com.wg.fang.mvp.activity.WebViewNewHouseActivity;
import com.wg.fang.mvp.activity.WebViewOldHouseActivity;
import com.wg.fang.mvp.activity.WebViewRentHouseActivity;
import com.wg.fang.mvp.view.ManageHouseListView;
import com.wg.fang.utils.DensityUtil;
import com.wg.fang.utils.DrawableUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class HouseRecourceManageAdapter extends RecyclerView.Adapter<HouseRecourceManageAdapter.DevelopViewHolder> {
    private Context context;
    private ArrayList<ItemHouseListInfo> itemHouseListInfos;
    private LayoutInflater layoutInflater;
    /**
     * Serves both as the callback target and as the source of the listing type; returnType() is
     * read again on every bind and every click, not cached.
     */
    private ManageHouseListView houseListView;

    public HouseRecourceManageAdapter(Context context, ArrayList<ItemHouseListInfo> itemHouseListInfos,
                                      ManageHouseListView houseListView) {
        this.context = context;
        this.itemHouseListInfos = itemHouseListInfos;
        this.houseListView = houseListView;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item_manage_release layout, whatever the listing type.
        View view = layoutInflater.inflate(R.layout.item_manage_release, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DevelopViewHolder holder, final int position) {
        ItemHouseListInfo itemHouseListInfo = itemHouseListInfos.get(position);
        holder.tv_title.setText(itemHouseListInfo.getTitle());            //标题
        holder.house_area_tv.setText(itemHouseListInfo.getAreaFormat());       //房子面积
        holder.house_structure_tv.setText(itemHouseListInfo.getHouseTyped());   //室厅卫
        holder.land_updatetime.setText(itemHouseListInfo.getLastUpdateTime());      //更新时间
        // The checkbox is set from the item's isCheck flag on every bind, so a recycled holder
        // never shows another row's state.
        holder.select_cb.setChecked(itemHouseListInfo.isCheck());
        //房屋售价
        if (houseListView.returnType().equals("oldHouse")) {
            // Second-hand price falls back in order: the master price if it is positive, otherwise
            // the lower price if it is positive, otherwise 面议. For example, masterPrice 0 with
            // lessPrice 85 shows the lower-price format.
            if (itemHouseListInfo.getMasterPrice() > 0) {
                holder.house_price_tv.setText(itemHouseListInfo.getMasterPriceFormat());
            } else if (itemHouseListInfo.getLessPrice() > 0) {
                holder.house_price_tv.setText(itemHouseListInfo.getLessPriceFormat());
            } else {
                holder.house_price_tv.setText("面议");
            }
        } else if (houseListView.returnType().equals("rentHouse")) {
            // Rentals show the formatted price only when it is positive. For any returnType other
            // than oldHouse or rentHouse, the price view is not set here.
            if (itemHouseListInfo.getPrice() > 0) {
                holder.house_price_tv.setText(itemHouseListInfo.getPriceFormat());
            } else {
                holder.house_price_tv.setText("面议");
            }
        }
        // An infoState of 1 counts as online; every other value, including 0, is treated as
        // off-shelf.
        if (itemHouseListInfo.getInfoState() == 1) {
            holder.infostate_tv.setText("已上架");
            //正常显示
            DrawableUtil.ImgLoadUrl(holder.img_iv, itemHouseListInfo.getCover(), 165, 165, false, null);
            // Index 0 is the title and index 1 is the price because of the order in which the
            // holder builds textviews; reordering that array changes which views get the theme and
            // red colours.
            holder.textviews[0].setTextColor(context.getResources().getColor(R.color.them_color));
            holder.textviews[1].setTextColor(context.getResources().getColor(R.color.red_color));
            // Text views from index 2 onward (area, structure, update time and time hint) turn
            // grey.
            for (int i = 2; i < holder.textviews.length; i++) {
                holder.textviews[i].setTextColor(context.getResources().getColor(R.color.house_grey_color));
            }
            addButtonLayout(holder, context.getResources().
                    getStringArray(R.array.manage_house_online_name), position);
        } else {
            holder.infostate_tv.setText("已下架");
            //灰色显示
            RequestOptions options = new RequestOptions().transforms(new GrayscaleTransformation());
            DrawableUtil.ImgLoadUrl(holder.img_iv, itemHouseListInfo.getCover(), 165, 165, false, options);
            for (int i = 0; i < holder.textviews.length; i++) {
                holder.textviews[i].setTextColor(context.getResources().getColor(R.color.house_list_off_color));
            }
            addButtonLayout(holder, context.getResources().
                    getStringArray(R.array.manage_house_down_name), position);
        }
    }

    /**
     * Clears the container first, because holders are recycled and buttons from an earlier bind
     * would otherwise remain and pile up. Each label becomes a wrap-content TextView with a 10dp
     * left margin, converted to pixels with DensityUtil.dip2px.
     */
    private void addButtonLayout(DevelopViewHolder viewHolder, String[] arrayNames, int currPostion) {
        viewHolder.button_ly.removeAllViews();
        for (int i = 0; i < arrayNames.length; i++) {
            TextView buttonName = (TextView) layoutInflater.inflate(
                    R.layout.item_textview_release_menage, null, false);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil.dip2px(context, 10), 0, 0, 0);
            buttonName.setLayoutParams(layoutParams);
            buttonName.setText(arrayNames[i]);
            // Only the 删除 label gets the themed border and colour; all other labels share the grey
            // line border.
            if (arrayNames[i].equals("删除")) {
                //删除按钮加边框
                buttonName.setTextColor(context.getResources().getColor(R.color.them_color));
                buttonName.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_border_them_color));
            } else {
                buttonName.setTextColor(context.getResources().getColor(R.color.house_grey_color));
                buttonName.setBackground(context.getResources().getDrawable(R.drawable.shape_line_border));

            }
            // The action is chosen by the button's displayed text, so the labels in the string
            // array resources must match these case strings exactly; a label with no matching case
            // does nothing. The position passed on is the one captured when the row was bound.
            buttonName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (((TextView) v).getText().toString()) {
                        case "刷新":
                            //刷新
                            houseListView.refreshHouse(currPostion);
                            break;
                        case "删除":
                            //删除
                            houseListView.deleteHouse(currPostion);
                            break;
                        case "编辑":
                            //编辑
                            houseListView.editHouse(currPostion);
                            break;
                        case "下架":
                            //下架
                            houseListView.downHouse(currPostion);
                            break;
                        case "上架":
                            //上架
                            houseListView.onlineHouse(currPostion);
                            break;
                    }
                }
            });
            viewHolder.button_ly.addView(buttonName);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return itemHouseListInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {
        ImageView img_iv;
        CheckBox select_cb;
        TextView tv_title;
        TextView house_area_tv, house_price_tv;
        TextView house_structure_tv, land_updatetime, time_hint_tv;
        TextView infostate_tv;
        LinearLayout button_ly;
        RelativeLayout content_layout;
        /**
         * Text views recoloured together by listing state. The constructor builds the array with
         * the title first and the price second, which onBindViewHolder relies on.
         */
        TextView[] textviews = null;

        public DevelopViewHolder(View view) {
            super(view);
            img_iv = (ImageView) view.findViewById(R.id.img_iv);
            button_ly = (LinearLayout) view.findViewById(R.id.button_ly);
            select_cb = (CheckBox) view.findViewById(R.id.select_cb);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            house_area_tv = (TextView) view.findViewById(R.id.house_area_tv);
            house_price_tv = (TextView) view.findViewById(R.id.house_price_tv);
            land_updatetime = (TextView) view.findViewById(R.id.land_updatetime);
            time_hint_tv = (TextView) view.findViewById(R.id.time_hint_tv);
            infostate_tv = (TextView) view.findViewById(R.id.infostate_tv);
            house_structure_tv = (TextView) view.findViewById(R.id.house_structure_tv);
            content_layout = (RelativeLayout) view.findViewById(R.id.content_layout);
            textviews = new TextView[]{tv_title, house_price_tv, house_area_tv, house_structure_tv, land_updatetime,
                    time_hint_tv};
            // Only reports the current layout position; the item's isCheck flag is not changed
            // here.
            select_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    houseListView.selectItemReturn(getLayoutPosition());
                }
            });
            content_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // returnType is lower-cased before it is compared with the enum types.
                    // Anything matching neither new nor second-hand opens the rental detail page.
                    // The item is looked up at the holder's current layout position.
                    if (houseListView.returnType().toLowerCase().equals(HouseTypeEnum.NEWHOUSE.type())) {
                        intent = new Intent(context, WebViewNewHouseActivity.class);
                        intent.putExtra("url", H5UrlConstant.newHouseDetail(
                                itemHouseListInfos.get(getLayoutPosition()).getId()));
                    } else if (houseListView.returnType().toLowerCase().equals(HouseTypeEnum.OLDHOUSE.type())) {
                        intent = new Intent(context, WebViewOldHouseActivity.class);
                        intent.putExtra("url", H5UrlConstant.oldHouseDetail(
                                itemHouseListInfos.get(getLayoutPosition()).getId()));
                    } else {
                        intent = new Intent(context, WebViewRentHouseActivity.class);
                        intent.putExtra("url", H5UrlConstant.rentHouseDetail(
                                itemHouseListInfos.get(getLayoutPosition()).getId()));
                    }
                    context.startActivity(intent);
                }
            });
        }
    }
}
