/*
 * Signs users in and out with Firebase email authentication and keeps an ADMIN flag in the default
 * shared preferences, which isAdmin reads back. Login results, whitelist rejections and reset
 * errors go to every registered listener through notifySuccess and notifyFailure. Reset and
 * password-change requests instead report to the callback passed with them. After a successful
 * sign-in, login runs fetchAdmin, which reads the admins node for the email and stores the flag
 * before the listeners hear of success. watchWhiteList attaches ongoing database listeners that
 * keep the cached whitelist snapshot and the namesAndEmails map current.
 */
package com.zalsadex.ipro.firebaseservice;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.login.ChangePasswordError;
import com.zalsadex.ipro.interfaces.login.ChangePasswordSuccess;
import com.zalsadex.ipro.interfaces.login.LoginError;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;
import com.zalsadex.ipro.interfaces.login.LoginSuccess;
import com.zalsadex.ipro.interfaces.login.ResetFailure;
import com.zalsadex.ipro.interfaces.login.ResetSuccess;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class FirebaseLoginService implements LoginServiceInterface {
    /**
     * A HashSet, so adding the same listener twice keeps a single entry, and the order in which
     * listeners are notified is unspecified.
     */
    Set<ServiceCallbackInterface<LoginSuccess, LoginError>> listeners = new HashSet<>();
    /**
     * Holds the last whitelist snapshot for the watched email. It is null when that entry is
     * absent, and it is also cleared by a successful login and by status checks while a user is
     * signed in.
     */
    private DataSnapshot dataSnapshot;
    @Inject
    DatabaseReference firebase;
    @Inject
    FirebaseAuth firebaseAuth;
    /**
     * Holds the whole emailWhiteList node as last read by listenToEmailsAndNames, and is empty
     * until that listener first fires.
     */
    private Map<String, String> namesAndEmails = new HashMap<>();

    public FirebaseLoginService() {
        IProApplication.inject(this);
    }

    @Override
    public boolean isAdmin(Context context) {
        // Returns false when the flag was never written, for example before the first login on
        // this device.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ADMIN", false);
    }

    @Override
    public Map<String, String> getNamesAndEmails() {
        // Returns the field itself, and the whitelist listener assigns a new map rather than
        // updating this one, so a caller holding an earlier result keeps the old contents.
        return namesAndEmails;
    }

    @Override
    public LoggedInStatus getLoggedInStatus(Context context) {
        // Any signed-in user clears the cached whitelist snapshot; the returned status depends
        // only on whether FirebaseAuth has a current user.
        if (firebaseAuth.getCurrentUser() != null) {
            dataSnapshot = null;
        }

        return (firebaseAuth.getCurrentUser() != null) ? LoggedInStatus.LOGGED_IN : LoggedInStatus.LOGGED_OUT;
    }

    @Override
    public void login(final Context context, final String email, final String password) {
        // Both outcomes reach the listeners asynchronously; nothing is returned to the caller.
        firebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // fetchAdmin calls onSuccess in every branch, so the listeners hear
                            // success once the ADMIN flag has been stored, whether it was set to
                            // true or false.
                            dataSnapshot = null;
                            fetchAdmin(context, new ServiceCallbackInterface<Void, Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    notifySuccess();
                                }

                                @Override
                                public void onFailure(Void result) {
                                    notifySuccess();
                                }
                            }, email);
                        } else {
                            // Every sign-in failure is reported as NO_MATCH, whatever its cause.
                            LoginError loginError = new LoginError(LoginError.ErrorCode.NO_MATCH);
                            notifyFailure(loginError);
                        }
                    }
                });
    }

    @Override
    public void fetchAdmin(final Context context, final ServiceCallbackInterface<Void, Void> callback, String email) {
        String cleanEmail = email.replace(".", ",");
        firebase.child("/admins/" + cleanEmail).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Only a stored value equal to the Long 1 grants admin; a missing node, any other
                // number, or a string such as "1" stores false.
                if (dataSnapshot != null && Long.valueOf(1L).equals(dataSnapshot.getValue())) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ADMIN", true).commit();
                    callback.onSuccess(null);
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ADMIN", false).commit();
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read also stores false and still calls onSuccess, so callers cannot
                // tell it apart from a non-admin result.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ADMIN", false).commit();
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void logout(Context context) {
        // The flag is cleared before signing out so that isAdmin returns false afterwards.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ADMIN", false).commit();
        FirebaseAuth.getInstance().signOut();
    }

    @Override
    public void addListener(ServiceCallbackInterface<LoginSuccess, LoginError> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ServiceCallbackInterface listener) {
        // Accepts a raw callback type, and removing a listener that was never added changes
        // nothing.
        listeners.remove(listener);
    }

    @Override
    public void requestPasswordReset(String email, final ServiceCallbackInterface<ResetSuccess, ResetFailure> callback) {
        // A failure is reported twice: to this callback as a ResetFailure, and to every login
        // listener as RESET_ERROR. A success reaches only the callback.
        firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    callback.onSuccess(new ResetSuccess());
                } else {
                    callback.onFailure(new ResetFailure());
                    LoginError loginError = new LoginError(LoginError.ErrorCode.RESET_ERROR);
                    notifyFailure(loginError);
                }
            }
        });
    }

    @Override
    public void changePassword(final String email, String oldPassword, final String newPassword, final ServiceCallbackInterface<ChangePasswordSuccess, ChangePasswordError> callback) {
        // Firebase needs a recent sign-in before it will change a password, so the old password is
        // checked by reauthenticating before updatePassword runs.
        AuthCredential credential = EmailAuthProvider.getCredential(email, oldPassword);
        // Precondition: a user must be signed in, because the current user is dereferenced
        // directly.
        final FirebaseUser user = firebaseAuth.getCurrentUser();
        user.reauthenticate(credential).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // A failed reauthentication and a failed update both produce the same
                    // ChangePasswordError, so callers cannot tell which step failed.
                    user.updatePassword(newPassword).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                callback.onSuccess(new ChangePasswordSuccess());
                            } else {
                                callback.onFailure(new ChangePasswordError());
                            }
                        }
                    });
                } else {
                    callback.onFailure(new ChangePasswordError());
                }
            }
        });
    }

    @Override
    public void watchWhiteList(String email) {
        // Lowercased like the key that sign-up looks up and that the whitelist is written under.
        String cleanEmail = email.replace(".", ",").toLowerCase();
        // addValueEventListener fires again on every change to this entry, so deleting the entry
        // later sends NOT_VALID to the listeners at that moment.
        firebase.child("/emailWhiteList/"+cleanEmail).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() == null) {
                    FirebaseLoginService.this.dataSnapshot = null;
                    LoginError loginError = new LoginError(LoginError.ErrorCode.NOT_VALID);
                    notifyFailure(loginError);
                } else {
                    FirebaseLoginService.this.dataSnapshot = dataSnapshot;
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Also starts the listener on the whole whitelist node, which keeps namesAndEmails
        // current.
        listenToEmailsAndNames();
    }

    private void listenToEmailsAndNames() {
        firebase.child("/emailWhiteList").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    // Keys are the comma-encoded emails, and each value is what createUser stored
                    // for that email, the user name.
                    namesAndEmails = (HashMap<String, String>) dataSnapshot.getValue();
                } else {
                    namesAndEmails = new HashMap<>();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void notifyFailure(LoginError error) {
        // Every registered listener receives the same LoginError instance.
        for (ServiceCallbackInterface<LoginSuccess, LoginError> listener : listeners) {
            listener.onFailure(error);
        }
    }

    private void notifySuccess() {
        for (ServiceCallbackInterface<LoginSuccess, LoginError> listener : listeners) {
            // Each listener gets its own new LoginSuccess object.
            listener.onSuccess(new LoginSuccess());
        }
    }
}
