/*
 * Shows contacts fetched from the contact service and requests them again on every resume.
 * Administrators also get a menu item to create a contact and can click a contact row to edit it.
 * onViewCreated stores the spinner and list views, and onResume shows the spinner and passes the
 * shared serviceCallback to getContacts. The callback builds the adapter on its first success for
 * each view and afterwards only replaces its contents. setError hides the spinner and shows a
 * toast when the error flag is set.
 */
package com.zalsadex.ipro.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.CreateContactActivity;
import com.zalsadex.ipro.adapter.ContactListAdapter;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.contacts.Contact;
import com.zalsadex.ipro.interfaces.contacts.ContactFailure;
import com.zalsadex.ipro.interfaces.contacts.ContactServiceInterface;
import com.zalsadex.ipro.interfaces.contacts.ContactSuccess;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This class will display the contact lists where it will load all the contacts from the contact service
 */
public class ContactListFragment extends Fragment {

    //View specific items
    private ListView contactTitleList;
    /**
     * Null until onViewCreated; onResume and setError check for that.
     */
    private View progressSpinner;
    /**
     * Null until the first successful fetch for the current view; its state decides whether the
     * callback builds the list or only updates it.
     */
    private ContactListAdapter contactListAdapter;

    //Services used within this class
    @Inject ContactServiceInterface contactService;
    @Inject LoginServiceInterface loginServiceInterface;

    /**
     * Written by the callback immediately before setError reads it.
     */
    private boolean error;

    /**
     * One callback object serves every getContacts call, so it must cope with a missing view or a
     * missing adapter each time.
     */
    ServiceCallbackInterface<ContactSuccess, ContactFailure> serviceCallback = new ServiceCallbackInterface<ContactSuccess, ContactFailure>() {
        @Override
        public void onSuccess(final ContactSuccess contactSuccess) {
            // Results that arrive after the view is gone are dropped, since the stored views no
            // longer display anything.
            if(getView() == null) return;

            error = false;
            // With error false this only hides the spinner.
            setError();
            if(contactListAdapter == null) {
                contactListAdapter = new ContactListAdapter(getActivity().getApplicationContext(), contactSuccess.contacts);
                contactTitleList.setAdapter(contactListAdapter);
                // The admin check and click listener happen only while the adapter is first built;
                // later successes do not revisit them.
                if(loginServiceInterface.isAdmin(getActivity())) {
                    contactTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Only edit if the item clicked on is a contact due to categories
                            if (contactListAdapter.getItemViewType(position) == ContactListAdapter.TYPE_ITEM) {
                                // Only item rows are cast to Contact; separator rows are
                                // category headers.
                                Contact contact = (Contact) contactTitleList.getAdapter().getItem(position);
                                CreateContactActivity.editContact(getActivity(), contact);
                            }
                        }
                    });
                }
                // A second adapter is built with the activity context and set on the list. The
                // click listener belongs to the list view, so it still applies to this adapter.
                contactListAdapter = new ContactListAdapter(getActivity(), contactSuccess.contacts);
                contactTitleList.setAdapter(contactListAdapter);
            }
            else {
                // Later results update the existing adapter on the UI thread, and requestLayout
                // makes the list redraw with the new contents.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        contactListAdapter.setContactList(contactSuccess.contacts);
                        contactTitleList.requestLayout();
                    }
                });
            }
            progressSpinner.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(ContactFailure contactError) {
            // As on success, a result that arrives after the view is gone is dropped; the
            // fragment may have no activity left to show a toast in.
            if(getView() == null) return;

            if(contactListAdapter != null) {
                // Emptying the adapter keeps contacts from an earlier fetch off the screen after a
                // failed one.
                contactListAdapter.setContactList(new ArrayList<Contact>());
            }
            error = true;
            setError();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IProApplication.inject(this);
        return inflater.inflate(R.layout.fragment_contact_list, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only administrators get the create-contact item; isAdmin is asked with the current
        // activity.
        if(loginServiceInterface.isAdmin(getActivity())) {
            inflater.inflate(R.menu.create_contact_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item except the create-contact one goes to the default handling.
        if (item.getItemId() != R.id.menu_create_contact) {
            return super.onOptionsItemSelected(item);
        }
        Intent intent = new Intent(getActivity(), CreateContactActivity.class);
        startActivity(intent);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressSpinner = view.findViewById(R.id.fragment_contact_spinner);
        contactTitleList = (ListView) view.findViewById(R.id.fragment_contact_list);
        // A rebuilt view has a new list, so the next success builds the adapter for it again.
        contactListAdapter = null;
    }

    /**
     * After the fragment gets created and the fragment is resumed it will
     * get all the contacts and display them on the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The spinner is null if onResume runs before onViewCreated; otherwise it stays visible
        // until setError or a success hides it.
        if(progressSpinner != null) {
            progressSpinner.setVisibility(View.VISIBLE);
        }

        contactService.getContacts(serviceCallback);
    }

    private void setError() {
        // Before the views are found, setError does nothing, so no toast is shown either.
        if(progressSpinner == null) {
            return;
        }
        progressSpinner.setVisibility(View.GONE);
        if(error) {
            Toast.makeText(getActivity(), "Failed to fetch contacts", Toast.LENGTH_SHORT).show();
        }
    }
}
