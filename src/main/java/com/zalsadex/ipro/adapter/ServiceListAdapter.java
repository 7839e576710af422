/*
 * Lists services by name, description and price, and each row has a more-info control that opens
 * ServiceDetailActivity for its service. The control's listener is attached once per inflated row
 * and finds its service through a position tag that getView refreshes on every bind.
 */
package com.zalsadex.ipro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.ServiceDetailActivity;
import com.zalsadex.ipro.interfaces.service.IProService;

import java.util.List;

public class ServiceListAdapter extends BaseAdapter {

    private View.OnClickListener moreInfoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer that getView stored; the service is looked up in the current
            // list when tapped, so it follows any setServices call.
            int position = (int) v.getTag();
            context.startActivity(ServiceDetailActivity.createIntent(context, services.get(position)));
        }
    };

    private List<IProService> services;
    private final Context context;

    public ServiceListAdapter(Context context, List<IProService> objects) {
        this.context = context;
        this.services = objects;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public IProService getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder.moreInfo.setOnClickListener(moreInfoListener);
        }
        IProService service = services.get(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.serviceName.setText(service.name);
        holder.serviceDescription.setText(service.description);
        holder.servicePrice.setText("Price: " + service.price);
        // Rebound each time so that a recycled row opens the service it now displays.
        holder.moreInfo.setTag(position);

        return convertView;
    }

    /**
     * Swaps in the new list without copying it and redraws the rows.
     */
    public void setServices(List<IProService> newServices) {
        this.services = newServices;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView serviceName;
        TextView serviceDescription;
        TextView servicePrice;
        View moreInfo;

        public ViewHolder(View view) {
            this.serviceName = (TextView) view.findViewById(R.id.service_name);
            this.serviceDescription = (TextView) view.findViewById(R.id.service_description);
            this.servicePrice = (TextView) view.findViewById(R.id.service_price);
            this.moreInfo = view.findViewById(R.id.service_more_info_button);
        }
    }
}
