/*
 * Covers the event detail screen as reached from the schedule: what it shows, the map intent for
 * the location, RSVP before and after the deadline, and the admin menu whose dialog edits or
 * deletes the event. Each test seeds an event, signs in, taps the first schedule row and launches
 * the intent that tap recorded.
 */
package com.zalsadex.ipro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.events.EventInformation;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

public class EventDescriptionActivityTest extends IProTesting {

    /**
     * Opens the event screen the way the schedule does, by tapping the event's row.
     */
    private EventDescriptionActivity open(String name, Map<String, Object> event, boolean admin) {
        // The event is written before sign-in, so the schedule already lists it as row 0 when the
        // drawer loads.
        put("/events/" + name, event);
        DrawerActivity drawer = signedIn(admin ? ADMIN : STAFF, admin);
        ((ListView) drawer.findViewById(R.id.fragment_event_list)).performItemClick(null, 0, 0);
        return launch(EventDescriptionActivity.class, nextStarted());
    }

    @Test
    public void showsTheEventAndItsLocationOpensAMap() {
        EventDescriptionActivity screen = open("Open house", event("Open house", 5, 3), false);

        assertEquals("Open house", screen.getTitle());
        assertEquals("Open house details", text(screen.findViewById(R.id.event_description)));
        assertEquals("RSVP", text(screen.findViewById(R.id.event_attendance)));
        assertTrue(text(screen.findViewById(R.id.start_date)).startsWith("Start: "));
        assertTrue(text(screen.findViewById(R.id.event_rsvp)).startsWith("RSVP Deadline: "));

        click(screen.findViewById(R.id.event_location));
        Intent map = nextStarted();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The location goes into a geo query with spaces encoded as %20.
        assertEquals("geo:0,0?q=100%20Main%20St", map.getData().toString());
    }

    @Test
    public void rsvpUntilTheRsvpDatePasses() {
        EventDescriptionActivity screen = open("Open house", event("Open house", 5, 3), false);

        click(screen.findViewById(R.id.event_attendance));
        assertEquals("Attending", text(screen.findViewById(R.id.event_attendance)));
        // Attending is stored as 1 under the user's comma-encoded key and read back as a Long.
        assertEquals(1L, read("/events/Open house/attendance/" + key(STAFF)));

        // An rsvpDays of -1 puts the deadline a day in the past while the start is still five days
        // ahead.
        EventDescriptionActivity closed = open("Closed door", event("Closed door", 5, -1), false);
        click(closed.findViewById(R.id.event_attendance));
        assertEquals("Event RSVP Date has passed", toast());
        assertEquals("RSVP", text(closed.findViewById(R.id.event_attendance)));
        // A refused RSVP writes no attendance at all.
        assertNull(read("/events/Closed door/attendance"));
    }

    @Test
    public void adminEditsTheEvent() {
        EventDescriptionActivity screen = open("Open house", event("Open house", 5, 3), true);
        // An attendance entry is added first so the edit can be shown to leave it in place.
        put("/events/Open house/attendance/" + key(STAFF), 1);

        shadowOf(screen).clickMenuItem(R.id.menu_edit_event);
        // In this dialog the neutral button opens the form for editing; adminDeletesTheEvent uses
        // the positive button to delete.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        CreateEventActivity edit = launch(CreateEventActivity.class, nextStarted());
        assertEquals("Open house", text(edit.findViewById(R.id.create_event_name_edit_text)));
        type(edit.findViewById(R.id.create_event_description_edit_text), "Now with coffee");
        click(edit.findViewById(R.id.create_event_button));

        assertEquals("Successfully saved event", toast());
        assertEquals("Now with coffee", read("/events/Open house/description"));
        // Saving rewrites the event's fields but keeps the attendance recorded before the edit.
        assertEquals(1L, read("/events/Open house/attendance/" + key(STAFF)));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void adminDeletesTheEvent() {
        EventDescriptionActivity screen = open("Open house", event("Open house", 5, 3), true);

        shadowOf(screen).clickMenuItem(R.id.menu_edit_event);
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("Successfully deleted event", toast());
        assertNull(read("/events/Open house"));
        assertTrue(screen.isFinishing());
    }
}
