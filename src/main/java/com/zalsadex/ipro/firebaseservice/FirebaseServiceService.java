/*
 * Reads the services node once and hands the result to a callback. Each child map becomes an
 * IProService, and either the finished list or, if the read is cancelled, a ServiceError arrives
 * asynchronously.
 */
package com.zalsadex.ipro.firebaseservice;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.service.IProService;
import com.zalsadex.ipro.interfaces.service.ServiceError;
import com.zalsadex.ipro.interfaces.service.ServiceServiceInterface;
import com.zalsadex.ipro.interfaces.service.ServiceSuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class FirebaseServiceService implements ServiceServiceInterface {
    @Inject
    DatabaseReference firebase;

    public FirebaseServiceService() {
        IProApplication.inject(this);
    }

    @Override
    public void getServices(final ServiceCallbackInterface<ServiceSuccess, ServiceError> callback) {
        // orderByValue sorts the children by their values, so getChildren yields them in that
        // order; a single-value listener reads once and then detaches.
        firebase.child("/services").orderByValue().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<IProService> services = new ArrayList<>();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    // Each child must be a map holding name, price and description as strings and
                    // details as a map; any missing key leaves the matching field null.
                    HashMap serviceMap = (HashMap) data.getValue();
                    IProService service = new IProService((String) serviceMap.get("name"), (String) serviceMap.get("price"), (HashMap) serviceMap.get("details"), (String) serviceMap.get("description"));
                    services.add(service);
                }
                // An empty or absent services node still succeeds, with an empty list.
                callback.onSuccess(new ServiceSuccess(services));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onFailure(new ServiceError());
            }
        });
    }
}
