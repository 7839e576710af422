/*
 * Drives the admin attendance screen inside a signed-in DrawerActivity. It checks that only
 * upcoming events are listed, each with its attendance counts and each attendee's answer, and that
 * the share menu exports the same events as CSV through a chooser. The @Before method writes the
 * whitelist and event data, signs in as an admin and only then opens the Admin entry, so both
 * tests start on that screen.
 */
package com.zalsadex.ipro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.DrawerActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.util.Scanner;

public class AdminFragmentTest extends IProTesting {

    private DrawerActivity drawer;

    @Before
    public void attendanceOfTwoEvents() {
        put("/emailWhiteList/" + key("rick.roe@office.com"), "Roe, Rick");
        // Past party takes negative arguments and is expected to stay out of both the list and the
        // CSV export.
        put("/events/Past party", event("Past party", -2, -3));
        put("/events/Past party/attendance/" + key(STAFF), 1);
        put("/events/Open house", event("Open house", 5, 3));
        put("/events/Open house/attendance/" + key(STAFF), 1);
        // An attendance value of 1 is expected to show as Attending and 0 as Not Attending, as the
        // loop in the first test checks.
        put("/events/Open house/attendance/" + key("rick.roe@office.com"), 0);
        // Team lunch has no attendance entries, so its row is expected to read zero for both
        // counts.
        put("/events/Team lunch", event("Team lunch", 5, 4));
        drawer = signedIn(ADMIN, true);
        // STAFF's display name is written after sign-in but before the Admin entry opens, and the
        // attendee rows are expected to show it as "Doe, Jane".
        put("/emailWhiteList/" + key(STAFF), "Doe, Jane");
        openEntry(drawer, "Admin");
    }

    @Test
    public void countsAndAnswersOfEachUpcomingEvent() {
        ListView events = (ListView) drawer.findViewById(R.id.fragment_event_admin_list);
        assertEquals(2, events.getCount());

        // Row 0 is Open house; getView with a null convertView inflates a fresh row to inspect.
        View openHouse = events.getAdapter().getView(0, null, events);
        assertEquals("Open house", text(openHouse.findViewById(R.id.event_name)));
        assertEquals("Attending: 1 | Not attending: 1", text(openHouse.findViewById(R.id.attending_count)));
        LinearLayout attendees = (LinearLayout) openHouse.findViewById(R.id.attendee_list);
        assertEquals(2, attendees.getChildCount());
        for (int i = 0; i < 2; i++) {
            View attendee = attendees.getChildAt(i);
            // The test does not fix the order of attendee rows, so the expected answer is picked
            // from the name each row shows.
            String answer = text(attendee.findViewById(R.id.attendee_name)).equals("Doe, Jane") ? "Attending" : "Not Attending";
            assertEquals(answer, text(attendee.findViewById(R.id.attendee_rsvp)));
        }

        View teamLunch = events.getAdapter().getView(1, null, events);
        assertEquals("Attending: 0 | Not attending: 0", text(teamLunch.findViewById(R.id.attending_count)));
    }

    @Test
    public void exportSharesACsvOfTheUpcomingEvents() throws Exception {
        shadowOf(drawer).clickMenuItem(R.id.menu_attendance_share);

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/csv", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zalsadex.ipro.fileprovider", uri.getAuthority());

        String csv;
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            csv = new Scanner(in).useDelimiter("\\A").next();
        }
        // Each check passes the CSV as its message, so a failure prints the whole export.
        assertTrue(csv, csv.startsWith("Open house,"));
        assertTrue(csv, csv.contains("\nNAME,STATUS\n"));
        // In the CSV a name loses its comma, so "Doe, Jane" becomes "Doe Jane" under a NAME,STATUS
        // header.
        assertTrue(csv, csv.contains("\nDoe Jane,Attending\n"));
        assertTrue(csv, csv.contains("\nRoe Rick,Not Attending\n"));
        // Events are separated so that two empty lines come before the Team lunch title row.
        assertTrue(csv, csv.contains("\n\n\nTeam lunch,"));
        assertTrue(csv, !csv.contains("Past party"));
    }
}
