/*
 * Event record whose three date fields are stored as strings and parsed into a Date on every
 * getter call. Parsing uses the pattern "MM dd, yyyy HH:mm" in the default locale and time zone. A
 * ParseException prints a stack trace and the getter returns null instead of throwing.
 */
package com.zalsadex.ipro.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Event {

    String description;
    String end_date;
    String location;
    String name;
    String rsvp_date;
    String start_date;

    public static Event createEvent(final String description, final String end_date,
                                    final String location, final String name,
                                    final String rsvp_date, final String start_date) {
        final Event event = new Event();
        event.description = description;
        event.end_date = end_date;
        event.location = location;
        event.name = name;
        event.rsvp_date = rsvp_date;
        event.start_date = start_date;

        return event;
    }

    public String getDescription() {
        return description;
    }

    public Date getEnd_date() {
        // Expects a numeric month and day separated by a space, a comma after the day, a
        // four-digit year and a 24-hour time. SimpleDateFormat is lenient by default, so
        // out-of-range fields can roll over instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("MM dd, yyyy HH:mm");
        try {
            // Only ParseException is caught; a null end_date makes parse throw
            // NullPointerException, which reaches the caller.
            return sdf.parse(end_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Date getRsvp_date() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM dd, yyyy HH:mm");
        try {
            return sdf.parse(rsvp_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Date getStart_date() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM dd, yyyy HH:mm");
        try {
            return sdf.parse(start_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

}
