/*
 * Input for saving or editing an event through EventServiceInterface, with every field, dates
 * included, kept as a plain string. The static createEvent factory fills all six fields; the
 * implicit no-argument constructor leaves them null.
 */
package com.zalsadex.ipro.model;

public class CreateEventEvent {

    private String description;
    /**
     * The snake-case names match Event's fields, but dates stay unparsed here, whereas Event's
     * getters parse them.
     */
    private String end_date;
    private String location;
    private String name;
    private String rsvp_date;
    private String start_date;

    public static CreateEventEvent createEvent(final String description, final String end_date,
                                               final String location, final String name,
                                               final String rsvp_date, final String start_date) {
        final CreateEventEvent event = new CreateEventEvent();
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

    public String getEnd_date() {
        return end_date;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getRsvp_date() {
        return rsvp_date;
    }

    public String getStart_date() {
        return start_date;
    }
}
