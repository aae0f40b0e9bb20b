// Stand-in for the Firebase Realtime Database (a small working replacement; see FirebaseDatabase):
// reads at a path, optionally the children whose given child equals a value.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the value at a path from the shared in-memory tree, keeping only map children whose
 * orderBy child equals equalTo when equalTo is set.
 */
public class Query {
    final List<String> path;
    final String orderBy;
    final Object equalTo;

    Query(List<String> path, String orderBy, Object equalTo) {
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value);
    }

    /** The current data at once, then again after every change on this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration r = new Registration(this, listener);
        FirebaseDatabase.getInstance().listeners.add(r);
        // This first delivery, like addListenerForSingleValueEvent, runs at once on the calling
        // thread, unlike Firebase, which calls back asynchronously on the main thread.
        r.deliver();
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Registration(this, listener).deliver();
    }

    DataSnapshot snapshot() {
        Object value = DatabaseReference.get(path);
        if (equalTo != null && value instanceof Map) {
            Map<String, Object> matched = new TreeMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                if (e.getValue() instanceof Map && equalTo.equals(((Map<?, ?>) e.getValue()).get(orderBy))) {
                    matched.put(e.getKey(), e.getValue());
                }
            }
            value = matched.isEmpty() ? null : matched;
        }
        return new DataSnapshot(new DatabaseReference(path), value);
    }

    static class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver() {
            listener.onDataChange(query.snapshot());
        }
    }
}
