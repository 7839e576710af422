/*
 * Shows one event passed in through its launch intent and lets the user change their RSVP; admins
 * also get a menu to edit or delete the event. makeIntent packs the event under EVENT_KEY, and
 * onCreate unpacks it and fills the views. The attendance label both shows the RSVP state and
 * changes it when tapped. Each change goes to the event service, and the local EventInformation
 * and the label update only after the service reports success.
 */
package com.zalsadex.ipro.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.events.EventInformation;
import com.zalsadex.ipro.interfaces.events.EventServiceInterface;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class EventDescriptionActivity extends Activity
{
    @Inject
    EventServiceInterface eventService;

    @Inject
    LoginServiceInterface loginService;

    private TextView      attendance;

    /**
     * Extra key shared by makeIntent and onCreate. Both sides must use it, or the event arrives as
     * null.
     */
    private static final String EVENT_KEY = "EVENT_INFORMATION";

    /**
     * Held for the life of the activity. The RSVP callback changes it so that updateAttendance can
     * redraw from it.
     */
    private EventInformation eventInformation;

    /**
     * Stored user e-mail sent with each RSVP; empty if nothing is saved.
     */
    private String           email;

    /**
     * The activity must be started through this method, because onCreate reads the event from this
     * extra and populateFields uses it at once. The event is read back with getSerializableExtra,
     * so it has to travel as a Serializable.
     */
    public static Intent makeIntent(Context context, EventInformation eventInformation)
    {

        Intent i = new Intent(context, EventDescriptionActivity.class);
        i.putExtra(EVENT_KEY, eventInformation);

        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        IProApplication.inject(this);
        setContentView(R.layout.activity_event_description);

        eventInformation = (EventInformation) getIntent().getSerializableExtra(EVENT_KEY);
        email = PreferenceManager.getDefaultSharedPreferences(EventDescriptionActivity.this)
                                 .getString("IPRO_EMAIL", "");

        populateFields();

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(eventInformation.getTitle());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Only admins get the edit item, so only they can reach showChoiceDialog.
        if(loginService.isAdmin(this))
        {
            getMenuInflater().inflate(R.menu.menu_event, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate just finishes, returning to whichever screen
            // launched this one.
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_edit_event:
                showChoiceDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void populateFields()
    {
        TextView description = (TextView) findViewById(R.id.event_description);
        description.setText(eventInformation.getDescription());
        String eventTitle = eventInformation.getTitle();
        ((TextView)findViewById(R.id.event_title)).setText(eventTitle);
        final String locationString = eventInformation.getLocation();
        TextView location = (TextView) findViewById(R.id.event_location);

        location.setText(locationString);
        location.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                // Opens a map app with the location text as a search query; the 0,0 coordinates
                // let the query decide where the map looks. The text is encoded, so a '#' or '&'
                // in an address stays in the query.
                intent.setData(Uri.parse("geo:0,0?q="+Uri.encode(locationString)));
                startActivity(intent);
            }
        });

        // Uses the device's default locale and time zone, and no year is shown. For example, a
        // start at 14:30 on Tuesday 3 March formats as "Start: Tue Mar 03 14:30".
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm");
        String rsvpDate = "RSVP Deadline: " + sdf.format(eventInformation.getRsvpDate());
        String startDate = "Start: " + sdf.format(eventInformation.getStartDate());
        String endDate = "End: " + sdf.format(eventInformation.getEndDate());

        ((TextView) findViewById(R.id.event_rsvp)).setText(rsvpDate);
        ((TextView) findViewById(R.id.end_date)).setText(endDate);
        ((TextView) findViewById(R.id.start_date)).setText(startDate);
        // Kept in a field because updateAttendance redraws it after each RSVP change.
        attendance = (TextView) findViewById(R.id.event_attendance);

        updateAttendance();

        attendance.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {
                TextView view = (TextView) v;
                String text = view.getText().toString();

                // The current state is read back from the label itself. "Attending" yields true,
                // so the request asks for false; both "RSVP" and "Not Attending" ask for true. For
                // example, a first tap on RSVP marks the user as attending.
                final boolean myAttendance = text.equals("Attending");

                eventService.setEventAttendance(eventInformation,
                                                email,
                                                !myAttendance,
                                                new ServiceCallbackInterface<Void, Void>() {
                                                    @Override public void onSuccess(Void v)
                                                    {
                                                        // The local model changes only after the service
                                                        // confirms, so a failed request leaves both the
                                                        // model and the label as they were.
                                                        eventInformation.setAttending(!myAttendance);
                                                        updateAttendance();
                                                    }

                                                    @Override public void onFailure(Void v)
                                                    {
                                                        // Every failure shows this same message, and the
                                                        // previous state stays on screen.
                                                        Toast.makeText(getApplicationContext(),
                                                                       "Event RSVP Date has passed",
                                                                       Toast.LENGTH_SHORT).show();

                                                    }
                                                });
            }
        });

    }


    /**
     * Maps the three-valued attending flag to a label and colour: null means no answer yet (grey,
     * RSVP), true is green Attending and false is red Not Attending. The click handler compares
     * against these exact strings.
     */
    private void updateAttendance()
    {
        Boolean isAttending = eventInformation.isAttending();

        int color;
        String text;

        if (isAttending == null) {
            color = android.R.color.darker_gray;
            text = "RSVP";
        } else {
            color = isAttending ?
                    android.R.color.holo_green_dark : android.R.color.holo_red_dark;
            text = isAttending ?
                    "Attending" : "Not Attending";
        }
        attendance.setBackgroundColor(getResources().getColor(color));
        attendance.setText(text);

    }


    /**
     * Offers delete, edit and cancel in one dialog that shares one listener; which identifies the
     * button pressed.
     */
    private void showChoiceDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogInterface.OnClickListener choiceListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which)
            {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        // Finishes the activity only on a successful delete, since the event it
                        // shows is gone. On failure the screen stays and a toast reports the
                        // error.
                        eventService.deleteEvent(eventInformation, new ServiceCallbackInterface<Void, Void>(){
                            @Override public void onSuccess(Void item)
                            {
                                dialog.dismiss();
                                Toast.makeText(EventDescriptionActivity.this,
                                               "Successfully deleted event",
                                               Toast.LENGTH_SHORT).show();

                                EventDescriptionActivity.this.finish();
                            }

                            @Override public void onFailure(Void item)
                            {
                                Toast.makeText(EventDescriptionActivity.this,
                                               "Error deleting event",
                                               Toast.LENGTH_SHORT).show();

                            }
                        });
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        dialog.dismiss();
                        // Hands the current event to the edit screen; this activity is not
                        // finished here.
                        CreateEventActivity.editEvent(EventDescriptionActivity.this, eventInformation);
                        break;

                    // Cancel dismisses the dialog and then falls through to default, which does
                    // nothing more.
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                    default:
                        break;
                }
            }
        };

        builder.setTitle(R.string.edit_event)
               .setPositiveButton(R.string.delete, choiceListener)
               .setNegativeButton(R.string.cancel, choiceListener)
               .setNeutralButton(R.string.edit, choiceListener)
               .setTitle(R.string.edit_event)
               .create()
               .show();

    }

}
