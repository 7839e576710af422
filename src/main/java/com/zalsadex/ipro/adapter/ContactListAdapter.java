/*
 * Shows contacts as a sectioned list. formatContactsDataSource, run by the constructor and by
 * setContactList, groups contacts by category into one list of header strings and Contact objects.
 * getItemViewType tells the two apart by type, and getView inflates a header row or a contact row
 * to match. The click listeners read back the text getView wrote and parse it into a number or an
 * address for a dial or send intent.
 */
package com.zalsadex.ipro.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.contacts.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {

    public final static int TYPE_ITEM = 0;
    public final static int TYPE_SEPARATOR = 1;

    /**
     * Header Strings and Contact objects in display order; a position is a contact row exactly
     * when its element is a Contact.
     */
    private List dataSource = new ArrayList();
    private final Context context;

    private View.OnClickListener phoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Recovers the dialable parts from the text getView builds. For example, "Call: (555)
            // 123-4567 ext: 89" becomes "Call: 555-123-4567 ext: 89", which splits on spaces into
            // four tokens: token 1 is the number and token 3 the extension.
            String[] splitPhone = ((TextView) v).getText().toString().replace("(", "").replace(") ", "-").split(" ");
            if (splitPhone.length > 1) {
                StringBuilder phone = new StringBuilder(splitPhone[1]);
                // Four tokens appear only when an extension was shown, and it is joined after a
                // ';', giving "555-123-4567;89". Fewer than two tokens starts nothing.
                if (splitPhone.length == 4) {
                    phone.append(";").append(splitPhone[3]);
                }
                context.startActivity(getPhoneIntent(phone.toString()));
            }
        }
    };

    private View.OnClickListener emailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String email = ((TextView) v).getText().toString();
            // The text reads "Email: " plus the address, so splitting on spaces leaves the address
            // as token 1.
            String[] splitEmail = email.split(" ");
            if (splitEmail.length > 1) {
                email = splitEmail[1];
                context.startActivity(getEmailIntent(email));
            }
        }
    };

    public ContactListAdapter(Context context, List<Contact> data) {
        this.context = context;
        formatContactsDataSource(data);
    }

    /**
     * Keeps only the categories Management, Admin and Reception, matched ignoring case, each in
     * input order; contacts of any other category are dropped. Reception contacts go under the
     * professional heading.
     */
    private void formatContactsDataSource(List<Contact> data) {
        List<Contact> management = new ArrayList<Contact>();
        List<Contact> admin = new ArrayList<Contact>();
        List<Contact> professionals = new ArrayList<Contact>();

        for (Contact contact : data) {
            String category = contact.getCategory();

            if (category.equalsIgnoreCase("Management")) {
                management.add(contact);
            } else if (category.equalsIgnoreCase("Admin")) {
                admin.add(contact);
            } else if (category.equalsIgnoreCase("Reception")) {
                professionals.add(contact);
            }
        }
        // Each header is added even when its group is empty, so headers can sit directly after one
        // another.
        dataSource.add("MANAGERS");
        dataSource.addAll(management);
        dataSource.add("ADMIN");
        dataSource.addAll(admin);
        dataSource.add("PROFESSIONAL CONTACTS");
        dataSource.addAll(professionals);
    }

    @Override
    public int getViewTypeCount() {
        return 2;

    }

    @Override
    public int getItemViewType(int position) {
        return dataSource.get(position) instanceof Contact ? TYPE_ITEM : TYPE_SEPARATOR;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    /**
     * The cast holds only at contact positions; getView calls this only after getItemViewType
     * reports TYPE_ITEM.
     */
    @Override
    public Contact getItem(int position) {
        return (Contact) dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_SEPARATOR) {
            convertView = LayoutInflater.from(context)
                                        .inflate(R.layout.item_header_contact, parent, false);
            String header = (String) dataSource.get(position);
            if (header != null) {
                TextView section = (TextView) convertView.findViewById(R.id.contact_section);
                section.setText(header);
            }
        } else {
            // Each call inflates a new row, so the holder built here is the same one read back
            // from the tag below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);

            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            Contact contact = getItem(position);
            if (contact == null) {
                return convertView;
            }

            holder = (ViewHolder) convertView.getTag();

            String name = contact.getName();
            String email = contact.getEmail();
            String phoneNumber = contact.getPhoneNumber();
            String extension = contact.getExtension();
            String title = contact.getTitle();

            holder.name.setText(name);
            holder.title.setText(title);

            // With no phone number the line is blanked and its click listener removed, so tapping
            // it starts nothing.
            if (phoneNumber.isEmpty()) {
                holder.phoneNumber.setText("");
                holder.phoneNumber.setOnClickListener(null);
            } else {
                // Produces "Call: <number>", plus " ext: <extension>" when one exists;
                // phoneListener depends on this exact spacing to split it apart.
                StringBuilder phone = new StringBuilder("Call: " + phoneNumber);
                if (extension != null && !extension.isEmpty()) {
                    phone.append(" ext: " + extension);
                }
                holder.phoneNumber.setText(phone);
                holder.phoneNumber.setOnClickListener(phoneListener);
            }

            if (email.isEmpty()) {
                holder.email.setText("");
                holder.email.setOnClickListener(null);
            } else {
                holder.email.setText("Email: " + email);
                holder.email.setOnClickListener(emailListener);
            }
        }
        return convertView;
    }

    /**
     * Clearing first keeps the old headers and contacts from staying alongside the rebuilt
     * sections.
     */
    public void setContactList(List<Contact> newContacts) {
        dataSource.clear();
        formatContactsDataSource(newContacts);
        notifyDataSetChanged();
    }

    private Intent getEmailIntent(String email) {
        Intent emailIntent =  new Intent(Intent.ACTION_SEND);
        emailIntent.setType("*/*");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        return emailIntent;
    }

    private Intent getPhoneIntent(String phone) {
        // ACTION_DIAL opens the dialer with the tel: number filled in rather than placing the
        // call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phone));
        return callIntent;
    }

    private static class ViewHolder {
        TextView name;
        TextView email;
        TextView phoneNumber;
        TextView title;
        ViewHolder(View view) {
            this.name = (TextView) view.findViewById(R.id.contact_name);
            this.email = (TextView) view.findViewById(R.id.contact_email);
            this.phoneNumber = (TextView) view.findViewById(R.id.contact_phone_number);
            this.title = (TextView) view.findViewById(R.id.contact_title);
        }
    }

}
