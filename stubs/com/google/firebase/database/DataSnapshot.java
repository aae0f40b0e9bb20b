// Stand-in for the Firebase Realtime Database (a small working replacement; see FirebaseDatabase):
// the data at a path when it was read.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    /** Fills a new object's public fields from the stored map, converting numbers to the field's type. */
    public <T> T getValue(Class<T> type) {
        // Unlike the Firebase SDK, whose mapper also fills objects through setters, this stub sets
        // only public fields.
        if (!(value instanceof Map)) {
            return type.cast(value);
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                Field f;
                try {
                    f = type.getField(e.getKey());
                } catch (NoSuchFieldException missing) {
                    continue;
                }
                Object v = e.getValue();
                if (v instanceof Number && (f.getType() == int.class || f.getType() == Integer.class)) {
                    v = ((Number) v).intValue();
                } else if (v instanceof Number && (f.getType() == long.class || f.getType() == Long.class)) {
                    v = ((Number) v).longValue();
                }
                f.set(object, v);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
