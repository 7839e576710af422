/*
 * Lists events with their title, location, start date, description and a coloured reply toggle.
 * The constructor injects the event and login services through IProApplication and reads the
 * user's email from default shared preferences under IPRO_EMAIL, which is empty if unset; that
 * email goes with every reply sent. Listeners are attached once per inflated row and take their
 * data from the tapped view, so getView only refreshes text, colour and the position tag.
 */
package com.zalsadex.ipro.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.events.EventInformation;
import com.zalsadex.ipro.interfaces.events.EventServiceInterface;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;

public class EventListAdapter extends BaseAdapter {

    private View.OnClickListener attendanceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String status = ((TextView)v).getText().toString();
            // getView stores the row's position on the toggle, so events sharing a title stay
            // apart.
            EventInformation event = getItem((Integer) v.getTag());

            // Sends the opposite of the shown state: only "Attending" sends false, while "RSVP"
            // and "Not Attending" both send true. Nothing here changes the row on success; a
            // failure shows a toast.
            boolean isAttending = status.equals("Attending");
            eventService.setEventAttendance(event, email, !isAttending, new ServiceCallbackInterface<Void, Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onFailure(Void aVoid) {
                    Toast.makeText(context, "Event RSVP Date has passed", Toast.LENGTH_SHORT)
                         .show();
                }
            });
        }
    };

    private View.OnClickListener eventLocationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The visible location text becomes the map search query.
            String location = ((TextView)v).getText().toString();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The location text is encoded, so a '#' or '&' in an address stays in the query.
            intent.setData(Uri.parse("geo:0,0?q=" + Uri.encode(location)));
            v.getContext().startActivity(intent);
        }
    };

    private final Context context;
    private List<EventInformation> eventList;
    private SimpleDateFormat format;
    private String email;

    @Inject EventServiceInterface eventService;
    @Inject LoginServiceInterface loginService;

    public EventListAdapter(Context context, List<EventInformation> objects) {
        // Injection runs first, so eventService is set before any row's toggle can be tapped.
        IProApplication.inject(this);
        this.context = context;
        this.eventList = objects;
        // Dates appear as an abbreviated month, a two-digit day and a four-digit year.
        this.format = new SimpleDateFormat("MMM dd, yyyy");
        email = PreferenceManager.getDefaultSharedPreferences(context)
                                 .getString("IPRO_EMAIL", "");
    }

    @Override
    public int getCount() {
        return eventList.size();
    }

    @Override
    public EventInformation getItem(int position) {
        return eventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_event_list, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder.attendanceStatus.setOnClickListener(attendanceListener);
            holder.location.setOnClickListener(eventLocationListener);
        }
        EventInformation event = eventList.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        String attendingStatus = "RSVP";
        // Holds a colour resource id, not a colour value; it is resolved through getColor when
        // applied. A null attendance keeps gray and "RSVP".
        int color = android.R.color.darker_gray;

        Boolean isAttending = event.isAttending();
        if (isAttending != null) {
            color = isAttending ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
            attendingStatus = isAttending ? "Attending" : "Not Attending";
        }

        holder.attendanceStatus.setText(attendingStatus);
        holder.attendanceStatus.setBackgroundColor(context.getResources().getColor(color));

        holder.eventName.setText(event.getTitle());
        holder.location.setText(event.getLocation());
        holder.date.setText(format.format(event.getStartDate()));
        holder.description.setText(event.getDescription());

        // Rebound on every call, because a recycled row still carries the position of the event it
        // showed before.
        holder.attendanceStatus.setTag(position);

        return convertView;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws the rows.
     */
    public void setEventList(List<EventInformation> events) {
        this.eventList = events;
        notifyDataSetChanged();
    }



    private class ViewHolder {
        TextView eventName;
        TextView attendanceStatus;
        TextView location;
        TextView date;
        TextView description;

        public ViewHolder(View view) {
            this.eventName = (TextView)view.findViewById(R.id.event_list_title);
            this.attendanceStatus = (TextView)view.findViewById(R.id.event_list_attendance);
            this.location = (TextView) view.findViewById(R.id.event_location);
            this.date = (TextView) view.findViewById(R.id.event_date);
            this.description = (TextView) view.findViewById(R.id.event_description);
        }
    }
}
