/*
 * Serializable event record holding a title, description, RSVP, start and end dates, a location
 * and an attendance flag. Only the attendance flag can change after construction, through
 * setAttending. EventServiceInterface takes these records for attendance updates and deletion, and
 * EventSuccess carries a list of them.
 */
package com.zalsadex.ipro.interfaces.events;

import java.io.Serializable;
import java.util.Date;

public class EventInformation implements Serializable {
    private Date endDate;
    private String location;
    private String description;
    private Date startDate;
    private String title;
    private Date rsvpDate;
    /**
     * Boxed, so it may be null, and isAttending returns it as-is; callers that unbox it need a
     * null check first.
     */
    private Boolean attending;

    public EventInformation(String title, String description, Boolean attending,
                            Date rsvpDate,
                            Date startDate, Date endDate, String location) {
        this.title = title;
        this.description = description;
        this.attending = attending;
        this.rsvpDate = rsvpDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Boolean isAttending() {
        return attending;
    }
    /**
     * Takes a primitive, so once this setter runs the flag can no longer return to null.
     */
    public void setAttending(boolean attending) {
        this.attending = attending;
    }

    public Date getRsvpDate() {
        return rsvpDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getLocation() {
        return location;
    }
}
