/*
 * Renders resale listings in a RecyclerView with a cover, title, area, layout type, name and two
 * prices, and opens a web detail page on tap. Each bind reads one HouseListOldInfo per position
 * straight from the list given at construction. Nothing here edits that list, so changes to it
 * must be reported to the adapter through RecyclerView's notify calls before they show. A tap
 * looks the listing up by the holder's current layout position. It then hands the detail URL built
 * from the listing's id to WebViewOldHouseActivity as the "url" extra.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.http.entity.main.HouseListOldInfo;
import com.wg.fang.mvp.activity.WebViewOldHouseActivity;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.utils.TextUtils;

import java.util.List;

public class HomeOldHouseAdapter extends RecyclerView.Adapter<HomeOldHouseAdapter.DevelopViewHolder> {

    private Context context;
    private List<HouseListOldInfo> houseListOldInfos;
    private LayoutInflater layoutInflater;

    public HomeOldHouseAdapter(Context context, List<HouseListOldInfo>  houseListOldInfos) {
        this.context = context;
        this.houseListOldInfos = houseListOldInfos;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {//创建每个Item的ViewHolder，这里就是加载item的布局
        View view = layoutInflater.inflate(R.layout.item_house_old_list,null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder developViewHolder, int i) {//将数据和控件绑定
        HouseListOldInfo houseListOldInfo = houseListOldInfos.get(i);
        // The cover is requested at 210 by 160, smaller than the new-house cards.
        DrawableUtil.ImgLoadUrl(developViewHolder.cover_iv , houseListOldInfo.getCover(), 210, 160, false, null);
        developViewHolder.title_tv.setText(houseListOldInfo.getTitle());
        developViewHolder.area_tv.setText(houseListOldInfo.getAreaFormat());
        developViewHolder.house_typed_tv.setText(houseListOldInfo.getHouseTyped());
        developViewHolder.name_tv.setText(houseListOldInfo.getName());
        // The lower price is shown as its preformatted text, without going through disposeBold.
        developViewHolder.less_price_tv.setText(houseListOldInfo.getLessPriceFormat());
        // A master price whose value is zero is shown as 面议 (price negotiable) instead of a
        // number. Any other value is shown by passing the formatted text to disposeBold together
        // with the raw price.
        if (Double.valueOf(houseListOldInfo.getMasterPrice()) == 0) {
            developViewHolder.master_price_tv.setText("面议");
        } else {
            developViewHolder.master_price_tv.setText(TextUtils.disposeBold(houseListOldInfo.getMasterPriceFormat(), houseListOldInfo.getMasterPrice()));
        }
    }

    @Override
    public int getItemCount() {
        return houseListOldInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {//内部类继承ViewHolder
        TextView title_tv;
        TextView area_tv;
        TextView house_typed_tv;
        TextView name_tv;
        TextView master_price_tv;
        TextView less_price_tv;
        ImageView cover_iv;
        LinearLayout content_ly;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            //绑定控件id
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            area_tv = (TextView) itemView.findViewById(R.id.area_tv);
            house_typed_tv = (TextView) itemView.findViewById(R.id.house_typed_tv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            master_price_tv = (TextView) itemView.findViewById(R.id.master_price_tv);
            less_price_tv = (TextView) itemView.findViewById(R.id.less_price_tv);
            cover_iv = (ImageView) itemView.findViewById(R.id.cover_iv);
            content_ly = (LinearLayout) itemView.findViewById(R.id.content_ly);
            //设置点击监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same launch pattern as the other listing adapters, but with the resale
                    // detail URL and activity; the position is read at tap time, so the row
                    // currently shown decides the listing.
                    Intent intent = new Intent(context, WebViewOldHouseActivity.class);
                    intent.putExtra("url", H5UrlConstant.oldHouseDetail(houseListOldInfos.get(getLayoutPosition()).getId()));
                    context.startActivity(intent);
                }
            });
        }
    }

}
