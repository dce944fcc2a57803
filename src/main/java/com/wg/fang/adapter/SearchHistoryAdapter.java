/*
 * Shows saved search strings as a tappable list, one string per row in name_tv. A tap asks the
 * SearchActivityView which house-type tab is selected and sends the string back with the matching
 * HouseTypeEnum type. The adapter keeps a reference to the caller's histories list rather than a
 * copy, so changes to that list show only after the adapter is notified.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.enums.HouseTypeEnum;
import com.wg.fang.mvp.view.SearchActivityView;

import java.util.ArrayList;

/**
 * 搜索界面搜索历史纪录
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.DevelopViewHolder> {
    private Context context;
    /**
     * Backs both the row count and the click lookups, so its order is the order shown on screen.
     */
    private ArrayList<String> histories;
    private LayoutInflater layoutInflater;
    private SearchActivityView searchActivityView;

    public SearchHistoryAdapter(Context context, ArrayList<String> histories, SearchActivityView searchActivityView) {
        this.context = context;
        this.histories = histories;
        this.searchActivityView = searchActivityView;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_basic_detail, null, false);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        // Only the text is bound, because the click listener is attached once per holder and needs
        // no per-row data.
        holder.name_tv.setText(histories.get(position));
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            // The listener reads getLayoutPosition() when the tap happens, so it resolves the
            // row's current position even after the holder has been recycled for another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tab index 0, 1 and 2 map to NEWHOUSE, OLDHOUSE and RENTHOUSE; for example,
                    // tab 1 with the history "abc" calls historyAdapterClick("abc",
                    // OLDHOUSE.type()). Any other index sends no callback.
                    if (searchActivityView.getCheckTypePosition() == 0) {
                        searchActivityView.historyAdapterClick(histories.get(getLayoutPosition()), HouseTypeEnum.NEWHOUSE.type());
                    } else if (searchActivityView.getCheckTypePosition() == 1) {
                        searchActivityView.historyAdapterClick(histories.get(getLayoutPosition()), HouseTypeEnum.OLDHOUSE.type());
                    } else if (searchActivityView.getCheckTypePosition() == 2) {
                        searchActivityView.historyAdapterClick(histories.get(getLayoutPosition()), HouseTypeEnum.RENTHOUSE.type());
                    }

                }
            });
        }
    }
}
