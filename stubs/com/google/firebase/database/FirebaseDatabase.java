// Small working replacement for the Firebase Realtime Database: one in-memory tree for the
// process. Values are maps, strings, numbers and booleans; listeners hear of changes on the main
// thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final Map<String, Object> root = new TreeMap<>();
    final List<Query.Registration> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }

    /** Tells each listener whose path lies on the changed path, after the change, on the main thread. */
    void changed(List<String> path) {
        for (final Query.Registration r : new ArrayList<>(listeners)) {
            int n = Math.min(path.size(), r.query.path.size());
            if (path.subList(0, n).equals(r.query.path.subList(0, n))) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        r.deliver();
                    }
                });
            }
        }
    }
}
