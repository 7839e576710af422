/*
 * Collects a name and an email in a dialog, checks that both are present and asks the user service
 * to create the account. The service is injected in onCreate and the buttons are wired in
 * onViewCreated. createUser reads the fields, calls the service and closes the dialog only on
 * success, which it also reports to an optional listener.
 */
package com.zalsadex.ipro.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.UserServiceInterface;

import javax.inject.Inject;

public class CreateUserDialog extends DialogFragment {

    @Inject
    UserServiceInterface userService;

    private ServiceCallbackInterface<Void, Void> listener;

    public void setListener(ServiceCallbackInterface<Void, Void> listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting in onCreate sets userService before the view exists, so it is ready before any
        // button can be pressed.
        IProApplication.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.create_user_dialog, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is set on the dialog window, which exists while the fragment is shown as a
        // dialog.
        getDialog().setTitle("Create User");

        view.findViewById(R.id.create_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createUser();
            }
        });
        // Cancel closes the dialog without calling the service.
        view.findViewById(R.id.create_cancal_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void createUser() {
        // Both values are trimmed, so input made only of spaces counts as empty and fails the
        // check below.
        String name = ((TextView) getView().findViewById(R.id.create_user_name)).getText().toString().trim();
        String email = ((TextView) getView().findViewById(R.id.create_user_email)).getText().toString().trim();

        if(email.isEmpty() || name.isEmpty()) {
            Toast.makeText(getActivity(), "All fields are required", Toast.LENGTH_SHORT).show();
            return;
        }

        //create user through the UserService interface
        userService.createUser(name, email, new ServiceCallbackInterface<Void, Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Toast.makeText(getActivity(), "Successfully created user", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onSuccess(null);
                }
                // The dialog closes only on success; on failure it stays open with the entered
                // values so the user can try again.
                dismiss();
            }

            @Override
            public void onFailure(Void aVoid) {
                Toast.makeText(getActivity(), "Error creating user", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
