/*
 * Shows a confirmation dialog for deleting one user, built through newInstance with the email and
 * name in its arguments. onCreate injects the user service, onViewCreated shows the name and wires
 * the two buttons, and the OK button hands the name and email to the service. On success the
 * dialog shows a toast, tells the optional listener and dismisses itself. On failure it only shows
 * a toast and stays open.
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

public class DeleteUserDialog extends DialogFragment {

    /**
     * Optional; it is set through setListener and heard only on success, with null as the result.
     */
    private ServiceCallbackInterface<Void, Void> listener;
    @Inject UserServiceInterface userService;

    /**
     * The email and name go in the argument bundle rather than in fields, so they survive the
     * framework recreating the dialog.
     */
    static DeleteUserDialog newInstance(String email, String name) {
        DeleteUserDialog deleteUserDialog = new DeleteUserDialog();
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("name", name);
        deleteUserDialog.setArguments(args);
        return deleteUserDialog;
    }

    public void setListener(ServiceCallbackInterface<Void, Void> listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated, so userService is set by the time the OK
        // button can call deleteUser.
        IProApplication.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.delete_user_dialog, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setTitle("Delete User");

        ((TextView) view.findViewById(R.id.delete_user_name))
                .setText(getArguments().getString("name"));

        view.findViewById(R.id.delete_ok_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteUser();
                    }
                }
        );

        view.findViewById(R.id.delete_cancal_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );
    }

    private void deleteUser() {
        // The name is read back from the TextView filled in onViewCreated, so it equals the name
        // argument given to newInstance.
        String name = ((TextView) getView().findViewById(R.id.delete_user_name)).getText().toString();
        String email = getArguments().getString("email");
        userService.deleteUser(name, email, new ServiceCallbackInterface<Void, Void>() {
            @Override
            public void onSuccess(Void result) {
                // The user may have closed the dialog before the answer came; then there is no
                // activity for the toast and nothing to dismiss, but the listener still hears.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Successfully deleted user " + name, Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    listener.onSuccess(null);
                }

                if (getActivity() != null) {
                    dismiss();
                }
            }

            // Failure leaves the dialog open, so the user can press OK again or cancel.
            @Override
            public void onFailure(Void error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Error deleting user", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
