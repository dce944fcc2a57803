/*
 * Renders new-development listings in a RecyclerView with a cover image, name, sale-status badge
 * and price, and opens a web detail page on tap. onBindViewHolder pulls one HouseListNewInfo by
 * position and styles the row from it. It alternates the left margin by position parity and picks
 * the badge look from the status text. The holder's click listener resolves the listing from its
 * live layout position. It then passes a detail URL built from the listing id to
 * WebViewNewHouseActivity under the extra key "url".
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.http.H5UrlConstant;
import com.wg.fang.http.entity.main.HouseListNewInfo;
import com.wg.fang.mvp.activity.WebViewNewHouseActivity;
import com.wg.fang.utils.DensityUtil;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.utils.TextUtils;

import java.util.List;

public class HomeNewHouseAdapter extends RecyclerView.Adapter<HomeNewHouseAdapter.DevelopViewHolder> {

    private Context context;
    private List<HouseListNewInfo> houseListNewInfos;
    private LayoutInflater layoutInflater;

    public HomeNewHouseAdapter(Context context, List<HouseListNewInfo>  houseListNewInfos) {
        this.context = context;
        this.houseListNewInfos = houseListNewInfos;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {//创建每个Item的ViewHolder，这里就是加载item的布局
        View view = layoutInflater.inflate(R.layout.item_home_new_house,null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder developViewHolder, int i) {//将数据和控件绑定
        HouseListNewInfo houseListNewInfo = houseListNewInfos.get(i);
        // Odd positions get a 5dp left margin and even ones 15dp, with 15dp top and bottom and
        // none on the right; position 0 gets 15dp and position 1 gets 5dp. Both branches write all
        // four margins because a recycled holder keeps whatever margins its previous position set.
        if (i%2 != 0) {
            ((RelativeLayout.LayoutParams) developViewHolder.content_ly.getLayoutParams()).setMargins(DensityUtil.dip2px(context,5F),DensityUtil.dip2px(context,15F),0,DensityUtil.dip2px(context,15F));
        } else {
            ((RelativeLayout.LayoutParams) developViewHolder.content_ly.getLayoutParams()).setMargins(DensityUtil.dip2px(context,15F),DensityUtil.dip2px(context,15F),0,DensityUtil.dip2px(context,15F));
        }
        // The cover is requested at 330 by 215 through the shared image loader.
        DrawableUtil.ImgLoadUrl(developViewHolder.cover_iv , houseListNewInfo.getCover(), 330, 215, false, null);
        developViewHolder.title_tv.setText(houseListNewInfo.getName());
        developViewHolder.state_tv.setText(houseListNewInfo.getState());
        // When the formatted price text contains the total value, the total is passed to
        // disposeBold along with that text; otherwise the unit price is passed instead.
        if (houseListNewInfo.getPriceFormat().contains(houseListNewInfo.getTotal())) {
            developViewHolder.price_tv.setText(TextUtils.disposeBold(houseListNewInfo.getPriceFormat(), houseListNewInfo.getTotal()));
        } else {
            developViewHolder.price_tv.setText(TextUtils.disposeBold(houseListNewInfo.getPriceFormat(), houseListNewInfo.getPrice()));
        }
        //设置状态
        if (houseListNewInfo.getState().equals("待售")) {
            developViewHolder.state_tv.setBackgroundResource(R.drawable.home_newhouse_state_wait);
            developViewHolder.state_tv.setTextColor(context.getResources().getColor(R.color.house_wait_sell));
        } else if (houseListNewInfo.getState().equals("售完")) {
            developViewHolder.state_tv.setBackgroundResource(R.drawable.home_newhouse_state_finish);
            developViewHolder.state_tv.setTextColor(context.getResources().getColor(R.color.enable_text_color));
        } else if (houseListNewInfo.getState().equals("在售")){
            developViewHolder.state_tv.setBackgroundResource(R.drawable.home_newhouse_state_selling);
            developViewHolder.state_tv.setTextColor(context.getResources().getColor(R.color.red_color));
        }
    }

    @Override
    public int getItemCount() {
        return houseListNewInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {//内部类继承ViewHolder
        TextView title_tv;
        TextView state_tv;
        TextView price_tv;
        ImageView cover_iv;
        LinearLayout content_ly;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            //绑定控件id
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            state_tv = (TextView) itemView.findViewById(R.id.state_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            cover_iv = (ImageView) itemView.findViewById(R.id.cover_iv);
            content_ly = (LinearLayout) itemView.findViewById(R.id.content_ly);
            //设置点击监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listing is fetched through getLayoutPosition at tap time, so the URL
                    // matches the row currently displayed.
                    Intent intent = new Intent(context, WebViewNewHouseActivity.class);
                    intent.putExtra("url", H5UrlConstant.newHouseDetail(houseListNewInfos.get(getLayoutPosition()).getId()));
                    context.startActivity(intent);
                }
            });
        }
    }

}
