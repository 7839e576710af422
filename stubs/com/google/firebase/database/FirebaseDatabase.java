/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves and whose
 * servers can't be reached: a small working database held in memory for the life of the default
 * FirebaseApp. It keeps one JSON-like tree (maps of children, with String, Long, Double and Boolean
 * leaves), notifies the value listeners at, above and below every path written, and, like
 * Android's client, calls every listener and completion listener on the main thread after the
 * call that caused it has returned.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;
    private long lastPushTime;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /**
     * Replaces the value at path; null removes it, and parents left empty go with it.
     */
    void set(List<String> path, Object value) {
        root = put(root, path, 0, toStored(value));
    }

    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<String, Object>();
        String key = path.get(depth);
        Object child = put(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * Turns a written value into the stored form: whole numbers become Long, other numbers
     * Double, maps are copied, and any other object is stored through its getters.
     */
    private static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == (long) number ? (Object) ((Number) value).longValue() : (Object) number;
        }
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toStored(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        for (java.lang.reflect.Method getter : value.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && name.length() > 3 && getter.getParameterTypes().length == 0
                    && getter.getDeclaringClass() != Object.class) {
                try {
                    map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), getter.invoke(value));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Can't read " + name + " of " + value, e);
                }
            }
        }
        return toStored(map);
    }

    /**
     * Keys of fixed width from the push alphabet, which sorts in character order, so a later key
     * always sorts after an earlier one.
     */
    synchronized String nextPushKey() {
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        char[] key = new char[8];
        long time = lastPushTime;
        for (int i = key.length - 1; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        return new String(key);
    }

    void addRegistration(Query query, ValueEventListener listener) {
        registrations.add(new Registration(query, listener));
        deliver(query, listener);
    }

    void removeRegistration(Query query, ValueEventListener listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener && registration.query.path.equals(query.path)) {
                registrations.remove(registration);
            }
        }
    }

    /**
     * Tells every listener whose path lies at, above or below the changed path.
     */
    void changed(List<String> path) {
        for (Registration registration : new ArrayList<>(registrations)) {
            List<String> listened = registration.query.path;
            int common = Math.min(listened.size(), path.size());
            if (listened.subList(0, common).equals(path.subList(0, common))) {
                deliver(registration.query, registration.listener);
            }
        }
    }

    void deliver(Query query, final ValueEventListener listener) {
        final DataSnapshot snapshot = query.snapshot();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    void post(Runnable runnable) {
        mainThread.post(runnable);
    }

    private static class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
