/*
 * Shows the user's events in a list and requests them again each time the fragment resumes,
 * passing the email stored under IPRO_EMAIL in the default shared preferences. One shared
 * serviceCallback handles every load. Success fills or refreshes the list, while failure empties
 * any list already shown and turns the error text into a tap target that requests the events
 * again. The error flag and setError keep the spinner and the error view in step with the latest
 * result.
 */
package com.zalsadex.ipro.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.EventDescriptionActivity;
import com.zalsadex.ipro.adapter.EventListAdapter;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.events.EventError;
import com.zalsadex.ipro.interfaces.events.EventInformation;
import com.zalsadex.ipro.interfaces.events.EventServiceInterface;
import com.zalsadex.ipro.interfaces.events.EventSuccess;

import java.util.ArrayList;

import javax.inject.Inject;

public class EventListFragment extends Fragment {
    @Inject EventServiceInterface eventService;
    private ListView eventList;
    private EventListAdapter adapter;
    private View progressSpinner;
    private View eventError;
    /**
     * True after the latest load failed and false after the latest success; setError reads it to
     * choose whether the error view shows.
     */
    private boolean error;

    ServiceCallbackInterface<EventSuccess, EventError> serviceCallback = new ServiceCallbackInterface<EventSuccess, EventError>() {
        @Override
        public void onSuccess(EventSuccess eventSuccess) {
            // A result that arrives after the view is gone is ignored, since the list and spinner
            // fields belong to the old view.
            if (getView() == null) return;
            error = false;
            setError();

            // The adapter and click listener are created once per view; later loads only replace
            // the list inside it.
            if (adapter == null) {
                adapter = new EventListAdapter(getActivity(), eventSuccess.eventList);
                eventList.setAdapter(adapter);
                eventList.setOnItemClickListener(
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The item is read from the list's own adapter at the clicked
                                // position, so a list refreshed through setEventList is picked up
                                // without a new listener.
                                startActivity(
                                        EventDescriptionActivity.makeIntent(getActivity(),
                                                (EventInformation) eventList.getAdapter().getItem(position)));
                            }
                        }
                );
            } else {
                adapter.setEventList(eventSuccess.eventList);
            }

            progressSpinner.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(EventError eventError) {
            // Before any success there is no adapter, so only an existing list is cleared; the
            // empty list keeps stale events from showing under the error.
            if (adapter != null) {
                adapter.setEventList(new ArrayList<EventInformation>());
            }

            error = true;
            setError();
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        IProApplication.inject(this);
        return layoutInflater.inflate(R.layout.fragment_event, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressSpinner = view.findViewById(R.id.fragment_event_spinner);
        eventError = view.findViewById(R.id.event_error);

        eventList = (ListView) getView().findViewById(R.id.fragment_event_list);
        // A rebuilt view has a new list, so the next success builds the adapter for it again.
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinner field is null until onViewCreated has run, so the spinner is shown only when
        // set. The request is sent either way, with an empty email if none is stored.
        if (progressSpinner != null)
            progressSpinner.setVisibility(View.VISIBLE);

        eventService.getEvents(serviceCallback, PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("IPRO_EMAIL", ""));
    }

    private void tryToSetAdapter() {
        if (getView() == null) return;

        if (eventError == null || progressSpinner == null || eventList != null) return;
    }

    private void setError() {
        // Both views are found in onViewCreated; until then nothing changes. The spinner is hidden
        // in both branches because a load has just ended.
        if (eventError == null || progressSpinner == null) return;

        progressSpinner.setVisibility(View.GONE);

        if (error) {
            eventError.setVisibility(View.VISIBLE);
            ((TextView) eventError).setText("Error fetching events\nClick here to retry");
            // Each failure sets a fresh listener in place of the old one, and a retry reuses
            // serviceCallback, so its result takes the same success and failure paths.
            eventError.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            eventService.getEvents(serviceCallback, PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("IPRO_EMAIL", ""));
                        }
                    }
            );

        } else {
            eventError.setVisibility(View.GONE);
        }
    }
}
