// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): an unchanging copy of
// one node of the in-memory tree, as a listener receives it.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return node != null;
    }

    /** A Map (or List for array-like children), a String, Long, Double or Boolean; null when absent. */
    public Object getValue() {
        return Nodes.toPlain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return Nodes.cast(Nodes.toType(node, valueType));
    }

    public DataSnapshot child(String path) {
        Object n = node;
        for (String key : DatabaseReference.segments(path)) n = n instanceof Map ? ((Map<?, ?>) n).get(key) : null;
        return new DataSnapshot(ref.child(path), n);
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + node + " }";
    }
}
