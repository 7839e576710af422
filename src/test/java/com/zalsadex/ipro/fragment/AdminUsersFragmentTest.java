/*
 * Exercises the admin user list built from the e-mail whitelist: listing and searching by name,
 * creating a user through a dialog, and deleting one by long press. The @Before method writes two
 * whitelist entries, signs in as an admin and opens the Users entry. users() and nameAt() look the
 * list up again on every call, so each check sees the list as it is at that moment.
 */
package com.zalsadex.ipro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.DrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdminUsersFragmentTest extends IProTesting {

    private DrawerActivity drawer;

    @Before
    public void openUsers() {
        put("/emailWhiteList/" + key("rick.roe@office.com"), "Roe, Rick");
        put("/emailWhiteList/" + key("ann.lee@office.com"), "Lee, Ann");
        drawer = signedIn(ADMIN, true);
        openEntry(drawer, "Users");
    }

    private ListView users() {
        return (ListView) drawer.findViewById(R.id.user_list);
    }

    private String nameAt(int position) {
        return text(users().getAdapter().getView(position, null, users()).findViewById(R.id.user_name));
    }

    @Test
    public void listsTheWhitelistAndSearchesByName() {
        // Three rows are expected: the two entries written in openUsers plus one more present
        // after the admin sign-in.
        assertEquals(3, users().getCount());

        // A lower-case query is expected to match "Roe, Rick", so the search ignores case.
        type(drawer.findViewById(R.id.user_search), "roe");
        assertEquals(1, users().getCount());
        assertEquals("Roe, Rick", nameAt(0));
        View row = users().getAdapter().getView(0, null, users());
        assertEquals("rick.roe@office.com", text(row.findViewById(R.id.user_email)));

        // A query made only of spaces is expected to bring back the full list.
        type(drawer.findViewById(R.id.user_search), "  ");
        assertEquals(3, users().getCount());
    }

    @Test
    public void createUserNeedsBothFieldsAndAddsToTheWhitelist() {
        shadowOf(drawer).clickMenuItem(R.id.create_user);
        // idle() runs before the dialog is fetched, so the dialog opened by the menu click is the
        // latest one.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        type(dialog.findViewById(R.id.create_user_name), "Kim, Max");
        click(dialog.findViewById(R.id.create_ok_button));
        // With the e-mail still empty, the dialog refuses to create the user.
        assertEquals("All fields are required", toast());

        type(dialog.findViewById(R.id.create_user_email), " Max.Kim@Office.com ");
        click(dialog.findViewById(R.id.create_ok_button));
        assertEquals("Successfully created user", toast());
        // The e-mail was typed with surrounding spaces and capitals. The whitelist key is expected
        // trimmed, lower-cased and with each dot turned into a comma, and it holds the typed name.
        assertEquals("Kim, Max", read("/emailWhiteList/max,kim@office,com"));
        assertEquals(4, users().getCount());
    }

    @Test
    public void longPressDeletesTheUserAndTheListReloads() {
        type(drawer.findViewById(R.id.user_search), "lee");
        // The long press targets position 0 of the list filtered by "lee", which is Ann Lee.
        users().getOnItemLongClickListener().onItemLongClick(users(), null, 0, 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Lee, Ann", text(dialog.findViewById(R.id.delete_user_name)));

        click(dialog.findViewById(R.id.delete_ok_button));

        assertEquals("Successfully deleted user Lee, Ann", toast());
        assertNull(read("/emailWhiteList/ann,lee@office,com"));
        // The search text is still "lee" after the reload, so no rows match until it is cleared.
        assertEquals(0, users().getCount());
        type(drawer.findViewById(R.id.user_search), "");
        assertEquals(2, users().getCount());
    }

    @Test
    public void closingTheDeleteDialogBeforeTheAnswerStillReloads() {
        users().getOnItemLongClickListener().onItemLongClick(users(), null, 0, 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both buttons are clicked back to back with nothing run in between, so the dialog closes
        // before the delete's answer is handled. After the fragment transaction is flushed and
        // pending work runs, the list is still expected to reload to two users.
        dialog.findViewById(R.id.delete_ok_button).performClick();
        dialog.findViewById(R.id.delete_cancal_button).performClick();
        drawer.getFragmentManager().executePendingTransactions();
        idle();

        assertEquals(2, users().getCount());
    }
}
