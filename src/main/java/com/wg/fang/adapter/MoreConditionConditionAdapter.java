/*
 * Lists ClassInfo options as check boxes for one group of extra filter conditions, identified by
 * the type value given at construction. A tap does not touch the list; it reports the group type
 * and the row position to TypeCheckInterface.moreConditionCheckPosition. The box toggles on screen
 * by the CheckBox's own behaviour, but each bind resets it from isCheck, so a tap only sticks if
 * the callback side updates the model and refreshes the adapter.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.wg.fang.R;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.mvp.view.selectPopupWindow.TypeCheckInterface;

import java.util.List;

/**
 * 更多条件条件
 */

public class MoreConditionConditionAdapter extends RecyclerView.Adapter<MoreConditionConditionAdapter.DevelopViewHolder> {

    private Context context;
    private List<ClassInfo> classInfos;
    private LayoutInflater layoutInflater;
    private TypeCheckInterface typeCheckInterface;
    /**
     * Passed back unchanged with every tap, which lets one callback tell apart several adapters
     * that share it.
     */
    private int type;

    public MoreConditionConditionAdapter(Context context, List<ClassInfo> classInfos, TypeCheckInterface typeCheckInterface, int type) {
        this.context = context;
        this.classInfos = classInfos;
        this.typeCheckInterface = typeCheckInterface;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as PriceConditionAdapter, a single CheckBox that carries both
        // the text and the state.
        View view = layoutInflater.inflate(R.layout.item_condition_price, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ClassInfo classInfo = classInfos.get(position);
        // Both branches are needed because rows are recycled: a box left checked by an earlier
        // item must be cleared for an unchecked one.
        if (classInfo.isCheck()) {
            holder.condition_cb.setChecked(true);
        } else {
            holder.condition_cb.setChecked(false);
        }
        holder.condition_cb.setText(classInfo.getName());
    }

    @Override
    public int getItemCount() {
        return classInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {
        CheckBox condition_cb;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            condition_cb = (CheckBox) itemView.findViewById(R.id.condition_cb);
            condition_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeCheckInterface.moreConditionCheckPosition(type, getLayoutPosition());

                }
            });
        }
    }
}
