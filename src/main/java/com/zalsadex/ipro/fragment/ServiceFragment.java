package com.zalsadex.ipro.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.adapter.ServiceListAdapter;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.service.ServiceError;
import com.zalsadex.ipro.interfaces.service.ServiceServiceInterface;
import com.zalsadex.ipro.interfaces.service.ServiceSuccess;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows the list of services, fetching it again on every resume and reusing one adapter per view
 * across fetches.
 */
public class ServiceFragment extends Fragment {
    @Inject
    ServiceServiceInterface serviceService;

    ServiceListAdapter adapter;

    View progressSpinner;

    private ListView serviceList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs here, before onResume uses serviceService, so the field is set by the
        // time the fetch starts.
        IProApplication.inject(this);

        return inflater.inflate(R.layout.fragment_service, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner is looked up once; onResume and both callbacks rely on it being set here
        // first.
        progressSpinner = view.findViewById(R.id.fragment_service_spinner);
        // A rebuilt view has a new list, so the next success builds the adapter for it again.
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinner stays visible until a callback hides it.
        progressSpinner.setVisibility(View.VISIBLE);

        this.serviceService.getServices(this.serviceCallback);
    }

    /**
     * Callbacks may arrive after the view is gone, so getView() is checked before views are
     * touched.
     */
    ServiceCallbackInterface<ServiceSuccess, ServiceError> serviceCallback = new ServiceCallbackInterface<ServiceSuccess, ServiceError>() {
        @Override
        public void onSuccess(ServiceSuccess success) {
            View view = getView();

            if (view == null) {
                return;
            }

            view.findViewById(R.id.service_error).setVisibility(View.GONE);

            serviceList = (ListView) getView().findViewById(R.id.fragment_service_list);
            // The first successful fetch for a view creates and attaches the adapter; later
            // fetches only replace its data, keeping the list bound to one adapter.
            if (adapter == null) {
                adapter = new ServiceListAdapter(getActivity(), success.iProServices);
                serviceList.setAdapter(adapter);
            } else {
                adapter.setServices(success.iProServices);
            }

            progressSpinner.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(ServiceError serviceError) {
            // Clears stale rows so a failed refresh shows no outdated services.
            if (adapter != null) {
                adapter.setServices(new ArrayList<>());
            }

            // Hidden before the null-view check, so the spinner is hidden even when the view is
            // gone.
            progressSpinner.setVisibility(View.GONE);


            View view = getView();
            if (view == null) {
                return;
            }

            View error = view.findViewById(R.id.service_error);
            error.setVisibility(View.VISIBLE);

            // Show the error text and retry when it is tapped
            TextView errorText = (TextView) error;
            errorText.setText("Error fetching services\nClick here to retry");

            // Tapping the error text retries with the same callback, so the result goes through
            // these same handlers.
            errorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceService.getServices(serviceCallback);
                }
            });

        }
    };
}
