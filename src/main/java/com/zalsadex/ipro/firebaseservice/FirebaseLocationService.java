package com.zalsadex.ipro.firebaseservice;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.locations.LocationError;
import com.zalsadex.ipro.interfaces.locations.LocationServiceInterface;
import com.zalsadex.ipro.interfaces.locations.LocationSuccess;
import com.zalsadex.ipro.model.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The FirebaseLocationService is the implementation of the LocationServiceInterface that
 * provides the logic for retrieving locations.
 */
public class FirebaseLocationService implements LocationServiceInterface {

    /**
     * Filled by IProApplication.inject in the constructor before getLocations can use it.
     */
    @Inject DatabaseReference firebase;

    /**
     * The listener that getLocations attached last; the next call removes it, so callbacks of
     * earlier callers stop firing.
     */
    private ValueEventListener locationsListener;

    public FirebaseLocationService() {
        super();
        IProApplication.inject(this);
    }

    /**
     * Retrieves office location information from Firebase.
     *
     * @param serviceCallbackInterface The callback interface to notify of success or failure
     */
    @Override
    public void getLocations(final ServiceCallbackInterface<LocationSuccess, LocationError> serviceCallbackInterface){
        // The listener remains attached, so the callback runs again on every change under
        // /locations, until the next call replaces it.
        Query locations = firebase.child("/locations").orderByChild("size");
        if (locationsListener != null) {
            locations.removeEventListener(locationsListener);
        }
        locationsListener = locations
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        List<Location> iProLocations = new ArrayList<>((int) dataSnapshot.getChildrenCount());
                        for (DataSnapshot ds: dataSnapshot.getChildren()) {
                            try {
                                // A child that is not a map is skipped below; a non-string
                                // field value would fail later at use, not here.
                                HashMap<String, String> data = (HashMap<String, String>) ds.getValue();
                                // Missing fields come through as null rather than causing an
                                // error.
                                Location location = new Location(
                                        data.get("name"),
                                        data.get("address1"),
                                        data.get("address2"),
                                        data.get("phone"),
                                        data.get("manager")
                                );

                                iProLocations.add(location);
                            }
                            catch (ClassCastException error){
                                System.out.println("Error Casting iProLocations: " + error);
                            }
                        }
                        // Success is reported even if some entries were skipped.
                        serviceCallbackInterface.onSuccess(new LocationSuccess(iProLocations));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        serviceCallbackInterface.onFailure(new LocationError());
                    }
                });
    }
}
