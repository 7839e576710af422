/*
 * Contract for event operations, each reporting through a ServiceCallbackInterface: EventSuccess
 * or EventError for a user's event list, EventAdminSuccess for the admin attendance summary, and
 * Void for writes. Create and edit take a CreateEventEvent whose fields are all strings.
 */
package com.zalsadex.ipro.interfaces.events;

import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.model.CreateEventEvent;

public interface EventServiceInterface {

    void setEventAttendance(EventInformation eventInformation, String userEmail, boolean isAttending, ServiceCallbackInterface<Void, Void> callback);
    void getEvents(ServiceCallbackInterface<EventSuccess, EventError> callback, String userEmail);
    void getEventAttendance(ServiceCallbackInterface<EventAdminSuccess, EventError> callback);
    void deleteEvent(EventInformation event, ServiceCallbackInterface<Void, Void> callback);
    void saveEvent(CreateEventEvent eventInput, ServiceCallbackInterface<Void, Void> callback);
    void editEvent(CreateEventEvent eventInput, ServiceCallbackInterface<Void, Void> callback);
}
