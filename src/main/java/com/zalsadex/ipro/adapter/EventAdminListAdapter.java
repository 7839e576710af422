/*
 * Lists events for an admin view, with each row showing the event name, the attending and
 * not-attending counts, and a nested row for every person with their reply. getView reuses a
 * recycled row and its ViewHolder, then populateAttendingList rebuilds the nested rows from the
 * event's map of names to attendance flags.
 */
package com.zalsadex.ipro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.events.AdminEventInformation;

import java.util.List;
import java.util.Map;

public class EventAdminListAdapter extends BaseAdapter {
    private final List<AdminEventInformation> events;
    private final Context context;

    public EventAdminListAdapter(Context context, List<AdminEventInformation> objects) {
        this.context = context;
        this.events = objects;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public AdminEventInformation getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created once per inflated row and read back from the tag each time that
        // row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_event_admin, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        AdminEventInformation event = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        populateAttendingList(holder.attendees, event.namesAttending);
        holder.eventName.setText(event.eventName);
        String attendingStatus = "Attending: " + event.attendingCount + " | Not attending: " + event.notAttendingCount;
        holder.attendingCount.setText(attendingStatus);
        return convertView;
    }

    private void populateAttendingList(LinearLayout layout, Map<String, Boolean> status) {
        // Remove all current views for recycling of views
        layout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);

        // One nested row per map key, in the map's iteration order; the key is the displayed name
        // and the value picks the status text and colour.
        for (String key : status.keySet()) {
            View userInformation = inflater.inflate(R.layout.attendee_information, null);

            TextView nameView = (TextView) userInformation.findViewById(R.id.attendee_name);
            nameView.setText(key);

            // Green and "Attending" are the defaults, replaced by red and "Not Attending" when the
            // flag is false.
            int color = context.getResources().getColor(android.R.color.holo_green_dark);

            String attendingStatus = "Attending";
            Boolean isAttending = status.get(key);
            if (!isAttending) {
                attendingStatus = "Not Attending";
                color = context.getResources().getColor(android.R.color.holo_red_dark);
            }


            final TextView rsvpView = (TextView) userInformation.findViewById(R.id.attendee_rsvp);
            rsvpView.setText(attendingStatus);
            rsvpView.setBackgroundColor(color);

            layout.addView(userInformation);
        }
        // Hides the bottom bar of the last row only, so bars separate neighbouring attendees
        // without a trailing line; an empty map adds no rows and skips this.
        int size = layout.getChildCount();
        if (size > 0) {
            View child = layout.getChildAt(size - 1);
            View separatorBar = child.findViewById(R.id.bottom_bar);
            separatorBar.setVisibility(View.GONE);
        }
    }

    private static class ViewHolder {
        TextView eventName;
        TextView attendingCount;
        LinearLayout attendees;

        public ViewHolder(View view) {
            this.eventName = (TextView)view.findViewById(R.id.event_name);
            this.attendingCount = (TextView)view.findViewById(R.id.attending_count);
            this.attendees = (LinearLayout) view.findViewById(R.id.attendee_list);
        }
    }
}
