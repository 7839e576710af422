/*
 * Lets the signed-in user change their password. Once the view exists, it shows the email stored
 * in the default shared preferences. The button handler trims both password fields and rejects
 * empty input with a toast. Otherwise it passes the email and both passwords to the injected login
 * service. The callback clears the fields on success, hides the keyboard and shows a toast either
 * way. onCreateView calls IProApplication.inject before inflating, which is ahead of any click
 * that uses loginService.
 */
package com.zalsadex.ipro.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.login.ChangePasswordError;
import com.zalsadex.ipro.interfaces.login.ChangePasswordSuccess;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import javax.inject.Inject;

public class SettingsFragment extends Fragment {
    @Inject
    LoginServiceInterface loginService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IProApplication.inject(this);

        // With a null parent, the root view's parent-dependent layout attributes are not applied;
        // the framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_settings, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView loggedInUserField = (TextView) view.findViewById(R.id.logged_in_user);
        final TextView oldPasswordField = (TextView) view.findViewById(R.id.current_password);
        final TextView newPasswordField = (TextView) view.findViewById(R.id.new_password);

        // The default is an empty string when no email is stored. The label then reads "Logged in
        // as: " and an empty email is sent with any change request.
        final String email = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("IPRO_EMAIL", "");
        loggedInUserField.setText("Logged in as: " + email);

        view.findViewById(R.id.change_password_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After trimming, input of only spaces counts as empty and is rejected below.
                // Leading and trailing spaces are also stripped from the passwords that are sent.
                String oldPassword = oldPasswordField.getText().toString().trim();
                String newPassword = newPasswordField.getText().toString().trim();

                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
                    Toast.makeText(getActivity(), "Please fill in both fields", Toast.LENGTH_SHORT).show();
                } else {
                    // email is the value read when the view was created, held by this closure; it
                    // is not read again when the button is clicked.
                    loginService.changePassword(email, oldPassword, newPassword, new ServiceCallbackInterface<ChangePasswordSuccess, ChangePasswordError>() {
                        @Override
                        public void onSuccess(ChangePasswordSuccess success) {
                            // An answer that comes after the user has left the screen has no
                            // activity to show it in.
                            if (getActivity() == null) return;
                            oldPasswordField.setText("");
                            newPasswordField.setText("");

                            // Focus is still in a password field after typing, so the keyboard is
                            // closed before the toast shows.
                            hideSoftKeyboard(getActivity());

                            Toast.makeText(getActivity(), "Password changed", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(ChangePasswordError changePasswordError) {
                            if (getActivity() == null) return;
                            // The fields are kept on failure so the user can correct them and try
                            // again.
                            hideSoftKeyboard(getActivity());

                            Toast.makeText(getActivity(), "Error changing password", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Static, so it works with any activity: it hides the keyboard tied to whichever view holds
     * focus in that activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // getCurrentFocus() returns null when nothing has focus, and then no keyboard is open.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            // Flag 0 hides the keyboard even when it was opened explicitly, unlike
            // HIDE_IMPLICIT_ONLY.
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
