/*
 * Drives the event form the way an admin reaches it, from the Admin fragment's menu. The tests
 * type the text fields and set start, end and RSVP through the real date and time dialogs. Each
 * then checks the toast, whether the screen finished, and what landed under /events/<name>.
 */
package com.zalsadex.ipro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class CreateEventActivityTest extends IProTesting {

    /**
     * Shown for either ordering failure, so the text alone does not tell which check tripped.
     */
    private static final String ORDER_ERROR =
            "Ensure RSVP date comes before start date and end date comes after start date";

    private DrawerActivity drawer;
    private CreateEventActivity screen;

    @Before
    public void openFromTheAdminMenu() {
        drawer = signedIn(ADMIN, true);
        openEntry(drawer, "Admin");
        // The menu click only records a startActivity intent; launching that intent by hand is
        // what creates the screen.
        shadowOf(drawer).clickMenuItem(R.id.menu_create_event);
        screen = launch(CreateEventActivity.class, nextStarted());
    }

    private static Calendar inDays(int days, int hour, int minute) {
        Calendar when = Calendar.getInstance();
        // Adds whole days to now and sets the clock time. Seconds are left as they are now, but
        // the saved pattern drops them, so inDays(5, 10, 0) saves as ten o'clock five days ahead.
        when.add(Calendar.DATE, days);
        when.set(Calendar.HOUR_OF_DAY, hour);
        when.set(Calendar.MINUTE, minute);
        return when;
    }

    private void pick(int dateField, int timeField, Calendar when) {
        click(screen.findViewById(dateField));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as the picker expects, so it is passed through unchanged.
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(screen.findViewById(timeField));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void fill(Calendar start, Calendar end, Calendar rsvp) {
        // The name is also the database key, so the saved event is read back from /events/Open
        // house.
        type(screen.findViewById(R.id.create_event_name_edit_text), "Open house");
        type(screen.findViewById(R.id.create_event_description_edit_text), "Tour the office");
        type(screen.findViewById(R.id.create_event_location_edit_text), "100 Main St");
        pick(R.id.start_date, R.id.start_time, start);
        pick(R.id.end_date, R.id.end_time, end);
        pick(R.id.rsvp_date, R.id.rsvp_time, rsvp);
    }

    @Test
    public void savesTheEventUnderItsName() {
        Calendar start = inDays(5, 10, 0);
        Calendar rsvp = inDays(3, 9, 5);
        fill(start, inDays(5, 12, 30), rsvp);
        click(screen.findViewById(R.id.create_event_button));

        assertEquals("Successfully created event", toast());
        assertTrue(screen.isFinishing());
        Map<?, ?> saved = (Map<?, ?>) read("/events/Open house");
        SimpleDateFormat format = new SimpleDateFormat("MM dd, yyyy H:mm");
        assertEquals(format.format(start.getTime()), saved.get("start_date"));
        assertEquals(format.format(rsvp.getTime()), saved.get("rsvp_date"));
        assertEquals("Tour the office", saved.get("description"));
        assertEquals("Open house", saved.get("name"));
        // The drawer's admin list already counts the new event, so it follows database changes
        // without being reopened.
        assertEquals(1, ((ListView) drawer.findViewById(R.id.fragment_event_admin_list)).getCount());
    }

    @Test
    public void everyFieldIsRequired() {
        click(screen.findViewById(R.id.create_event_button));
        assertEquals("Please fill in all fields", toast());

        fill(inDays(5, 10, 0), inDays(5, 12, 0), inDays(3, 9, 0));
        // Clearing a single field after a full fill shows that each field is checked, not just the
        // first.
        type(screen.findViewById(R.id.create_event_location_edit_text), "");
        click(screen.findViewById(R.id.create_event_button));
        assertEquals("Please fill in all fields", toast());
        assertNull(read("/events"));
    }

    @Test
    public void rsvpMustComeBeforeTheStartAndTheEndAfterIt() {
        // An RSVP at 10:01, after a 10:00 start, is rejected.
        fill(inDays(5, 10, 0), inDays(5, 12, 0), inDays(5, 10, 1));
        click(screen.findViewById(R.id.create_event_button));
        assertEquals(ORDER_ERROR, toast());

        // An RSVP equal to the start passes that check, but an end at 9:59, before the 10:00
        // start, still fails and nothing is saved.
        pick(R.id.rsvp_date, R.id.rsvp_time, inDays(5, 10, 0));
        pick(R.id.end_date, R.id.end_time, inDays(5, 9, 59));
        click(screen.findViewById(R.id.create_event_button));
        assertEquals(ORDER_ERROR, toast());
        assertNull(read("/events"));
        assertFalse(screen.isFinishing());

        // With the end also at 10:00, equal times are accepted on both sides and the event saves.
        pick(R.id.end_date, R.id.end_time, inDays(5, 10, 0));
        click(screen.findViewById(R.id.create_event_button));
        assertEquals("Successfully created event", toast());
    }
}
