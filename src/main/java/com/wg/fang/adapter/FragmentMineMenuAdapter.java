/*
 * Shows the profile-menu entries in a RecyclerView, each as a label and an icon taken from a
 * MineTermEntity, and turns a tap into navigation. The adapter reads the list passed in at
 * construction. The holder's click listener looks the entity up again by the holder's current
 * layout position. It then opens the entity's activity class or, when there is none, shows the
 * entity's name as a short toast.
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
import com.wg.fang.http.entity.member.MineTermEntity;
import com.wg.fang.http.util.ToastUtil;

import java.util.List;

public class FragmentMineMenuAdapter extends RecyclerView.Adapter<FragmentMineMenuAdapter.DevelopViewHolder> {

    private Context context;
    private List<MineTermEntity> mineTermEntities;
    private LayoutInflater layoutInflater;

    public FragmentMineMenuAdapter(Context context, List<MineTermEntity> mineTermEntities) {
        this.context = context;
        this.mineTermEntities = mineTermEntities;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {//创建每个Item的ViewHolder，这里就是加载item的布局
        View view = layoutInflater.inflate(R.layout.item_fragment_mine,null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder developViewHolder, int i) {//将数据和控件绑定
        MineTermEntity item = mineTermEntities.get(i);
        developViewHolder.menu_tv.setText(item.getName());
        // getSourceId is used directly as a drawable resource id for the icon.
        developViewHolder.left_icon_iv.setImageResource(item.getSourceId());
    }

    @Override
    public int getItemCount() {
        return mineTermEntities.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {//内部类继承ViewHolder
        TextView menu_tv;
        ImageView left_icon_iv;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            //绑定控件id
            menu_tv = (TextView) itemView.findViewById(R.id.menu_tv);
            left_icon_iv = (ImageView) itemView.findViewById(R.id.left_icon_iv);
            //设置点击监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so the
                    // tap maps to the entity now shown in that row.
                    MineTermEntity entity = mineTermEntities.get(getLayoutPosition());
                    // Entries without a target class act as placeholders: the toast echoes the
                    // name and no activity starts.
                    if (entity.getaClass() == null) {
                        ToastUtil.showShortToast(entity.getName());
                        return;
                    }
                    context.startActivity(new Intent(context, entity.getaClass()));
                }
            });
        }
    }

}
