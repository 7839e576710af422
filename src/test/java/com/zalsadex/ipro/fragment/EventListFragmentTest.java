/*
 * Checks the staff event list: which events are shown, and how the current user's RSVP is shown
 * and changed from a row. It also checks what row and location taps start, and how the error view
 * retries. Each test writes its events before signing in as STAFF. The list is read through
 * events() and row(), which inflate the row at a position afresh, so each check sees the latest
 * data.
 */
package com.zalsadex.ipro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.DrawerActivity;
import com.zalsadex.ipro.activity.EventDescriptionActivity;
import com.zalsadex.ipro.interfaces.events.EventError;
import com.zalsadex.ipro.interfaces.events.EventInformation;

import org.junit.Test;

import java.util.Map;

public class EventListFragmentTest extends IProTesting {

    private ListView events(DrawerActivity drawer) {
        return (ListView) drawer.findViewById(R.id.fragment_event_list);
    }

    private View row(DrawerActivity drawer, int position) {
        ListView list = events(drawer);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsUpcomingEventsWithTheUsersRsvp() {
        // Past party is expected to be left out, leaving two rows.
        put("/events/Past party", event("Past party", -2, -3));
        put("/events/Open house", event("Open house", 5, 3));
        put("/events/Team lunch", event("Team lunch", 5, 4));
        put("/events/Open house/attendance/" + key(STAFF), 1);
        // Team lunch has only another user's answer, so for STAFF isAttending() is null and the
        // row offers "RSVP". Open house has STAFF's 1 and shows "Attending".
        put("/events/Team lunch/attendance/" + key("other@office.com"), 1);

        DrawerActivity drawer = signedIn(STAFF, false);

        assertEquals(2, events(drawer).getCount());
        EventInformation first = (EventInformation) events(drawer).getItemAtPosition(0);
        assertEquals("Open house", first.getTitle());
        assertEquals(Boolean.TRUE, first.isAttending());
        assertNull(((EventInformation) events(drawer).getItemAtPosition(1)).isAttending());
        assertEquals("Attending", text(row(drawer, 0).findViewById(R.id.event_list_attendance)));
        assertEquals("RSVP", text(row(drawer, 1).findViewById(R.id.event_list_attendance)));
        View location = row(drawer, 1).findViewById(R.id.event_location);
        assertEquals("100 Main St", text(location));
        // The spinner is expected to be hidden once the list has loaded.
        assertEquals(View.GONE, drawer.findViewById(R.id.fragment_event_spinner).getVisibility());

        events(drawer).performItemClick(null, 1, 0);
        assertEquals(EventDescriptionActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(location);
        Intent map = nextStarted();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Spaces in the address are percent-encoded in the geo query.
        assertEquals("geo:0,0?q=100%20Main%20St", map.getDataString());

        rebuildShownFragment(drawer);
        assertEquals(2, events(drawer).getCount());
    }

    @Test
    public void theErrorViewRetries() {
        DrawerActivity drawer = signedIn(STAFF, false);
        EventListFragment fragment = (EventListFragment) drawer.getFragmentManager().findFragmentById(R.id.drawer_fragment_container);

        // Delivers a failure straight to the fragment's callback to bring up the error view.
        fragment.serviceCallback.onFailure(new EventError());
        View error = drawer.findViewById(R.id.event_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Error fetching events\nClick here to retry", text(error));

        // The event is written only after the failure, so one row after the click shows that the
        // retry loaded the list again.
        put("/events/Open house", event("Open house", 5, 3));
        click(error);

        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, events(drawer).getCount());
    }

    @Test
    public void rsvpFromARowUntilTheRsvpDatePasses() {
        put("/events/Open house", event("Open house", 5, 3));
        // A recurring title: the closed event is named like the open one.
        Map<String, Object> closed = event("Closed door", 5, -1);
        // Only the displayed name changes; the database key stays "Closed door".
        closed.put("name", "Open house");
        put("/events/Closed door", closed);
        DrawerActivity drawer = signedIn(STAFF, false);

        click(row(drawer, 1).findViewById(R.id.event_list_attendance));
        // Attendance is stored as 1 or 0 and read back as a long. A second click on the same row
        // toggles the answer to 0 and "Not Attending".
        assertEquals(1L, read("/events/Open house/attendance/" + key(STAFF)));
        assertEquals("Attending", text(row(drawer, 1).findViewById(R.id.event_list_attendance)));

        click(row(drawer, 1).findViewById(R.id.event_list_attendance));
        assertEquals(0L, read("/events/Open house/attendance/" + key(STAFF)));
        assertEquals("Not Attending", text(row(drawer, 1).findViewById(R.id.event_list_attendance)));

        // Row 0 is the closed event. Its click is refused with a toast and nothing is written
        // under its own key, so answers go by database key rather than by the shared name.
        click(row(drawer, 0).findViewById(R.id.event_list_attendance));
        assertEquals("Event RSVP Date has passed", toast());
        assertNull(read("/events/Closed door/attendance"));
    }
}
