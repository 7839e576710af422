/*
 * Shows a list of locations fetched through the injected location service each time the view is
 * created, with a spinner while the request runs. On success the list gets a new
 * LocationListAdapter. On failure the spinner is hidden and a short toast reports the error.
 */
package com.zalsadex.ipro.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.adapter.LocationListAdapter;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.locations.LocationError;
import com.zalsadex.ipro.interfaces.locations.LocationServiceInterface;
import com.zalsadex.ipro.interfaces.locations.LocationSuccess;

import javax.inject.Inject;

public class LocationListFragment extends Fragment {
    @Inject LocationServiceInterface locationService;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Injection happens before inflating, so locationService is set by the time onViewCreated
        // makes the request.
        IProApplication.inject(this);
        return layoutInflater.inflate(R.layout.fragment_location_list, null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View progressSpinner = view.findViewById(R.id.fragment_location_spinner);
        progressSpinner.setVisibility(View.VISIBLE);
        locationService.getLocations(new ServiceCallbackInterface<LocationSuccess, LocationError>() {
            // A success sets a new LocationListAdapter on the list found in the root view kept
            // from onViewCreated, replacing any earlier adapter rather than updating it.
            @Override
            public void onSuccess(LocationSuccess locationSuccess) {
                ((ListView) view.findViewById(R.id.fragment_location_list)).setAdapter(
                        new LocationListAdapter(getActivity(), locationSuccess.locationList)
                );
                progressSpinner.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(LocationError locationError) {
                // No retry is offered.
                progressSpinner.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Failed to fetch locations", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
