/*
 * Shows a filterable list of users keyed by email, with each row giving a name and an email. users
 * keeps every entry and usersToDisplay keeps the subset matching the current filter; filter
 * rebuilds that subset, and setNamesAndEmails reapplies the saved filter to new data. Row
 * positions follow ArrayMap's own key order, not the order of the given map.
 */
package com.zalsadex.ipro.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsadex.ipro.R;

import java.util.Map;

public class UserListAdapter extends BaseAdapter {
    private final Context context;
    private ArrayMap<String, String> users;
    private ArrayMap<String, String> usersToDisplay;

    private String filter = "";

    public UserListAdapter(Context context, Map<String, String> usernames) {
        this.context = context;
        users = new ArrayMap<>();
        usersToDisplay = new ArrayMap<>();
        users.putAll(usernames);
        usersToDisplay.putAll(usernames);
    }

    @Override
    public int getCount() {
        return usersToDisplay.size();
    }

    @Override
    public String getItem(int position) {
        return usersToDisplay.keyAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        String email = getItem(position);
        // Keys are stored with ',' where the shown email has '.', so the unchanged key is kept for
        // the name lookup.
        String saveKey = email;
        email = email.replace(",", ".");

        String name = usersToDisplay.get(saveKey);


        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.name.setText(name);
        holder.email.setText(email);

        return convertView;
    }

    /**
     * Matches the filter against names only, as a case-insensitive substring: "an" keeps "Dana"
     * and "ANNE". The trimmed text is saved for setNamesAndEmails, and a filter that trims to
     * empty keeps every user.
     */
    public void filter(String newFilter) {
        filter = newFilter.trim();
        newFilter = newFilter.toLowerCase();

        ArrayMap<String, String> newData = new ArrayMap<>(users.size());

        if (filter.isEmpty()) {
            for (int i = 0; i < users.size(); i++) {
                newData.put(users.keyAt(i), users.valueAt(i));
            }
        } else {
            String key;
            for (int i = 0; i < users.size(); i++) {
                key = users.keyAt(i);
                String name = users.valueAt(i);
                if (name.toLowerCase().contains(newFilter)) {
                    newData.put(key, name);
                }
            }
        }
        usersToDisplay.clear();
        // The new map replaces the old one, and the list is then redrawn.
        usersToDisplay = newData;
        notifyDataSetChanged();
    }

    public String getName(String email) {
        // Looks in the filtered map, so an email hidden by the current filter gives null.
        return usersToDisplay.get(email);
    }

    public void setNamesAndEmails(Map<String, String> newUsers) {
        users.clear();
        users.putAll(newUsers);

        filter(filter);
    }

    private static class ViewHolder {
        TextView name;
        TextView email;
        public ViewHolder (View view) {
            this.name = (TextView) view.findViewById(R.id.user_name);
            this.email = (TextView) view.findViewById(R.id.user_email);
        }
    }
}
