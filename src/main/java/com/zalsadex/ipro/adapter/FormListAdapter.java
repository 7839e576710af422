/*
 * Feeds a list view one row per FormInformation, showing only its title. getView inflates
 * item_form once per new row and keeps the title view in a ViewHolder stored as the row's tag, so
 * rebinding a reused row only swaps the text.
 */
package com.zalsadex.ipro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.form.FormInformation;

import java.util.List;

/**
 * One row per bundled form, showing its title.
 */
public class FormListAdapter extends BaseAdapter {
    private final List<FormInformation> forms;
    private final Context context;

    public FormListAdapter(Context context, List<FormInformation> forms) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so the rows follow its current
        // contents whenever the list view next asks.
        this.forms = forms;
    }

    @Override
    public int getCount() {
        return forms.size();
    }

    @Override
    public FormInformation getItem(int position) {
        return forms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a reused row that already carries its holder. Only new rows
        // are inflated, with attachToRoot false so the list view adds them itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_form, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.title.setText(getItem(position).getTitle());
        return convertView;
    }

    private static class ViewHolder {
        TextView title;

        public ViewHolder(View view) {
            this.title = (TextView) view.findViewById(R.id.form_title);
        }
    }
}
