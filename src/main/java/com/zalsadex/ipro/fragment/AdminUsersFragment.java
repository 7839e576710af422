/*
 * Lists users for an administrator. A search box filters the list, a menu item opens
 * CreateUserDialog, and a long press opens DeleteUserDialog for the pressed user. The login
 * service is injected in onCreateView, and onViewCreated builds the adapter from its names and
 * emails. reloadInformation refreshes that adapter on every resume and after a successful create
 * or delete.
 * All these paths share the adapter field, which is null until the view exists.
 */
package com.zalsadex.ipro.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.adapter.UserListAdapter;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import javax.inject.Inject;

public class AdminUsersFragment extends Fragment {

    @Inject
    LoginServiceInterface loginService;

    private UserListAdapter adapter;

    /**
     * Given to the create and delete dialogs: after a confirmed change the list is rebuilt from the
     * login service; a failure leaves it unchanged.
     */
    private final ServiceCallbackInterface<Void, Void> reloadOnSuccess = new ServiceCallbackInterface<Void, Void>() {
        @Override
        public void onSuccess(Void aVoid) {
            reloadInformation();
        }

        @Override
        public void onFailure(Void aVoid) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The options menu contains the create user item (create_user)
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the menu item
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.create_user, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Opens the create user dialog when the create user item was clicked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.create_user:
                CreateUserDialog create = new CreateUserDialog();
                // A dialog does not pause this fragment, so the list is reloaded when the dialog
                // reports a created user.
                create.setListener(reloadOnSuccess);
                create.show(getFragmentManager(), null);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before onViewCreated, which reads loginService as soon as it starts.
        IProApplication.inject(this);
        return inflater.inflate(R.layout.fragment_admin_user_list, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this runs after onViewCreated, so the adapter already exists. On later
        // resumes it picks up changes made while the fragment was in the background.
        reloadInformation();
    }

    private void reloadInformation() {
        // The null check covers a resume that happens before onViewCreated has built the adapter.
        if(adapter != null) {
            adapter.setNamesAndEmails(loginService.getNamesAndEmails());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView userListDisplay = (ListView) view.findViewById(R.id.user_list);
        adapter = new UserListAdapter(getActivity(), loginService.getNamesAndEmails());
        userListDisplay.setAdapter(adapter);

        ((EditText) view.findViewById(R.id.user_search)).addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every change passes the whole current text to the adapter's filter, not
                        // just the typed characters.
                        adapter.filter(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }
        );

        userListDisplay.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at a position is the user's email, which is also the key used
                // to look up the name shown in the dialog.
                String email = adapter.getItem(position);
                DeleteUserDialog dialog = DeleteUserDialog.newInstance(email, adapter.getName(email));
                dialog.setListener(reloadOnSuccess);
                dialog.show(getFragmentManager(), null);
                // Returning true consumes the long press, so no normal click is delivered after
                // it.
                return true;
            }
        });
    }
}
