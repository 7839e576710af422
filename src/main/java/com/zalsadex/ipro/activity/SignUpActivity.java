/*
 * Collects an email and a password and sends them to the injected sign-up service. The button is
 * enabled only while both fields hold text. On success the drawer screen opens, and on failure the
 * service's error text appears as a toast. As LoginActivity does, the email is saved to default
 * shared preferences under IPRO_EMAIL before the drawer opens; unlike it, nothing is trimmed and no
 * spinner is shown.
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
import android.widget.EditText;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.signup.SignUpError;
import com.zalsadex.ipro.interfaces.signup.SignUpServiceInterface;
import com.zalsadex.ipro.interfaces.signup.SignUpSuccess;

import javax.inject.Inject;

public class SignUpActivity extends Activity {

    /**
     * IProApplication.inject fills this in onCreate, so it is null before then. It stays
     * package-private because SignUpActivity$$InjectAdapter assigns it directly.
     */
    @Inject
    SignUpServiceInterface signUpService;
    private EditText password;
    private EditText email;
    private View signUpButton;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the raw text, so input made only of whitespace counts as non-empty and
            // enables the button.
            signUpButton.setEnabled(!TextUtils.isEmpty(password.getText()) && !TextUtils.isEmpty(email.getText()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        IProApplication.inject(this);
        setUpViews();
    }

    private void setUpViews() {
        password = (EditText) findViewById(R.id.signup_password);
        email = (EditText) findViewById(R.id.signup_email);
        signUpButton = findViewById(R.id.signup_signup_button);
        // One watcher serves both fields, so an edit to either re-checks both.
        password.addTextChangedListener(textWatcher);
        email.addTextChangedListener(textWatcher);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
    }

    private void signUp() {
        // Both values are sent untrimmed, and each call passes its own callback.
        final String signUpEmail = email.getText().toString();
        signUpService.signUp(signUpEmail, password.getText().toString(), new ServiceCallbackInterface<SignUpSuccess, SignUpError>() {
            @Override
            public void onSuccess(SignUpSuccess result) {
                // Starts the drawer without finishing this activity, so Back from the drawer
                // returns to the sign-up screen.
                PreferenceManager.getDefaultSharedPreferences(SignUpActivity.this).edit().putString("IPRO_EMAIL", signUpEmail).commit();
                startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
            }

            @Override
            public void onFailure(SignUpError result) {
                Toast.makeText(getApplicationContext(), result.getError(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
