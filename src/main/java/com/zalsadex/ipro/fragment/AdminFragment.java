/*
 * Shows an administrator the attendance of every event, and lets them share it as a CSV file or
 * open event creation from the menu. The event service is injected in onCreateView. onViewCreated
 * then asks the service for attendance, fills the list and keeps the returned records in a field.
 * Choosing the share item runs launchEmailIntent, which builds a CSV from that field through
 * makeCSVAttendanceFile, wraps the file in a content URI and offers a send chooser. Sharing
 * therefore only has data after the attendance callback has succeeded.
 */
package com.zalsadex.ipro.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.CreateEventActivity;
import com.zalsadex.ipro.adapter.EventAdminListAdapter;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.events.AdminEventInformation;
import com.zalsadex.ipro.interfaces.events.EventAdminSuccess;
import com.zalsadex.ipro.interfaces.events.EventError;
import com.zalsadex.ipro.interfaces.events.EventServiceInterface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AdminFragment extends Fragment {

    /**
     * Set by IProApplication.inject in onCreateView and null before that, so nothing may call it
     * earlier in the lifecycle.
     */
    @Inject EventServiceInterface eventService;

    /**
     * Written only by a successful attendance callback and read by makeCSVAttendanceFile; it stays
     * null until the first success.
     */
    List<AdminEventInformation> adminEventInformationList;

    /**
     * Enables the options menu for this fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Injects the services and inflates the layout of this fragment.
     * This fragment will display event attendance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must happen here because onViewCreated, which runs right after this method
        // returns, calls eventService immediately.
        IProApplication.inject(this);
        return inflater.inflate(R.layout.fragment_admin, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both menu resources are inflated into the same Menu, so the share item and the
        // create-event item appear side by side.
        inflater.inflate(R.menu.menu_admin, menu);
        inflater.inflate(R.menu.create_event_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_attendance_share:
                launchEmailIntent();
                return true;
            case R.id.menu_create_event:
                Intent intent = new Intent(getActivity(), CreateEventActivity.class);
                startActivity(intent);
                return true;
        }
        // Items not matched above fall through to the default handling, which does not consume
        // them.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View progressSpinner = view.findViewById(R.id.fragment_event_admin_spinner);
        // The spinner stays visible while the request runs and is hidden only in onSuccess.
        progressSpinner.setVisibility(View.VISIBLE);

        eventService.getEventAttendance(new ServiceCallbackInterface<EventAdminSuccess, EventError>() {
            @Override
            public void onSuccess(EventAdminSuccess eventAdminSuccess) {

                //These are what's used for download the CSV file
                adminEventInformationList = eventAdminSuccess.adminEventInformationList;

                // The list is looked up inside the callback from the view captured in
                // onViewCreated, so it refers to the layout inflated for this fragment.
                ListView eventListDisplay = (ListView) view.findViewById(R.id.fragment_event_admin_list);
                eventListDisplay.setAdapter(new EventAdminListAdapter(getActivity(), eventAdminSuccess.adminEventInformationList));
                progressSpinner.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(EventError eventError) {
                // Failure leaves the records field untouched, so a later share sees null on a
                // first load or the records from an earlier success.
                Toast.makeText(getActivity(),"No Events to show", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts an activity that allows the user to email the object made into a CSV File.
     */
    private void launchEmailIntent() {
        try {
            Intent exportSpreadsheet = new Intent(android.content.Intent.ACTION_SEND);

            File exportedEventsFile = makeCSVAttendanceFile();
            // makeCSVAttendanceFile returns null both for an empty list and when writing failed.
            // In the second case it has already shown its own toast, so this message follows that
            // one.
            if(exportedEventsFile == null) {
                Toast.makeText(getActivity(), "No Attendance Records to send.", Toast.LENGTH_LONG).show();
                return;
            }

            // getUriForFile needs a provider registered under this authority whose paths include
            // the file's directory. If it throws, the outer Throwable catch shows "Unable to
            // export".
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.zalsadex.ipro.fileprovider", exportedEventsFile);

            exportSpreadsheet.setType("text/csv");
            exportSpreadsheet.putExtra(Intent.EXTRA_SUBJECT, "iPro Event Attendance Results Export");
            exportSpreadsheet.putExtra(Intent.EXTRA_TEXT, "Event Attendance Results:\n\n");
            // EXTRA_STREAM carries the content URI, so the receiving app reads the CSV through the
            // provider rather than by file path.
            exportSpreadsheet.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                // The chooser lists every app that accepts text/csv. If it cannot be started, only
                // the inner catch runs and the outer handlers are skipped.
                startActivity(Intent.createChooser(exportSpreadsheet, "Export Attendance Records"));
            }
            catch(Exception e) {
                Toast.makeText(getActivity(), "Error: Cannot export created attendance report.", Toast.LENGTH_SHORT).show();
            }

        }
        catch (NullPointerException e) {
            // A NullPointerException here mainly comes from makeCSVAttendanceFile when attendance
            // never loaded and the list is still null, so it is reported the same way as an empty
            // list.
            Toast.makeText(getActivity(), "No Attendance Records to send.", Toast.LENGTH_LONG).show();
        }
        catch(Throwable e) {
            // Every other failure, including exceptions from getUriForFile, ends in this generic
            // message.
            Toast.makeText(getActivity(),"Unable to export", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creation of a CSV file where it will get all event information and loop through it
     * to gather all information about who is attending events
     * Once the contents of the file are made the file will be created, modified and saved in a temp file and passed
     * over to the emailing services to be sent as long as it exists.
     * PRECONDITION: The list of all event information must exist
     * POSTCONDITION: The object file was created and modified and saved
     * @return object file that was created, modified, saved in a temporary path but it may be null
     * if the try/catch was not able to execute.
     */
    private File makeCSVAttendanceFile(){
        // An empty list returns null so no file is written. A null list throws here instead, and
        // launchEmailIntent catches that.
        if(adminEventInformationList.size() == 0) {
            return null;
        }
        StringBuilder fileString = new StringBuilder();

        for (AdminEventInformation aei : adminEventInformationList) {
            fileString.append(aei.eventName + ",");
            // The pattern gives the abbreviated month, the day, the four-digit year, " @ ", then
            // 12-hour time with an AM/PM marker.
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MMM d yyyy @ h:mm a");
            fileString.append(dateTimeFormat.format(aei.startDate));
            fileString.append("\n");

            // Each event block is a title row of name and start time, this header row, one row per
            // person, then two blank lines before the next event.
            fileString.append("NAME,STATUS\n");

            // Write all received userslist despite their attendance into csv
            for (Map.Entry<String, Boolean> entry : aei.namesAttending.entrySet()) {
                // Commas are removed from names so every row keeps exactly two columns; for
                // example the key "Last, First" with value true becomes the row "Last
                // First,Attending".
                String name = entry.getKey().replace(",", "");
                fileString.append(name);
                // The Boolean is unboxed for the comparison; a null value would throw a
                // NullPointerException that launchEmailIntent catches.
                if (entry.getValue() == true) {
                    fileString.append(",Attending");
                } else {
                    fileString.append(",Not Attending");
                }
                fileString.append("\n");
            }
            fileString.append("\n\n");
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Date date = new Date();
        String dateString = dateFormat.format(date);
        // The prefix carries today's date as MM-dd-yyyy. createTempFile inserts a unique number
        // between the prefix and ".csv", so several exports on the same day get separate files.
        String fileName = "Event_Attendance_Data_" + dateString;
        File outputFile;
        try{
            // When getExternalCacheDir returns null, createTempFile uses the default temporary
            // directory.
            outputFile = File.createTempFile(fileName,".csv", getActivity().getBaseContext().getExternalCacheDir());
            FileWriter fileWriter = new FileWriter(outputFile);
            // Flushing and closing completes the write before the file is handed to another app;
            // the writer is closed even when a write fails.
            try {
                fileWriter.append(fileString.toString());
                fileWriter.flush();
            } finally {
                fileWriter.close();
            }
        } catch ( IOException e ) {
            Toast.makeText(getActivity(), "Unable to make file to export",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return null;
        }
        return outputFile;
    }

}
