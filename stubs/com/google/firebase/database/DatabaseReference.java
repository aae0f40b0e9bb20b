// Stand-in for the Firebase Realtime Database (a small working replacement; see FirebaseDatabase):
// a path in the tree, where values are written and removed.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static int pushCount;

    DatabaseReference(List<String> path) {
        super(path, null, null);
    }

    public DatabaseReference child(String name) {
        List<String> p = new ArrayList<>(path);
        for (String part : name.split("/")) {
            p.add(part);
        }
        return new DatabaseReference(p);
    }

    /** A child with a new unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        // The Firebase SDK follows the eight timestamp characters with twelve random ones. This
        // stub instead writes a twelve-digit count of the keys made in the same millisecond.
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        StringBuilder key = new StringBuilder();
        for (int i = 7; i >= 0; i--) {
            key.append(PUSH_CHARS.charAt((int) ((now >> (6 * i)) & 63)));
        }
        key.append(String.format("%012d", pushCount));
        return child(key.toString());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void setValue(Object value) {
        // In the Firebase SDK setValue returns a Task. This stub returns nothing and writes
        // straight into the in-process tree.
        Map<String, Object> parent = FirebaseDatabase.getInstance().root;
        for (String part : path.subList(0, path.size() - 1)) {
            Object next = parent.get(part);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                parent.put(part, next);
            }
            parent = (Map<String, Object>) next;
        }
        Object stored = toTree(value);
        if (stored == null) {
            parent.remove(getKey());
        } else {
            parent.put(getKey(), stored);
        }
        FirebaseDatabase.getInstance().changed(path);
    }

    public void removeValue() {
        setValue(null);
    }

    static Object get(List<String> path) {
        Object node = FirebaseDatabase.getInstance().root;
        for (String part : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    /** An object's public fields, or else its getters, as a map; plain values as they are. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), toTree(e.getValue()));
            }
            return map;
        }
        try {
            for (Field f : value.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.get(value) != null) {
                    map.put(f.getName(), toTree(f.get(value)));
                }
            }
            for (Method m : value.getClass().getMethods()) {
                String n = m.getName();
                if (n.startsWith("get") && n.length() > 3 && m.getParameterTypes().length == 0 && m.getDeclaringClass() != Object.class) {
                    String name = Character.toLowerCase(n.charAt(3)) + n.substring(4);
                    Object got = map.containsKey(name) ? null : m.invoke(value);
                    if (got != null) {
                        map.put(name, toTree(got));
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return map;
    }
}
