/*
 * Feeds a list view one row per Location, filling name, both address lines, phone and manager from
 * the model. Each row's five TextViews are looked up once into a ViewHolder kept as the view's
 * tag, and getView rebinds all of them on every call.
 */
package com.zalsadex.ipro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsadex.ipro.R;
import com.zalsadex.ipro.model.Location;

import java.util.List;

/**
 * One row per office location: its name, both address lines, phone and manager.
 */
public class LocationListAdapter extends BaseAdapter {
    private final List<Location> locations;
    private final Context context;

    public LocationListAdapter(Context context, List<Location> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Location getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when the list view has none to reuse. A reused row already holds
        // its ViewHolder in its tag, so the cast below relies on every row having been made by
        // this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        Location location = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // All five fields are set on every bind, because a reused row still shows the previous
        // location's text until each view is overwritten.
        holder.name.setText(location.getName());
        holder.address1.setText(location.getAddress1());
        holder.address2.setText(location.getAddress2());
        holder.phone.setText(location.getPhone());
        holder.manager.setText(location.getManager());
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView address1;
        TextView address2;
        TextView phone;
        TextView manager;

        public ViewHolder(View view) {
            this.name = (TextView) view.findViewById(R.id.location_name);
            this.address1 = (TextView) view.findViewById(R.id.location_address1);
            this.address2 = (TextView) view.findViewById(R.id.location_address2);
            this.phone = (TextView) view.findViewById(R.id.location_phone);
            this.manager = (TextView) view.findViewById(R.id.location_manager);
        }
    }
}
