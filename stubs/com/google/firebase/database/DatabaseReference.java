/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase in stubs/):
 * a path into the in-memory tree that can be written.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null);
    }

    /**
     * Takes a '/'-separated path, with or without a leading '/'.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void setValue(Object value, CompletionListener listener) {
        database.set(path, value);
        database.changed(path);
        complete(listener);
    }

    /**
     * Writes each entry under this path (a key may itself be a path) and leaves other children.
     */
    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            database.set(child(entry.getKey()).path, entry.getValue());
        }
        database.changed(path);
        complete(listener);
    }

    private void complete(final CompletionListener listener) {
        database.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    public interface CompletionListener {
        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }
}
