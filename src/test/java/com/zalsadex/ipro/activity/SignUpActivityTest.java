package com.zalsadex.ipro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;

import org.junit.Test;

public class SignUpActivityTest extends IProTesting {

    private SignUpActivity signUp(String email, String password) {
        SignUpActivity signUp = launch(SignUpActivity.class, null);
        type(signUp.findViewById(R.id.signup_email), email);
        type(signUp.findViewById(R.id.signup_password), password);
        click(signUp.findViewById(R.id.signup_signup_button));
        return signUp;
    }

    @Test
    public void aWhitelistedEmailGetsAnAccountAndTheDrawer() {
        put("/emailWhiteList/" + key(STAFF), "Doe, Jane");

        signUp(STAFF, PASSWORD);

        assertEquals(DrawerActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void anEmailMissingFromTheWhitelistIsRefused() {
        signUp("stranger@office.com", PASSWORD);

        assertEquals("Non-authorized email", toast());
        assertNull(nextStarted());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void anAuthFailureShowsItsMessage() {
        account(STAFF, "Doe, Jane", false);
        FirebaseAuth.getInstance().signOut();

        signUp(STAFF, PASSWORD);

        assertEquals("The email address is already in use by another account.", toast());
        assertNull(nextStarted());
    }
}
