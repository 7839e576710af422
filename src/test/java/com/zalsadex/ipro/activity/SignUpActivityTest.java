/*
 * Covers sign-up against the whitelist. A whitelisted e-mail gets an account, is signed in, has
 * its e-mail stored and is sent to the drawer. An unlisted e-mail, or an auth error, is refused
 * with a toast and no screen is started.
 */
package com.zalsadex.ipro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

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
    public void aWhitelistedEmailGetsAnAccountAndTheDrawerKnowsIt() {
        // The whitelist entry and admin marker are written before sign-up, so the drawer later
        // shows the admin's eight entries.
        put("/emailWhiteList/" + key(ADMIN), "Boss, Big");
        put("/admins/" + key(ADMIN), 1);

        signUp(ADMIN, PASSWORD);

        Intent started = nextStarted();
        assertEquals(DrawerActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(ADMIN, prefs().getString("IPRO_EMAIL", ""));
        // The recorded intent is launched by hand, since the test host only records it.
        DrawerActivity drawer = launch(DrawerActivity.class, started);
        assertEquals(8, ((ListView) drawer.findViewById(R.id.left_drawer)).getCount());
        openEntry(drawer, "Settings");
        assertEquals("Logged in as: " + ADMIN, text(drawer.findViewById(R.id.logged_in_user)));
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

        // The account already exists, so sign-up fails and the auth error text is shown as it
        // comes.
        signUp(STAFF, PASSWORD);

        assertEquals("The email address is already in use by another account.", toast());
        assertNull(nextStarted());
    }
}
