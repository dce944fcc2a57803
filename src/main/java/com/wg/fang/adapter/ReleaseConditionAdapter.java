/*
 * Presents ClassInfo options as rows with a title and a separate check box, using the
 * item_condition_check layout. A tap on the whole row and a tap on the box both report the same
 * row position through TypeCheckInterface.checkPosition. The adapter never writes isCheck itself;
 * the box state is reapplied from the model on every bind, so the callback side has to update the
 * list and refresh for a choice to last.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.mvp.view.selectPopupWindow.TypeCheckInterface;

import java.util.List;

public class ReleaseConditionAdapter extends RecyclerView.Adapter<ReleaseConditionAdapter.DevelopViewHolder> {

    private Context context;
    private List<ClassInfo> classInfos;
    private LayoutInflater layoutInflater;
    private TypeCheckInterface typeCheckInterface;

    public ReleaseConditionAdapter(Context context, List<ClassInfo> classInfos, TypeCheckInterface typeCheckInterface) {

        this.context = context;
        this.classInfos = classInfos;
        this.typeCheckInterface = typeCheckInterface;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_condition_check, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ClassInfo classInfo = classInfos.get(position);
        holder.title_tv.setText(classInfo.getName());
        // Both branches matter because recycled rows keep the previous item's check state unless
        // it is set again.
        if (classInfo.isCheck()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return classInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView title_tv;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            // The box gets its own listener below because a clickable CheckBox handles its own
            // touches, so the row listener would not fire for taps that land on the box.
            checkBox = (CheckBox) itemView.findViewById(R.id.state_cb);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   typeCheckInterface.checkPosition(getLayoutPosition());
                }
            });
            // A tap on the box toggles it visually before the callback runs; if the model is not
            // changed and rebound, the next bind restores the isCheck state.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeCheckInterface.checkPosition(getLayoutPosition());
                }
            });
        }
    }
}
