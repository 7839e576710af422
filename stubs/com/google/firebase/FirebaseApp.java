/*
 * Stand-in for Firebase's app registry (com.google.firebase.FirebaseApp), which no registry here
 * serves. It only keeps the default app, one per Android application: the in-memory database and
 * sign-in stand-ins belong to it, so they live as long as the process that initialized it.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /**
     * Sets up the default app for this application; a call from the same application keeps the
     * app it already has.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null || defaultApp.context != context) {
            defaultApp = new FirebaseApp(context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        return defaultApp;
    }
}
