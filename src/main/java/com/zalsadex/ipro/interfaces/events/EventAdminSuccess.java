/*
 * Success payload for getEventAttendance: a public, mutable list of per-event attendance
 * summaries.
 */
package com.zalsadex.ipro.interfaces.events;

import java.util.List;

public class EventAdminSuccess {

    public List<AdminEventInformation> adminEventInformationList;

}
