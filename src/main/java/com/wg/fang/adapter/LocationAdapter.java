/*
 * Feeds city names to an AdapterView, one item_location row per EnableCityInfo, showing the city's
 * name.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wg.fang.R;
import com.wg.fang.http.entity.main.EnableCityInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends BaseAdapter {
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which must not be null
     * because getCount calls size() on it.
     */
    private List<EnableCityInfo> date = new ArrayList<EnableCityInfo>();
    private DisplayMetrics dm;

    public LocationAdapter(Context context, List<EnableCityInfo> date) {
        this.context = context;
        this.date = date;

    }

    @Override
    public int getCount() {
        return date.size();
    }

    @Override
    public EnableCityInfo getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_location, parent, false);
        TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
        name_tv.setText(date.get(position).getName());
        return view;
    }

}
