/*
 * Reads and writes event records under /events of an injected DatabaseReference, keyed by event
 * name. Each user's RSVP is stored as 1 or 0 under the event's attendance child, keyed by the
 * user's email with dots turned into commas. getEvents builds the list of upcoming events together
 * with one user's own answer. getEventAttendance builds an admin view with counts and with names
 * resolved through the injected LoginServiceInterface. Each of these two keeps one live listener
 * in its own field and swaps it on every call. sendStatusUpdateEmails composes a user notice and
 * an admin notice and sends them through Mailgun on a background task.
 */
package com.zalsadex.ipro.firebaseservice;

import android.os.AsyncTask;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.events.AdminEventInformation;
import com.zalsadex.ipro.interfaces.events.EventAdminSuccess;
import com.zalsadex.ipro.interfaces.events.EventError;
import com.zalsadex.ipro.interfaces.events.EventInformation;
import com.zalsadex.ipro.interfaces.events.EventServiceInterface;
import com.zalsadex.ipro.interfaces.events.EventSuccess;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;
import com.zalsadex.ipro.model.CreateEventEvent;
import com.zalsadex.ipro.model.Event;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.sargue.mailgun.Configuration;
import net.sargue.mailgun.Mail;

/**
 * Implementation of the EventServiceInterface, backed by Firebase.
 */
public class FirebaseEventService implements EventServiceInterface {

    @Inject DatabaseReference firebase;
    @Inject LoginServiceInterface loginService;

    /**
     * Mailgun sender settings. The key and domain configure every request, IPRO_ADDRESS is the
     * sender of the user notice, and SENDING_ADDRESS is both the sender and the recipient of the
     * admin notice.
     */
    private static final String MAILGUN_API_KEY = "YOUR_MAILGUN_API_KEY";
    private static final String SENDING_DOMAIN = "brokerage.example";
    private static final String IPRO_ADDRESS = "Example Brokerage <office@brokerage.example>";
    private static final String SENDING_ADDRESS = "Example Brokerage <office@brokerage.example>";

    /**
     * The listeners that getEvents and getEventAttendance attached last; the next call of each
     * removes its own, so callbacks of earlier callers stop firing.
     */
    private ValueEventListener eventsListener;
    private ValueEventListener attendanceListener;

    public FirebaseEventService(){
        // Fills firebase and loginService through the application's injector, and the methods
        // below use both fields.
        IProApplication.inject(this);
    }

