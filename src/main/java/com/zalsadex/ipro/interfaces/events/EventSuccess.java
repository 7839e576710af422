/*
 * Success payload of getEvents, holding the event list in a public mutable field.
 */
package com.zalsadex.ipro.interfaces.events;

import java.util.List;

public class EventSuccess {

    public List<EventInformation> eventList;

}
