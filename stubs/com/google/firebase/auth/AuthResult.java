/*
 * Stand-in for Firebase Auth's sign-in result (see FirebaseAuth in stubs/); the app only waits
 * for it.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
