/*
 * Per-event attendance summary whose final fields are set once by the constructor;
 * EventAdminSuccess gathers a list of these for the admin attendance callback.
 */
package com.zalsadex.ipro.interfaces.events;

import java.util.Date;
import java.util.Map;

public class AdminEventInformation {

    public final String eventName;
    public final Map<String,Boolean> namesAttending;
    /**
     * Both counts are passed in separately from namesAttending, and nothing here checks that they
     * agree with it.
     */
    public final int attendingCount;
    public final int notAttendingCount;
    public final Date startDate;

    public AdminEventInformation(final String eventName,
                                 final int attendingCount, final int notAttendingCount,
                                 final Map<String, Boolean> namesAttending,
                                 final Date startDate) {
        this.eventName = eventName;
        this.attendingCount = attendingCount;
        this.notAttendingCount = notAttendingCount;
        this.namesAttending = namesAttending;
        this.startDate = startDate;
    }
}
