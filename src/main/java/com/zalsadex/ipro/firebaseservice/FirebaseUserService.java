/*
 * Adds and removes whitelist entries under emailWhiteList, keyed by the comma-encoded email, with
 * the user name as the value. Both methods write asynchronously and report to the callback with
 * null results, so only success or failure is conveyed.
 */
package com.zalsadex.ipro.firebaseservice;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.UserServiceInterface;

import javax.inject.Inject;

public class FirebaseUserService implements UserServiceInterface {
    @Inject
    DatabaseReference firebase;

    public FirebaseUserService() {
        IProApplication.inject(this);
    }

    @Override
    public void createUser(String userName, String userEmail, final ServiceCallbackInterface<Void, Void> callback) {
        userEmail = userEmail.trim();
        // Lowercased, as sign-up looks the key up in lower case.
        String emailKey = userEmail.replace(".", ",").toLowerCase();
        DatabaseReference databaseReference = firebase.child("/emailWhiteList/" + emailKey);
        // setValue replaces any existing entry, so adding an email again only updates its stored
        // name.
        databaseReference.setValue(userName, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError == null) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(null);
                }
           }
        });
    }

    @Override
    public void deleteUser(String userName, String userEmail, final ServiceCallbackInterface<Void, Void> callback) {
        userEmail = userEmail.trim();
        // The key is the trimmed email with dots turned into commas, and letter case is kept as
        // given.
        String emailKey = userEmail.replace(".", ",");
        DatabaseReference databaseReference = firebase.child("/emailWhiteList/" + emailKey);
        // Writing null removes the node at this key, and the completion listener still reports the
        // outcome to the callback.
        databaseReference.setValue(null, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError == null) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(null);
                }
            }
        });
    }

}
