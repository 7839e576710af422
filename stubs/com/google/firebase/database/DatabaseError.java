/*
 * Stand-in for Firebase Realtime Database's error type (see FirebaseDatabase in stubs/). The
 * in-memory database never fails, so none is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