    @Override
    public void getEvents(final ServiceCallbackInterface<EventSuccess, EventError> serviceCallbackInterface, final String username) {

        // The listener stays attached, so serviceCallbackInterface is called again whenever
        // anything under /events changes, until the next call replaces it.
        Query events = firebase.child("/events").orderByChild("start_date");
        if (eventsListener != null) {
            events.removeEventListener(eventsListener);
        }
        eventsListener = events
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The child count only presizes the list, which ends up holding just the
                        // upcoming events in start_date order.
                        List<EventInformation> eventList = new ArrayList<>((int) dataSnapshot.getChildrenCount());
                        for(DataSnapshot ds : dataSnapshot.getChildren()){
                            // Each child maps onto Event. after is strict, so an event that starts
                            // exactly now or earlier is left out.
                            Event entry = ds.getValue(Event.class);
                            //Only grab upcoming events
                            if(entry.getStart_date().after(Calendar.getInstance().getTime())){
                                // Three states reach EventInformation: null when the user has no
                                // entry, true for a stored 1, and false for any other number.
                                Boolean attendance = null;
                                //Replace '.' with ',' because '.' is not a valid character for a Firebase key
                                HashMap<String, Long> attendanceData;
                                String userAttendanceEmail = username.replace(".", ",");

                                // Scans the event's children for the attendance node and ignores
                                // every other child.
                                for(DataSnapshot child : ds.getChildren()){
                                    if(child.getKey().equals("attendance")){
                                        if(child.getValue() != null){
                                            // Firebase returns a stored object as a map and whole
                                            // numbers as Long, so an entry written as 1 reads back
                                            // as Long 1.
                                            attendanceData = (HashMap<String, Long>)child.getValue();
                                            if(attendanceData.containsKey(userAttendanceEmail)){
                                                Long attendanceStatus = attendanceData.get(userAttendanceEmail);
                                                // Equality with Long 1 makes a stored 1 true and a 0
                                                // false.
                                                attendance = new Long(1).equals(attendanceStatus);
                                            }
                                        }
                                    }
                                }

                                // attendance is still null here when the event has no attendance
                                // node or no entry for this user.
                                EventInformation event = new EventInformation(entry.getName(), entry.getDescription(), attendance,
                                        entry.getRsvp_date(), entry.getStart_date(), entry.getEnd_date(), entry.getLocation());
                                //Append Event object to List
                                eventList.add(event);
                            }
                        }

                        EventSuccess success = new EventSuccess();
                        success.eventList = eventList;
                        // Because the listener stays attached, this runs on every change under
                        // /events, and passes an empty list when no event is upcoming.
                        serviceCallbackInterface.onSuccess(success);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        EventError error = new EventError();
                        serviceCallbackInterface.onFailure(error);
                    }
                });
    }

    @Override
    public void setEventAttendance(EventInformation event, String userEmail, boolean isAttending, final ServiceCallbackInterface<Void, Void> serviceCallbackInterface ) {

        // Writes only while the RSVP date is still ahead. Otherwise it fails at once, without
        // touching the database.
        if(canRSVPToEvent(event)){

            // The title is used as the event's key under /events, so the write lands on a saved
            // event only when the title equals the name it was saved under.
            DatabaseReference ref = firebase.child("/events/" + event.getTitle() + "/attendance");

            HashMap<String, Object> update = new HashMap<>();
            //Replace '.' with ',' because '.' is not a valid character for a Firebase key
            update.put(userEmail.replace(".", ","), isAttending ? 1 : 0);

            // Only this user's key changes, so other users' answers stay. A second RSVP from the
            // same user overwrites the first, for example 1 becomes 0 after a cancellation.
            ref.updateChildren(update,
                    new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                            if(databaseError == null){
                                serviceCallbackInterface.onSuccess(null);
                            }
                            else{
                                serviceCallbackInterface.onFailure(null);
                            }
                        }
            });
        }
        else{
            serviceCallbackInterface.onFailure(null);
        }
    }

    @Override
    public void getEventAttendance(final ServiceCallbackInterface<EventAdminSuccess, EventError> serviceCallbackInterface) {

        // Same query as getEvents, but with a separate listener field, so the user list and the
        // admin view can both stay live.
        Query events = firebase.child("/events").orderByChild("start_date");
        if (attendanceListener != null) {
            events.removeEventListener(attendanceListener);
        }
        attendanceListener = events
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        List<AdminEventInformation> adminEventList = new ArrayList<>();

                        // One timestamp per snapshot, so every event in it is filtered against the
                        // same instant.
                        Date rightNow = Calendar.getInstance().getTime();

                        for(DataSnapshot ds : dataSnapshot.getChildren()){
                            Event event = ds.getValue(Event.class);

                            //Only search for upcoming events
                            if(event.getStart_date().after(rightNow)){

                                // Maps display name to attending flag. Two emails that resolve to
                                // the same name share one entry, though both still count in the
                                // totals.
                                HashMap<String, Boolean> attendeeList = new HashMap<>();
                                int totalAttending = 0;
                                int totalNotAttending = 0;

                                for(DataSnapshot eventChild : ds.getChildren()){

                                    if(eventChild.getKey().equals("attendance")){
                                        if(eventChild.getValue() != null){
                                            HashMap<String, Long> attendance = (HashMap<String, Long>)eventChild.getValue();

                                            // Looked up with the comma-form attendance keys, the
                                            // same form formattedAgentNameFromEmail uses for this
                                            // map.
                                            Map<String, String> names = loginService.getNamesAndEmails();

                                            for(String key : attendance.keySet()){
                                                // An email with no name is listed under the
                                                // email itself, so such attendees stay apart.
                                                String name = names.containsKey(key) ? names.get(key) : key.replace(",", ".");

                                                Long status = attendance.get(key);
                                                // A stored 1 counts as attending, and 0 or any other
                                                // number counts as not attending.
                                                boolean isAttending = status.equals(new Long(1));
                                                attendeeList.put(name, isAttending);

                                                if(isAttending){
                                                    totalAttending += 1;
                                                }
                                                else{
                                                    totalNotAttending += 1;
                                                }
                                            }
                                        }
                                        // The scan stops at the first attendance child, whether or
                                        // not it held any entries.
                                        break;
                                    }
                                }

                                // An upcoming event with no attendance node still appears, with
                                // both counts at zero and an empty attendee map.
                                AdminEventInformation adminEvent = new AdminEventInformation(event.getName(), totalAttending, totalNotAttending, attendeeList, event.getStart_date());
                                adminEventList.add(adminEvent);
                            }
                        }

                        EventAdminSuccess eventAdminSuccess = new EventAdminSuccess();
                        eventAdminSuccess.adminEventInformationList = adminEventList;
                        serviceCallbackInterface.onSuccess(eventAdminSuccess);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        EventError error = new EventError();
                        serviceCallbackInterface.onFailure(error);
                    }
                });
    }

    @Override
    public void saveEvent(CreateEventEvent event, final ServiceCallbackInterface<Void, Void> serviceCallbackInterface) {

        // setValue at the event's name replaces the whole node, so saving over an existing name
        // also discards its attendance entries.
        firebase.child("/events/"+event.getName())
                .setValue(event, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        if(databaseError != null){
                            serviceCallbackInterface.onFailure(null);
                        }
                        else{
                            serviceCallbackInterface.onSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void deleteEvent(EventInformation eventInformation, final ServiceCallbackInterface<Void, Void> serviceCallbackInterface) {
        // Removing the node removes its attendance entries along with it.
        firebase.child("/events/" + eventInformation.getTitle())
                .setValue(null, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        if(databaseError == null){
                            serviceCallbackInterface.onSuccess(null);
                        }
                        else{
                            serviceCallbackInterface.onFailure(null);
                        }
                    }
                });
    }

    @Override
    public void editEvent(CreateEventEvent event, final ServiceCallbackInterface<Void, Void> serviceCallbackInterface) {

        // The name is the key and is not among the updated fields, so editing cannot rename an
        // event. A name with no existing node gets a new one holding only these five fields.
        DatabaseReference reference = firebase.child("/events/" + event.getName());

        DatabaseReference.CompletionListener completionListener = new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if(databaseError == null){
                    serviceCallbackInterface.onSuccess(null);
                }
                else{
                    serviceCallbackInterface.onFailure(null);
                }
            }
        };

        // Only these five fields change. attendance and any other children keep their values.
        Map<String, Object> map = new HashMap<>();
        map.put("description", event.getDescription());
        map.put("end_date", event.getEnd_date());
        map.put("location", event.getLocation());
        map.put("rsvp_date", event.getRsvp_date());
        map.put("start_date", event.getStart_date());

        reference.updateChildren(map, completionListener);
    }

    /**
     * Short-circuiting returns false for a null event before getRsvpDate is called. The strict
     * after also refuses an RSVP date equal to now.
     */
    private boolean canRSVPToEvent(EventInformation event){
        //RSVPs are only accepted while the event's RSVP date is still in the future
        return (event != null &&
                event.getRsvpDate().after(Calendar.getInstance().getTime())
        );
    }

    private void sendStatusUpdateEmails(boolean isAttending, String userEmail, EventInformation event){

        // For isAttending false the subject begins Cancelled and the bodies say the attendance was
        // cancelled. For true, all three use RSVP'd.
        String emailReason = !isAttending ? "Cancelled" : "RSVP'd";
        String adminReason = !isAttending ? "cancelled his/her attendance" : "RSVP'd";
        String userReason = !isAttending ? "cancelled your attendance" : "RSVP'd";

        // Resolves the email to a First Last display name. An empty result falls back to the raw
        // email on the next line.
        String fullName = formattedAgentNameFromEmail(userEmail);

        //If we can't find the name, then just use the email as the name
        fullName = fullName.equals("") ? userEmail : fullName;

        //Format 'to' emails
        final String userAddress = String.format("%s <%s>", fullName, userEmail);

        // A final copy lets the Runnable read the name, because fullName itself is reassigned
        // above.
        final String finalFullName = fullName;
        final String eventName = event.getTitle();

        String eventDateFormat = "EEEE, MMMM d, yyyy h:mm a";
        // SimpleDateFormat uses the default locale and time zone, giving full weekday and month
        // names and a 12-hour time with AM or PM.
        DateFormat dateFormatter = new SimpleDateFormat(eventDateFormat);
        final String eventStart = dateFormatter.format(event.getStartDate());

        // The subject is reason, title and start, for example RSVP'd: Open House | followed by the
        // formatted start.
        final String subject = String.format("%s: %s | %s", emailReason, eventName, eventStart);

        final String userContentFormat = String.format("You have %s to:\n\n%s\non %s.\n\n\nThis is an automated email.", userReason, eventName, eventStart);
        // The admin body names the user in the third person, while the user body says You.
        final String adminContentFormat = String.format("%s has %s to:\n\n%s\non %s.\n\n\nThis is an automated email.", fullName, adminReason, eventName, eventStart);

        //The Mailgun Api cannot be called on the Main thread
        AsyncTask.execute(new Runnable(){

            // Runs on AsyncTask's serial executor, so notices from several calls are sent one at a
            // time, in the order they were queued.
            @Override
            public void run() {
                //Send email to user
                Configuration configuration = new Configuration()
                        .domain(SENDING_DOMAIN)
                        .apiKey(MAILGUN_API_KEY)
                        .from(IPRO_ADDRESS);

                // The user notice goes to the display-name address built above, using the
                // user-facing body.
                Mail mail = Mail.using(configuration)
                        .to(userAddress)
                        .subject(subject)
                        .text(userContentFormat)
                        .build();

                // send makes a blocking network call. The admin notice below goes out only after
                // it returns, and not at all if it throws.
                mail.send();

                //Send email to admin
                Configuration adminConfiguration = new Configuration()
                        .domain(SENDING_DOMAIN)
                        .apiKey(MAILGUN_API_KEY)
                        .from(SENDING_ADDRESS);

                // The admin notice goes to SENDING_ADDRESS, with the user's name put in front of
                // the shared subject.
                Mail adminMail = Mail.using(adminConfiguration)
                        .to(SENDING_ADDRESS)
                        .subject(String.format("%s %s", finalFullName, subject))
                        .text(adminContentFormat)
                        .build();

                adminMail.send();
            }
        });

    }

    /**
     * Needs a map entry for the comma-form email whose name contains a comma and a space. An entry
     * stored as Last, First comes back as First Last.
     */
    private String formattedAgentNameFromEmail(String userEmail){
        String rev = "";
        //Firebase keys cannot contain '.'
        userEmail = userEmail.replace(".", ",");
        Map<String, String> names = loginService.getNamesAndEmails();
        String name = names.get(userEmail);
        String[] split = name.split(", ");
        // split[1] is the part after the first comma and space, and split[0] the part before it.
        // Any further parts are ignored.
        rev = String.format("%s %s", split[1], split[0]);

        return rev;
    }

}
