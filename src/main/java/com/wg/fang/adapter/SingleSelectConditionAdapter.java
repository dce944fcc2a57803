/*
 * Shows a list of ClassInfo options as checkboxes, each box's state copied from its item's isCheck
 * flag when bound. The adapter never changes a flag itself: a tap only reports the tapped position
 * to TypeCheckInterface, which owns the selection rule. The CheckBox toggles its own look on a
 * tap, but it matches the model again only when the list is rebound.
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
 * 条件项筛选 (单选)
 */
public class SingleSelectConditionAdapter extends RecyclerView.Adapter<SingleSelectConditionAdapter.DevelopViewHolder> {
    private Context context;
    /**
     * The list the adapter was built with; isCheck on each entry is the source of truth for the
     * drawn state.
     */
    private List<ClassInfo> classInfos;
    private LayoutInflater layoutInflater;
    private TypeCheckInterface typeCheckInterface;

    public SingleSelectConditionAdapter(Context context, List<ClassInfo> classInfos, TypeCheckInterface typeCheckInterface) {
        this.context = context;
        this.classInfos = classInfos;
        this.typeCheckInterface = typeCheckInterface;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_popupwindow_area, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ClassInfo classInfo = classInfos.get(position);
        holder.type_tv.setText(classInfo.getName());
        // Both branches are needed because holders are reused, and a recycled checkbox would
        // otherwise keep the previous row's checked state.
        if (classInfo.isCheck()) {//选中
            holder.type_tv.setChecked(true);
        }else{
            holder.type_tv.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return classInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {
        CheckBox type_tv;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            type_tv = (CheckBox) itemView.findViewById(R.id.type_tv);
            // The listener is on the checkbox rather than the row view, so only taps on the box
            // itself are reported.
            type_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches the row the user sees even
                    // after rebinding.
                    typeCheckInterface.checkPosition(getLayoutPosition());
                }
            });
        }
    }
}
