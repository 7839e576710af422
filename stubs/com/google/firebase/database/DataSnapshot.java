/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (see FirebaseDatabase in stubs/): a copy
 * of the tree at one path, taken when the event happened.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    final Object stored;
    private final Comparator<DataSnapshot> order;

    DataSnapshot(String key, Object value, Comparator<DataSnapshot> order) {
        this.key = key;
        this.stored = copy(value);
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    /**
     * Null when nothing is there; whole numbers are Long and nodes HashMap&lt;String, Object&gt;.
     */
    public Object getValue() {
        return copy(stored);
    }

    public Object getValue(boolean useExportFormat) {
        return getValue();
    }

    /**
     * Fills a new instance's fields that are named like the children.
     */
    public <T> T getValue(Class<T> valueType) {
        if (stored == null || valueType.isInstance(stored)) {
            return valueType.cast(stored);
        }
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                Object child = ((Map<?, ?>) stored).get(field.getName());
                if (child != null && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(object, child);
                }
            }
            return object;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("Can't convert " + stored + " to " + valueType.getName(), e);
        }
    }

    /**
     * The children in the order of the query that made this snapshot, by key if it had none.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (stored instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) stored).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue(), null));
            }
        }
        Comparator<DataSnapshot> byKey = new Comparator<DataSnapshot>() {
            @Override
            public int compare(DataSnapshot a, DataSnapshot b) {
                return a.key.compareTo(b.key);
            }
        };
        Collections.sort(children, order == null ? byKey : order.thenComparing(byKey));
        return children;
    }

    public long getChildrenCount() {
        return stored instanceof Map ? ((Map<?, ?>) stored).size() : 0;
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }
}
