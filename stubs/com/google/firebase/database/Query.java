/*
 * Stand-in for Firebase Realtime Database's Query (see FirebaseDatabase in stubs/): a path with
 * the order in which listeners see its children.
 */
package com.google.firebase.database;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final Comparator<DataSnapshot> order;

    Query(FirebaseDatabase database, List<String> path, Comparator<DataSnapshot> order) {
        this.database = database;
        this.path = path;
        this.order = order;
    }

    /**
     * Children without that child come first, then false, true, numbers, strings and nodes, each
     * in its own order; ties go by key.
     */
    public Query orderByChild(final String key) {
        // Calling orderByChild or orderByValue on an already ordered query silently replaces the
        // earlier order here, whereas Firebase throws when orderBy calls are combined.
        return new Query(database, path, new Comparator<DataSnapshot>() {
            @Override
            public int compare(DataSnapshot a, DataSnapshot b) {
                return compareValues(childValue(a, key), childValue(b, key));
            }
        });
    }

    public Query orderByValue() {
        return new Query(database, path, new Comparator<DataSnapshot>() {
            @Override
            public int compare(DataSnapshot a, DataSnapshot b) {
                return compareValues(a.stored, b.stored);
            }
        });
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addRegistration(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeRegistration(this, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(this, listener);
    }

    DataSnapshot snapshot() {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), database.get(path), order);
    }

    /**
     * The key is looked up as a single child name, so a path such as "a/b" finds nothing and every
     * child ranks first, unlike Firebase, which orders by the nested value.
     */
    private static Object childValue(DataSnapshot snapshot, String key) {
        return snapshot.stored instanceof Map ? ((Map<?, ?>) snapshot.stored).get(key) : null;
    }

    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        return value instanceof String ? 3 : 4;
    }
}
