/*
 * Checks the navigation drawer a signed-in user lands on: how many entries staff and admins get,
 * and which fragment and action-bar title each entry brings up. It also covers the two ways a
 * session ends, removal from the whitelist and the menu's logout. Both clear the auth user, start
 * LoginActivity and finish the drawer.
 */
package com.zalsadex.ipro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.fragment.AdminFragment;
import com.zalsadex.ipro.fragment.AdminUsersFragment;
import com.zalsadex.ipro.fragment.ContactListFragment;
import com.zalsadex.ipro.fragment.EventListFragment;
import com.zalsadex.ipro.fragment.FormListFragment;
import com.zalsadex.ipro.fragment.LocationListFragment;
import com.zalsadex.ipro.fragment.ServiceFragment;
import com.zalsadex.ipro.fragment.SettingsFragment;

import org.junit.Test;

public class DrawerActivityTest extends IProTesting {

    private static Class<?> shown(DrawerActivity drawer) {
        // Fails with a NullPointerException if the container holds no fragment.
        return drawer.getFragmentManager().findFragmentById(R.id.drawer_fragment_container).getClass();
    }

    @Test
    public void staffGetSixEntriesStartingOnTheSchedule() {
        DrawerActivity drawer = signedIn(STAFF, false);

        assertEquals(6, ((ListView) drawer.findViewById(R.id.left_drawer)).getCount());
        assertEquals(EventListFragment.class, shown(drawer));
    }

    @Test
    public void adminsGetEightEntriesAndEachSwapsFragmentAndTitle() {
        DrawerActivity drawer = signedIn(ADMIN, true);
        assertEquals(8, ((ListView) drawer.findViewById(R.id.left_drawer)).getCount());

        String[] labels = {"Contacts", "Locations", "Forms", "Settings", "Services", "Admin", "Users", "Schedule"};
        // Titles match labels except for Locations, whose title is "Location". Schedule comes
        // last, so the loop ends back on the starting fragment.
        String[] titles = {"Contacts", "Location", "Forms", "Settings", "Services", "Admin", "Users", "Schedule"};
        Class<?>[] fragments = {ContactListFragment.class, LocationListFragment.class, FormListFragment.class,
                SettingsFragment.class, ServiceFragment.class, AdminFragment.class, AdminUsersFragment.class,
                EventListFragment.class};
        for (int i = 0; i < labels.length; i++) {
            openEntry(drawer, labels[i]);
            assertEquals(fragments[i], shown(drawer));
            assertEquals(titles[i], drawer.getActionBar().getTitle());
        }
    }

    @Test
    public void removalFromTheWhitelistLogsOut() {
        account(STAFF, "Doe, Jane", false);
        // Typed with capitals at sign-in; the whitelist key is in lower case.
        prefs().edit().putString("IPRO_EMAIL", "Jane.Doe@Office.com").commit();
        // The drawer stays open at first, so the lookup found the whitelist entry despite the
        // capitals.
        DrawerActivity drawer = launch(DrawerActivity.class, null);
        assertFalse(drawer.isFinishing());

        // Writing null deletes the whitelist entry while the drawer is running, and the drawer has
        // to notice that change on its own.
        put("/emailWhiteList/" + key(STAFF), null);

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(drawer.isFinishing());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void logOutFromTheMenu() {
        DrawerActivity drawer = signedIn(STAFF, false);

        shadowOf(drawer).clickMenuItem(R.id.menu_logout);

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        // Logout overwrites the stored e-mail with an empty string rather than removing the key.
        assertEquals("", prefs().getString("IPRO_EMAIL", null));
        assertTrue(drawer.isFinishing());
    }
}
