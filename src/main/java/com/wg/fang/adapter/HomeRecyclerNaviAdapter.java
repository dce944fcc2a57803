/*
 * Fills a RecyclerView of home-screen shortcuts, each an image loaded from a URL plus a title, and
 * launches the shortcut's target activity on tap. Before launching, it posts a freshly built
 * sticky KeyWordsEntity on the default EventBus. Screens that subscribe afterwards receive that
 * new keyword state rather than one left over from earlier. Shortcuts whose target class is null
 * ignore taps.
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
import com.wg.fang.http.entity.main.HomeNaviEntity;
import com.wg.fang.http.entity.main.KeyWordsEntity;
import com.wg.fang.utils.DrawableUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeRecyclerNaviAdapter extends RecyclerView.Adapter<HomeRecyclerNaviAdapter.DevelopViewHolder> {

    private Context context;
    private ArrayList<HomeNaviEntity> naviEntities;
    private LayoutInflater layoutInflater;

    public HomeRecyclerNaviAdapter(Context context, ArrayList<HomeNaviEntity> naviEntities) {
        this.context = context;
        this.naviEntities = naviEntities;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {//创建每个Item的ViewHolder，这里就是加载item的布局
        // Inflated against the parent without attaching, so the root's layout params are resolved
        // for the RecyclerView, which adds the view itself.
        View view = layoutInflater.inflate(R.layout.item_home_menu,viewGroup,false);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder developViewHolder, int i) {//将数据和控件绑定
        HomeNaviEntity homeNaviEntity = naviEntities.get(i);
        // Uses the two-argument image loader, without the size hints the listing adapters pass.
        DrawableUtil.ImgLoadUrl(developViewHolder.img_iv , homeNaviEntity.getImage());
        developViewHolder.tv_title.setText(homeNaviEntity.getNamedString());
    }

    @Override
    public int getItemCount() {
        return naviEntities.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {//内部类继承ViewHolder
        ImageView img_iv;
        TextView tv_title;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            //绑定控件id
            img_iv = (ImageView) itemView.findViewById(R.id.img_iv);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            //设置点击监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null target class means the shortcut does not navigate; the tap is dropped
                    // without posting the event.
                    if (naviEntities.get(getLayoutPosition()).getIntentClss() != null) {
                        // 清空关键词
                        EventBus.getDefault().postSticky(new KeyWordsEntity());
                        Intent intent = new Intent(context, naviEntities.get(getLayoutPosition()).getIntentClss());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

}
