/*
 * Shows price range options as check boxes built from ClassInfo items, each bound from its name
 * and isCheck. A tap reports only the row position through TypeCheckInterface.checkPosition, with
 * no group type, and leaves the list untouched. The box flips on screen when tapped, but the next
 * bind sets it back to whatever isCheck holds, so the model decides what stays shown.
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
 * 新房租房金额条件
 */

public class PriceConditionAdapter extends RecyclerView.Adapter<PriceConditionAdapter.DevelopViewHolder> {

    private Context context;
    private List<ClassInfo> classInfos;
    private LayoutInflater layoutInflater;
    private TypeCheckInterface typeCheckInterface;

    public PriceConditionAdapter(Context context, List<ClassInfo> classInfos, TypeCheckInterface typeCheckInterface) {
        this.context = context;
        this.classInfos = classInfos;
        this.typeCheckInterface = typeCheckInterface;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_condition_price, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ClassInfo classInfo = classInfos.get(position);
        holder.condition_cb.setText(classInfo.getName());
        // Setting the state in both branches clears leftovers from a recycled row that last showed
        // a checked item.
        if (classInfo.isCheck()) {
            holder.condition_cb.setChecked(true);
        } else {
            holder.condition_cb.setChecked(false);
        }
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
                    // The position is read at click time rather than captured at bind, so the
                    // reported index follows the row after items shift.
                    typeCheckInterface.checkPosition(getLayoutPosition());
                }
            });
        }
    }
}
