/*
 * Shows a list of ItemMessage entries as rows with a title and a creation time, and opens the
 * detail screen when a row is tapped. The adapter keeps the caller's list by reference, so
 * positions and counts always come from that same list. On a tap, the chosen message is posted as
 * a sticky EventBus event and then MessageDetailActivity is started, so the activity can pick the
 * message up when it registers.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.http.entity.message.ItemMessage;
import com.wg.fang.mvp.activity.MessageDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.DevelopViewHolder>  {


    private List<ItemMessage> itemMessages;
    private LayoutInflater layoutInflater;
    private Context context;

    public MessageAdapter(Context context, List<ItemMessage> itemMessages) {
        this.context = context;
        this.itemMessages = itemMessages;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public MessageAdapter.DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on the root of item_message
        // are not applied to the row.
        View view = layoutInflater.inflate(R.layout.item_message, null);
        return new MessageAdapter.DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageAdapter.DevelopViewHolder holder, int position) {
        ItemMessage itemMessage = itemMessages.get(position);
        holder.title_tv.setText(itemMessage.getTitle());
        holder.time_tv.setText(itemMessage.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return itemMessages.size();
    }


    class DevelopViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, time_tv;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so a recycled holder posts the
                    // message it currently shows; a sticky post stays stored after delivery, so a
                    // subscriber that registers later still receives it.
                    EventBus.getDefault().postSticky(itemMessages.get(getLayoutPosition()));
                    context.startActivity(new Intent(context, MessageDetailActivity.class));
                }
            });
        }
    }

}
