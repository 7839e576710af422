/*
 * Stand-in for Firebase Auth's signed-in user (see FirebaseAuth in stubs/).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String email;
    String password;

    FirebaseUser(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * Succeeds only with this user's own e-mail and current password.
     */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (!email.equalsIgnoreCase(credential.email) || !password.equals(credential.password)) {
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String newPassword) {
        password = newPassword;
        return Tasks.forResult(null);
    }
}
