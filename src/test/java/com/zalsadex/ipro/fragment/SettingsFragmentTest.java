/*
 * Checks the Settings entry: it shows the signed-in e-mail and changes the password. Both fields
 * are required, a failed change keeps the current-password text, and a successful one clears both
 * fields.
 */
package com.zalsadex.ipro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.DrawerActivity;

import org.junit.Test;

public class SettingsFragmentTest extends IProTesting {

    @Test
    public void showsTheEmailAndChangesThePassword() {
        DrawerActivity drawer = signedIn(STAFF, false);
        openEntry(drawer, "Settings");
        assertEquals("Logged in as: " + STAFF, text(drawer.findViewById(R.id.logged_in_user)));
        View current = drawer.findViewById(R.id.current_password);
        View next = drawer.findViewById(R.id.new_password);
        View change = drawer.findViewById(R.id.change_password_button);

        type(next, "new-secret");
        click(change);
        assertEquals("Please fill in both fields", toast());

        type(current, "not-my-password");
        click(change);
        assertEquals("Error changing password", toast());
        assertEquals("not-my-password", text(current));

        type(current, PASSWORD);
        click(change);
        assertEquals("Password changed", toast());
        assertEquals("", text(current));
        assertEquals("", text(next));

        // Signing in again proves the change reached the auth service: the old password is refused
        // and the new one accepted.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(STAFF, PASSWORD);
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        FirebaseAuth.getInstance().signInWithEmailAndPassword(STAFF, "new-secret");
        idle();
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        type(current, "new-secret");
        type(next, "third-secret");
        // A change is started just before switching to Schedule; the test expects the switch to
        // complete and checks no toast.
        change.performClick();
        openEntry(drawer, "Schedule");
        assertEquals("Schedule", drawer.getActionBar().getTitle());
    }
}
