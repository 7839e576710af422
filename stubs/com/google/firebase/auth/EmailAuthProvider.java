/*
 * Stand-in for Firebase Auth's e-mail provider (see FirebaseAuth in stubs/).
 */
package com.google.firebase.auth;

public class EmailAuthProvider {

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(email, password);
    }
}
