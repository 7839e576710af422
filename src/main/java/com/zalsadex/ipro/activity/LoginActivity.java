/*
 * Runs the sign-in screen. Edits to the two text fields decide whether the login button is
 * enabled. The login button, the forgot-password link and the sign-up link each hand off to the
 * injected login service or to another screen. Login results arrive through loginListener, which
 * is registered only between onResume and onPause. onResume also asks the service for its current
 * status, so a login already in progress shows the spinner again and an existing session goes
 * straight to the drawer screen. The email is saved to default shared preferences under IPRO_EMAIL
 * each time the drawer screen is launched, and it is read back from there when the service already
 * reports LOGGED_IN.
 */
package com.zalsadex.ipro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.login.LoginError;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;
import com.zalsadex.ipro.interfaces.login.LoginSuccess;
import com.zalsadex.ipro.interfaces.login.ResetFailure;
import com.zalsadex.ipro.interfaces.login.ResetSuccess;

import javax.inject.Inject;

public class LoginActivity extends Activity {

    /**
     * IProApplication.inject fills this in onCreate, so it is null before then. It stays
     * package-private because LoginActivity$$InjectAdapter assigns it directly.
     */
    @Inject
    LoginServiceInterface loginService;
    private TextView emailField;
    private TextView passwordField;
    private View loginButton;
    /**
     * Both fields share this watcher, so an edit to either one re-checks the button against the
     * current contents of both fields.
     */
    private TextWatcher loginFieldTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String trimmedText = s.toString().trim();
            // Trims the email field in place; the password is left as typed, since it may hold
            // spaces. The length check keeps the nested callback, which the replace itself
            // triggers, from replacing again. For example, " a " (length 3) becomes "a" (length 1),
            // and the nested call sees equal lengths and does nothing.
            if (s == emailField.getEditableText() && s.length() != trimmedText.length()) {
                s.replace(0, s.length(), trimmedText);
            }

            boolean isEmailEmpty = TextUtils.isEmpty(emailField.getText().toString().trim());
            boolean isPasswordEmpty = TextUtils.isEmpty(passwordField.getText().toString().trim());
            // A password made only of spaces keeps the button disabled.
            loginButton.setEnabled(!isEmailEmpty && !isPasswordEmpty);
        }
    };
    private View loginProgressContainer;
    /**
     * Receives the outcome of login(). Both paths hide the spinner first, so the progress overlay
     * never stays up after a result.
     */
    ServiceCallbackInterface<LoginSuccess, LoginError> loginListener = new ServiceCallbackInterface<LoginSuccess, LoginError>() {

        @Override
        public void onSuccess(LoginSuccess result) {
            stopSpinner();
            // Uses the trimmed email still in the field, which matches what login() sent.
            // launchDrawerActivity then stores it.
            launchDrawerActivity(emailField.getText().toString().trim());
        }

        @Override
        public void onFailure(LoginError result) {
            stopSpinner();
            String message = getError(result);
            // Error codes not handled in getError map to an empty message, so those failures only
            // hide the spinner and show no toast.
            if (message.isEmpty()) {
                return;
            }
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }

        private String getError(LoginError error) {
            String message = "";
            switch (error.getErrorCode()) {
                case NO_MATCH:
                    message = "No match found: please check your credentials";
                    break;
                case NETWORK_ERROR:
                    message = "Network failure: please try again";
                    break;
                case RESET_ERROR:
                    message = "Error resetting password, please try again";
                    break;
            }
            return message;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        IProApplication.inject(this);
        getActionBar().setTitle("");
        setUpFields();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so results reach only a visible
        // activity. A login that finishes while paused is picked up by the status check that
        // follows.
        loginService.addListener(loginListener);
        LoginServiceInterface.LoggedInStatus status = loginService.getLoggedInStatus(this);
        if (status == LoginServiceInterface.LoggedInStatus.LOGGING_IN) {
            startSpinner();
        } else if (status == LoginServiceInterface.LoggedInStatus.LOGGED_IN) {
            // Falls back to an empty string if no email was stored.
            String email = PreferenceManager.getDefaultSharedPreferences(this).getString("IPRO_EMAIL", "");
            launchDrawerActivity(email);
        } else {
            // A login that failed while paused reached no listener, so its spinner goes here.
            stopSpinner();
        }
    }

    @Override
    protected void onPause() {
        loginService.removeListener(loginListener);
        super.onPause();
    }

    private void setUpFields() {
        emailField = (TextView) findViewById(R.id.login_username);
        passwordField = (TextView) findViewById(R.id.login_password);
        loginButton = findViewById(R.id.login_login_button);
        loginProgressContainer = findViewById(R.id.login_progress_bar_container);

        View signUpButton = findViewById(R.id.login_sign_up_button);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSignUpActivity();
            }
        });

        emailField.addTextChangedListener(loginFieldTextWatcher);
        passwordField.addTextChangedListener(loginFieldTextWatcher);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        findViewById(R.id.login_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
    }

    /**
     * Needs a non-blank email. Success hides the spinner and shows a toast, and failure only hides
     * the spinner. This callback is passed per call rather than through loginListener, so onPause
     * does not detach it.
     */
    private void resetPassword() {
        String email = emailField.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(getApplicationContext(), "Please enter email", Toast.LENGTH_SHORT).show();
        } else {
            startSpinner();
            loginService.requestPasswordReset(emailField.getText().toString().trim(), new ServiceCallbackInterface<ResetSuccess, ResetFailure>() {
                @Override
                public void onSuccess(ResetSuccess result) {
                    stopSpinner();
                    Toast.makeText(getApplicationContext(), "Password reset", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(ResetFailure result) {
                    stopSpinner();
                }
            });
        }
    }

    private void launchSignUpActivity() {
        startActivity(new Intent(getApplicationContext(), SignUpActivity.class));
    }

    private void login() {
        startSpinner();
        // The password is sent as typed, spaces included.
        loginService.login(this, emailField.getText().toString().trim(), passwordField.getText().toString());
    }

    private void stopSpinner() {
        loginProgressContainer.setVisibility(View.GONE);
    }

    private void startSpinner() {
        loginProgressContainer.setVisibility(View.VISIBLE);
    }

    private void launchDrawerActivity(String email) {
        // commit() writes synchronously, so the email is stored before the drawer starts. finish()
        // takes this screen off the back stack, so Back from the drawer does not return to login.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("IPRO_EMAIL", email).commit();
        Intent intent = new Intent(getApplicationContext(), DrawerActivity.class);
        startActivity(intent);
        this.finish();
    }
}
