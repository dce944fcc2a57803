/*
 * Shows house type options from ClassInfo as round check boxes and forwards each tap to
 * ReleaseHousePhotoView.checkTypeReturn with the row position. Names and check states are read
 * from the list on every bind and never written here, so any rule about how many types may be
 * chosen lives on the callback side. The box toggles itself when tapped, but a later bind shows
 * isCheck again, so the callback has to update the model and refresh the list.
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
import com.wg.fang.mvp.view.ReleaseHousePhotoView;

import java.util.List;

public class ReleaseHouseTypeAdapter extends RecyclerView.Adapter<ReleaseHouseTypeAdapter.DevelopViewHolder> {

    private Context context;
    private List<ClassInfo> classInfos;
    private LayoutInflater layoutInflater;
    /**
     * Receives every tap on a type box; kept for the adapter's lifetime, like the context.
     */
    private ReleaseHousePhotoView releaseHousePhotoView;

    public ReleaseHouseTypeAdapter(Context context, List<ClassInfo> classInfos, ReleaseHousePhotoView releaseHousePhotoView) {

        this.context = context;
        this.classInfos = classInfos;
        this.releaseHousePhotoView = releaseHousePhotoView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_circular_check, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ClassInfo classInfo = classInfos.get(position);
        holder.checkBox.setText(classInfo.getName());
        // Setting the state in both branches keeps a recycled row from showing the previous item's
        // check.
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

        public DevelopViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.type_cb);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so after recycling it still
                    // matches the item shown in this row.
                    releaseHousePhotoView.checkTypeReturn(getLayoutPosition());
                }
            });
        }
    }
}
