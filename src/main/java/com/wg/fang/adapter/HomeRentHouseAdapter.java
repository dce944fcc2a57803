/*
 * Renders rental listings in a RecyclerView with a cover, title, area, layout type with style,
 * name, last update time and price, and opens a web detail page on tap. Each bind reads one
 * HouseListRentInfo by position from the list passed at construction and writes it into the
 * holder's cached views. The holder's click listener resolves the listing from its current layout
 * position. It then starts WebViewRentHouseActivity with the rental detail URL for that listing's
 * id in the "url" extra.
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
import com.wg.fang.http.entity.main.HouseListRentInfo;
import com.wg.fang.mvp.activity.WebViewRentHouseActivity;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.utils.TextUtils;

import java.util.List;

public class HomeRentHouseAdapter extends RecyclerView.Adapter<HomeRentHouseAdapter.DevelopViewHolder> {

    private Context context;
    private List<HouseListRentInfo> houseListRentInfos;
    private LayoutInflater layoutInflater;

    public HomeRentHouseAdapter(Context context, List<HouseListRentInfo>  houseListRentInfos) {
        this.context = context;
        this.houseListRentInfos = houseListRentInfos;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {//创建每个Item的ViewHolder，这里就是加载item的布局
        View view = layoutInflater.inflate(R.layout.item_house_rent_list,null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder developViewHolder, int i) {//将数据和控件绑定
        HouseListRentInfo houseListRentInfo = houseListRentInfos.get(i);
        // The cover is requested at 210 by 160, the same size the resale list uses.
        DrawableUtil.ImgLoadUrl(developViewHolder.cover_iv , houseListRentInfo.getCover(), 210, 160, false, null);
        developViewHolder.title_tv.setText(houseListRentInfo.getTitle());
        developViewHolder.area_tv.setText(houseListRentInfo.getAreaFormat());
        // Layout type and style share one text view, joined by four spaces; a type of A and a
        // style of B render as "A    B".
        developViewHolder.house_typed_tv.setText(houseListRentInfo.getHouseTyped() + "    " + houseListRentInfo.getStyle());
        developViewHolder.name_tv.setText(houseListRentInfo.getName());
        // The last update time is shown exactly as the entity returns it, with no formatting here.
        developViewHolder.time_tv.setText(houseListRentInfo.getLastUpdateTime());
        // A price whose value is zero shows 面议 (price negotiable). Otherwise the formatted price
        // text is passed to disposeBold together with the raw price.
        if (Double.valueOf(houseListRentInfo.getPrice()) == 0) {
            developViewHolder.master_price_tv.setText("面议");
        } else {
            developViewHolder.master_price_tv.setText(TextUtils.disposeBold(houseListRentInfo.getPriceFormat(), houseListRentInfo.getPrice()));
        }
    }

    @Override
    public int getItemCount() {
        return houseListRentInfos.size();
    }

    /**
     * Caches the row's child lookups once per holder, so binding a recycled row only sets text and
     * images.
     */
    class DevelopViewHolder extends RecyclerView.ViewHolder {//内部类继承ViewHolder
        TextView title_tv;
        TextView area_tv;
        TextView house_typed_tv;
        TextView name_tv;
        TextView master_price_tv;
        TextView less_price_tv;
        TextView time_tv;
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
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            cover_iv = (ImageView) itemView.findViewById(R.id.cover_iv);
            content_ly = (LinearLayout) itemView.findViewById(R.id.content_ly);
            //设置点击监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listing is looked up at tap time through getLayoutPosition, so the URL
                    // follows the row as it is currently laid out rather than where it sat when
                    // bound.
                    Intent intent = new Intent(context, WebViewRentHouseActivity.class);
                    intent.putExtra("url", H5UrlConstant.rentHouseDetail(houseListRentInfos.get(getLayoutPosition()).getId()));
                    context.startActivity(intent);
                }
            });
        }
    }

}
