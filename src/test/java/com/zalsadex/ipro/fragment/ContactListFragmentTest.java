/*
 * Covers the contacts screen. It checks how contacts from the database are grouped into sections,
 * and what tapping a phone number, an e-mail or a row does for staff and for admins. It also runs
 * the create, edit and delete flow in CreateContactActivity. contact() writes a contact under a
 * freshly pushed key and returns that key so tests can read fields back; contactsScreen() signs in
 * as admin or staff and opens Contacts; createScreen() starts CreateContactActivity from the admin
 * menu.
 */
package com.zalsadex.ipro.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.firebase.database.DatabaseReference;
import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.CreateContactActivity;
import com.zalsadex.ipro.activity.DrawerActivity;
import com.zalsadex.ipro.interfaces.contacts.Contact;
import com.zalsadex.ipro.interfaces.contacts.ContactFailure;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class ContactListFragmentTest extends IProTesting {

    private static String contact(String name, String category, String phone, String extension) {
        Map<String, Object> contact = new HashMap<>();
        contact.put("name", name);
        contact.put("email", name.toLowerCase() + "@office.com");
        contact.put("title", "Broker");
        contact.put("phoneNumber", phone);
        contact.put("extension", extension);
        contact.put("category", category);
        DatabaseReference reference = db("/contacts").push();
        put("/contacts/" + reference.getKey(), contact);
        return reference.getKey();
    }

    private static ListView contacts(DrawerActivity drawer) {
        return (ListView) drawer.findViewById(R.id.fragment_contact_list);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private DrawerActivity contactsScreen(boolean admin) {
        DrawerActivity drawer = signedIn(admin ? ADMIN : STAFF, admin);
        openEntry(drawer, "Contacts");
        return drawer;
    }

    @Test
    public void groupedByCategoryAndTappingDialsOrMails() {
        // Carl is written first yet listed last, so section order does not follow insertion order.
        contact("Carl", "Reception", "", "");
        contact("Ann", "Management", "(555) 123-4567", "89");
        // Bob's category is the lower-case "admin", yet he is still expected under the ADMIN
        // section.
        contact("Bob", "admin", "(555) 765-4321", "");
        // Dan's Janitor category is expected in no section, since he is absent from the six
        // expected rows.
        contact("Dan", "Janitor", "(555) 000-0000", "");
        DrawerActivity drawer = contactsScreen(false);
        ListView list = contacts(drawer);

        // Rows alternate header and contact, so even positions are read from contact_section and
        // odd ones from contact_name. Management maps to MANAGERS and Reception to PROFESSIONAL
        // CONTACTS.
        String[] rows = {"MANAGERS", "Ann", "ADMIN", "Bob", "PROFESSIONAL CONTACTS", "Carl"};
        assertEquals(rows.length, list.getCount());
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, i);
            assertEquals(rows[i], text(row.findViewById(i % 2 == 0 ? R.id.contact_section : R.id.contact_name)));
        }
        // Carl has no phone number, so his phone line is expected to be empty rather than a
        // "Call:" label.
        assertEquals("", text(row(list, 5).findViewById(R.id.contact_phone_number)));

        View ann = row(list, 1);
        // The label joins the number and the extension. The dial URI drops the parentheses and the
        // space, giving 555-123-4567, and appends the extension 89 after a semicolon.
        assertEquals("Call: (555) 123-4567 ext: 89", text(ann.findViewById(R.id.contact_phone_number)));
        click(ann.findViewById(R.id.contact_phone_number));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-123-4567;89", dial.getData().toString());

        click(ann.findViewById(R.id.contact_email));
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"ann@office.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // For staff a row click starts nothing, so nextStarted() is expected to return null.
        list.performItemClick(null, 1, 0);
        assertNull(nextStarted());

        // After the fragment is rebuilt, the same six rows are expected.
        rebuildShownFragment(drawer);
        assertEquals(rows.length, contacts(drawer).getCount());

        // Keeps the contacts fragment, switches to Locations so it is no longer shown, then
        // delivers a failure to it. No assertion follows, so the test only requires that this late
        // callback does not throw.
        ContactListFragment left = (ContactListFragment) drawer.getFragmentManager().findFragmentById(R.id.drawer_fragment_container);
        openEntry(drawer, "Locations");
        left.serviceCallback.onFailure(new ContactFailure());
    }

    private CreateContactActivity createScreen(DrawerActivity drawer) {
        shadowOf(drawer).clickMenuItem(R.id.menu_create_contact);
        return launch(CreateContactActivity.class, nextStarted());
    }

    @Test
    public void adminCreatesAContactAfterTheBlankFieldWarning() {
        DrawerActivity drawer = contactsScreen(true);
        CreateContactActivity create = createScreen(drawer);
        type(create.findViewById(R.id.create_contact_name_edit_text), "Ann");
        type(create.findViewById(R.id.create_contact_email_edit_text), "ann@office.com");
        type(create.findViewById(R.id.create_contact_title_edit_text), "Manager");
        type(create.findViewById(R.id.create_contact_number_edit_text), "5551234567");

        // The first click, with category and extension unset, only warns, and nothing is written
        // under /contacts yet.
        click(create.findViewById(R.id.create_contact_button));
        assertEquals("Some fields are blank. Click again to add anyways", toast());
        assertNull(read("/contacts"));

        click(create.findViewById(R.id.create_contact_button));
        assertEquals("Successfully added contact", toast());
        assertTrue(create.isFinishing());
        // Position 1 is the first contact, just below its section header. The ten typed digits are
        // expected saved as "(555) 123-4567", with an empty extension and the category
        // "Management" although none was entered.
        Contact saved = (Contact) contacts(drawer).getItemAtPosition(1);
        assertEquals("Ann", saved.getName());
        assertEquals("(555) 123-4567", saved.getPhoneNumber());
        assertEquals("", saved.getExtension());
        assertEquals("Management", saved.getCategory());
    }

    @Test
    public void phoneNumbersNeedTenDigits() {
        CreateContactActivity create = createScreen(contactsScreen(true));
        type(create.findViewById(R.id.create_contact_name_edit_text), "Ann");
        type(create.findViewById(R.id.create_contact_number_edit_text), "555123456");

        // With nine digits, the first click gives the blank-field warning and the second the
        // length error, and still nothing is written.
        click(create.findViewById(R.id.create_contact_button));
        click(create.findViewById(R.id.create_contact_button));
        assertEquals("Phone numbers must be 10 digits or can be left blank", toast());
        assertNull(read("/contacts"));

        // Once the number is cleared the warning appears again, and the next click adds the
        // contact, so a blank number is accepted.
        type(create.findViewById(R.id.create_contact_number_edit_text), "");
        click(create.findViewById(R.id.create_contact_button));
        assertEquals("Some fields are blank. Click again to add anyways", toast());
        click(create.findViewById(R.id.create_contact_button));
        assertEquals("Successfully added contact", toast());
    }

    @Test
    public void adminEditsAContactFromItsRow() {
        String id = contact("Bob", "Admin", "(555) 765-4321", "12");
        DrawerActivity drawer = contactsScreen(true);

        // As admin, a row click opens CreateContactActivity in edit mode, prefilled and with its
        // cancel button visible.
        contacts(drawer).performItemClick(null, 2, 0);
        CreateContactActivity edit = launch(CreateContactActivity.class, nextStarted());
        assertEquals("Bob", text(edit.findViewById(R.id.create_contact_name_edit_text)));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.cancel_edit_contact_button).getVisibility());
        type(edit.findViewById(R.id.create_contact_title_edit_text), "Office Manager");
        click(edit.findViewById(R.id.create_contact_button));

        assertEquals("Successfully saved contact", toast());
        // Only the title was changed, so the category and extension are expected unchanged in the
        // database.
        assertEquals("Office Manager", read("/contacts/" + id + "/title"));
        assertEquals("Admin", read("/contacts/" + id + "/category"));
        assertEquals("12", read("/contacts/" + id + "/extension"));
    }

    @Test
    public void adminDeletesAContactAfterConfirming() {
        String id = contact("Bob", "Admin", "(555) 765-4321", "12");
        DrawerActivity drawer = contactsScreen(true);
        contacts(drawer).performItemClick(null, 2, 0);
        CreateContactActivity edit = launch(CreateContactActivity.class, nextStarted());

        // The delete confirmation opens from the menu item with id menu_edit_event, and its
        // positive button confirms.
        shadowOf(edit).clickMenuItem(R.id.menu_edit_event);
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("Successfully deleted contact", toast());
        assertNull(read("/contacts/" + id));
        assertTrue(edit.isFinishing());
        // The deleted contact is expected gone from the database and the list back to three rows.
        assertEquals(3, contacts(drawer).getCount());
    }
}
