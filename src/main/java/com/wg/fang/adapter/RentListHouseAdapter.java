/*
 * Shows rental house listings from HouseListRentInfo with a cover image, title, area, layout and
 * style, a name, an update time and a price. A price that converts to zero is shown as 面议
 * (negotiable); any other price is passed with its formatted text to the app's own
 * TextUtils.disposeBold. Tapping a row opens WebViewRentHouseActivity with a detail page URL that
 * H5UrlConstant.rentHouseDetail builds from the item's id. The list is held by reference, so
 * positions in both binding and clicks index into the caller's list.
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

/**
 * 租房房源列表
 */

public class RentListHouseAdapter extends RecyclerView.Adapter<RentListHouseAdapter.DevelopViewHolder> {

    /**
     * Needed both for the inflater and for starting the detail activity from a row click.
     */
    private Context context;
    private List<HouseListRentInfo> houseListRentInfos;
    private LayoutInflater layoutInflater;

    public RentListHouseAdapter(Context context, List<HouseListRentInfo> houseListRentInfos) {
        this.context = context;
        this.houseListRentInfos = houseListRentInfos;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RentListHouseAdapter.DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_house_rent_list, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        HouseListRentInfo houseListRentInfo = houseListRentInfos.get(position);
        DrawableUtil.ImgLoadUrl(holder.cover_iv, houseListRentInfo.getCover(), 210, 160, false, null);
        holder.title_tv.setText(houseListRentInfo.getTitle());
        holder.area_tv.setText(houseListRentInfo.getAreaFormat());
        // Two values share one TextView, separated by four spaces, e.g. 3室1厅 and 精装 become "3室1厅
        // 精装".
        holder.house_typed_tv.setText(houseListRentInfo.getHouseTyped() + "    " + houseListRentInfo.getStyle());
        holder.name_tv.setText(houseListRentInfo.getName());
        holder.time_tv.setText(houseListRentInfo.getLastUpdateTime());

        // The test is an exact comparison after conversion to Double, so 0 and 0.0 both give 面议,
        // while 0.01 is shown as a price.
        if (Double.valueOf(houseListRentInfo.getPrice()) == 0) {
            holder.master_price_tv.setText("面议");
        } else {
            // This is com.wg.fang.utils.TextUtils, not the Android class, and it gets both the
            // formatted text and the raw price.
            holder.master_price_tv.setText(TextUtils.disposeBold(houseListRentInfo.getPriceFormat(), houseListRentInfo.getPrice()));
        }

    }

    @Override
    public int getItemCount() {
        return houseListRentInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {

        ImageView cover_iv;
        TextView title_tv, area_tv, house_typed_tv, name_tv, master_price_tv, less_price_tv, time_tv;
        LinearLayout content_ly;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            area_tv = (TextView) itemView.findViewById(R.id.area_tv);
            house_typed_tv = (TextView) itemView.findViewById(R.id.house_typed_tv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            master_price_tv = (TextView) itemView.findViewById(R.id.master_price_tv);
            less_price_tv = (TextView) itemView.findViewById(R.id.less_price_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            cover_iv = (ImageView) itemView.findViewById(R.id.cover_iv);
            content_ly = (LinearLayout) itemView.findViewById(R.id.content_ly);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewRentHouseActivity.class);
                    // Layout position p reads list element p - 1, e.g. a tap on layout position 3
                    // opens the detail of element 2; that element's id builds the URL passed under
                    // the key "url".
                    intent.putExtra("url", H5UrlConstant.rentHouseDetail(houseListRentInfos.get(getLayoutPosition() - 1).getId()));
                    context.startActivity(intent);
                }
            });
        }
    }
}
