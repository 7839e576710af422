/*
 * Creates a Firebase email account only for addresses that have an entry in the emailWhiteList
 * node. signUp first reads that entry once and, if it exists, calls
 * createUserWithEmailAndPassword. Every path ends in exactly one call on the supplied callback.
 */
package com.zalsadex.ipro.firebaseservice;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.signup.SignUpError;
import com.zalsadex.ipro.interfaces.signup.SignUpServiceInterface;
import com.zalsadex.ipro.interfaces.signup.SignUpSuccess;

import javax.inject.Inject;

public class FirebaseSignUpService implements SignUpServiceInterface {
    @Inject
    DatabaseReference firebase;
    @Inject
    FirebaseAuth firebaseAuth;

    public FirebaseSignUpService() {
        IProApplication.inject(this);
    }

    @Override
    public void signUp(final String email, final String pass, final ServiceCallbackInterface<SignUpSuccess, SignUpError> callback) {
        String cleanEmail = email.replace(".", ",").toLowerCase();
        firebase.child("/emailWhiteList/"+cleanEmail).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Any stored value, whatever its content, counts as whitelisted; only an absent
                // node is refused.
                if (dataSnapshot.getValue() == null) {
                    callback.onFailure(new SignUpError("Non-authorized email"));
                } else {
                    firebaseAuth.createUserWithEmailAndPassword(email, pass)
                            .addOnCompleteListener(
                                    new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(Task<AuthResult> task) {
                                            if (task.isSuccessful()) {
                                                callback.onSuccess(new SignUpSuccess());
                                            } else {
                                                // On failure, the localized message of the task's
                                                // exception becomes the error text.
                                                callback.onFailure(new SignUpError(task.getException().getLocalizedMessage()));
                                            }
                                        }
                                    }
                            );
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled whitelist read ends with a generic message, and no account is
                // created.
                callback.onFailure(new SignUpError("Something went wrong"));
            }

        });
    }
}
