/*
 * Exercises the sign-in screen against a staff account that exists but is signed out. A successful
 * sign-in stores the trimmed e-mail and opens the drawer, and a wrong password is refused. The
 * button needs both fields, answers that arrive while paused leave no spinner, a session already
 * present skips the form, and password reset needs a known e-mail.
 */
package com.zalsadex.ipro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginActivityTest extends IProTesting {

    private LoginActivity login;

    @Before
    public void staffMemberWithAnAccountSignedOut() {
        // account() leaves the user signed in, and a signed-in user is sent straight on to the
        // drawer, so the user is signed out before the form is launched.
        account(STAFF, "Doe, Jane", false);
        FirebaseAuth.getInstance().signOut();
        login = launch(LoginActivity.class, null);
    }

    private void signIn(String email, String password) {
        type(login.findViewById(R.id.login_username), email);
        type(login.findViewById(R.id.login_password), password);
        // There is no idle here, so a test can check the spinner while the auth request is still
        // pending.
        login.findViewById(R.id.login_login_button).performClick();
    }

    @Test
    public void signInStoresTheEmailAndOpensTheDrawer() {
        // Surrounding spaces are trimmed, so the stored e-mail equals STAFF exactly.
        signIn("  " + STAFF + " ", PASSWORD);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_progress_bar_container).getVisibility());
        idle();

        assertEquals(View.GONE, login.findViewById(R.id.login_progress_bar_container).getVisibility());
        assertEquals(STAFF, prefs().getString("IPRO_EMAIL", null));
        assertEquals(DrawerActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        signIn(STAFF, "wrong-password");
        idle();

        assertEquals("No match found: please check your credentials", toast());
        assertNull(nextStarted());
        assertEquals(View.GONE, login.findViewById(R.id.login_progress_bar_container).getVisibility());
    }

    @Test
    public void fieldsAreTrimmedAndTheButtonNeedsBoth() {
        View button = login.findViewById(R.id.login_login_button);
        assertFalse(button.isEnabled());

        type(login.findViewById(R.id.login_username), " " + STAFF + " ");
        // Trimming happens as the text changes, so the field itself already holds the trimmed
        // value.
        assertEquals(STAFF, text(login.findViewById(R.id.login_username)));
        assertFalse(button.isEnabled());

        // A password made only of spaces counts as empty.
        type(login.findViewById(R.id.login_password), "   ");
        assertFalse(button.isEnabled());

        type(login.findViewById(R.id.login_password), "");
        // Typed one character at a time, so at one point the field holds "my " with a trailing
        // space. Ending as "my pass" shows that space is not stripped while typing.
        for (char typed : "my pass".toCharArray()) {
            ((TextView) login.findViewById(R.id.login_password)).append(String.valueOf(typed));
        }
        assertEquals("my pass", text(login.findViewById(R.id.login_password)));
        assertTrue(button.isEnabled());

        type(login.findViewById(R.id.login_username), "");
        assertFalse(button.isEnabled());
    }

    @Test
    public void answersThatComeWhilePausedLeaveNoSpinner() {
        // Built with its own controller so the test can pause and resume the screen around pending
        // requests.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity paused = controller.get();
        View spinner = paused.findViewById(R.id.login_progress_bar_container);

        type(paused.findViewById(R.id.login_username), "stranger@office.com");
        paused.findViewById(R.id.login_forgot_password).performClick();
        // Pausing before idle() makes the reset answer arrive while the screen is paused, and the
        // spinner must still end up hidden.
        controller.pause();
        idle();
        assertEquals(View.GONE, spinner.getVisibility());

        controller.resume();
        type(paused.findViewById(R.id.login_username), STAFF);
        type(paused.findViewById(R.id.login_password), "wrong-password");
        paused.findViewById(R.id.login_login_button).performClick();
        // The same holds for a failed sign-in, checked after resuming.
        controller.pause();
        idle();
        controller.resume();
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void aSignedInUserGoesStraightToTheDrawer() {
        // Signs in and stores the e-mail as an earlier session would, before the screen exists.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(STAFF, PASSWORD);
        idle();
        prefs().edit().putString("IPRO_EMAIL", STAFF).commit();

        LoginActivity again = launch(LoginActivity.class, null);

        assertEquals(DrawerActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void passwordResetNeedsAnEmailAndAKnownAccount() {
        click(login.findViewById(R.id.login_forgot_password));
        assertEquals("Please enter email", toast());

        type(login.findViewById(R.id.login_username), STAFF);
        click(login.findViewById(R.id.login_forgot_password));
        assertEquals("Password reset", toast());

        // An unknown e-mail gets the error toast, and the spinner is hidden again afterwards.
        type(login.findViewById(R.id.login_username), "stranger@office.com");
        click(login.findViewById(R.id.login_forgot_password));
        assertEquals("Error resetting password, please try again", toast());
        assertEquals(View.GONE, login.findViewById(R.id.login_progress_bar_container).getVisibility());
    }
}
