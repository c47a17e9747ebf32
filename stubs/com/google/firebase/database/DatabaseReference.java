// Stand-in for com.google.firebase.database.DatabaseReference: a path into the in-memory tree of
// FirebaseDatabase. Writes apply at once; a single-value listener is answered at once.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    /** "a/b/c" and a leading "/" are allowed. */
    public DatabaseReference child(String pathString) {
        List<String> keys = new ArrayList<>(Arrays.asList(path));
        keys.addAll(split(pathString));
        return new DatabaseReference(keys.toArray(new String[0]));
    }

    /** Replaces this node; a Map becomes child nodes, null removes the node. */
    public void setValue(Object value) {
        synchronized (FirebaseDatabase.class) {
            FirebaseDatabase.root = put(FirebaseDatabase.root, 0, toNode(value));
        }
    }

    /** Each key is a path below this node; its value replaces that path. */
    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            child(entry.getKey()).setValue(entry.getValue());
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object node;
        synchronized (FirebaseDatabase.class) {
            node = DataSnapshot.find(FirebaseDatabase.root, Arrays.asList(path));
        }
        listener.onDataChange(new DataSnapshot(path.length == 0 ? null : path[path.length - 1], node));
    }

    static List<String> split(String pathString) {
        List<String> keys = new ArrayList<>();
        for (String key : pathString.split("/")) {
            if (key.length() > 0) keys.add(key);
        }
        return keys;
    }

    // Writes value at path[i..] below node and returns the new node; nodes left empty go away.
    @SuppressWarnings("unchecked")
    private Object put(Object node, int i, Object value) {
        if (i == path.length) return value;
        // Copied, never changed in place, so a snapshot read earlier keeps what it held.
        Map<String, Object> children = node instanceof Map
                ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<String, Object>();
        Object child = put(children.get(path[i]), i + 1, value);
        if (child == null) children.remove(path[i]);
        else children.put(path[i], child);
        return children.isEmpty() ? null : children;
    }

    // Maps are copied into child nodes without their null values; whole numbers are kept as Long.
    private static Object toNode(Object value) {
        if (value instanceof Map) {
            Map<String, Object> children = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) children.put(String.valueOf(entry.getKey()), child);
            }
            return children.isEmpty() ? null : children;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }
}
